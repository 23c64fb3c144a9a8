/*
 * Routes taps in a popular-books shelf section to new screens, each started from the context of
 * the holder's adapter.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.book.BookModel
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity
import com.zaltalio.student.view.activity.books.BookDetailActivity
import com.zaltalio.student.view.customview.section.BookShelfSectionView

class BookPopularActionListener(private val holder: HomeAdapterList.BookPopularSectionViewHolder) :
    BookShelfSectionView.BookShelfSectionViewActionListener {
    override fun onItemTap(pos: Int, activeSubscription: Boolean, bookModel: BookModel) {
        // Only productId picks the book to show; pos and activeSubscription are ignored.
        BookDetailActivity.startActivity(holder.adapter.mContext, bookModel.productId)
    }

    override fun onViewAllClick() {
        // The position is read when the click happens, so the card data comes from the item the
        // holder shows now, not the one it was first bound to.
        val popularBookModelItem = holder.adapter.getItem(holder.adapterPosition)
        HomeViewAllPopularItemActivity.startActivity(
            holder.adapter.mContext,
            popularBookModelItem.homePopularBookCardData
        )
    }
}

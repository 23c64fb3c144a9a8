/*
 * Routes taps on the home list's popular-books shelf to other screens. View-all opens the popular
 * items list with the popular book card data of the row. A book tap opens that book's detail
 * screen.
 */
package com.zaltalio.student.view.adapter

import com.zaltalio.student.models.book.BookModel
import com.zaltalio.student.ui.bottombar.home.HomeViewAllPopularItemActivity
import com.zaltalio.student.view.activity.books.BookDetailActivity
import com.zaltalio.student.view.customview.section.BookShelfSectionView

class BookPopularSectionActionListener(val holder: HomeAdapter.BookPopularSectionViewHolder) :BookShelfSectionView.BookShelfSectionViewActionListener{
    override fun onViewAllClick() {
        // Looks up the row by the holder's adapter position at tap time, so a recycled holder
        // sends the data of the row it shows now.
        HomeViewAllPopularItemActivity.startActivity(holder.adapter.mContext, holder.adapter.getItem(holder.adapterPosition).homePopularBookCardData)
    }

    override fun onItemTap(pos: Int, activeSubscription: Boolean, bookModel: BookModel) {
        // Only the product id is used; pos and activeSubscription are ignored.
        BookDetailActivity.startActivity(holder.adapter.mContext, bookModel.productId)
    }

}

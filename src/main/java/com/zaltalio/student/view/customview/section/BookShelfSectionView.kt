/*
 * Shows a titled horizontal row of books and passes user actions to one listener. Construction
 * goes through CommonSectionView, whose init calls setupView to create the row adapter, item
 * spacing and click wiring. Callers then register a BookShelfSectionViewActionListener and fill
 * the row with setDataset or bindView. Clicks on View All become onViewAllClick, and book taps
 * from the adapter become onItemTap with the same arguments.
 */
package com.zaltalio.student.view.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.zaltalio.student.models.book.BookListModel
import com.zaltalio.student.models.book.BookModel
import com.zaltalio.student.view.adapter.books.MyBookShelfRowAdapter

class BookShelfSectionView : CommonSectionView {

    private var myBookShelfRowAdapter: MyBookShelfRowAdapter? = null
    private var mBookShelfSectionViewActionListener: BookShelfSectionViewActionListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Runs from the base class init after the card layout is inflated and the horizontal layout
     * manager is set, so rcvItemList and mbtnViewAll already exist here. The setOnClickListener
     * call reaches the base override, which attaches the listener to the View All button rather
     * than to this layout.
     */
    override fun setupView() {
        myBookShelfRowAdapter = MyBookShelfRowAdapter(mContext)
        setHorizontalItemSpacing(8, 16, true, false)
        setAdapter(myBookShelfRowAdapter!!)
        showSectionSubTitle(false)
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                mBookShelfSectionViewActionListener?.onViewAllClick()
            }

        })

        myBookShelfRowAdapter?.setBookShelfBookTapListener(object : MyBookShelfRowAdapter.BookShelfBookTapListener {
            override fun onBookTap(pos: Int, activeSubscription: Boolean, model: BookModel) {
                mBookShelfSectionViewActionListener?.onItemTap(pos, activeSubscription, model)
            }
        })
    }

    fun setBookShelfSectionViewActionListener(mBookShelfSectionViewActionListener: BookShelfSectionViewActionListener) {
        this.mBookShelfSectionViewActionListener = mBookShelfSectionViewActionListener
    }

    /**
     * A null or empty bookModelList leaves the adapter's current items untouched, so only the
     * title changes.
     */
    fun setDataset(dataset: BookListModel) {
        val title = dataset.name
        setSectionTitle(title)
        if (dataset.bookModelList != null && dataset.bookModelList.size > 0) {
            myBookShelfRowAdapter?.setDataset(dataset.bookModelList)
        }

    }

    /**
     * An omitted, null or empty subTitle hides the subtitle line, and a null or empty itemList
     * keeps whatever the row already shows.
     */
    fun bindView(title: String, subTitle: String?="", itemList: ArrayList<BookModel>?) {
        setSectionTitle(title)

        if (subTitle.isNullOrEmpty()) {
            showSectionSubTitle(false)
        } else {
            showSectionSubTitle(true)
            setSectionSubTitle(subTitle)
        }
        itemList?.takeIf { it.isNotEmpty() }?.let {
            myBookShelfRowAdapter?.setDataset(it)
        }

    }

    interface BookShelfSectionViewActionListener {
        fun onViewAllClick()
        fun onItemTap(pos: Int, activeSubscription: Boolean, bookModel: BookModel)
    }

}

/*
 * Shows book cover images and reports which book was tapped. setData replaces the whole list and
 * refreshes every row. Each row inflates item_publisher_book, and bindView loads the book's image
 * URL into its ImageView through the shared Picasso instance from HLImageLoader. A tap on the
 * image looks up the book at the holder's current position and passes it to the listener set
 * through setPublisherBookActionListener.
 */
package com.zaltalio.student.view.adapter.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zaltalio.R
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.student.models.book.BookModel

import java.util.ArrayList

class StorePublisherAdapter(var mContext: Context) : RecyclerView.Adapter<StorePublisherAdapter.PublisherBookViewHolder>() {


    val mDataSet = ArrayList<BookModel>()
    var mListener: PublisherBookActionListener? = null

    private fun getItem(position: Int): BookModel {
        return mDataSet[position]
    }


    override fun getItemCount(): Int {
        return mDataSet.size
    }


    /**
     * Copies the given books into the adapter's own list, so later changes to the caller's list
     * are not shown.
     */
    fun setData(bookModelArrayList: ArrayList<BookModel>) {
        mDataSet.clear()
        mDataSet.addAll(bookModelArrayList)
        notifyDataSetChanged()
    }


    fun setPublisherBookActionListener(listener: PublisherBookActionListener) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: PublisherBookViewHolder, position: Int) {
        holder.bindView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublisherBookViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_publisher_book, parent, false)
        return PublisherBookViewHolder(view)
    }

    /**
     * Callback for taps on a book's cover image.
     */
    interface PublisherBookActionListener {
        fun onItemTap(bookModel: BookModel)
    }

    inner class PublisherBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var book_image: ImageView = itemView.findViewById(R.id.book_image)

        /**
         * The click handler is attached once per holder and reads adapterPosition at tap time, so
         * it stays correct after rows move. Taps on a row with no position are ignored, and
         * nothing happens while no listener is set.
         */
        init {
            book_image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (adapterPosition != RecyclerView.NO_POSITION) mListener?.onItemTap(getItem(adapterPosition))
                }
            })
        }

        fun bindView(item: BookModel) {
            HLImageLoader.getPicassoInstance(mContext)
                    .load(item.bookImageUrl)
                    .into(book_image)
        }
    }
}

/*
 * Binds a list of BookModel items to BookShelfBookViewV2 cells in a RecyclerView, one cell per
 * book. setDataset swaps in the list and redraws it. onBindViewHolder copies each book's cover
 * image, title and publisher into its cell and attaches a click handler. That handler calls the
 * tap listener set through setBookShelfBookTapListener, if there is one, with the bound position,
 * the book's active-subscription flag and the book itself.
 */
package com.zaltalio.student.view.adapter.books;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.view.customview.books.BookShelfBookViewV2;

import java.util.ArrayList;

/**
 * Flat list of book covers, one BookShelfBookViewV2 per item. Taps are forwarded to the optional tap
 * listener.
 */
public class BookShelfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * setDataset replaces this list wholesale, and the adapter keeps the caller's list by
     * reference rather than copying it.
     */
    public ArrayList<BookModel> bookList = new ArrayList<>();
    public BookShelfBookTapListener mBookShelfBookTapListener;

    public BookShelfListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BookShelfBookViewV2 itemView = (BookShelfBookViewV2) holder.itemView;
        BookModel bookModel = bookList.get(position);
        itemView.setBookCoverImage(bookModel.getBookImageUrl());
        // A null or empty product name becomes "", so the title is always set and a recycled
        // BookShelfBookViewV2 shows no leftover title.
        itemView.setBookCoverTitle(TextUtils.isEmpty(bookModel.getProductName()) ? "" : bookModel.getProductName());
        // Like the title, the publisher falls back to "" so that a reused cell never keeps the
        // previous book's publisher.
        String publisherName = "";
        if (!TextUtils.isEmpty(bookModel.getPublisherName()))
            publisherName = bookModel.getPublisherName();
        itemView.setBookCoverPublisher(publisherName);
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps; the position passed is the one captured at bind.
        itemView.setOnClickListener(view -> {
            if (mBookShelfBookTapListener != null)
                mBookShelfBookTapListener.onBookTap(position, bookModel.isActiveSubscription(), bookModel);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookShelfBookViewV2 v = new BookShelfBookViewV2(parent.getContext());
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list given to setDataset is reported as zero items, so no row is ever bound from
        // it.
        if (bookList != null)
            return bookList.size();
        else
            return 0;
    }

    public void setDataset(ArrayList<BookModel> list) {
        bookList = list;
        notifyDataSetChanged();
    }

    public void setBookShelfBookTapListener(BookShelfBookTapListener mBookShelfBookTapListener) {
        this.mBookShelfBookTapListener = mBookShelfBookTapListener;
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BookShelfBookTapListener {
        void onBookTap(int position, boolean forMyBookShelf, BookModel bookModel);
    }
}

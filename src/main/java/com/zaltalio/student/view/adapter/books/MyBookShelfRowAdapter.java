/*
 * Binds BookModel items to BookShelfBookViewV2 cells for a row of book covers, giving every cell
 * the same fixed width. The flow matches the plain list adapter. setDataset swaps in the list and
 * redraws it, and onBindViewHolder fills each cell's cover, title and publisher. A click calls the
 * optional tap listener with the position, the active-subscription flag and the book.
 */
package com.zaltalio.student.view.adapter.books;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.view.customview.books.BookShelfBookViewV2;

import java.util.ArrayList;

public class MyBookShelfRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<BookModel> bookList = new ArrayList<>();
    public BookShelfBookTapListener mBookShelfBookTapListener;

    public MyBookShelfRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BookShelfBookViewV2 itemView = (BookShelfBookViewV2) holder.itemView;
        // The width comes from HlAppUtils.getHorizontalBookSizeInPx with this adapter's context
        // and 12, and the height wraps content. It is reapplied on every bind, so each recycled
        // cell ends up the same width.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(HlAppUtils.getHorizontalBookSizeInPx(context, 12),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        BookModel bookModel = bookList.get(position);
        itemView.setBookCoverImage(bookModel.getBookImageUrl());
        // Title and publisher are passed through as stored, with no empty-string fallback.
        itemView.setBookCoverTitle(bookModel.getProductName());
        itemView.setBookCoverPublisher(bookModel.getPublisherName());
        // The listener field is read at tap time, so setting the listener after binding still
        // takes effect.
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
        // Counts whatever list setDataset last supplied.
        return bookList.size();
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

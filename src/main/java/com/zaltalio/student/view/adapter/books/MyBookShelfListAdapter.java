/*
 * Shows a vertical list of book-shelf sections, each a BookShelfSectionView filled from one
 * BookListModel. On bind, the adapter decides whether the section is the user's own shelf and
 * tints the section to match. It routes the section's "view all" and item taps to the single
 * BookTapListener given at construction, tagging each call with that decision. setDataset replaces
 * the sections and redraws them, and isEmpty lets callers check for a null or empty list.
 */
package com.zaltalio.student.view.adapter.books;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zaltalio.student.models.book.BookListModel;
import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.view.customview.books.BookShelfSectionView;

import java.util.ArrayList;

public class MyBookShelfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BookTapListener bookTapListener;
    public ArrayList<BookListModel> bookListModels = new ArrayList<>();
    public Context mContext;

    public MyBookShelfListAdapter(Context context, BookTapListener bookTapListener) {
        this.bookTapListener = bookTapListener;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BookShelfSectionView itemView = (BookShelfSectionView) holder.itemView;
        BookListModel bookListModel = bookListModels.get(position);
        // A section counts as the user's shelf only if it is first and its name equals the
        // my_books string resource. For example, a first section named "Science" gives false, and
        // so does a my_books section at position 1.
        boolean isMyBook = position == 0 && mContext.getResources().getString(com.zaltalio.R.string.my_books).equals(bookListModel.getName());
        // Both branches set a colour, so a recycled view never keeps the grey from an earlier
        // my-books section.
        if (position == 0 && mContext.getResources().getString(com.zaltalio.R.string.my_books).equals(bookListModel.getName()))
            itemView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        else
            itemView.setBackgroundColor(Color.WHITE);
        // A new listener is attached on every bind, closing over this bind's isMyBook, position
        // and section, so its callbacks describe the section the view currently shows.
        itemView.setBookShelfSectionViewActionListener(new BookShelfSectionView.BookShelfSectionViewActionListener() {
            @Override
            public void onViewAllClick() {
                bookTapListener.onViewAll(isMyBook, position, bookListModel);
            }

            @Override
            public void onItemTap(int pos, boolean forMyBookShelf, BookModel bookModel) {
                // The cell's own pos and forMyBookShelf arguments are dropped; the section-level
                // isMyBook is passed instead, together with the tapped book and its section.
                bookTapListener.onTap(isMyBook, bookModel, bookListModel);
            }
        });
        itemView.setDataset(bookListModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // set the view's size, margins, paddings and layout parameters
        BookShelfSectionView v = new BookShelfSectionView(parent.getContext());
        // Each section fills the parent's width, and its height follows its content.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CustomViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {

        return bookListModels.size();
    }

    public void setDataset(ArrayList<BookListModel> models) {
        bookListModels = models;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return (bookListModels == null || bookListModels.isEmpty());
    }

    public interface BookTapListener {
        void onTap(boolean isMyBook, BookModel bookModel, BookListModel bookListModel);

        void onViewAll(boolean isMyBook, int position, BookListModel bookListModel);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

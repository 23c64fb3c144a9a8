/*
 * Shows one titled shelf of books that scrolls horizontally. Construction inflates the layout,
 * binds the heading, list and "view all" button, and attaches a MyBookShelfRowAdapter to the list.
 * setDataset later fills the heading and the adapter. Taps on the button and on items are
 * forwarded to one optional listener, which can be set at any time because the forwarding lambdas
 * read the field on every tap.
 */
package com.zaltalio.student.view.customview.books;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.zaltalio.common.view.HorizontalSpacesItemDecoration;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.now.R;
import com.zaltalio.student.models.book.BookListModel;
import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.view.adapter.books.MyBookShelfRowAdapter;

public class BookShelfSectionView extends RelativeLayout {

    public BookShelfSectionView(Context context) {
        super(context);
        init(context);
    }

    public BookShelfSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * onViewAllClick fires for the button, and onItemTap passes on the position, flag and model
     * exactly as the adapter reports them.
     */
    public interface BookShelfSectionViewActionListener{
        void onViewAllClick();

        void onItemTap(int position, boolean isViewClicked, BookModel bookModel);
    }

    /**
     * Stays null until a listener is set, and taps in the meantime are dropped.
     */
    public BookShelfSectionViewActionListener mBookShelfSectionViewActionListener;

    public void setBookShelfSectionViewActionListener(BookShelfSectionViewActionListener bookShelfSectionViewActionListener){
        this.mBookShelfSectionViewActionListener = bookShelfSectionViewActionListener;
    }

    @BindView(R.id.tvSectionTitle)
    public AppTextView headingAppTextView;

    @BindView(com.zaltalio.R.id.rcv_section_hr_item_list)
    public RecyclerView rcvItemList;

    @BindView(R.id.mbtnViewAll)
    public MaterialButton viewAllAppTextView;

    public Context context;
    public MyBookShelfRowAdapter myBookShelfRowAdapter;

    private void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater, binding and setupView never run, so the views and adapter stay null
        // and setDataset would throw NullPointerException.
        if(mInflater == null){
            return;
        }

        View myView = mInflater.inflate(com.zaltalio.R.layout.layout_my_book_shelf_section_view, this);
        ButterKnife.bind(this, myView);
        // Must come after bind, because setupView uses rcvItemList and viewAllAppTextView.
        setupView();
    }

    private void setupView(){

        myBookShelfRowAdapter = new MyBookShelfRowAdapter(context);

        LinearLayoutManager hlm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself on item updates.
        rcvItemList.setHasFixedSize(true);
        rcvItemList.setLayoutManager(hlm);
        // Runs once per view, since init is called only from the constructors, so the spacing
        // decoration is never stacked.
        rcvItemList.addItemDecoration(
                new HorizontalSpacesItemDecoration(context, 12));
        rcvItemList.setAdapter(myBookShelfRowAdapter);

        viewAllAppTextView.setOnClickListener(view -> {
            if(mBookShelfSectionViewActionListener != null){
                mBookShelfSectionViewActionListener.onViewAllClick();
            }
        });

        // The lambda reads the listener field on each tap, so a listener set after setupView still
        // receives item taps.
        myBookShelfRowAdapter.setBookShelfBookTapListener((position, isViewClicked, bookModel) -> {
            if(mBookShelfSectionViewActionListener != null){
                mBookShelfSectionViewActionListener.onItemTap(position, isViewClicked, bookModel);
            }
        });
    }

    /**
     * bookListModel must not be null, and its name is applied as the heading whether or not it has
     * books.
     */
    public void setDataset(BookListModel bookListModel){

        setHeadingText(bookListModel.getName());

        // A null or empty book list leaves the adapter as it was, so rows from an earlier dataset
        // stay while the heading changes.
        if(bookListModel.getBookModelList() != null  && bookListModel.getBookModelList().size() > 0){

            myBookShelfRowAdapter.setDataset(bookListModel.getBookModelList());
        }

    }

    public void setHeadingText(String headingText){
        headingAppTextView.setText(headingText);
    }

}

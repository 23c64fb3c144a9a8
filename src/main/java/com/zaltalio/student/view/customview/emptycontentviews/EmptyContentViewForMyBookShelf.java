/*
 * Shows an empty-content message with an optional action button. The constructors inflate a layout
 * into this RelativeLayout and bind its two views. Callers then set the message text and the
 * button's visibility.
 */
package com.zaltalio.student.view.customview.emptycontentviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EmptyContentViewForMyBookShelf extends RelativeLayout {
    /**
     * Filled by ButterKnife.bind in init and null until then.
     */
    @BindView(R.id.empty_content_text)
    public AppTextView emptyContentText;
    @BindView(R.id.action_button)
    public AppTextView actionButton;

    /**
     * Runs after super, so the layout exists as a parent. Bind comes after inflate, because the
     * ids can be found only once the children exist.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_empty_content_view_for_my_book_shelf, this);
        ButterKnife.bind(this);
    }

    public EmptyContentViewForMyBookShelf(Context context) {
        super(context);
        init(context);
    }

    public EmptyContentViewForMyBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setActionButtonVisibility(int visibility){
        actionButton.setVisibility(visibility);
    }

    public void setText(String text) {
        // Requires init to have bound emptyContentText; otherwise this throws a
        // NullPointerException.
        emptyContentText.setText(text);
    }

}

/*
 * Shows a message inside a fixed empty-content layout. The constructors inflate that layout into
 * this RelativeLayout and bind its single text view, and setText then changes the message.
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

public class EmptyContentViewWithBook extends RelativeLayout {
    @BindView(R.id.empty_content_text)
    public AppTextView emptyContentText;


    /**
     * Inflates before binding, since the text view exists only after inflation. Both steps run
     * after super so this layout can act as the parent.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_empty_content_view_with_book, this);
        ButterKnife.bind(this);
    }

    public EmptyContentViewWithBook(Context context) {
        super(context);
        init(context);
    }

    public EmptyContentViewWithBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Works only after init has bound emptyContentText.
     */
    public void setText(String text) {
        emptyContentText.setText(text);
    }
}

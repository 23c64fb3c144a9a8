/*
 * Shows one name and value row for a book component. Construction inflates the row layout into
 * this view and binds the two text views. populateViews then copies the component's name with a
 * colon and its value into them, and removes the value's drawables when no solution is available.
 */
package com.zaltalio.student.view.customview.books;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.book.BookComponentInfo;

public class BookCheckoutContentDetailView extends RelativeLayout {
    @BindView(R.id.name)
    public AppTextView name;

    @BindView(R.id.value)
    public AppTextView value;

    public BookCheckoutContentDetailView(Context context) {
        super(context);
        init(context);
    }

    public BookCheckoutContentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater the view stays empty and name and value stay null, which is why
        // populateViews checks both before use.
        if (mInflater == null) {
            return;
        }

        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, so binding against the returned view finds them.
        View myView = mInflater.inflate(R.layout.layout_checkout_book_content_detail_view, this);
        ButterKnife.bind(this, myView);
    }

    /**
     * Only the views are null-checked, so bookComponentInfo itself must not be null.
     */
    public void populateViews(BookComponentInfo bookComponentInfo){

        if(name != null){

            name.setText(bookComponentInfo.getNameWithColon());
        }

        if(value != null){

            value .setText(bookComponentInfo.getValue());


            // All four compound drawables of the value text are removed in this case, and when a
            // solution is available the value view keeps whatever drawables it already has.
            if (!bookComponentInfo.isSolutionAvailable()) {
                value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }

    }


}

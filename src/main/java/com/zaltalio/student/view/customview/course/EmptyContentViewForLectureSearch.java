/*
 * Shows an empty-state message with an image for lecture search results. Construction inflates the
 * layout into the view and binds the text and the image. Callers then set the message and may
 * reveal the image, which keeps the visibility the layout gives it until showImage runs.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class EmptyContentViewForLectureSearch extends RelativeLayout{

    @BindView(R.id.empty_content_text)
    public AppTextView emptyContextAppTextView;

    @BindView(R.id.empty_content_image)
    public ImageView imageView;

    public EmptyContentViewForLectureSearch(Context context) {
        super(context);
        init(context);
    }

    public EmptyContentViewForLectureSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this as the root lets the binding find the children inside this view.
        View view = mInflater.inflate(R.layout.layout_empty_content_for_lecture_search, this);
        ButterKnife.bind(this, view);

    }

    public void setMessage(String message) {
        emptyContextAppTextView.setText(message);
    }

    /**
     * Only makes the image visible; nothing in this class hides it again.
     */
    public void showImage() {
        imageView.setVisibility(VISIBLE);
    }
}

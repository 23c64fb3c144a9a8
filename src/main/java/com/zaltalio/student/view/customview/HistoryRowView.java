/*
 * Row for a history list: it inflates its layout into itself, binds a text, a timestamp and an
 * image, and offers a setter for each. The two text setters skip empty strings, so a row keeps
 * whatever text it already showed, while the image setter replaces the image view's background
 * rather than its image source.
 */
package com.zaltalio.student.view.customview;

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

public class HistoryRowView extends RelativeLayout {

    @BindView(R.id.history_text)
    public AppTextView mHistoryAppTextView;

    @BindView(R.id.time_stamp)
    public AppTextView mTimeStampAppTextView;

    @BindView(R.id.history_image)
    public ImageView mHistoryImageView;

    public Context mContext;

    public HistoryRowView(Context context) {
        super(context);
        init(context);
        mContext = context;
    }

    public HistoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContext = context;
    }

    /**
     * Both constructors call this before storing mContext, so it works only from its parameter.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.layout_history_row_profile_page, this);
        ButterKnife.bind(this, customView);
    }

    public void setHistoryImage(int resourceId) {
        mHistoryImageView.setBackgroundResource(resourceId);
    }

    public void setTextContents(String text) {
        // An empty string leaves the earlier text in place; a null argument throws
        // NullPointerException at isEmpty.
        if (!text.isEmpty()) {
            mHistoryAppTextView.setText(text);
        }
    }

    public void setTimeStamp(String timeStamp) {
        // Same rule as setTextContents: empty input is skipped rather than clearing the timestamp.
        if (!timeStamp.isEmpty()) {
            mTimeStampAppTextView.setText(timeStamp);
        }
    }
}

/*
 * Notification row that inflates its layout into itself, binds a message text view and a time
 * stamp text view, and exposes a setter for each. Both setters skip empty strings, so the last
 * non-empty value, or the layout's own text, stays shown.
 */
package com.zaltalio.student.view.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class NotificationRowView extends RelativeLayout {

    @BindView(R.id.notification_text)
    public AppTextView mNotificationAppTextView;

    @BindView(R.id.time_stamp)
    public AppTextView mTimeStampAppTextView;


    public NotificationRowView(Context context) {
        super(context);
        init(context);
    }

    public NotificationRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.layout_notification_row_profile_page, this);

        ButterKnife.bind(this, view);

    }

    public void setTextContents(String text) {

        // Text must not be null, since isEmpty is called on it; an empty string leaves the
        // previous message in place.
        if (!text.isEmpty())
            mNotificationAppTextView.setText(text);

    }

    public void setTimeStamp(String text) {
        // Same rule as setTextContents: non-null text required, empty text ignored.
        if (!text.isEmpty())
            mTimeStampAppTextView.setText(text);
    }
}

/*
 * Banner view that inflates the chat reminder layout into itself and binds its text, close button
 * and container. The close button hides the whole view, while showView and hideVieww toggle only
 * the inner container, so showView does not undo a close.
 */
package com.zaltalio.common.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.R;

public class ChatReminderView extends RelativeLayout {

    @BindView(R.id.chat_reminder_text)
    public AppTextView chatReminderAppTextView;

    @BindView(R.id.chat_reminder_close_button)
    public AppButton chatReminderCloseButton;

    @BindView(R.id.chat_reminder)
    public LinearLayout container;

    public ChatReminderView(Context context) {
        super(context);
        initView(context);
    }

    public ChatReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children, and binding right
        // after fills the annotated fields.
        ButterKnife.bind(this, inflater.inflate(R.layout.layout_chat_reminder, this));
    }

    @OnClick(R.id.chat_reminder_close_button)
    public void hideView() {
        // Hides this whole view, not just the container.
        setVisibility(GONE);
    }

    public void hideVieww() {
            container.setVisibility(GONE);
    }

    public void setChatReminderText(String chatReminderText) {
        // AppTextView ignores null, so a null string leaves the previous text in place.
        chatReminderAppTextView.setText(chatReminderText);
    }

    public void showView()  {
        container.setVisibility(VISIBLE);
    }
}

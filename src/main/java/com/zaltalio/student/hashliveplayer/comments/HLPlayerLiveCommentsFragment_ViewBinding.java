/*
 * Attaches the live comments fragment's click handlers to its views, on top of the bindings set up
 * by the base binding, and removes them again in unbind. The constructor finds four views in the
 * source view, keeps each one in a field and gives it a debouncing listener that calls the
 * matching fragment method. The bookmark icon and the bookmark count both lead to
 * onBookmarkButtonClicked. unbind may run only once: it clears the target, detaches each listener
 * and then lets the base binding release its own views.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class HLPlayerLiveCommentsFragment_ViewBinding extends HLPlayerBaseCommentsFragment_ViewBinding {

    public HLPlayerLiveCommentsFragment target;

    public View bookmarkIconView;

    public View sendCommentButtonView;

    public View bookmarkCountView;

    public View commentToggleButtonView;

    @UiThread
    public HLPlayerLiveCommentsFragment_ViewBinding(final HLPlayerLiveCommentsFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the layout has no view with this id, and the description
        // string names the handler in that error.
        View view = Utils.findRequiredView(source, R.id.send_comment_button, "method 'onCommentButtonClicked'");
        sendCommentButtonView = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap does not send
        // the same comment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_toggle_button, "method 'onCommentToggleButtonClicked'");
        commentToggleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentToggleButtonClicked();
            }
        });
        // The icon and the count share one handler, so a tap on either of them posts the same
        // bookmark action.
        view = Utils.findRequiredView(source, R.id.bookmark_icon, "method 'onBookmarkButtonClicked'");
        bookmarkIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBookmarkButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bookmark_count, "method 'onBookmarkButtonClicked'");
        bookmarkCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBookmarkButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        sendCommentButtonView.setOnClickListener(null);
        sendCommentButtonView = null;
        commentToggleButtonView.setOnClickListener(null);
        commentToggleButtonView = null;
        bookmarkIconView.setOnClickListener(null);
        bookmarkIconView = null;
        bookmarkCountView.setOnClickListener(null);
        bookmarkCountView = null;
        // The base unbind runs last, after this class has released the four views it holds.
        super.unbind();
    }
}

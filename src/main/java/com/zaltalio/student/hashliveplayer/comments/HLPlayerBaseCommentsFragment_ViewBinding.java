/*
 * Connects HLPlayerBaseCommentsFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type, stores it on the fragment, and hooks the
 * comment scroll button to onCommentScrollButtonClicked. unbind reverses this by nulling every
 * field and detaching that click listener, and it may run only once per binding.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;

public class HLPlayerBaseCommentsFragment_ViewBinding implements Unbinder {
  public HLPlayerBaseCommentsFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own field has been
   * cleared.
   */
  public View commentScrollButtonView;

  @UiThread
  public HLPlayerBaseCommentsFragment_ViewBinding(final HLPlayerBaseCommentsFragment target,
                                                  View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw IllegalStateException; the quoted
    // text names the field in that message.
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.send_comment_button, "field 'commentButton'", AppImageButton.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", AppEditTextView.class);
    // Looked up untyped first because the same view serves both a field and a click method, as the
    // description string records.
    view = Utils.findRequiredView(source, R.id.comment_scroll_button, "field 'commentScrollButton' and method 'onCommentScrollButtonClicked'");
    target.commentScrollButton = Utils.castView(view, R.id.comment_scroll_button, "field 'commentScrollButton'", AppButton.class);
    commentScrollButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so rapid taps run
    // onCommentScrollButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentScrollButtonClicked();
      }
    });
    target.commentToggleButton = Utils.findRequiredViewAsType(source, R.id.comment_toggle_button, "field 'commentToggleButton'", AppImageButton.class);
    target.disabledCommentLayout = Utils.findRequiredViewAsType(source, R.id.disabled_comment_layout, "field 'disabledCommentLayout'", LinearLayout.class);
    target.emptyCommentTextView = Utils.findRequiredViewAsType(source, R.id.empty_comment_textview, "field 'emptyCommentTextView'", AppTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.actionFieldsFormLayout = Utils.findRequiredViewAsType(source, R.id.action_fields_form, "field 'actionFieldsFormLayout'", RelativeLayout.class);
    target.bookmarkFormLayout = Utils.findRequiredViewAsType(source, R.id.bookmark_form, "field 'bookmarkFormLayout'", FrameLayout.class);
    target.bookmarkCountTextView = Utils.findRequiredViewAsType(source, R.id.bookmark_count, "field 'bookmarkCountTextView'", AppTextView.class);
    // The same three views bound singly above are collected again. Each lookup is required and
    // throws on a missing view, so neither list can lose an entry to the null filter.
    target.activeCommentViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.comment_list, "field 'activeCommentViews'"), 
        Utils.findRequiredView(source, R.id.comment_edittext, "field 'activeCommentViews'"), 
        Utils.findRequiredView(source, R.id.send_comment_button, "field 'activeCommentViews'"));
    target.liveCommentComponentViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.action_fields_form, "field 'liveCommentComponentViews'"), 
        Utils.findRequiredView(source, R.id.comment_toggle_button, "field 'liveCommentComponentViews'"), 
        Utils.findRequiredView(source, R.id.disabled_comment_layout, "field 'liveCommentComponentViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    HLPlayerBaseCommentsFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentButton = null;
    target.commentList = null;
    target.commentEditText = null;
    target.commentScrollButton = null;
    target.commentToggleButton = null;
    target.disabledCommentLayout = null;
    target.emptyCommentTextView = null;
    target.progressBar = null;
    target.actionFieldsFormLayout = null;
    target.bookmarkFormLayout = null;
    target.bookmarkCountTextView = null;
    target.activeCommentViews = null;
    target.liveCommentComponentViews = null;

    // Uses the kept reference because target.commentScrollButton is already null at this point.
    commentScrollButtonView.setOnClickListener(null);
    commentScrollButtonView = null;
  }
}

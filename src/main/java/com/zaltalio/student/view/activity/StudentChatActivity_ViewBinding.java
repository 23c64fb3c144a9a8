/*
 * Connects the chat activity's views and click handlers by id once the base message-screen binding
 * has run. Each clickable view is kept in a field of this binding so unbind can detach its
 * listener. Four of those views are also stored in activity fields, while the gallery, camera,
 * doodle and close buttons are bound for clicks only. unbind reverses every step and then calls
 * the base unbind.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.MessageBaseActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.recordview.RecordButton;
import com.zaltalio.common.view.customview.recordview.RecordView;

public class StudentChatActivity_ViewBinding extends MessageBaseActivity_ViewBinding {
  /**
   * Typed reference set after the base constructor; unbind nulls it and uses it to detect a second
   * call.
   */
  public StudentChatActivity target;

  /**
   * Each view field here exists so unbind can remove the listener attached to that view in the
   * constructor.
   */
  public View sendMessageView;
  public View helperMessagesView;
  public View addImageView;
  public View questionHeaderView;
  public View galleryView;
  public View cameraView;
  public View doodleView;
  public View closeButtonView;

  @UiThread
  public StudentChatActivity_ViewBinding(StudentChatActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChatActivity_ViewBinding(final StudentChatActivity target, View source) {
    // The base bindings run first, before any field of this class is set.
    super(target, source);

    this.target = target;

    View view;
    target.mChatMessageList = Utils.findRequiredViewAsType(source, R.id.chat_message_list, "field 'mChatMessageList'", RecyclerView.class);
    // findRequiredView fails at once when the id is missing; castView then checks the type, and
    // the description string names the field and method in either error.
    view = Utils.findRequiredView(source, R.id.action_send_message, "field 'mActionSendMessage' and method 'mSendMessage'");
    target.mActionSendMessage = Utils.castView(view, R.id.action_send_message, "field 'mActionSendMessage'", AppImageButton.class);
    sendMessageView = view;
    // The debouncing listener ignores a click that arrives before an earlier click has been
    // handled, so a quick double tap calls mSendMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mSendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_show_helper_messages, "field 'mActionShowHelperMessages' and method 'showHelperMessagesLayout'");
    target.mActionShowHelperMessages = Utils.castView(view, R.id.action_show_helper_messages, "field 'mActionShowHelperMessages'", AppImageButton.class);
    helperMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelperMessagesLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.addImage, "field 'floatingActionMenu' and method 'addImageFabClicked'");
    target.floatingActionMenu = Utils.castView(view, R.id.addImage, "field 'floatingActionMenu'", FloatingActionMenu.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageFabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_header, "field 'qh' and method 'mQuestionDetailClicked'");
    target.qh = Utils.castView(view, R.id.question_header, "field 'qh'", LinearLayout.class);
    questionHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mQuestionDetailClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppTextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", AppTextView.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'mRecordView'", RecordView.class);
    target.mRecordButton = Utils.findRequiredViewAsType(source, R.id.record_button, "field 'mRecordButton'", RecordButton.class);
    // Bound for clicks only; the activity gets no field for this menu item.
    view = Utils.findRequiredView(source, R.id.fab_gallery, "method 'galleryMenuClicked'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_camera, "method 'cameraMenuClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_doodle, "method 'doodleMenuClicked'");
    doodleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doodleMenuClicked();
      }
    });
    // This id comes from the com.zaltalio.now R class, not com.zaltalio.R, so it must exist in
    // that resource set.
    view = Utils.findRequiredView(source, com.zaltalio.now.R.id.closeButton, "method 'closeButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
  }

  /**
   * Clears the target's fields first, then removes each stored view's listener and reference, and
   * lets the base class unbind its part last; a second call throws before anything is touched.
   */
  @Override
  public void unbind() {
    StudentChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatMessageList = null;
    target.mActionSendMessage = null;
    target.mActionShowHelperMessages = null;
    target.floatingActionMenu = null;
    target.qh = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mRecordView = null;
    target.mRecordButton = null;

    // Each anonymous listener holds the activity through target, so detaching it keeps the view
    // from holding the activity after unbind.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    helperMessagesView.setOnClickListener(null);
    helperMessagesView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    questionHeaderView.setOnClickListener(null);
    questionHeaderView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    doodleView.setOnClickListener(null);
    doodleView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}

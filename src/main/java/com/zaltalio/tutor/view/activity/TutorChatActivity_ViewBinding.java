/*
 * Binds the tutor chat screen's views on top of the message-screen bindings from
 * MessageBaseActivity_ViewBinding. Taps on the send button, the question detail and the four
 * floating-menu items are routed to the matching TutorChatActivity methods. The superclass
 * constructor runs first, so base fields are bound before the ones here. unbind reverses this
 * order, clearing this class's fields and listeners before calling super.unbind(). Clickable views
 * are kept in fields only so their listeners can be removed later.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.zaltalio.R;
import com.zaltalio.common.view.activity.MessageBaseActivity_ViewBinding;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.recordview.RecordButton;
import com.zaltalio.common.view.customview.recordview.RecordView;

public class TutorChatActivity_ViewBinding extends MessageBaseActivity_ViewBinding {
  /**
   * This class's own typed reference to the activity; unbind nulls it and uses it to detect a
   * repeated call.
   */
  public TutorChatActivity target;

  public View viewActionSendMessage;

  public View viewQuestionDetail;

  public View viewFabGallery;

  public View viewFabCamera;

  public View viewFabDoodle;

  public View viewFabAssetLib;

  @UiThread
  public TutorChatActivity_ViewBinding(TutorChatActivity target) {
    // Passes the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorChatActivity_ViewBinding(final TutorChatActivity target, View source) {
    // Must come first: the base binding fills the shared message-screen fields before the
    // tutor-specific ones below are bound.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup throws if the id is absent or the view has a different type, so the chat layout
    // must contain each of these views.
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    target.mChatMessageList = Utils.findRequiredViewAsType(source, R.id.chat_message_list, "field 'mChatMessageList'", RecyclerView.class);
    target.mAssetList = Utils.findRequiredViewAsType(source, R.id.asset_list, "field 'mAssetList'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mHelperMessageList = Utils.findRequiredViewAsType(source, R.id.helper_message_list, "field 'mHelperMessageList'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.emptyListLayout, "field 'emptyListLayout'", RelativeLayout.class);
    target.searchAsset = Utils.findRequiredViewAsType(source, R.id.searchAsset, "field 'searchAsset'", SearchView.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'floatingActionMenu'", FloatingActionMenu.class);
    target.assetLibProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'assetLibProgressBar'", ProgressBar.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'mRecordView'", RecordView.class);
    target.mRecordButton = Utils.findRequiredViewAsType(source, R.id.record_button, "field 'mRecordButton'", RecordButton.class);
    // The send button is needed both as a field and as a click target, so it is found untyped,
    // cast into mActionSendMessage, and the untyped view gets the listener.
    view = Utils.findRequiredView(source, R.id.action_send_message, "field 'mActionSendMessage' and method 'mSendMessage'");
    target.mActionSendMessage = Utils.castView(view, R.id.action_send_message, "field 'mActionSendMessage'", AppImageButton.class);
    viewActionSendMessage = view;
    // Debounced: a tap that arrives before the previous click has been handled is ignored, so a
    // quick double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mSendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_detail, "method 'mQuestionDetailClicked'");
    viewQuestionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mQuestionDetailClicked();
      }
    });
    // Each of the four fab_ items gets its own listener, calling galleryMenuClicked,
    // cameraMenuClicked, doodleMenuClicked or openAssetLib in turn.
    view = Utils.findRequiredView(source, R.id.fab_gallery, "method 'galleryMenuClicked'");
    viewFabGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.galleryMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_camera, "method 'cameraMenuClicked'");
    viewFabCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cameraMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_doodle, "method 'doodleMenuClicked'");
    viewFabDoodle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doodleMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_asset_lib, "method 'openAssetLib'");
    viewFabAssetLib = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openAssetLib();
      }
    });
  }

  @Override
  public void unbind() {
    TutorChatActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChronometer = null;
    target.mChatMessageList = null;
    target.mAssetList = null;
    target.mDrawerLayout = null;
    target.mHelperMessageList = null;
    target.radioGroup = null;
    target.emptyListLayout = null;
    target.searchAsset = null;
    target.floatingActionMenu = null;
    target.assetLibProgressBar = null;
    target.mRecordView = null;
    target.mRecordButton = null;
    target.mActionSendMessage = null;

    // Listeners are removed so these views no longer call into an activity whose bound fields are
    // now null.
    viewActionSendMessage.setOnClickListener(null);
    viewActionSendMessage = null;
    viewQuestionDetail.setOnClickListener(null);
    viewQuestionDetail = null;
    viewFabGallery.setOnClickListener(null);
    viewFabGallery = null;
    viewFabCamera.setOnClickListener(null);
    viewFabCamera = null;
    viewFabDoodle.setOnClickListener(null);
    viewFabDoodle = null;
    viewFabAssetLib.setOnClickListener(null);
    viewFabAssetLib = null;

    // Called last so the base bindings are released after this subclass's own, the reverse of the
    // constructor order.
    super.unbind();
  }
}

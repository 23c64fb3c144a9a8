/*
 * Connects a PlayerMetadataCustomView to its layout by finding eight views under the source,
 * storing them in the target's fields and attaching click listeners to six of them. The title,
 * subject line, info text and arrow all call onMetadataToggleClicked, the share icon calls
 * onShareIconClicked and the rating icon calls onRatingButtonClicked. Each clicked view is also
 * kept in a field of this class so that unbind can remove its listener. unbind then nulls every
 * target field, and it may run only once.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.view.customview.course.EducatorViewSmall;

public class PlayerMetadataCustomView_ViewBinding implements Unbinder {
  public PlayerMetadataCustomView target;

  /**
   * References to the six clicked views, held only so that unbind can detach their listeners.
   */
  public View viewChapterSubjectName;

  public View viewLectureInfo;

  public View viewShareIcon;

  public View viewToggleMetadata;

  public View viewRatingIcon;

  public View viewLectureTitle;

  @UiThread
  public PlayerMetadataCustomView_ViewBinding(PlayerMetadataCustomView target) {
    this(target, target);
  }

  @UiThread
  public PlayerMetadataCustomView_ViewBinding(final PlayerMetadataCustomView target, View source) {
    this.target = target;

    View view;
    // Each clicked view is found once and then cast to the field's type, so one lookup serves both
    // the field and the click binding. A missing id or a wrong view type fails with a message
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.lecture_title, "field 'lectureTitleTextView' and method 'onMetadataToggleClicked'");
    target.lectureTitleTextView = Utils.castView(view, R.id.lecture_title, "field 'lectureTitleTextView'", AppTextView.class);
    viewLectureTitle = view;
    // Debouncing listeners collapse rapid repeated taps into one call to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMetadataToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chapter_subject_name, "field 'chapterSubjectNameTextView' and method 'onMetadataToggleClicked'");
    target.chapterSubjectNameTextView = Utils.castView(view, R.id.chapter_subject_name, "field 'chapterSubjectNameTextView'", AppTextView.class);
    viewChapterSubjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMetadataToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lecture_info, "field 'lectureInfoTextView' and method 'onMetadataToggleClicked'");
    target.lectureInfoTextView = Utils.castView(view, R.id.lecture_info, "field 'lectureInfoTextView'", AppTextView.class);
    viewLectureInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMetadataToggleClicked();
      }
    });
    // The educator view and the expandable layout take no clicks, so they are found directly as
    // their type and get no field here.
    target.educatorViewSmall = Utils.findRequiredViewAsType(source, R.id.educator_view_small, "field 'educatorViewSmall'", EducatorViewSmall.class);
    view = Utils.findRequiredView(source, R.id.toggle_metadata_imageview, "field 'toggleMetadataImageView' and method 'onMetadataToggleClicked'");
    target.toggleMetadataImageView = Utils.castView(view, R.id.toggle_metadata_imageview, "field 'toggleMetadataImageView'", ImageView.class);
    viewToggleMetadata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMetadataToggleClicked();
      }
    });
    // The share and rating icons are custom views, and the listener sits on the whole custom view,
    // not on its inner icon or text.
    view = Utils.findRequiredView(source, R.id.share_icon_custom_view, "field 'shareIconCustomView' and method 'onShareIconClicked'");
    target.shareIconCustomView = Utils.castView(view, R.id.share_icon_custom_view, "field 'shareIconCustomView'", PlayerSocialActionCustomView.class);
    viewShareIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_icon_custom_view, "field 'ratingIconCustomView' and method 'onRatingButtonClicked'");
    target.ratingIconCustomView = Utils.castView(view, R.id.rating_icon_custom_view, "field 'ratingIconCustomView'", PlayerSocialActionCustomView.class);
    viewRatingIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingButtonClicked();
      }
    });
    target.expandableRelativeLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableRelativeLayout'", ExpandableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerMetadataCustomView target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the target let go of its view references once it is unbound.
    target.lectureTitleTextView = null;
    target.chapterSubjectNameTextView = null;
    target.lectureInfoTextView = null;
    target.educatorViewSmall = null;
    target.toggleMetadataImageView = null;
    target.shareIconCustomView = null;
    target.ratingIconCustomView = null;
    target.expandableRelativeLayout = null;

    // Listeners are removed through the stored views, because the target fields were nulled just
    // above.
    viewLectureTitle.setOnClickListener(null);
    viewLectureTitle = null;
    viewChapterSubjectName.setOnClickListener(null);
    viewChapterSubjectName = null;
    viewLectureInfo.setOnClickListener(null);
    viewLectureInfo = null;
    viewToggleMetadata.setOnClickListener(null);
    viewToggleMetadata = null;
    viewShareIcon.setOnClickListener(null);
    viewShareIcon = null;
    viewRatingIcon.setOnClickListener(null);
    viewRatingIcon = null;
  }
}

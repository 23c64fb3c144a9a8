/*
 * Finds the root RelativeLayout and the LectureListView by id in the inflated view and stores them
 * in the fragment's fields, after the base class binds its own. unbind clears both fields and the
 * stored target.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.course.LectureListView;

public class CourseLectureListBottomNavBarFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public CourseLectureListBottomNavBarFragment target;

  @UiThread
  public CourseLectureListBottomNavBarFragment_ViewBinding(
      CourseLectureListBottomNavBarFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once if the layout lacks the id or the view has a different type.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'relativeLayout'", RelativeLayout.class);
    target.lectureListView = Utils.findRequiredViewAsType(source, R.id.lecture_list_view, "field 'lectureListView'", LectureListView.class);
  }

  @Override
  public void unbind() {
    CourseLectureListBottomNavBarFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.lectureListView = null;

    super.unbind();
  }
}

/*
 * Binds the five view fields of CourseLandingBottomNavBarFragment to views in its layout, on top
 * of the bindings made by BaseNetworkFragment_ViewBinding. The constructor binds the base class's
 * fields first through super and then this class's fields. unbind clears this class's fields first
 * and then calls the base unbind, the reverse of that order. Calling unbind a second time throws.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.course.CourseFilterView;
import com.zaltalio.student.view.customview.course.CoursePosterView;
import com.zaltalio.student.view.customview.course.EmptyContentViewForCourseSelection;

public class CourseLandingBottomNavBarFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public CourseLandingBottomNavBarFragment target;

  @UiThread
  public CourseLandingBottomNavBarFragment_ViewBinding(CourseLandingBottomNavBarFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all five views.
    target.coursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'coursesRecyclerView'", RecyclerView.class);
    target.coursePosterView = Utils.findRequiredViewAsType(source, R.id.course_poster_view, "field 'coursePosterView'", CoursePosterView.class);
    target.courseFilterView = Utils.findRequiredViewAsType(source, R.id.course_filter_view, "field 'courseFilterView'", CourseFilterView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.root, "field 'nestedScrollView'", NestedScrollView.class);
    target.emptyContentViewForCourseSelection = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyContentViewForCourseSelection'", EmptyContentViewForCourseSelection.class);
  }

  @Override
  public void unbind() {
    CourseLandingBottomNavBarFragment target = this.target;
    // A null target means unbind already ran; the exception is thrown before any field or base
    // binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursesRecyclerView = null;
    target.coursePosterView = null;
    target.courseFilterView = null;
    target.nestedScrollView = null;
    target.emptyContentViewForCourseSelection = null;

    // The base class's fields are cleared last, after this class's own.
    super.unbind();
  }
}

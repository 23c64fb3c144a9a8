/*
 * Assigns the course list recycler and the empty view into CourseListFragment after the base class
 * binds its own views. On unbind it clears these two fields and then hands over to the base
 * unbind. findRequiredViewAsType throws if either id is missing from the layout or the view has
 * another type.
 */
package com.zaltalio.student.view.fragment.course;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.course.EmptyContentViewForCourseSelection;

public class CourseListFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public CourseListFragment target;

  @UiThread
  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    // The base bindings run first, so they are in place before this class assigns its two fields.
    super(target, source);

    this.target = target;

    target.coursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.courses_list, "field 'coursesRecyclerView'", RecyclerView.class);
    target.emptyContentViewForCourseSelection = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyContentViewForCourseSelection'", EmptyContentViewForCourseSelection.class);
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here, before super.unbind
    // would run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursesRecyclerView = null;
    target.emptyContentViewForCourseSelection = null;

    super.unbind();
  }
}

/*
 * Assigns CourseView's annotated fields by looking up each id in the given source view, and clears
 * them on unbind. Most lookups go through findRequiredViewAsType, which in Butter Knife throws
 * when an id is missing or the view is of another class. The layout must therefore provide all
 * twelve ids, with matching classes for the typed ones. The one-argument constructor binds the
 * view against itself.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class CourseView_ViewBinding implements Unbinder {
  public CourseView target;

  @UiThread
  public CourseView_ViewBinding(CourseView target) {
    this(target, target);
  }

  @UiThread
  public CourseView_ViewBinding(CourseView target, View source) {
    this.target = target;

    target.educatorList = Utils.findRequiredViewAsType(source, R.id.educators_list, "field 'educatorList'", RecyclerView.class);
    target.courseNameAppTextView = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseNameAppTextView'", AppTextView.class);
    target.courseDurationAppTextView = Utils.findRequiredViewAsType(source, R.id.course_duration, "field 'courseDurationAppTextView'", AppTextView.class);
    target.enrolledStudentsCountAppTextView = Utils.findRequiredViewAsType(source, R.id.enrolled_students_count, "field 'enrolledStudentsCountAppTextView'", AppTextView.class);
    target.courseActionButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'courseActionButton'", AppTextView.class);
    target.courseDescriptionLinearLayout = Utils.findRequiredViewAsType(source, R.id.course_summary_layout, "field 'courseDescriptionLinearLayout'", LinearLayout.class);
    target.educatorHeading = Utils.findRequiredViewAsType(source, R.id.educator_heading, "field 'educatorHeading'", AppTextView.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.expand_button, "field 'expandButton'", ImageButton.class);
    // The expandable section's id is taken from the com.mukesh R class, so the layout must carry
    // that id rather than an app id.
    target.expandableRelativeLayout = Utils.findRequiredViewAsType(source, com.mukesh.R.id.content, "field 'expandableRelativeLayout'", ExpandableRelativeLayout.class);
    // The ribbon field is a plain View, so only its presence is checked, not its class.
    target.ribbon = Utils.findRequiredView(source, R.id.ribbon, "field 'ribbon'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references from the view to its children.
    target.educatorList = null;
    target.courseNameAppTextView = null;
    target.courseDurationAppTextView = null;
    target.enrolledStudentsCountAppTextView = null;
    target.courseActionButton = null;
    target.courseDescriptionLinearLayout = null;
    target.educatorHeading = null;
    target.expandButton = null;
    target.expandableRelativeLayout = null;
    target.ribbon = null;
    target.cardView = null;
    target.progressBar = null;
  }
}

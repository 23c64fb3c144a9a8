/*
 * Binds the heading, list and view all views of a QuestionPackSectionView, and wires a click on
 * view all to goToQuestionPackListActivity. The one-argument constructor uses the target as the
 * source. Unbind nulls the fields, removes the click listener and may run only once.
 */
package com.zaltalio.student.view.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class QuestionPackSectionView_ViewBinding implements Unbinder {
  public QuestionPackSectionView target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * the target is cleared.
   */
  public View viewAllView;

  @UiThread
  public QuestionPackSectionView_ViewBinding(QuestionPackSectionView target) {
    this(target, target);
  }

  @UiThread
  public QuestionPackSectionView_ViewBinding(QuestionPackSectionView target, View source) {
    this.target = target;

    target.headingAppTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingAppTextView'", AppTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is found once as a plain View. It then serves both as the cast field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.view_all, "field 'viewAllAppTextView' and method 'goToQuestionPackListActivity'");
    target.viewAllAppTextView = Utils.castView(view, R.id.view_all, "field 'viewAllAppTextView'", AppTextView.class);
    viewAllView = view;
    // The debouncing listener ignores clicks that follow another too closely, so a double tap does
    // not open the list screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToQuestionPackListActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPackSectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingAppTextView = null;
    target.recyclerView = null;
    target.viewAllAppTextView = null;

    // The listener is removed so the view no longer holds a reference back to the target.
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}

/*
 * Connects the fragment's annotated fields to views in the inflated layout, wires its click
 * handling, and undoes both in unbind. The constructor looks up each required view by id and casts
 * it where a concrete type is needed. Clicks on the retry button and on the no-internet layout go
 * to downloadLessons through debouncing listeners. Those two clicked views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.zaltalio.tutor.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorInstantLessonFragmentTutor_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as released.
   */
  public TutorInstantLessonFragmentTutor target;

  public View noInternetLayoutView;

  public View retryView;

  @UiThread
  public TutorInstantLessonFragmentTutor_ViewBinding(final TutorInstantLessonFragmentTutor target,
      View source) {
    this.target = target;

    View view;
    target.mInstantLessonProgressBar = Utils.findRequiredViewAsType(source, R.id.tutor_instant_lesson_progress, "field 'mInstantLessonProgressBar'", ProgressBar.class);
    target.mEmptyListLayout = Utils.findRequiredViewAsType(source, R.id.emptyListLayout, "field 'mEmptyListLayout'", RelativeLayout.class);
    target.mInstantLessonsListView = Utils.findRequiredViewAsType(source, R.id.instant_lessons_list, "field 'mInstantLessonsListView'", RecyclerView.class);
    // The no-internet layout is both a state view and a click target, so one lookup serves the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.no_internet_layout, "field 'mNoInternetLayout' and method 'downloadLessons'");
    target.mNoInternetLayout = Utils.castView(view, R.id.no_internet_layout, "field 'mNoInternetLayout'", RelativeLayout.class);
    noInternetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.downloadLessons();
      }
    });
    target.mTutorDashboardMessage = Utils.findRequiredViewAsType(source, R.id.tutor_dashboard_message, "field 'mTutorDashboardMessage'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'downloadLessons'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.downloadLessons();
      }
    });
    // Builds the list that enableView works on from the four state views, dropping any nulls.
    target.availableViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tutor_instant_lesson_progress, "field 'availableViews'"), 
        Utils.findRequiredView(source, R.id.emptyListLayout, "field 'availableViews'"), 
        Utils.findRequiredView(source, R.id.no_internet_layout, "field 'availableViews'"), 
        Utils.findRequiredView(source, R.id.instant_lessons_list, "field 'availableViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorInstantLessonFragmentTutor target = this.target;
    // A second call to unbind throws rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstantLessonProgressBar = null;
    target.mEmptyListLayout = null;
    target.mInstantLessonsListView = null;
    target.mNoInternetLayout = null;
    target.mTutorDashboardMessage = null;
    target.availableViews = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    noInternetLayoutView.setOnClickListener(null);
    noInternetLayoutView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}

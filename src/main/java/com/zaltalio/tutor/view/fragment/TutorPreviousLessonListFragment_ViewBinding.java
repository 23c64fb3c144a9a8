/*
 * Binds TutorPreviousLessonListFragment's view fields by id and wires both the no-internet layout
 * and the retry button to retryDownload. unbind reverses all of it. The constructor looks up each
 * required view, failing if one is missing or has the wrong type. It keeps the two clickable views
 * in fields so their listeners can be removed later.
 */
package com.zaltalio.tutor.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class TutorPreviousLessonListFragment_ViewBinding implements Unbinder {
  public TutorPreviousLessonListFragment target;

  public View noInternetLayoutView;

  public View retryView;

  @UiThread
  public TutorPreviousLessonListFragment_ViewBinding(TutorPreviousLessonListFragment target,
      View source) {
    this.target = target;

    View view;
    target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.emptyListLayout, "field 'emptyListLayout'", RelativeLayout.class);
    target.mPreviousLessonsList = Utils.findRequiredViewAsType(source, R.id.previous_lessons_list, "field 'mPreviousLessonsList'", RecyclerView.class);
    // This one view fills a field and also receives clicks, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.no_internet_layout, "field 'mNoInternetLayout' and method 'retryDownload'");
    target.mNoInternetLayout = Utils.castView(view, R.id.no_internet_layout, "field 'mNoInternetLayout'", RelativeLayout.class);
    noInternetLayoutView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap does not post two loading requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'retryDownload'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorPreviousLessonListFragment target = this.target;
    // Calling unbind a second time throws, so the fragment must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null is what the fragment's null checks rely on after the view is
    // gone.
    target.emptyListLayout = null;
    target.mPreviousLessonsList = null;
    target.mNoInternetLayout = null;

    noInternetLayoutView.setOnClickListener(null);
    noInternetLayoutView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}

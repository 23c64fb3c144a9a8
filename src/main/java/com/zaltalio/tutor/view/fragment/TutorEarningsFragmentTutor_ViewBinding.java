/*
 * Binds the fragment's list, no-internet layout and progress bar, and sends clicks on the
 * no-internet layout and the retry view to downloadEarnings. It keeps both clicked views so that
 * unbind can remove their listeners. Unbind also nulls the target, so calling it twice throws.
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

public class TutorEarningsFragmentTutor_ViewBinding implements Unbinder {
  public TutorEarningsFragmentTutor target;

  public View noInternetLayoutView;

  public View retryView;

  @UiThread
  public TutorEarningsFragmentTutor_ViewBinding(final TutorEarningsFragmentTutor target,
      View source) {
    this.target = target;

    target.mTutorEarningList = Utils.findRequiredViewAsType(source, R.id.tutor_earning_list, "field 'mTutorEarningList'", RecyclerView.class);
    View view;
    // This view is both a field and a click target, so it is fetched once untyped and then cast
    // for the field. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.no_internet_layout_with_refresh, "field 'mNoInternetLayoutWithRefresh' and method 'downloadEarnings'");
    target.mNoInternetLayoutWithRefresh = Utils.castView(view, R.id.no_internet_layout_with_refresh, "field 'mNoInternetLayoutWithRefresh'", RelativeLayout.class);
    noInternetLayoutView = view;
    // The debouncing listener ignores clicks that come in quick succession, so rapid taps do not
    // start several downloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadEarnings();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The retry view is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.retry, "method 'downloadEarnings'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadEarnings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorEarningsFragmentTutor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTutorEarningList = null;
    target.mNoInternetLayoutWithRefresh = null;
    target.progressBar = null;

    // Removing the listeners stops these views from holding the anonymous listeners that capture
    // the fragment.
    noInternetLayoutView.setOnClickListener(null);
    noInternetLayoutView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}

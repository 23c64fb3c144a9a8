/*
 * Binds the profile fragment's three text views by id and routes taps on the logout view to
 * onLogOutClicked. unbind clears those fields and the listener. Each lookup is required, so a
 * layout missing any of these ids fails at bind time.
 */
package com.zaltalio.tutor.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class TutorProfileFragmentTutor_ViewBinding implements Unbinder {
  public TutorProfileFragmentTutor target;

  public View logoutView;

  @UiThread
  public TutorProfileFragmentTutor_ViewBinding(TutorProfileFragmentTutor target, View source) {
    this.target = target;

    View view;
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.emailtext, "field 'mEmailTextView'", AppTextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phonetext, "field 'mPhoneTextView'", AppTextView.class);
    target.mAppVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mAppVersionName'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogOutClicked'");
    logoutView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // fast double tap posts only one logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogOutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorProfileFragmentTutor target = this.target;
    // Calling unbind a second time throws, so it must run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTextView = null;
    target.mPhoneTextView = null;
    target.mAppVersionName = null;

    // The listener is removed so the detached logout view no longer refers to the fragment.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

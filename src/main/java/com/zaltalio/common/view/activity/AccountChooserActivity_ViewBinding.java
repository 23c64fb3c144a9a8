/*
 * Connects the chooser activity to its layout by looking up the pager and dots container into its
 * fields and attaching click listeners to the student and tutor views that call its handlers. The
 * two views are kept so that unbind can remove those listeners, and unbind may run only once.
 */
package com.zaltalio.common.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class AccountChooserActivity_ViewBinding implements Unbinder {
  public AccountChooserActivity target;

  public View studentView;

  public View tutorView;

  @UiThread
  public AccountChooserActivity_ViewBinding(AccountChooserActivity target) {
    // This form uses the window's decor view as the lookup root, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountChooserActivity_ViewBinding(final AccountChooserActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'mDotsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.student, "method 'onSignInClick'");
    studentView = view;
    // The debouncing listener drops repeated taps until the main thread resets it, so a quick
    // double tap does not start the sign-in screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutor, "method 'onTutorSignInClick'");
    tutorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTutorSignInClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountChooserActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDotsLayout = null;

    // Clearing the listeners releases the anonymous classes that hold a reference to the activity.
    studentView.setOnClickListener(null);
    studentView = null;
    tutorView.setOnClickListener(null);
    tutorView = null;
  }
}

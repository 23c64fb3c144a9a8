/*
 * Attaches the dashboard's drawer layout on top of the base navigation bindings and clears it
 * again on unbind. The one-argument constructor uses the window's decor view as the source.
 * findRequiredViewAsType throws if drawer_layout is missing or has a different type.
 */
package com.zaltalio.tutor.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.zaltalio.R;

public class TutorDashboardActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  public TutorDashboardActivity target;

  @UiThread
  public TutorDashboardActivity_ViewBinding(TutorDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorDashboardActivity_ViewBinding(TutorDashboardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    TutorDashboardActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;

    super.unbind();
  }
}

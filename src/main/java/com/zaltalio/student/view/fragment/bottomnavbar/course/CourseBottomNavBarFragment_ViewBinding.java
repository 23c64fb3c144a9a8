/*
 * Connects the two view fields of CourseBottomNavBarFragment to views in its inflated layout and
 * clears them again on unbind. ButterKnife.bind creates it, and unbind may run only once per
 * instance.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendesk.sdk.R;

public class CourseBottomNavBarFragment_ViewBinding implements Unbinder {
  public CourseBottomNavBarFragment target;

  @UiThread
  public CourseBottomNavBarFragment_ViewBinding(CourseBottomNavBarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, com.zaltalio.R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBottomNavBarFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.fragmentContainer = null;
  }
}

/*
 * Binds and unbinds LectureListView's recyclerView through ButterKnife's Unbinder contract. The
 * constructor finds the view by id in the source view, and unbind nulls it again.
 */
package com.zaltalio.student.view.customview.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;

public class LectureListView_ViewBinding implements Unbinder {
  public LectureListView target;

  @UiThread
  public LectureListView_ViewBinding(LectureListView target) {
    this(target, target);
  }

  @UiThread
  public LectureListView_ViewBinding(LectureListView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureListView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

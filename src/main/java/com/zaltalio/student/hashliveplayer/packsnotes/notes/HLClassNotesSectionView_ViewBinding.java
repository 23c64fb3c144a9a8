/*
 * Connects HLClassNotesSectionView to its inflated children. It finds the heading, the "view all"
 * label and the RecyclerView by id and stores them in the view's fields. The RecyclerView id comes
 * from a different R class than the other two. unbind() clears the fields, and can run once only.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HLClassNotesSectionView_ViewBinding implements Unbinder {
  private HLClassNotesSectionView target;

  /**
   * The view serves as both target and source, so ids are searched among its own children.
   */
  @UiThread
  public HLClassNotesSectionView_ViewBinding(HLClassNotesSectionView target) {
    this(target, target);
  }

  @UiThread
  public HLClassNotesSectionView_ViewBinding(HLClassNotesSectionView target, View source) {
    this.target = target;

    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", AppTextView.class);
    target.viewAllTextView = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllTextView'", AppTextView.class);
    // Throws if this id is absent from the inflated layout or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zaltalio.now.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLClassNotesSectionView target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingTextView = null;
    target.viewAllTextView = null;
    target.recyclerView = null;
  }
}

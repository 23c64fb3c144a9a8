/*
 * Connects HLClassNotesListItemCustomView to its inflated children. It looks up the thumbnail,
 * time and add-note views by id into the view's fields. unbind() clears those fields, and can run
 * once only.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HLClassNotesListItemCustomView_ViewBinding implements Unbinder {
  private HLClassNotesListItemCustomView target;

  /**
   * The view serves as both target and source, so ids are searched among its own children.
   */
  @UiThread
  public HLClassNotesListItemCustomView_ViewBinding(HLClassNotesListItemCustomView target) {
    this(target, target);
  }

  @UiThread
  public HLClassNotesListItemCustomView_ViewBinding(HLClassNotesListItemCustomView target,
      View source) {
    this.target = target;

    // Throws if an id is absent from the layout or the view has another type; the field name goes
    // into the error message.
    target.thumnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnail_imageview, "field 'thumnailImageView'", ImageView.class);
    target.bookmarkTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'bookmarkTimeTextView'", AppTextView.class);
    target.addNotesTextView = Utils.findRequiredViewAsType(source, R.id.add_notes_textview, "field 'addNotesTextView'", AppTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLClassNotesListItemCustomView target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumnailImageView = null;
    target.bookmarkTimeTextView = null;
    target.addNotesTextView = null;
  }
}

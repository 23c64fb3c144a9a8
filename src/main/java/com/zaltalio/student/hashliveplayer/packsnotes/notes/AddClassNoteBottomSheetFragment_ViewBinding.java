/*
 * Connects AddClassNoteBottomSheetFragment to its layout: finds the edit text and the button by
 * id, stores them in the fragment's fields, and sends button clicks to onAddNoteButton. unbind()
 * clears those fields and the click listener, and can run once only.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;

public class AddClassNoteBottomSheetFragment_ViewBinding implements Unbinder {
  private AddClassNoteBottomSheetFragment target;

  /**
   * Kept so unbind() can remove the click listener after the fragment's field has been cleared.
   */
  private View addNoteButtonView;

  @UiThread
  public AddClassNoteBottomSheetFragment_ViewBinding(final AddClassNoteBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has another type; the field
    // description goes into the error message.
    target.writeNoteEditText = Utils.findRequiredViewAsType(source, R.id.write_note_edittext, "field 'writeNoteEditText'", AppEditTextView.class);
    view = Utils.findRequiredView(source, R.id.add_note_button, "field 'addNoteButton' and method 'onAddNoteButton'");
    target.addNoteButton = Utils.castView(view, R.id.add_note_button, "field 'addNoteButton'", AppButton.class);
    addNoteButtonView = view;
    // The debouncing listener keeps quick repeated taps from each saving the note.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddNoteButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClassNoteBottomSheetFragment target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeNoteEditText = null;
    target.addNoteButton = null;

    addNoteButtonView.setOnClickListener(null);
    addNoteButtonView = null;
  }
}

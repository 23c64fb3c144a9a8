/*
 * Connects HLPlayerClassNotesFragment to its inflated layout: the constructor looks up the three
 * annotated views, stores them in the fragment's fields, and wires click listeners for the empty
 * view, the edit button and the tutor button to the matching fragment methods. unbind reverses all
 * of it and may be called only once per binding.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HLPlayerClassNotesFragment_ViewBinding implements Unbinder {
  public HLPlayerClassNotesFragment target;

  public View emptyContentClickView;

  public View editNoteButton;

  public View connectTutorButton;

  @UiThread
  public HLPlayerClassNotesFragment_ViewBinding(final HLPlayerClassNotesFragment target, View source) {
    this.target = target;

    View view;
    target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notes_textview, "field 'notesTextView'", AppTextView.class);
    target.contentCardView = Utils.findRequiredViewAsType(source, R.id.content_card_view, "field 'contentCardView'", CardView.class);
    // The empty content view is both a bound field and a click target, so one lookup serves both
    // and the cast to LinearLayout follows.
    view = Utils.findRequiredView(source, R.id.empty_content_view, "field 'emptyContentView' and method 'onEmptyContentViewTap'");
    target.emptyContentView = Utils.castView(view, R.id.empty_content_view, "field 'emptyContentView'", LinearLayout.class);
    emptyContentClickView = view;
    // Debounced listeners ignore a second click that arrives before the main thread has finished
    // with the first, so a quick double tap does not open two sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyContentViewTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_note_button, "method 'onEditNoteButtonTap'");
    editNoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNoteButtonTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_tutor_button, "method 'onConnectTutorButton'");
    connectTutorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectTutorButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HLPlayerClassNotesFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesTextView = null;
    target.contentCardView = null;
    target.emptyContentView = null;

    // Removing the listeners stops the kept views from calling into the fragment after its fields
    // are cleared.
    emptyContentClickView.setOnClickListener(null);
    emptyContentClickView = null;
    editNoteButton.setOnClickListener(null);
    editNoteButton = null;
    connectTutorButton.setOnClickListener(null);
    connectTutorButton = null;
  }
}

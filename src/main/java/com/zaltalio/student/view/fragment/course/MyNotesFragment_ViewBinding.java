/*
 * Connects the list and the empty view of MyNotesFragment to their views in the inflated layout,
 * and clears them again. The constructor fills both fields after the base binding has run. unbind
 * clears them before handing off to the base unbind.
 */
package com.zaltalio.student.view.fragment.course;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.fragment.BaseNetworkFragment_ViewBinding;
import com.zaltalio.student.view.customview.course.EmptyContentViewForMyNotes;

public class MyNotesFragment_ViewBinding extends BaseNetworkFragment_ViewBinding {
  public MyNotesFragment target;

  @UiThread
  public MyNotesFragment_ViewBinding(MyNotesFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so both
    // views must exist in the layout.
    target.emptyContentViewForMyNotes = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyContentViewForMyNotes'", EmptyContentViewForMyNotes.class);
    target.notesRecyclerview = Utils.findRequiredViewAsType(source, R.id.notes_list, "field 'notesRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyNotesFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContentViewForMyNotes = null;
    target.notesRecyclerview = null;

    super.unbind();
  }
}

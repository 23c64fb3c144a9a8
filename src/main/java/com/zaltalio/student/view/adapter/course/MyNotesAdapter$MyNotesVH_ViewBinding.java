/*
 * Connects the six views of one notes row to the public fields of a MyNotesAdapter.MyNotesVH, and
 * disconnects them again. The constructor finds each view by id in the source view and sets the
 * matching field. unbind nulls the same fields and works only once.
 */
package com.zaltalio.student.view.adapter.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class MyNotesAdapter$MyNotesVH_ViewBinding implements Unbinder {
    public MyNotesAdapter.MyNotesVH target;

    @UiThread
    public MyNotesAdapter$MyNotesVH_ViewBinding(MyNotesAdapter.MyNotesVH target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not of the
        // given class; the quoted text names the field in that error.
        target.lectureNameTextView = Utils.findRequiredViewAsType(source, R.id.lecture_name, "field 'lectureNameTextView'", AppTextView.class);
        target.lectureTopicTextView = Utils.findRequiredViewAsType(source, R.id.lecture_topic, "field 'lectureTopicTextView'", AppTextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", AppTextView.class);
        target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notes_textview, "field 'notesTextView'", AppTextView.class);
        target.connectTutorAppbutton = Utils.findRequiredViewAsType(source, R.id.connect_tutor_button, "field 'connectTutorAppbutton'", AppButton.class);
        target.editNoteButton = Utils.findRequiredViewAsType(source, R.id.edit_note_button, "field 'editNoteButton'", AppButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNotesAdapter.MyNotesVH target = this.target;
        // target is cleared before the fields, so a second unbind call finds null here and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lectureNameTextView = null;
        target.lectureTopicTextView = null;
        target.dateTextView = null;
        target.notesTextView = null;
        target.connectTutorAppbutton = null;
        target.editNoteButton = null;
    }
}

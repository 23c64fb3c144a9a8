/*
 * Connects the edit-profile layout to StudentEditProfileActivity. Each required view is looked up
 * by id and cast into the matching activity field, and listeners forward spinner selections and
 * clicks to the activity's handler methods. The views that carry listeners are kept so that unbind
 * can detach them and clear every field. After unbind the binding cannot be used again.
 */
package com.zaltalio.student.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentEditProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public StudentEditProfileActivity target;

  /**
   * Kept only so that unbind can remove the listener attached to this view.
   */
  public View classChooserView;

  public View studentNumberView;

  public View saveChangesView;

  public View backButtonView;

  @UiThread
  public StudentEditProfileActivity_ViewBinding(StudentEditProfileActivity target) {
    // Binds against the window's decor view, so each id is searched for in the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentEditProfileActivity_ViewBinding(final StudentEditProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every view bound here must exist.
    view = Utils.findRequiredView(source, R.id.class_chooser, "field 'mClassChooserSpinner' and method 'onItemSelected'");
    target.mClassChooserSpinner = Utils.castView(view, R.id.class_chooser, "field 'mClassChooserSpinner'", Spinner.class);
    classChooserView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on, and onNothingSelected does nothing.
        target.onItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mStudentNameAppEditTextView = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentNameAppEditTextView'", AppEditTextView.class);
    target.mStudentEmailAppEditTextView = Utils.findRequiredViewAsType(source, R.id.student_email, "field 'mStudentEmailAppEditTextView'", AppEditTextView.class);
    view = Utils.findRequiredView(source, R.id.student_number, "field 'mStudentNumberAppTextView' and method 'onEditPhoneNumberClicked'");
    target.mStudentNumberAppTextView = Utils.castView(view, R.id.student_number, "field 'mStudentNumberAppTextView'", AppTextView.class);
    studentNumberView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after a previous one,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditPhoneNumberClicked();
      }
    });
    target.mStudentInstitutionAppEditTextView = Utils.findRequiredViewAsType(source, R.id.student_institution, "field 'mStudentInstitutionAppEditTextView'", AppEditTextView.class);
    view = Utils.findRequiredView(source, R.id.save_changes, "field 'mSaveChangesAppTextView' and method 'saveEditProfileChanges'");
    target.mSaveChangesAppTextView = Utils.castView(view, R.id.save_changes, "field 'mSaveChangesAppTextView'", AppTextView.class);
    saveChangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveEditProfileChanges();
      }
    });
    // The back button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'goBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentEditProfileActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassChooserSpinner = null;
    target.mStudentNameAppEditTextView = null;
    target.mStudentEmailAppEditTextView = null;
    target.mStudentNumberAppTextView = null;
    target.mStudentInstitutionAppEditTextView = null;
    target.mSaveChangesAppTextView = null;

    ((AdapterView<?>) classChooserView).setOnItemSelectedListener(null);
    classChooserView = null;
    studentNumberView.setOnClickListener(null);
    studentNumberView = null;
    saveChangesView.setOnClickListener(null);
    saveChangesView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}

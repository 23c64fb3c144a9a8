/*
 * Connects StudentSignUpActivity to its layout. The constructor looks up each bound view by id
 * under the window's decor view or a given root, casts it to the field's type and assigns it, then
 * wires the three clickable views to their handler methods through debouncing listeners. Each
 * lookup is required, so a missing id or a wrong type fails while binding rather than on first
 * use. unbind reverses this once: it nulls the activity's fields, removes the click listeners and
 * drops its own references.
 */
package com.zaltalio.student.ui.signinup.legacy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppAutoCompleteTextView;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppTextInputEditText;
import com.zaltalio.common.view.customview.AppTextView;

public class StudentSignUpActivity_ViewBinding implements Unbinder {
  public StudentSignUpActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View promocodeHeaderView;

  public View registerView;

  public View signInView;

  @UiThread
  public StudentSignUpActivity_ViewBinding(StudentSignUpActivity target) {
    // Uses the whole window as the search root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSignUpActivity_ViewBinding(final StudentSignUpActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailEditTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailEditTextView'", AppAutoCompleteTextView.class);
    target.mPasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditTextView'", AppTextInputEditText.class);
    target.mFirstNameEditTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mFirstNameEditTextView'", AppEditTextView.class);
    target.chipGroupStudyLevel = Utils.findRequiredViewAsType(source, R.id.chipGroupStudyLevel, "field 'chipGroupStudyLevel'", ChipGroup.class);
    target.chipGroupExams = Utils.findRequiredViewAsType(source, R.id.chipGroupExams, "field 'chipGroupExams'", ChipGroup.class);
    target.mTermsAndConditionsAppTextView = Utils.findRequiredViewAsType(source, R.id.terms, "field 'mTermsAndConditionsAppTextView'", AppTextView.class);
    target.mPromoCodeEditTextView = Utils.findRequiredViewAsType(source, R.id.student_promo_code, "field 'mPromoCodeEditTextView'", AppEditTextView.class);
    target.mSignupContainerLayout = Utils.findRequiredViewAsType(source, R.id.signupContainer, "field 'mSignupContainerLayout'", RelativeLayout.class);
    target.examSelectorContainer = Utils.findRequiredViewAsType(source, R.id.exam_selector_container, "field 'examSelectorContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.promocode_header, "method 'onPromocodeHeaderClicked'");
    promocodeHeaderView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPromocodeHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'submitDetails'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.signIn, "method 'goToSignInPage'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToSignInPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSignUpActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditTextView = null;
    target.mPasswordEditTextView = null;
    target.mFirstNameEditTextView = null;
    target.chipGroupStudyLevel = null;
    target.chipGroupExams = null;
    target.mTermsAndConditionsAppTextView = null;
    target.mPromoCodeEditTextView = null;
    target.mSignupContainerLayout = null;
    target.examSelectorContainer = null;

    promocodeHeaderView.setOnClickListener(null);
    promocodeHeaderView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}

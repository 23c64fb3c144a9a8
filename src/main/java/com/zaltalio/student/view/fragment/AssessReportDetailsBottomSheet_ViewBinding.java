/*
 * Connects AssessReportDetailsBottomSheet to its inflated layout. The constructor looks up views
 * by id, stores five of them in the sheet's fields along with the solved-paper button, and
 * attaches debounced click listeners to two buttons that call the sheet's handlers. The views with
 * listeners are also kept here, so unbind can detach the listeners later. unbind undoes all of
 * this and may run only once; the sheet keeps this object as its Unbinder.
 */
package com.zaltalio.student.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class AssessReportDetailsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public AssessReportDetailsBottomSheet target;

  public View solvedPaperButtonView;

  public View analyticsButtonView;

  @UiThread
  public AssessReportDetailsBottomSheet_ViewBinding(AssessReportDetailsBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The quoted string names the field in that error.
    target.testNameTextView = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testNameTextView'", AppTextView.class);
    target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAtTextView'", AppTextView.class);
    target.totalScoreValueTextView = Utils.findRequiredViewAsType(source, R.id.total_score_value, "field 'totalScoreValueTextView'", AppTextView.class);
    target.scoreCardContainer = Utils.findRequiredViewAsType(source, R.id.score_card_container, "field 'scoreCardContainer'", LinearLayout.class);
    target.sectionScoreContainer = Utils.findRequiredViewAsType(source, R.id.section_score_container, "field 'sectionScoreContainer'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once and then cast on the next
    // line.
    view = Utils.findRequiredView(source, R.id.solved_paper_button, "field 'solvedPaperButton' and method 'onSolvedPaperClicked'");
    target.solvedPaperButton = Utils.castView(view, R.id.solved_paper_button, "field 'solvedPaperButton'", AppButton.class);
    solvedPaperButtonView = view;
    // The debouncing listener ignores a click that arrives while another one is still being
    // handled. This keeps a quick double tap from opening the solution twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSolvedPaperClicked();
      }
    });
    // Click target only: the sheet has no field for the analytics button.
    view = Utils.findRequiredView(source, R.id.analytics_button, "method 'onAnalyticsButtonClicked'");
    analyticsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnalyticsButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessReportDetailsBottomSheet target = this.target;
    // A second call fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testNameTextView = null;
    target.createdAtTextView = null;
    target.totalScoreValueTextView = null;
    target.scoreCardContainer = null;
    target.sectionScoreContainer = null;
    target.solvedPaperButton = null;

    // Detaching the listeners stops the views from calling into the sheet after unbind.
    solvedPaperButtonView.setOnClickListener(null);
    solvedPaperButtonView = null;
    analyticsButtonView.setOnClickListener(null);
    analyticsButtonView = null;
  }
}

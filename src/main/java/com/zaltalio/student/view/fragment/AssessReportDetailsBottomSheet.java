/*
 * Shows the details of one assessment report in a bottom sheet. newInstance stores the model as a
 * JSON string in the fragment arguments, onCreate parses it back, and onCreateView binds the
 * layout and then fills it. The score rows are built at runtime, with one custom view per score
 * item, in two separate containers. One button records an analytics event and opens a web view for
 * the assignment; the other records an event and loads the mock test solution. The binding kept in
 * unbinder is released in onDestroyView.
 */
package com.zaltalio.student.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.view.activity.assess.AssessReportAnalyticsWebViewActivity;
import com.zaltalio.student.view.customview.assess.AssessReportDetailScoreCustomView;

public class AssessReportDetailsBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.test_name)
    public AppTextView testNameTextView;

    @BindView(R.id.created_at)
    public AppTextView createdAtTextView;

    @BindView(R.id.total_score_value)
    public AppTextView totalScoreValueTextView;

    @BindView(R.id.score_card_container)
    public LinearLayout scoreCardContainer;

    @BindView(R.id.section_score_container)
    public LinearLayout sectionScoreContainer;

    @BindView(R.id.solved_paper_button)
    public AppButton solvedPaperButton;

    /**
     * Argument key that newInstance writes the JSON form of the report under and onCreate reads it
     * back from.
     */
    public static final String ASSESS_REPORT_DETAIL_STRING = "assess_report_detail_string";

    public AssessReportModel assessReportModel;

    /**
     * Holds what ButterKnife.bind returns, so onDestroyView can clear the bound view fields and
     * the click listeners.
     */
    private Unbinder unbinder;

    private void setScoreCardView() {
        // Clearing first stops rows from piling up if this runs again on the same container. For
        // example, with 3 score items the container ends up holding 3 rows, not 6.
        scoreCardContainer.removeAllViews();
        for (AssessReportModel.ReportDetails.ScoreItem scoreItem :
                assessReportModel.getReportDetails().getScoreDetailsList()) {
            AssessReportDetailScoreCustomView assessReportDetailScoreCustomView = new AssessReportDetailScoreCustomView(getActivity());
            assessReportDetailScoreCustomView.populateViews(scoreItem.getScoreName(), scoreItem.getScoreValue());
            scoreCardContainer.addView(assessReportDetailScoreCustomView);
        }
    }

    private void setSectionScoreViews() {
        // Cleared for the same reason as the score card container, but this loop reads the section
        // score list.
        sectionScoreContainer.removeAllViews();
        for (AssessReportModel.ReportDetails.ScoreItem scoreItem :
                assessReportModel.getReportDetails().getSectionScoreList()) {
            AssessReportDetailScoreCustomView assessReportDetailScoreCustomView = new AssessReportDetailScoreCustomView(getActivity());
            assessReportDetailScoreCustomView.populateViews(scoreItem.getScoreName(), scoreItem.getScoreValue());
            sectionScoreContainer.addView(assessReportDetailScoreCustomView);
        }
    }

    private void setupButtons() {
        solvedPaperButton.setText(assessReportModel.getButtonText());
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        solvedPaperButton.setVisibility(assessReportModel.isShowButton()?View.VISIBLE:View.GONE);
    }

    /**
     * Runs from onCreateView after binding, so every bound field is set. It relies on onCreate
     * having already parsed assessReportModel, because every line here reads from it.
     */
    private void setupViews() {
        testNameTextView.setText(assessReportModel.getTestName());
        createdAtTextView.setText(assessReportModel.getTestTime());
        setScoreCardView();
        setSectionScoreViews();
        totalScoreValueTextView.setText(assessReportModel.getReportDetails().getTotalScore());
        setupButtons();
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment. The
     * report is then restored from the saved arguments, not passed in.
     */
    public AssessReportDetailsBottomSheet() {

    }

    /**
     * Builds and returns a separate new sheet and leaves the receiver unchanged. The model goes
     * into the arguments as JSON, and the arguments survive re-creation of the fragment.
     */
    public AssessReportDetailsBottomSheet newInstance(AssessReportModel assessReportModel) {
        AssessReportDetailsBottomSheet assessReportDetailsBottomSheet = new AssessReportDetailsBottomSheet();
        Bundle args = new Bundle();
        args.putString(ASSESS_REPORT_DETAIL_STRING, HLJsonUtils.convertPOJOToJSONString(assessReportModel));
        assessReportDetailsBottomSheet.setArguments(args);
        return assessReportDetailsBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the model is ready by the time setupViews fills
        // the views.
        assessReportModel = HLJsonUtils.convertJSONStringToPOJO(getArguments().getString(ASSESS_REPORT_DETAIL_STRING), AssessReportModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_assess_report_bottomsheet, container, false);
        // Binding has to come before setupViews, because that method writes through the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset to null below keep a second onDestroyView from calling
        // unbind again. The binding's unbind throws IllegalStateException once it has already been
        // cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.analytics_button)
    public void onAnalyticsButtonClicked() {
        // The event is recorded before the web view starts. The assignment id goes into the intent
        // extra keyed "assignment_id_extra".
        AnalyticsUtils.trackUserClickedOnViewDetailedReport();
        startActivity(new Intent(getActivity(), AssessReportAnalyticsWebViewActivity.class)
                .putExtra("assignment_id_extra", assessReportModel.getAssignmentId()));
    }

    @OnClick(R.id.solved_paper_button)
    public void onSolvedPaperClicked() {
        // Records the event first, then hands the current activity and the assignment id to
        // ChallengeUtils to show the solution.
        AnalyticsUtils.trackUserClickedOnViewSolutionReportDetails();
        ChallengeUtils.loadMockTestSolution(getActivity(), assessReportModel.getAssignmentId());
    }

}

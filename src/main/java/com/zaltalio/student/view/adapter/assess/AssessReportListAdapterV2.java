/*
 * Shows a paged list of assessment reports in a RecyclerView, one row per AssessReportModel.
 * setDataset replaces or appends to the adapter's list, and onBindViewHolder reads from it by
 * position. Every row gets its test header and date. It then shows either the report details (up
 * to three section scores and a details button) or a status message, depending on the report
 * status. Taps on the header and on the details button go to the same listener with the row's
 * report, as onItemAttemptTap and onItemTap respectively.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.view.customview.assess.AssessReportSectionScoreCustomView;
import com.zaltalio.student.view.customview.assess.AssessTestPackView;

import java.util.ArrayList;

public class AssessReportListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Backing list for the rows; setDataset changes this list in place and keeps the same
     * reference.
     */
    public ArrayList<AssessReportModel> assessReportList = new ArrayList<>();
    public AssessInterface.onAssessReportItemTapListener onAssessReportItemTapListener;
    public String sectionType;

    public AssessReportListAdapterV2(Context context, String sectionType, AssessInterface.onAssessReportItemTapListener onAssessReportItemTapListener) {
        this.context = context;
        this.onAssessReportItemTapListener = onAssessReportItemTapListener;
        this.sectionType = sectionType;
    }

    @Override
    public int getItemCount() {
        return assessReportList.size();
    }

    public boolean isEmpty() {
        return (assessReportList == null || assessReportList.isEmpty());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only ViewHolderItem, for a single view
        // type.
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        AssessReportModel assessReport = assessReportList.get(position);
        viewHolderItem.createdAtTextView.setText(assessReport.getTestTime());

        viewHolderItem.bindView(position, assessReport);

        // The report status picks the row's mode: details form shown and message hidden, or the
        // reverse. Both visibilities are set on every bind because a recycled holder may still be
        // showing the other mode.
        if (assessReport.getReportStatus().isShow()) {

            viewHolderItem.messageTextView.setVisibility(View.GONE);
            viewHolderItem.reportDetailsForm.setVisibility(View.VISIBLE);

            setSectionScore(viewHolderItem, assessReport.getReportDetails());
            setViewDetailsButton(viewHolderItem, assessReport);
        }else{
            viewHolderItem.messageTextView.setVisibility(View.VISIBLE);
            viewHolderItem.reportDetailsForm.setVisibility(View.GONE);
            if(assessReport.getReportStatus().getMessage()!=null) {
                viewHolderItem.messageTextView.setText(assessReport.getReportStatus().getMessage());
            }
        }
    }

    private void setSectionScore(ViewHolderItem viewHolderItem, AssessReportModel.ReportDetails reportDetails) {

        // Holders are reused, so score views added for an earlier report are removed before new
        // ones are added. When the score list is empty, the container stays empty.
        viewHolderItem.sectionScoreContainerLL.removeAllViews();

        if(reportDetails.getScoreDetailsList().isEmpty()){
            return;
        }

        // At most three scores appear in a row. With five scores the loop runs for indexes 0 to 2;
        // with two scores the cap drops to 2.
        int maxToDisplay = 3;

        if(maxToDisplay > reportDetails.getScoreDetailsList().size()){
            maxToDisplay = reportDetails.getScoreDetailsList().size();
        }

        for(int index = 0; index < maxToDisplay; index++){

            AssessReportModel.ReportDetails.ScoreItem scoreItem = reportDetails.getScoreDetailsList().get(index);
            AssessReportSectionScoreCustomView assessReportSectionScoreCustomView = new AssessReportSectionScoreCustomView(context);
            assessReportSectionScoreCustomView.populateViews(scoreItem.getScoreName(), scoreItem.getScoreValue());
            viewHolderItem.sectionScoreContainerLL.addView(assessReportSectionScoreCustomView);
        }
    }

    private void setViewDetailsButton(ViewHolderItem viewHolderItem, final AssessReportModel assessReport) {

        viewHolderItem.viewDetailButton.setVisibility(View.VISIBLE);
        // A new listener replaces the previous one on each bind, so a tap reports the report bound
        // last rather than one from an earlier position.
        viewHolderItem.viewDetailButton.setOnClickListener(v -> {
            if(onAssessReportItemTapListener!=null) {
                onAssessReportItemTapListener.onItemTap(assessReport);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assess_report_list_item, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * currentPage 0 clears and refills the list without notifying the RecyclerView here. Any other
     * page appends and notifies only the new range: 10 existing and 5 new items give
     * notifyItemRangeInserted(10, 5).
     */
    public void setDataset(ArrayList<AssessReportModel> assessReportList, int currentPage) {

        if(currentPage == 0) {
            this.assessReportList.clear();
            this.assessReportList.addAll(assessReportList);
        }else{
            int earlierSize = this.assessReportList.size();
            this.assessReportList.addAll(assessReportList);
            notifyItemRangeInserted(earlierSize, assessReportList.size());
        }
    }

    /**
     * Non-static so its click handler can read the adapter's list and listener.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.assess_test_pack_view)
        public AssessTestPackView assessTestCustomView;

        @BindView(R.id.created_at)
        public AppTextView createdAtTextView;

        @BindView(R.id.section_score_container)
        public LinearLayout sectionScoreContainerLL;

        @BindView(R.id.view_details_button)
        public AppTextView viewDetailButton;

        @BindView(R.id.report_details_Form)
        public LinearLayout reportDetailsForm;

        @BindView(R.id.message)
        public AppTextView messageTextView;

        public ViewHolderItem(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

            // The header's listener is set once per holder, not once per bind. It looks up the
            // report by getAdapterPosition at tap time, so it follows the row's current position.
            assessTestCustomView.setActionButtonText("RE-ATTEMPT");
            assessTestCustomView.setOnClickListener(view -> {
                if (onAssessReportItemTapListener != null) {
                    onAssessReportItemTapListener.onItemAttemptTap(assessReportList.get(getAdapterPosition()));
                }
            });
        }

        public void bindView(int position, AssessReportModel assessReport) {

            // A fresh AssessTestModel copies the report's test fields so the header view can
            // display them like a test card. The author name is copied only when present;
            // otherwise the model keeps its default.
            AssessTestModel assessTestModel = new AssessTestModel();
            assessTestModel.setProductName(assessReport.getTestName());
            assessTestModel.setItemFilterUrl(assessReport.getItemFilterUrl());
            assessTestModel.setBookName(assessReport.getBookName());
            assessTestModel.setPublisherLogoUrl(assessReport.getPublisherLogo());
            assessTestModel.setAssessmentTestGroupName(assessReport.getAssessmentTestGroupName());
            if (assessReport.getAuthorName() != null) {
                assessTestModel.setAuthorName(assessReport.getAuthorName());
            }

            assessTestCustomView.populateViews(assessTestModel);
        }
    }
}

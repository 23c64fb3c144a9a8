/*
 * Shows assess test reports as a paged RecyclerView list. Each row shows when the test was taken
 * and a test card built from the report. Below that it shows either up to three section scores
 * with a view-details button, or a status message, depending on the report status's isShow flag.
 * Pages arrive through setDataset: page 0 replaces the list and later pages are appended. Taps on
 * view details go to the listener given to the constructor.
 */
package com.zaltalio.student.view.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.view.customview.assess.AssessReportSectionScoreCustomView;
import com.zaltalio.student.view.customview.assess.AssessTestCustomView;

import java.util.ArrayList;

public class AssessReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<AssessReportModel> assessReportList = new ArrayList<>();
    public Context context;
    public AssessInterface.onAssessReportItemTapListener onAssessReportItemTapListener;
    /**
     * Passed unchanged to AssessTestCustomView.populateViews for every row.
     */
    public String sectionType;

    public AssessReportListAdapter(Context context, String sectionType, AssessInterface.onAssessReportItemTapListener onAssessReportItemTapListener) {
        this.context = context;
        this.onAssessReportItemTapListener = onAssessReportItemTapListener;
        this.sectionType = sectionType;
    }

    private void setAssessTestCustomView (ViewHolderItem viewHolderItem, AssessReportModel assessReportItem) {
        // A new AssessTestModel is built on each bind from the report's fields, so the test card
        // can be filled through the populateViews method that takes a test model.
        AssessTestModel assessTestModel = new AssessTestModel();
        assessTestModel.setProductName(assessReportItem.getTestName());
        assessTestModel.setItemFilterUrl(assessReportItem.getItemFilterUrl());
        assessTestModel.setBookName(assessReportItem.getBookName());
        assessTestModel.setPublisherLogoUrl(assessReportItem.getPublisherLogo());

        // A null author is skipped, so the model keeps whatever author value it starts with.
        if (assessReportItem.getAuthorName() != null) {
            assessTestModel.setAuthorName(assessReportItem.getAuthorName());
        }
        // set assess test details
        viewHolderItem.assessTestCustomView.populateViews(assessTestModel, sectionType);
    }

    private void setSectionScore(ViewHolderItem viewHolderItem, AssessReportModel.ReportDetails assessReportDetails) {
        // The container is cleared before the empty check, so a reused row never keeps scores from
        // an earlier report, even when this report has none.
        viewHolderItem.sectionScoreContainerLL.removeAllViews();
        AssessReportSectionScoreCustomView assessReportSectionScoreCustomView;
        if (assessReportDetails.getScoreDetailsList().isEmpty()) {
            return;
        }
        // show at most three section scores
        int itemCount = 3;
        if (itemCount > assessReportDetails.getScoreDetailsList().size()) {
            itemCount = assessReportDetails.getScoreDetailsList().size();
        }
        for (int i = 0; i < itemCount; i++) {
            AssessReportModel.ReportDetails.ScoreItem scoreItem = assessReportDetails.getScoreDetailsList().get(i);
            assessReportSectionScoreCustomView = new AssessReportSectionScoreCustomView(context);
            assessReportSectionScoreCustomView.populateViews(scoreItem.getScoreName(), scoreItem.getScoreValue());
            viewHolderItem.sectionScoreContainerLL.addView(assessReportSectionScoreCustomView);
        }
    }

    private void setViewDetailsButton(ViewHolderItem viewHolderItem, AssessReportModel assessReportModel) {
        // On each bind the button is made visible and gets a new listener holding this row's
        // model, so a reused row opens the report it currently shows.
        viewHolderItem.viewDetailButton.setVisibility(View.VISIBLE);
        viewHolderItem.viewDetailButton.setOnClickListener(view -> {
            // When no listener was given, taps do nothing.
            if (onAssessReportItemTapListener != null) {
                onAssessReportItemTapListener.onItemTap(assessReportModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assessReportList.size();
    }

    public boolean isEmpty () {
        // assessReportList starts non-null, so this null check only comes into play if null is
        // assigned to the public field.
        return assessReportList == null || assessReportList.isEmpty();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a ViewHolderItem, so this cast holds.
        final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

        AssessReportModel assessReportItem = assessReportList.get(position);

        // set test taken at
        viewHolderItem.createdAtTextView.setText(assessReportItem.getTestTime());
        // set assess test info
        setAssessTestCustomView(viewHolderItem, assessReportItem);
        // set details
        if (assessReportItem.getReportStatus().isShow()) {
            // Both branches set the visibility of the message and of the details form, because a
            // reused row may carry either state from an earlier report.
            viewHolderItem.messageTextView.setVisibility(View.GONE);
            viewHolderItem.reportDetailsForm.setVisibility(View.VISIBLE);
            // section score performance
            setSectionScore(viewHolderItem, assessReportItem.getReportDetails());
            setViewDetailsButton(viewHolderItem, assessReportItem);
        } else {
            viewHolderItem.messageTextView.setVisibility(View.VISIBLE);
            viewHolderItem.reportDetailsForm.setVisibility(View.GONE);
            // set message
            if (assessReportItem.getReportStatus().getMessage() != null) {
                // A null message is shown as empty text instead, so a reused row does not keep
                // another report's message.
                viewHolderItem.messageTextView.setText(assessReportItem.getReportStatus().getMessage());
            } else {
                viewHolderItem.messageTextView.setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_assess_report_list_item, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Page 0 clears and refills the list, and any other page appends to it. For example, with 10
     * rows held and 5 new ones, lastOffSet is 10 and rows 10 to 14 are reported as inserted.
     */
    public void setDataset(ArrayList<AssessReportModel> assessReportList, int page) {
        if (page == 0) {
            this.assessReportList.clear();
            this.assessReportList.addAll(assessReportList);
        } else {
            // The size is taken before addAll, so it is the index of the first appended row.
            final int lastOffSet = this.assessReportList.size();
            this.assessReportList.addAll(assessReportList);
            notifyItemRangeInserted(lastOffSet, assessReportList.size());
        }
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.assess_test_custom_view)
        public AssessTestCustomView assessTestCustomView;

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

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            // Fills the six @BindView fields from itemView, which must come from
            // layout_assess_report_list_item or a layout with the same ids.
            ButterKnife.bind(this, itemView);
        }
    }
}

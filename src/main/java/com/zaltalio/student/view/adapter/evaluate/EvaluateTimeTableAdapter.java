/*
 * Shows a list of timetable entries where each entry's type string picks both its row layout and
 * its holder. getItemViewType returns a layout resource id, onCreateViewHolder inflates that id
 * and maps it to a holder class, and onBindViewHolder switches on the same id to fill the row.
 * Class and test entries share one layout and are told apart only inside configureTimeTableItem.
 * setDataset either replaces the list or appends a page to it, and the adapter reports the
 * matching change so the list redraws.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.evaluate.timetable.EvaluateTimeTable;
import com.zaltalio.student.models.evaluate.timetable.EvaluateTimeTableData;

import java.util.ArrayList;

public class EvaluateTimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable; every callback reads it by position, so it must not change without one
     * of the notify calls below.
     */
    public ArrayList<EvaluateTimeTableData> dataset = new ArrayList<>();

    public static class TimeTableVH extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        public AppTextView headerTextView;

        @BindView(R.id.start_time)
        public AppTextView startTimeTextView;

        @BindView(R.id.end_time)
        public AppTextView endTimeTextView;

        @BindView(R.id.faculty_name)
        public AppTextView facultyTextView;

        @BindView(R.id.class_type)
        public AppTextView classTypeTextView;

        public TimeTableVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        public AppTextView headerTextView;

        public HeaderVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FallbackVH extends RecyclerView.ViewHolder {

        public FallbackVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class EmptyContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_evaluate_item_text)
        public AppTextView emptyEvaluateItemText;

        public EmptyContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getType must not be null, because a switch on a null String throws NullPointerException.
        EvaluateTimeTableData evaluateTimeTableData = dataset.get(position);
        switch (evaluateTimeTableData.getType()) {
            // The returned layout id is also the view type, so onCreateViewHolder can inflate it
            // directly.
            case "class":
                return R.layout.layout_evaluate_time_table_item;
            case "date":
                return R.layout.layout_evaluate_time_table_header_item;
            case "no_class":
                return R.layout.layout_empty_evaluate_item;
            case "test":
                return R.layout.layout_evaluate_time_table_item;
            // Any unknown type string gets the fallback layout, which is never bound to data.
            default:
                return R.layout.layout_fallback;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is itself a layout resource id, so no separate lookup table is needed.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.layout_evaluate_time_table_header_item:
                return new HeaderVH(v);
            case R.layout.layout_evaluate_time_table_item:
                return new TimeTableVH(v);
            case R.layout.layout_empty_evaluate_item:
                return new EmptyContentViewHolder(v);
            // Covers the fallback layout and any other id that is not listed.
            default:
                return new FallbackVH(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the same layout id that getItemViewType chose, so each cast matches the
        // holder that onCreateViewHolder built.
        int viewType = holder.getItemViewType();
        EvaluateTimeTableData data = dataset.get(position);
        // Fallback rows have no case and keep their inflated content.
        switch (viewType) {
            case R.layout.layout_evaluate_time_table_header_item:
                ((HeaderVH) holder).headerTextView.setText(data.getTimeTableDate().getDateHeader());
                break;
            case R.layout.layout_evaluate_time_table_item:
                configureTimeTableItem(((TimeTableVH) holder), data);
                break;
            case R.layout.layout_empty_evaluate_item:
                ((EmptyContentViewHolder) holder).emptyEvaluateItemText.setText(data.getTimeTableNoClass().getMessage());
                break;
        }
    }


    private void configureTimeTableItem(TimeTableVH holder, EvaluateTimeTableData data) {
        // Only the exact type "class" reads the class object; every other type reaching here,
        // which in practice is "test", reads the test object instead.
        EvaluateTimeTable timeTable = data.getType().contentEquals("class") ? data.getTimeTableClass() : data.getTimeTableTest();

        if (data.getType().contentEquals("class"))
            holder.headerTextView.setText(timeTable.getSubject());
        else
            holder.headerTextView.setText(timeTable.getTestName());


        // Start and end times are turned into display text by DateAndTimeUtils.
        holder.startTimeTextView.setText(DateAndTimeUtils.getHumanReadableTimeAndDateFromMilli(timeTable.getStartTime()));

        holder.endTimeTextView.setText(DateAndTimeUtils.getHumanReadableTimeAndDateFromMilli(timeTable.getEndTime()));

        holder.facultyTextView.setText(timeTable.getFacultyName());

        // Shows the raw type string, for example "class" or "test".
        holder.classTypeTextView.setText(data.getType());
    }

    /**
     * An offset of 0 means a first page and replaces the whole list; any other offset appends the
     * new items.
     */
    public void setDataset(ArrayList<EvaluateTimeTableData> timeTableDataList, int pageOffsetToFetch) {
        if (pageOffsetToFetch == 0) {
            dataset.clear();
            dataset.addAll(timeTableDataList);
            notifyDataSetChanged();
        } else {
            // For example, with 10 items already held and 5 arriving, startRange is 10 and
            // itemCount is 5, so rows 10 to 14 are reported as inserted; an empty page gives a
            // count of 0.
            int startRange = dataset.size();
            dataset.addAll(timeTableDataList);
            int itemCount = dataset.size() - startRange;
            notifyItemRangeInserted(startRange, itemCount);
        }
    }

    public boolean isEmpty() {
        // Checks for null as well, since dataset is a public field that callers can reassign.
        return (dataset == null || dataset.isEmpty());
    }

    public void clear() {
        if (dataset != null) {
            dataset.clear();
        }

        // Runs even when dataset is null, so the view is always told to redraw.
        notifyDataSetChanged();
    }
}

/*
 * Shows a student's mixed activity history in a RecyclerView, one row per HistoryListModel.
 * getItemViewType maps each item's type string to a reserved view id, and onCreateViewHolder
 * builds the matching custom view for that id. onBindViewHolder casts the holder's view back and
 * fills it from the model carried by the item. Any type string it does not know gets the fallback
 * layout, which is inflated and never bound. Callers feed pages through setDataSet, and the tap
 * listener is handed to every populated view.
 */
package com.zaltalio.student.view.adapter.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.StudentActivityTapListener;
import com.zaltalio.student.models.history.HistoryDoubtModel;
import com.zaltalio.student.models.history.HistoryLectureModel;
import com.zaltalio.student.models.history.HistoryListModel;
import com.zaltalio.student.models.history.HistoryPracticeModel;
import com.zaltalio.student.models.history.HistoryTestModel;
import com.zaltalio.student.view.customview.history.HistoryDoubtCustomView;
import com.zaltalio.student.view.customview.history.HistoryLectureCustomView;
import com.zaltalio.student.view.customview.history.HistoryPracticeCustomView;
import com.zaltalio.student.view.customview.history.HistoryTestCustomView;

import java.util.ArrayList;

public class HistoryListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing list indexed by adapter position in getItemViewType, getItemCount and each configure
     * method, so its order is the display order.
     */
    public ArrayList<HistoryListModel> historyActivityList = new ArrayList<>();
    public Context context;
    public StudentActivityTapListener studentActivityTapListener;

    /**
     * The context is used to build each custom view, and the listener is passed untouched to every
     * populateViews call.
     */
    public HistoryListAdapter(Context context, StudentActivityTapListener studentActivityTapListener) {
        this.context = context;
        this.studentActivityTapListener = studentActivityTapListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each reserved id gets a fresh custom view wrapped in a plain CustomViewHolder; the view
        // itself decides how the row looks, so nothing is inflated for these cases.
        switch (viewType) {
            case R.id.reserved_id_activity_doubt:
                HistoryDoubtCustomView historyDoubtCustomView = new HistoryDoubtCustomView(context);
                return new CustomViewHolder(historyDoubtCustomView);
            case R.id.reserved_id_activity_practice:
                HistoryPracticeCustomView historyPracticeCustomView = new HistoryPracticeCustomView(context);
                return new CustomViewHolder(historyPracticeCustomView);
            case R.id.reserved_id_activity_test:
                HistoryTestCustomView historyTestCustomView = new HistoryTestCustomView(context);
                return new CustomViewHolder(historyTestCustomView);
            case R.id.reserved_id_activity_lecture:
                HistoryLectureCustomView historyLectureCustomView = new HistoryLectureCustomView(context);
                return new CustomViewHolder(historyLectureCustomView);
            // onBindViewHolder does nothing for FallbackVH, so rows of unknown type show the
            // fallback layout exactly as inflated.
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(viewType, parent, false);
                return new FallbackVH(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, so each cast below matches the custom view that
        // onCreateViewHolder created for that same id.
        switch (holder.getItemViewType()) {
            case R.id.reserved_id_activity_doubt:
                configureDoubtVH((CustomViewHolder) holder, position);
                break;
            case R.id.reserved_id_activity_practice:
                configurePracticeVH(((CustomViewHolder) holder), position);
                break;
            case R.id.reserved_id_activity_test:
                configureTestVH((CustomViewHolder) holder, position);
                break;
            case R.id.reserved_id_activity_lecture:
                configureLectureVH(((CustomViewHolder) holder), position);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return historyActivityList.size();
    }

    // View types are reserved ids; unknown types use the fallback layout id, which is inflated directly.
    @Override
    public int getItemViewType(int position) {
        // Two strings can share a type: both "lecture" and "class" return the lecture id, so a
        // "class" item is built and bound as a HistoryLectureCustomView. Any other string, such as
        // "quiz", returns R.layout.layout_fallback.
        String type = historyActivityList.get(position).getType();
        switch (type) {
            case "doubt":
                return R.id.reserved_id_activity_doubt;
            case "practice":
                return R.id.reserved_id_activity_practice;
            case "test":
                return R.id.reserved_id_activity_test;
            case "lecture":
            case "class":
                return R.id.reserved_id_activity_lecture;
            default:
                return R.layout.layout_fallback;
        }
    }

    /**
     * Also treats a null list as empty, since the field is public and can be reassigned from
     * outside.
     */
    public boolean isEmpty(){
        return historyActivityList == null || historyActivityList.isEmpty();
    }

    /**
     * Reads the lecture model from the item at this position and returns without touching the view
     * when it is null. Otherwise the item view, created as a HistoryLectureCustomView for this
     * view type, fills itself and receives the tap listener.
     */
    private void configureLectureVH(CustomViewHolder customViewHolder, int position) {
        HistoryLectureModel historyLectureModel = historyActivityList.get(position).getHistoryLectureModel();
        if (historyLectureModel == null) return;
        ((HistoryLectureCustomView) customViewHolder.itemView).populateViews(historyLectureModel, studentActivityTapListener);
    }

    /**
     * Same pattern as configureLectureVH, for the test model and HistoryTestCustomView.
     */
    private void configureTestVH(CustomViewHolder customViewHolder, int position) {
        HistoryTestModel historyTestModel = historyActivityList.get(position).getHistoryTestData();
        if (historyTestModel == null) return;
        ((HistoryTestCustomView) customViewHolder.itemView).populateViews(historyTestModel, studentActivityTapListener);
    }

    /**
     * Same pattern as configureLectureVH, for the practice model and HistoryPracticeCustomView.
     */
    private void configurePracticeVH(CustomViewHolder customViewHolder, int position) {
        HistoryPracticeModel historyPracticeModel = historyActivityList.get(position).getHistoryPracticeData();
        if (historyPracticeModel == null) return;
        ((HistoryPracticeCustomView) customViewHolder.itemView).populateViews(historyPracticeModel, studentActivityTapListener);
    }

    /**
     * Same pattern as configureLectureVH, for the doubt model and HistoryDoubtCustomView.
     */
    private void configureDoubtVH(CustomViewHolder customViewHolder, int position) {
        HistoryDoubtModel historyDoubtModel = historyActivityList.get(position).getHistoryDoubtData();
        if (historyDoubtModel == null) return;
        ((HistoryDoubtCustomView) customViewHolder.itemView).populateViews(historyDoubtModel, studentActivityTapListener);
    }

    /**
     * An oldPaginationNumber of 0 replaces the whole list with dataSet. Any other value appends it
     * and reports the inserted range; for example, 20 rows held plus 10 new gives
     * notifyItemRangeInserted(20, 10).
     */
    public void setDataSet(ArrayList<HistoryListModel> dataSet, int oldPaginationNumber) {
        if (oldPaginationNumber == 0) {
            historyActivityList.clear();
            historyActivityList.addAll(dataSet);
        } else {
            int sizeBefore = historyActivityList.size();
            historyActivityList.addAll(dataSet);
            notifyItemRangeInserted(sizeBefore, dataSet.size());
        }
    }

    /**
     * Holder shared by all four custom views; it keeps no view references of its own, so binding
     * casts itemView.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder{
        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public static class FallbackVH extends RecyclerView.ViewHolder{
        public FallbackVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}

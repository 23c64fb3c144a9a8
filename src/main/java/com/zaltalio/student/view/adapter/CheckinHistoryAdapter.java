/*
 * Lists saved check-ins as cards that show exam, subject and topic names, and forwards a card tap
 * to a registered listener. The data arrives through setData and the listener through
 * addSavedCheckinTapListener. Both are plain field assignments, and setData sends no change
 * notification itself.
 */
package com.zaltalio.student.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.SavedCheckInModel;

import java.util.ArrayList;

public class CheckinHistoryAdapter extends RecyclerView.Adapter<CheckinHistoryAdapter.MyViewHolder> {
    private ArrayList<SavedCheckInModel> mSavedCheckinModels;
    private SavedCheckinTapListener mSavedCheckinTapListener;

    public interface SavedCheckinTapListener {
        public void onTap(SavedCheckInModel model);
    }

    public void addSavedCheckinTapListener(SavedCheckinTapListener savedCheckinTapListener) {
        mSavedCheckinTapListener = savedCheckinTapListener;
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null, so the count is 0 and no row is bound.
        return mSavedCheckinModels != null ? mSavedCheckinModels.size() : 0;
    }

    public void setData(ArrayList<SavedCheckInModel> savedCheckinModel) {
        // Keeps the caller's list object, not a copy, so later changes to it are seen on the next
        // bind.
        mSavedCheckinModels = savedCheckinModel;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SavedCheckInModel savedCheckInModel = mSavedCheckinModels.get(position);
        // Each model needs non-null exam, subject and topic objects, because their getName results
        // are read directly.
        holder.examName.setText(savedCheckInModel.getExam().getName());
        holder.subjectName.setText(savedCheckInModel.getSubject().getName());
        holder.topicName.setText(savedCheckInModel.getTopic().getName());
        // The whole card is the tap target. The listener field is read when the tap happens, not
        // when the row is bound.
        holder.mCard.setOnClickListener(view -> {
            mSavedCheckinTapListener.onTap(savedCheckInModel);
        });
    }

    static public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exam_name)
        AppTextView examName;

        @BindView(R.id.subject_name)
        AppTextView subjectName;

        @BindView(R.id.topic_name)
        AppTextView topicName;

        @BindView(R.id.container)
        CardView mCard;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_checkin_history_item, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }
}

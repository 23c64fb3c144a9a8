/*
 * Shows a list of lesson models as rows in a RecyclerView and passes row taps, with their model,
 * to a listener given at construction. onCreateViewHolder inflates a row and the holder binds its
 * views. onBindViewHolder then fills them from the model at that position. setDataSet swaps the
 * list by reference and does not notify the adapter, so a caller must call a notify method
 * afterwards for the rows to change.
 */
package com.zaltalio.tutor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.tutor.models.TutorLessonModel;

import java.util.ArrayList;
import java.util.List;

public class TutorInstantLessonAdapter extends RecyclerView.Adapter<TutorInstantLessonAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setDataSet is called.
     */
    public List<TutorLessonModel> mDataSet = new ArrayList<>();

    public final TutorInstantLessonTapListener mTutorInstantLessonTapListener;

    public interface TutorInstantLessonTapListener {

        void onTap(View view, TutorLessonModel tutorLessonModel);
    }

    public TutorInstantLessonAdapter(Context context, TutorInstantLessonTapListener tutorInstantLessonTapListener){

        mTutorInstantLessonTapListener = tutorInstantLessonTapListener;
    }

    @Override
    public int getItemCount(){

        return mDataSet.size();
    }

    public void setDataSet(List<TutorLessonModel> dataSet){

        // The caller's list is kept as given, not copied, so later changes to it show up at the
        // next bind.
        mDataSet = dataSet;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TutorLessonModel mTutorLessonModel = mDataSet.get(position);

        // The chapter is shown if it is set, and the subject otherwise. For example, a chapter of
        // "" and a subject of "Physics" shows "Physics".
        if (mTutorLessonModel.getChapter()!=null && !mTutorLessonModel.getChapter().isEmpty()) {
            holder.mChapterNameTextView.setText(mTutorLessonModel.getChapter());
        } else {
            holder.mChapterNameTextView.setText(mTutorLessonModel.getSubject());
        }

        holder.mExamNameTextView.setText(mTutorLessonModel.getExam());
        holder.mLessonDate.setText(DateAndTimeUtils.convertTimeStampToLocalTime(mTutorLessonModel.getCreatedAt()));
        // Both branches set visibility because holders are recycled: without the GONE branch, a
        // later row would keep the label from an earlier first-session row. GONE also frees the
        // label's space.
        if(mTutorLessonModel.getIsFirstSession()) {
            holder.mStudentSessionType.setVisibility(View.VISIBLE);
        } else {
            holder.mStudentSessionType.setVisibility(View.GONE);
        }

        // Each bind replaces the click listener left from the holder's previous row, so a tap
        // always reports the model that is now shown.
        holder.wrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a null listener, taps are ignored.
                if (null != mTutorInstantLessonTapListener) {
                    mTutorInstantLessonTapListener.onTap(view, mTutorLessonModel);
                }
            }
        });
    }

    @NonNull
    @Override
    public TutorInstantLessonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's root layout params are honoured.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tutor_instant_lesson_row_item, parent, false);
        return new TutorInstantLessonAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.wrapLayout)
        public RelativeLayout wrapLayout;

        @BindView(R.id.chapter_name)
        public AppTextView mChapterNameTextView;

        @BindView(R.id.exam_name)
        public AppTextView mExamNameTextView;

        @BindView(R.id.lesson_date)
        public AppTextView mLessonDate;

        @BindView(R.id.student_session_type)
        public AppTextView mStudentSessionType;

        public ViewHolder(View v) {

            super(v);
            // Fills the @BindView fields above from the row view.
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Feeds a RecyclerView with one SubjectTopicSelectView row per TopicData and reports row taps to
 * the one listener set through setOnSubjectTopicSelectActionListener. The content type given at
 * construction is passed into every row view and also decides whether the row shows a progress
 * bar. setData adopts the caller's list as it is and redraws everything. Taps resolve their item
 * from that same list, using the holder's position at the moment of the tap.
 */
package com.zaltalio.student.view.adapter.practice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.models.practice.TopicData;
import com.zaltalio.student.view.customview.practice.SubjectTopicSelectView;

import java.util.ArrayList;

public class SubjectTopicListAdapter extends RecyclerView.Adapter<SubjectTopicListAdapter.TopicViewHolder>
{
    /**
     * Handed to each row through setContentType; only the value "courses" hides the row's progress
     * bar, and this default "practice" shows it.
     */
    public String mContentType = "practice";

    public Context mContext;

    public ArrayList<TopicData> mDataSet = new ArrayList<>();

    public OnSubjectTopicSelectActionListener mOnSubjectTopicSelectActionListener;

    public SubjectTopicListAdapter(Context context)
    {
        this.mContext = context;
    }

    public SubjectTopicListAdapter(Context context, String contentType)
    {
        this(context);
        this.mContentType = contentType;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType)
    {
        SubjectTopicSelectView subjectTopicSelectView = new SubjectTopicSelectView(mContext);
        subjectTopicSelectView.setContentType(mContentType);
        subjectTopicSelectView.showProgressBar(!mContentType.equals("courses"));
        subjectTopicSelectView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return new TopicViewHolder(subjectTopicSelectView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position)
    {
        holder.bindView(position, mDataSet.get(position));
    }

    @Override
    public int getItemCount()
    {
        // The null check matters here because setData stores whatever reference it is given, so
        // setData(null) leaves zero rows.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(ArrayList<TopicData> dataSet)
    {
        // The adapter keeps the caller's list object itself, so later edits to that list change
        // what binding and taps see, but the view only redraws on the next notify.
        this.mDataSet = dataSet;
        this.notifyDataSetChanged();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder
    {
        public SubjectTopicSelectView topicSelectView;

        public TopicViewHolder(@NonNull View view)
        {
            super(view);
            this.topicSelectView = (SubjectTopicSelectView) view;
            topicSelectView.setOnTopicActionListener((topicData) ->
            {
                if (mOnSubjectTopicSelectActionListener != null)
                {
                    // Reads the holder's current position at tap time, so the reported item
                    // matches the row even after other rows move.
                    mOnSubjectTopicSelectActionListener.onClick(getAdapterPosition(), mDataSet.get(getAdapterPosition()));
                }
            });
        }

        public void bindView(int position, TopicData data)
        {
            topicSelectView.populateData(data);
        }
    }

    public interface OnSubjectTopicSelectActionListener
    {
        void onClick(int position, TopicData data);
    }

    public void setOnSubjectTopicSelectActionListener(OnSubjectTopicSelectActionListener onSubjectTopicSelectActionListener)
    {
        this.mOnSubjectTopicSelectActionListener = onSubjectTopicSelectActionListener;
    }
}

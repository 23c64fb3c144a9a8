/*
 * Feeds a RecyclerView with one SubjectSelectView row per SubjectData and passes row taps to the
 * single listener set through setOnSubjectSelectActionListener. setData copies the given items
 * into the adapter's own list and redraws every row. The content type chosen at construction
 * decides whether rows show a progress bar. The click hook is attached once per view holder, and
 * when a tap happens it looks up the item by the holder's current position.
 */
package com.zaltalio.student.view.adapter.practice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.models.practice.SubjectData;
import com.zaltalio.student.view.customview.practice.SubjectSelectView;

import java.util.ArrayList;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.SubjectViewHolder>
{
    /**
     * Compared against "courses" when rows are created; any other value, including this default,
     * turns the progress bar on.
     */
    public String mContentType = "practice";

    public Context mContext;

    public ArrayList<SubjectData> mDataSet = new ArrayList<>();

    public OnSubjectSelectActionListener mOnSubjectSelectActionListener;

    public SubjectListAdapter(Context context)
    {
        this.mContext = context;
    }

    public SubjectListAdapter(Context context, String type)
    {
        this(context);
        this.mContentType = type;
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType)
    {
        SubjectSelectView renderView = new SubjectSelectView(mContext);
        renderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Only the "courses" type hides the progress bar; for example, "practice" passes true
        // here.
        renderView.showProgressBar(!mContentType.equals("courses"));

        return new SubjectViewHolder(renderView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position)
    {
        holder.bindView(position, mDataSet.get(position));
    }

    @Override
    public int getItemCount()
    {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(ArrayList<SubjectData> dataSet)
    {

        // Clears and refills the existing list instead of swapping references, so later changes to
        // the caller's list do not reach the adapter; a null argument throws from addAll.
        mDataSet.clear();
        mDataSet.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder
    {
        public SubjectSelectView subjectSelectView;

        public SubjectViewHolder(@NonNull View view)
        {
            super(view);
            this.subjectSelectView = (SubjectSelectView) view;
            subjectSelectView.setOnSubjectActionListener((subjectData) ->
            {
                if (mOnSubjectSelectActionListener != null)
                {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows the holder if rows shift after binding.
                    mOnSubjectSelectActionListener.onClick(getAdapterPosition(), mDataSet.get(getAdapterPosition()));
                }
            });
        }

        public void bindView(int position, SubjectData data)
        {
            subjectSelectView.populateData(data);
        }
    }

    public interface OnSubjectSelectActionListener
    {
        void onClick(int position, SubjectData data);
    }

    public void setOnSubjectSelectActionListener(OnSubjectSelectActionListener onSubjectSelectActionListener)
    {
        this.mOnSubjectSelectActionListener = onSubjectSelectActionListener;
    }
}

/*
 * Shows question packs in a RecyclerView, with each row being a QuestionPackViewV0 filled from the
 * model at the same index of mDataSet. The constructor keeps the caller's list by reference, so
 * later changes to it are seen on the next bind. Taps on a row are passed to the listener given
 * through setQuestionPackActionButtonTapListener, which has to be set before rows can be tapped.
 */
package com.zaltalio.student.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.view.customview.QuestionPackViewV0;

import java.util.ArrayList;

public class QuestionPackSectionAdapter extends RecyclerView.Adapter<QuestionPackSectionAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<QuestionPackModel> mDataSet;
    public QuestionPackActionButtonTapListener questionPackActionButtonTapListener;

    public QuestionPackSectionAdapter(Context context, ArrayList<QuestionPackModel> questionPackModels) {
        mDataSet = questionPackModels;
        mContext =  context;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void setQuestionPackActionButtonTapListener(QuestionPackActionButtonTapListener questionPackActionButtonTapListener) {
        this.questionPackActionButtonTapListener = questionPackActionButtonTapListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder always makes a QuestionPackViewV0 the item
        // view.
        final QuestionPackViewV0 customView = (QuestionPackViewV0) holder.itemView;
        customView.populateViews(mDataSet.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at tap time through getAdapterPosition instead of
                // using the bound position, so a row that has moved since binding still reports
                // the model it now shows.
                questionPackActionButtonTapListener.onTap(mDataSet.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated here: the custom view itself is the row, built with the adapter's
        // stored context rather than the parent's.
        QuestionPackViewV0 qpView = new QuestionPackViewV0(mContext);
        return new ViewHolder(qpView);
    }

    public interface QuestionPackActionButtonTapListener{
        void onTap(QuestionPackModel selectedQuestionPackModel);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

       public ViewHolder(View parent) {
            super(parent);
        }
    }
}

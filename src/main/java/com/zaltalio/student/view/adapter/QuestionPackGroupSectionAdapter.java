/*
 * Shows a fixed list of question pack groups, one QuestionPackGroupView per row, built in code
 * without a layout file. The list, section type and listener all come through the constructor.
 * Each bind fills the view from its model and sets a click handler that forwards the model to the
 * listener.
 */
package com.zaltalio.student.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.QPGTapListenerLegacy;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.view.customview.QuestionPackGroupView;

import java.util.ArrayList;

public class QuestionPackGroupSectionAdapter extends RecyclerView.Adapter<QuestionPackGroupSectionAdapter.ViewHolder> {

    private ArrayList<QuestionPackGroupModel> mDataSet;
    private Context mContext;
    private String sectionType;

    private QPGTapListenerLegacy qpgTapListenerLegacy;

    public QuestionPackGroupSectionAdapter(Context context, ArrayList<QuestionPackGroupModel> dataSet, String sectionType, QPGTapListenerLegacy qpgTapListenerLegacy) {
        // Keeps the caller's list object, which must not be null because getItemCount reads its
        // size.
        mDataSet = dataSet;
        mContext = context;
        this.qpgTapListenerLegacy = qpgTapListenerLegacy;
        this.sectionType = sectionType;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((QuestionPackGroupView)holder.itemView).populateFieldsFromQuestionPack(mDataSet.get(position),sectionType,qpgTapListenerLegacy);
        holder.itemView.setOnClickListener(view -> {
            if (qpgTapListenerLegacy != null) {
                // The position is looked up through getAdapterPosition when the tap happens, so it
                // follows moves made since the bind. A null listener means the tap is ignored.
                qpgTapListenerLegacy.onQPGItemTap(mDataSet.get(holder.getAdapterPosition()));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuestionPackGroupView questionPackGroupView = new QuestionPackGroupView(mContext);
        return new ViewHolder(questionPackGroupView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

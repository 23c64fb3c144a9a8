/*
 * Shows plan type groups in a RecyclerView, one StorePlantypeGroupView per PlanTypeGroupModel.
 * Each view is built in code and, when bound, receives its group together with the shared tap
 * listener. The holder class only wraps the view, and binding casts itemView back to the group
 * view. Data arrives either through the three-argument constructor or through setDataset, which
 * refills the current list and redraws.
 */
package com.zaltalio.student.view.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.store.PlanTypeGroupModel;
import com.zaltalio.student.view.customview.store.StorePlantypeGroupView;

import java.util.ArrayList;

public class StorePlanTypeGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Context context;
    public ArrayList<PlanTypeGroupModel> dataset = new ArrayList<>();
    public StoreInterface.PlanTypeTapListener PlanTypeTapListener;

    public StorePlanTypeGroupListAdapter(Context context, StoreInterface.PlanTypeTapListener planTypeTapListener) {
        this.context = context;
        this.dataset = new ArrayList<>();
        this.PlanTypeTapListener = planTypeTapListener;
    }

    public StorePlanTypeGroupListAdapter(Context context,
                                         ArrayList<PlanTypeGroupModel> dataset,
                                         StoreInterface.PlanTypeTapListener planTypeTapListener) {
        this.context = context;
        // This constructor keeps the caller's list itself, so a later setDataset clears and
        // refills that same list object as the caller sees it too.
        this.dataset = dataset;
        this.PlanTypeTapListener = planTypeTapListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new StorePlantypeGroupView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanTypeGroupModel planTypeGroupModel = dataset.get(position);
        // Every holder comes from onCreateViewHolder with a StorePlantypeGroupView as its
        // itemView, so this cast holds.
        StorePlantypeGroupView storePlantypeGroupView = (StorePlantypeGroupView) holder.itemView;
        storePlantypeGroupView.populateViews(planTypeGroupModel, PlanTypeTapListener);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public void setDataset(ArrayList<PlanTypeGroupModel> planTypeGroupModels)
    {
        // Refills in place, taking the argument's elements one by one, so later changes to the
        // passed list do not reach the adapter.
        dataset.clear();
        dataset.addAll(planTypeGroupModels);
        notifyDataSetChanged();
    }

    public boolean isEmpty()
    {return dataset == null || dataset.isEmpty();}
}

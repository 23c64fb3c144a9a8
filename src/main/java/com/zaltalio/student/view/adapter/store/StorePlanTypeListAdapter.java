/*
 * Shows plan types in a RecyclerView, one StorePlanTypeCustomView per PlanTypeModel, and calls the
 * tap listener with the row's model when a row is clicked. Each bind fills the view and installs a
 * fresh click listener that captures that position's model. The new listener replaces any listener
 * the recycled view had from an earlier bind.
 */
package com.zaltalio.student.view.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.store.PlanTypeModel;
import com.zaltalio.student.view.customview.store.StorePlanTypeCustomView;

import java.util.ArrayList;

public class StorePlanTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Context context;
    public ArrayList<PlanTypeModel> dataset = new ArrayList<>();
    public StoreInterface.PlanTypeTapListener PlanTypeTapListener;

    public StorePlanTypeListAdapter(Context context, StoreInterface.PlanTypeTapListener planTypeTapListener) {
        this.context = context;
        this.PlanTypeTapListener = planTypeTapListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(new StorePlanTypeCustomView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanTypeModel model = dataset.get(position);
        // This is always true here, because onCreateViewHolder only makes this ViewHolder; the
        // check guards the cast below.
        if(holder instanceof ViewHolder)
        {
            StorePlanTypeCustomView subcriptionMetaData = (StorePlanTypeCustomView) holder.itemView;
            subcriptionMetaData.populateViews(model);
            holder.itemView.setOnClickListener(view -> {
                // The listener is checked at tap time, so a null listener just makes taps do
                // nothing.
                if(PlanTypeTapListener != null)
                {
                    PlanTypeTapListener.onItemTap(model);
                }
            });
        }

    }

    @Override
    public int getItemCount()
    {return dataset.size();}

    public void setData(ArrayList<PlanTypeModel> planTypeModels )
    {
        // Swaps in the caller's list with no notify call, so the rows on screen change only once
        // the RecyclerView is told to rebind; null here makes getItemCount fail.
        dataset = planTypeModels;
    }

    public boolean isEmpty()
    {return dataset == null || dataset.isEmpty();}
}

/*
 * Lists plan packs in a RecyclerView, with one inflated item_store_plan_pack row each, and hands
 * every row its model, the shared tap listener and the passport flag so the row can render itself.
 * The holder constructor finds its views through ButterKnife. Setting either the dataset or the
 * passport flag redraws every row, since the flag applies to all packs alike.
 */
package com.zaltalio.student.view.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.interfaces.StoreInterface;
import com.zaltalio.student.models.store.PlanPackModel;
import com.zaltalio.student.view.customview.store.StorePlanPackView;

import java.util.ArrayList;

public class StorePlanPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Context context;
    public ArrayList<PlanPackModel> mDataSet = new ArrayList<>();
    public StoreInterface.PlanPackTapListener planPackTapListener;
    /**
     * Shared by every row; changing it through setUserHasPassport rebinds the whole list so that
     * all packs reflect the new value.
     */
    public boolean userHasPassport;

    public StorePlanPackListAdapter(Context context, StoreInterface.PlanPackTapListener planPackTapListener)
    {
        this.context = context;
        this.planPackTapListener = planPackTapListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_store_plan_pack, viewGroup, false);
        return new ViewHolderItem(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {
        PlanPackModel planPackModel = mDataSet.get(i);
        ((ViewHolderItem) viewHolder).storePlanPackView.populateViews(planPackModel, planPackTapListener,userHasPassport);
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder
    {
        @BindView(R.id.store_plan_pack_view)
        public StorePlanPackView storePlanPackView;

        public ViewHolderItem(@NonNull View itemView)
        {
            super(itemView);
            // Fills storePlanPackView from itemView before any bind happens, so onBindViewHolder
            // can use the field directly.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount()
    {
        return mDataSet.size();
    }

    public void setDataset(ArrayList<PlanPackModel> planPackSummary)
    {
        // Keeps the caller's list object instead of copying it, so the list must not be null:
        // getItemCount calls size on it directly.
        mDataSet = planPackSummary;
        notifyDataSetChanged();
    }

    public void setUserHasPassport(boolean userHasPassport)
    {
        this.userHasPassport = userHasPassport;
        notifyDataSetChanged();
    }
}

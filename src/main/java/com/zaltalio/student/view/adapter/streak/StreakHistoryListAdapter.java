/*
 * Lists streak history entries, each shown by a StreakCustomView built in code rather than
 * inflated from a layout. Binding passes the entry at each position to populateViews with a fixed
 * tag and a null third argument. setDataset either replaces the list or appends a page to it,
 * depending on from.
 */
package com.zaltalio.student.view.adapter.streak;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zaltalio.student.models.streak.StreakDataModel;
import com.zaltalio.student.view.customview.StreakCustomView;

import java.util.ArrayList;

public class StreakHistoryListAdapter extends RecyclerView.Adapter<StreakHistoryListAdapter.StreakHistoryViewHolder> {

    public Context context;
    public ArrayList<StreakDataModel> dataset = new ArrayList<>();

    public StreakHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Treats a null list the same as an empty one.
     */
    public boolean isEmpty() {
        return dataset == null || dataset.size() == 0;
    }

    /**
     * from of 0 means a first load, and the contents are replaced; any other value appends and
     * reports only the new range, e.g. 20 entries plus 10 more gives an insert at 20 with a count
     * of 10.
     */
    public void setDataset(ArrayList<StreakDataModel> dataset, long from) {
        if (from == 0) {
            // Copies the entries into the existing list, so the caller's list object is not kept.
            this.dataset.clear();
            this.dataset.addAll(dataset);
        } else {
            int starting = this.dataset.size();
            this.dataset.addAll(dataset);
            notifyItemRangeInserted(starting, dataset.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StreakHistoryViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes every item view a StreakCustomView.
        StreakCustomView streakCustomView = (StreakCustomView) holder.itemView;
        streakCustomView.populateViews(dataset.get(position), "streak_history", null);
    }

    @NonNull
    @Override
    public StreakHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StreakCustomView streakCustomView = new StreakCustomView(parent.getContext());
        return new StreakHistoryViewHolder(streakCustomView);
    }

    public static class StreakHistoryViewHolder extends RecyclerView.ViewHolder {
        public StreakHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a plain list of names, one text row per string. Each row is inflated from a single layout,
 * its holder looks up the name view once when it is created, and binding writes the string at that
 * position into it.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

import java.util.ArrayList;

public class SubmittedUserListAdapter extends RecyclerView.Adapter<SubmittedUserListAdapter.UserListViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so its size sets how many rows exist.
     */
    public ArrayList<String> nameList = new ArrayList<>();

    public static class UserListViewHolder extends RecyclerView.ViewHolder {
        public AppTextView nameTextView;

        public UserListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must have a view with id name that is an AppTextView, or the cast fails;
            // if the id is missing, the field stays null.
            nameTextView = ((AppTextView) itemView.findViewById(R.id.name));
        }
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    @NonNull
    @Override
    public UserListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored and the same layout is always used.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_evaluate_submitted_user_list_item, parent, false);
        return new UserListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UserListViewHolder holder, int position) {
        String itemName = nameList.get(position);
        holder.nameTextView.setText(itemName);
    }

    public void setDataset(ArrayList<String> dataset) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // that list also reach the adapter.
        nameList = dataset;

    }
}

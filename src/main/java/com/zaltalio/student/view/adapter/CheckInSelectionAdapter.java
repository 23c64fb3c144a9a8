/*
 * Shows check-in choices as text rows sorted by name and reports the tapped choice to a listener.
 * The constructor keeps the caller's list and sorts it in place once, so getItemCount and
 * onBindViewHolder both see the sorted order. Each row's click handler captures its model when the
 * row is bound.
 */
package com.zaltalio.student.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.local.CheckInModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CheckInSelectionAdapter extends RecyclerView.Adapter<CheckInSelectionAdapter.MyViewHolder>{
    private final ESTSelectionTapListener estSelectionTapListener;

    public CheckInSelectionAdapter(ArrayList<CheckInModel> checkInList, ESTSelectionTapListener estSelectionTapListener) {
        this.stringArrayList = checkInList;
        sortTheList();
        this.estSelectionTapListener = estSelectionTapListener;
    }

    /**
     * Compares names with String.compareTo, which is case-sensitive: "Zoo" sorts before "apple"
     * because uppercase letters come first. An empty list skips the sort.
     */
    private void sortTheList() {
        if (stringArrayList.size() > 0){
            Collections.sort(stringArrayList, new Comparator<CheckInModel>() {
                @Override
                public int compare(CheckInModel e1, CheckInModel e2) {
                    return e1.getName().compareTo(e2.getName());
                }
            });
        }
    }

    /**
     * Field initializers run before the constructor body, so this empty list is created and then
     * replaced by the caller's list.
     */
    private ArrayList<CheckInModel> stringArrayList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CheckInModel value = stringArrayList.get(position);
        holder.item.setText(value.getName());
        // The listener may be null, and a tap then does nothing.
        holder.item.setOnClickListener(view -> {
            if (estSelectionTapListener!=null){
                estSelectionTapListener.onTap(value);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_selection_item, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        AppTextView item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ESTSelectionTapListener {
        public void onTap(CheckInModel checkInModel);
    }

}

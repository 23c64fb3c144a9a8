/*
 * Lists bookmarks in a RecyclerView, one HLClassNotesListItemCustomView per row, ordered by seek
 * time. setDataset stores and sorts the list; onBindViewHolder passes each bookmark and the shared
 * listener to its row.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

import java.util.ArrayList;
import java.util.Collections;

public class HLClassNotesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<HLPlayerBookMarkModel> items = new ArrayList<>();
    private HLPLayerInterfaces.ClassNotesInterface listener;

    public HLClassNotesListAdapter(HLPLayerInterfaces.ClassNotesInterface listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HLClassNotesListItemCustomView itemCustomView = (HLClassNotesListItemCustomView) holder.itemView;
        itemCustomView.populateViews(items.get(position),listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so every row is the same custom view.
        return new ViewHolder(new HLClassNotesListItemCustomView(parent.getContext()));
    }

    /*-----------------------------------------View Holders----------------------------------------------*/
    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the caller's list, not a copy, and sorts it in place, so the caller sees the new order
     * as well.
     */
    public void setDataset(ArrayList<HLPlayerBookMarkModel> bookMarkData){
        this.items=bookMarkData;
        Collections.sort(this.items,(bookMarkModelItem,bookMarkModelItem2)->{

          // Ascending by seek time: seek times 90, 30 and 60 end up as 30, 60, 90.
          return  bookMarkModelItem.getSeekTimeInSeconds()-bookMarkModelItem2.getSeekTimeInSeconds();

        });
        notifyDataSetChanged();
    }
}

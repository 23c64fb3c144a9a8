/*
 * Shows bookmark seek times as tappable rows and reports taps. setDataset takes a whole list and
 * sorts it in place with the largest seek time first, while addBookMark puts one bookmark at
 * position 0 without sorting again. Each row shows its seek time as minutes and seconds, and a tap
 * passes that row's model to the BookMarkTapListener given at construction, if one was given.
 */
package com.zaltalio.student.hashliveplayer.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

import java.util.ArrayList;
import java.util.Collections;

public class HLPlayerLiveBookMarkAdapter extends RecyclerView.Adapter<HLPlayerLiveBookMarkAdapter.HLPlayerBookMarkVH> {

    public ArrayList<HLPlayerBookMarkModel> bookmarks = new ArrayList<>();
    public HLPLayerInterfaces.BookMarkTapListener bookMarkClickListener;

    public HLPlayerLiveBookMarkAdapter(HLPLayerInterfaces.BookMarkTapListener bookMarkClickListener) {
        this.bookMarkClickListener = bookMarkClickListener;
    }

    public void addBookMark(HLPlayerBookMarkModel hlPlayerBookMarkModel) {
        // Position 0 keeps the descending order only when the new seek time is the largest;
        // otherwise the row stays out of order until the next setDataset.
        this.bookmarks.add(0, hlPlayerBookMarkModel);
        // Going from empty to one item triggers a full refresh; otherwise only the new first row
        // is announced and the others shift down by one.
        if (this.bookmarks.size() ==1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public boolean isEmpty() {
        // A null list counts as empty.
        return ((bookmarks == null) || (bookmarks.isEmpty()));
    }

    public void setDataset(ArrayList<HLPlayerBookMarkModel> bookmarks) {
        // The caller's list is kept and sorted in place rather than copied, so the caller also
        // sees the new order.
        this.bookmarks = bookmarks;

        // Example: seek times 30, 120 and 75 become 120, 75, 30.
        Collections.sort(this.bookmarks, (data1, data2) -> data2.getSeekTimeInSeconds() - data1.getSeekTimeInSeconds());

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HLPlayerBookMarkVH holder, int position) {
        HLPlayerBookMarkModel hlPlayerBookMarkModel = this.bookmarks.get(position);
        holder.time.setText(DateAndTimeUtils.formatSecToMinSec(hlPlayerBookMarkModel.getSeekTimeInSeconds()));
        // A new listener on each bind captures this row's model, so a recycled holder reports the
        // model it was bound to last.
        holder.time.setOnClickListener((View view) -> {
            if (this.bookMarkClickListener != null) {
                this.bookMarkClickListener.onBookMarkTap(hlPlayerBookMarkModel);
            }
        });
    }

    @Override
    public HLPlayerBookMarkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hl_player_bookmark, parent, false);
        return new HLPlayerBookMarkVH(v);
    }

    public static class HLPlayerBookMarkVH extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        public AppTextView time;

        public HLPlayerBookMarkVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Shows one row per streak day in a RecyclerView, with the day name, then either the count or an
 * image when the count is above the limit, and a day background picked from the day's state and
 * count. setData swaps in the list, and onBindViewHolder reads the element at each position, fills
 * the text and calls setBackground. Each holder gets its views through ButterKnife binding in its
 * constructor.
 */
package com.zaltalio.student.view.adapter.streak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.streak.StreakDataModel;

import java.util.ArrayList;

public class StreakDataAdapter extends RecyclerView.Adapter<StreakDataAdapter.StreakDataViewHolder> {
    public ArrayList<StreakDataModel.Day> streakDataList = new ArrayList<>();
    public Context context;
    public final static String STREAK_DAY_FUTURE = "future";
    public final static String STREAK_DAY_PAST = "past";
    public final static String STREAK_DAY_PRESENT = "present";
    /**
     * Counts above this show the image instead of the number: 999 is still printed as text, while
     * 1000 shows the image.
     */
    public static final int MAX_SUPPORTED_STREAK_COUNT = 999;

    public StreakDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return streakDataList.size();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through this
     * adapter.
     */
    public void setData(ArrayList<StreakDataModel.Day> streakDataModelArrayList, String streakFilter) {
        this.streakDataList = streakDataModelArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull StreakDataViewHolder holder, int position) {
        StreakDataModel.Day data = streakDataList.get(position);
        holder.dayTextView.setText(data.getName());
        setBackground(holder, data);
        // Both branches set the visibility of both views because holders are recycled, and a row
        // that last showed the image must get its text view back.
        if (data.getCount() > MAX_SUPPORTED_STREAK_COUNT) {
            holder.streakValueTextView.setVisibility(View.GONE);
            holder.streakExtremeValue.setVisibility(View.VISIBLE);
        } else {
            holder.streakValueTextView.setText(String.valueOf(data.getCount()));
            holder.streakValueTextView.setVisibility(View.VISIBLE);
            holder.streakExtremeValue.setVisibility(View.GONE);
        }
    }

    private void setBackground(StreakDataViewHolder holder, StreakDataModel.Day data) {
        // Zero means no drawable was chosen, so a state matching none of the three constants
        // leaves the day view's background as it was.
        int resource = 0;
        // Cleared on every bind so the white fill set for a future day with no count does not
        // carry over into a recycled row.
        holder.streakValueTextView.setBackground(null);
        // A switch on a String throws NullPointerException if getState() returns null.
        switch (data.getState()) {
            case STREAK_DAY_PAST:
                // A past day with a count of 0 or less gets the zero drawable; for example, count
                // 0 gives streak_past_zero and count 3 gives streak_past_non_zero.
                if (data.getCount() <= 0) {
                    resource = R.drawable.streak_past_zero;
                } else {
                    resource = R.drawable.streak_past_non_zero;
                }
                break;
            case STREAK_DAY_PRESENT:
                resource = R.drawable.streak_present;
                break;
            case STREAK_DAY_FUTURE:
                resource = R.drawable.streak_future;
                if (data.getCount() <= 0) {
                    holder.streakValueTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
                break;
        }
        if (resource != 0) {
            holder.dayTextView.setBackground(ContextCompat.getDrawable(context, resource));
        }
    }

    @NonNull
    @Override
    public StreakDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_streak_data_item, parent, false);
        return new StreakDataViewHolder(view);
    }

    public static class StreakDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day)
        public AppTextView dayTextView;

        @BindView(R.id.streak_count_value)
        public AppTextView streakValueTextView;

        @BindView(R.id.streak_extreme_value)
        public ImageView streakExtremeValue;

        public StreakDataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Shows video cards in a RecyclerView, each a CommonVideoView created in code and filled from one
 * VideoLectureModelV2. The one-argument constructor gives full-width cards, while the width
 * constructor makes fixed-width cards for a horizontal row. setData copies a new list in and
 * refreshes every row. A tap goes to the OnVideoActionListener, which gets the passport callback
 * for locked passport videos and the play callback otherwise.
 */
package com.zaltalio.student.view.adapter.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.student.models.course.VideoLectureModelV2;
import com.zaltalio.student.view.customview.common.CommonVideoView;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public ArrayList<VideoLectureModelV2> mDataSet = new ArrayList<>();
    public Context mContext;
    public OnVideoActionListener mOnVideoActionListener;
    public boolean mIsHorizontal = false;
    public int mWidth = 0;

    public VideoListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Sets mIsHorizontal, which the holder constructor reads in order to give each card a width of
     * mWidth pixels.
     */
    public VideoListAdapter(Context context, int width) {
        this.mContext = context;
        this.mIsHorizontal = true;
        this.mWidth = width;
    }

    @Override
    public int getItemCount() {
        if (mDataSet == null) {
            return 0;
        }
        return mDataSet.size();
    }

    public void setData ( ArrayList<VideoLectureModelV2> list ) {
        mDataSet.clear();
        // A null or empty list leaves the adapter empty rather than failing.
        if (list != null && list.size() > 0) {
            mDataSet.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnVideoActionListener ( OnVideoActionListener l ) {
        this.mOnVideoActionListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bindView(position, mDataSet.get(position));
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelativeLayout v = new CommonVideoView(mContext);
        // This full width is replaced in the holder constructor when mIsHorizontal is set, because
        // that constructor runs afterwards.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new VideoViewHolder(v);
    }

    /**
     * Inner rather than static, so it can read the adapter's width setting, list and listener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public CommonVideoView commonVideoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            commonVideoView = (CommonVideoView) itemView;
            if (mIsHorizontal) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                commonVideoView.setLayoutParams(layoutParams);
            }
            commonVideoView.setOnClickListener(v -> {
                if (mOnVideoActionListener != null) {
                    // The position is read at tap time, so a moved row still maps to its current
                    // item; NO_POSITION means the row is no longer in the data, so the tap is
                    // dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    VideoLectureModelV2 videoLectureModelV2 = mDataSet.get(getAdapterPosition());
                    // A video that is locked and requires a passport goes to the passport
                    // callback; e.g. unlocked false with requiresPassport true calls
                    // onRequirePassportAction, while an unlocked video always goes to
                    // onVideoClick.
                    if (!videoLectureModelV2.isUnlocked() && videoLectureModelV2.isRequiresPassport()) {
                        mOnVideoActionListener.onRequirePassportAction(getAdapterPosition(), videoLectureModelV2);
                    } else{
                        mOnVideoActionListener.onVideoClick(getAdapterPosition(), videoLectureModelV2);
                    }
                }
            });
        }

        public void bindView (int position, VideoLectureModelV2 videoLectureModelV2) {
            commonVideoView.setVideoTitle(videoLectureModelV2.title);
            commonVideoView.setVideoAuthor(videoLectureModelV2.getEducatorName());
            commonVideoView.setVideoSubject(videoLectureModelV2.subjectName);
            commonVideoView.setProgress(videoLectureModelV2.getHomeworkProgress());
            // A card counts as live only when its status is exactly "live"; live cards show the
            // live user count, and all other cards show the total count.
            boolean isLive = !TextUtils.isEmpty(videoLectureModelV2.getLecture_status())
                    && videoLectureModelV2.getLecture_status().equals("live");
            int viewerCount = isLive ? videoLectureModelV2.getLiveUserCount() : videoLectureModelV2.getTotalUserCount();
            commonVideoView.setViewerCount(String.valueOf(viewerCount));
            commonVideoView.setBgImage(videoLectureModelV2.getThumbnail() + "?w=420");
            // The stamp depends on isRequiresPassport alone, so an unlocked passport video still
            // shows it.
            commonVideoView.showPassportStamp(videoLectureModelV2.isRequiresPassport());
            commonVideoView.setAsLive(isLive);
        }
    }
}

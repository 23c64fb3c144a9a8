/*
 * Shows video cards followed by one footer row holding a progress bar, for paged loading.
 * getItemCount adds the footer slot, getItemViewType marks the last slot as the footer, and
 * onCreateViewHolder and onBindViewHolder pick the holder and its content by that type. setData
 * replaces the list or appends a page, and showLoading sets the flag the footer reads when it is
 * bound. Taps on video cards reach the OnVideoActionListener by the same locked-passport rule as
 * VideoListAdapter.
 */
package com.zaltalio.student.view.adapter.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.models.course.VideoLectureModelV2;
import com.zaltalio.student.view.customview.common.CommonVideoView;

import java.util.ArrayList;

public class VideoListAdapterLoadMore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;

    public Context mContext;
    public OnVideoActionListener mOnVideoActionListener;
    public ArrayList<VideoLectureModelV2> mDataSet = new ArrayList<>();
    public boolean showFooter;

    public VideoListAdapterLoadMore(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not a lone footer; otherwise there is one extra
        // slot, e.g. 3 videos give 4 rows.
        if (mDataSet == null || mDataSet.size() == 0) {
            return 0;
        }
        return mDataSet.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a video, and with a non-empty list the footer is at position 1 or
        // later; e.g. with 3 videos, positions 0 to 2 are items and position 3 is the footer.
        if (position == 0) {
            return VIEWTYPE_ITEM;
        }
        if (position == getItemCount() - 1) {
            return VIEWTYPE_FOOTER;
        }
        return VIEWTYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Video positions equal list indexes because the footer comes last, so get(position) needs
        // no offset.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bindView(position, mDataSet.get(position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // showFooter is only read here, so a change made through showLoading appears when the
            // footer is next bound.
            if (showFooter) {
                footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_loader, parent, false);
            return new FooterViewHolder(view);
        }
        RelativeLayout v = new CommonVideoView(mContext);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new VideoViewHolder(v);
    }

    public void setData(ArrayList<VideoLectureModelV2> videoLectureModelV2s, int from) {
        // from of 0 replaces the list, and other values append and report only the inserted range;
        // e.g. 10 videos plus 5 more gives an insert at 10 with a count of 5, which moves the
        // footer from position 10 to 15.
        if (from == 0) {
            mDataSet.clear();
            mDataSet.addAll(videoLectureModelV2s);
        } else {
            int starting = mDataSet.size();
            mDataSet.addAll(videoLectureModelV2s);
            notifyItemRangeInserted(starting, videoLectureModelV2s.size());
        }
    }

    public void setOnVideoActionListener(OnVideoActionListener l) {
        this.mOnVideoActionListener = l;
    }

    public void showLoading(boolean show) {
        showFooter = show;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_progress)
        public ProgressBar mProgressBar;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public CommonVideoView commonVideoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            commonVideoView = (CommonVideoView) itemView;
            commonVideoView.setOnClickListener(v -> {
                // getAdapterPosition() is -1 (NO_POSITION) once the row has left the data, so that
                // tap is ignored; the position is read at tap time so it matches the current list.
                if (mOnVideoActionListener != null && getAdapterPosition() >= 0) {
                    VideoLectureModelV2 videoLectureModelV2 = mDataSet.get(getAdapterPosition());
                    if (!videoLectureModelV2.isUnlocked() && videoLectureModelV2.isRequiresPassport()) {
                        mOnVideoActionListener.onRequirePassportAction(getAdapterPosition(), videoLectureModelV2);
                    } else {
                        mOnVideoActionListener.onVideoClick(getAdapterPosition(), videoLectureModelV2);
                    }
                }
            });
        }

        public void bindView(int position, VideoLectureModelV2 videoLectureModelV2) {
            commonVideoView.setVideoTitle(videoLectureModelV2.title);
            commonVideoView.setVideoAuthor(videoLectureModelV2.getEducatorName());
            commonVideoView.setVideoSubject(videoLectureModelV2.subjectName);
            commonVideoView.setProgress(videoLectureModelV2.getHomeworkProgress());
            // Uses the same display rules as VideoListAdapter: live only for the status "live", a
            // viewer count chosen by that, and a passport stamp whenever a passport is required.
            boolean isLive = !TextUtils.isEmpty(videoLectureModelV2.getLecture_status())
                    && videoLectureModelV2.getLecture_status().equals("live");
            int viewerCount = isLive ? videoLectureModelV2.getLiveUserCount() : videoLectureModelV2.getTotalUserCount();
            commonVideoView.setViewerCount(String.valueOf(viewerCount));
            commonVideoView.setBgImage(videoLectureModelV2.getThumbnail() + "?w=420");
            commonVideoView.showPassportStamp(videoLectureModelV2.isRequiresPassport());
            commonVideoView.setAsLive(isLive);
        }
    }
}

/*
 * Shows a vertical list of video sections, each a CommonSectionView with a title and its own
 * horizontal VideoListAdapter of fixed-width cards. All taps are relayed to one
 * OnVideoSectionItemListener. A tap on the section view reports onViewAllClick, and a tap on a
 * card inside reports the section's position and model together with the card's own position and
 * video. Section positions are read when the tap happens, not when the row was bound.
 */
package com.zaltalio.student.view.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.student.models.course.VideoLectureModelV2;
import com.zaltalio.student.models.video.VideoSectionModel;
import com.zaltalio.student.view.customview.section.CommonSectionView;

import java.util.ArrayList;

public class VideoSectionListAdapter  extends RecyclerView.Adapter<VideoSectionListAdapter.VideoSectionViewHolder>{
    public ArrayList<VideoSectionModel> mDataSet = new ArrayList<>();
    public Context mContext;
    public OnVideoSectionItemListener mOnSectionItemListener;

    public VideoSectionListAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        if (mDataSet == null) {
            return 0;
        }
        return mDataSet.size();
    }

    public void setData ( ArrayList<VideoSectionModel> list ) {
        mDataSet.clear();
        // addAll throws NullPointerException for a null list, so callers must pass a list, which
        // may be empty.
        mDataSet.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnSectionItemAction (OnVideoSectionItemListener l) {
        this.mOnSectionItemListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSectionViewHolder holder, int position) {
        holder.bindView(position, mDataSet.get(position));
    }

    @NonNull
    @Override
    public VideoSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout v = new CommonSectionView(mContext);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new VideoSectionViewHolder(v);
    }

    public class VideoSectionViewHolder extends RecyclerView.ViewHolder{


        public CommonSectionView commonSectionView;

        public VideoSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            commonSectionView = (CommonSectionView) itemView;
            // Set once per holder, since these settings do not depend on which section is shown.
            commonSectionView.showSectionSubTitle(false);
            commonSectionView.setHorizontalItemSpacing(16,true, false);
            commonSectionView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (mOnSectionItemListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnSectionItemListener.onViewAllClick(pos, mDataSet.get(pos));
                }
            });
        }

        /**
         * Builds a new inner adapter on every bind rather than reusing one, so a recycled row
         * never keeps the videos of its previous section.
         */
        public void bindView (int position, VideoSectionModel videoSectionModel) {
            commonSectionView.setSectionTitle(videoSectionModel.getHeading());
            // The two-argument constructor turns on horizontal mode, giving every card the width
            // taken from HlAppUtils.
            VideoListAdapter videoListAdapter = new VideoListAdapter(mContext, HlAppUtils.getHorizontalVideoCardSizeInPx());
            videoListAdapter.setData(videoSectionModel.getVideoModel());
            commonSectionView.setAdapter(videoListAdapter);
            // Set after setAdapter, which works because the inner adapter reads its listener only
            // when a card is tapped.
            videoListAdapter.setOnVideoActionListener(new OnVideoActionListener() {
                @Override
                public void onVideoClick(int videoItemPosition, VideoLectureModelV2 videoLectureModelV2) {
                    // getAdapterPosition comes from this outer holder, so the callback carries the
                    // section's current position alongside the card's own videoItemPosition.
                    int pos = getAdapterPosition();
                    if (mOnSectionItemListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnSectionItemListener.onVideoItemClick(pos, mDataSet.get(pos), videoItemPosition, videoLectureModelV2);
                    }
                }

                @Override
                public void onRequirePassportAction(int videoItemPosition, VideoLectureModelV2 videoLectureModelV2) {
                    int pos = getAdapterPosition();
                    if (mOnSectionItemListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnSectionItemListener.onRequirePassportAction(pos, mDataSet.get(pos), videoItemPosition, videoLectureModelV2);
                    }
                }
            });
        }
    }

}

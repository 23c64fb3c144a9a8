/*
 * A card that shows a video's thumbnail, title, author, subject, viewer count, watch progress and
 * two optional badges. It inflates its own layout into itself and binds the child views with
 * ButterKnife. Both constructors run init, so every bound field is set before any setter can be
 * called. The text setters turn null or empty input into an empty string, while setBgImage keeps
 * the current image when given empty input.
 */
package com.zaltalio.student.view.customview.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.view.customview.AppTextView;

public class CommonVideoView extends RelativeLayout {

  @BindView(com.zaltalio.now.R.id.cardRoot) public CardView cardRoot;
  @BindView(R.id.bg_image) public ImageView bgImage;
  @BindView(R.id.progress_bar) public ProgressBar progressBar;
  @BindView(R.id.tvVideoTitle) public AppTextView tvVideoTitle;
  @BindView(R.id.tvVideoAuthor) public AppTextView tvVideoAuthor;
  @BindView(R.id.tvVideoSubject) public AppTextView tvVideoSubject;
  @BindView(R.id.tvViewerCount) public AppTextView tvViewerCount;
  @BindView(R.id.ivLiveLabel) public TextView ivLiveLabel;
  @BindView(R.id.ivPassportStamp) public ImageView ivPassportStamp;
  public Context context;

  public CommonVideoView(Context context) {
    super(context);
    this.context = context;
    init(context);
  }

  public CommonVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as the root adds the layout's views as children of this RelativeLayout, and the
    // call returns this same layout, which then becomes the source that ButterKnife searches.
    View view = inflater.inflate(R.layout.widget_common_video_view, this);
    ButterKnife.bind(this, view);
  }

  public void setAsLive(boolean isLive) {
    ivLiveLabel.setVisibility(isLive ? VISIBLE : GONE);
  }

  /**
   * A null or empty URL is ignored, so an image loaded earlier stays on screen instead of being
   * cleared.
   */
  public void setBgImage(String urlString) {
    if (!TextUtils.isEmpty(urlString)) {
      HLImageLoader.getPicassoInstance(getContext()).load(urlString).into(bgImage);
    }
  }

  /**
   * The listener is attached to the inner card instead of this layout, so clicks register within
   * the card's bounds.
   */
  @Override
  public void setOnClickListener(OnClickListener onClickListener) {
    cardRoot.setOnClickListener(onClickListener);
  }

  /**
   * ProgressBar clamps values to its range, so 150 with a max of 100 shows a full bar.
   */
  public void setProgress(int progress) {
    progressBar.setProgress(progress);
  }

  public void setVideoAuthor(String videoAuthor) {
    videoAuthor = TextUtils.isEmpty(videoAuthor) ? "" : videoAuthor;
    tvVideoAuthor.setText(videoAuthor);
  }

  public void setVideoSubject(String videoSubject) {
    videoSubject = TextUtils.isEmpty(videoSubject) ? "" : videoSubject;
    tvVideoSubject.setText(videoSubject);
  }

  public void setVideoTitle(String videoTitle) {
    videoTitle = TextUtils.isEmpty(videoTitle) ? "" : videoTitle;
    tvVideoTitle.setText(videoTitle);
  }

  /**
   * Visibility comes from an app-wide flag, not from the value passed, so a non-empty count can
   * still be hidden. The text is set either way.
   */
  public void setViewerCount(String viewCount) {
    tvViewerCount.setVisibility(
        HlAppUtils.shouldShowVideoCount() ? View.VISIBLE : View.GONE);
    viewCount = TextUtils.isEmpty(viewCount) ? "" : viewCount;
    tvViewerCount.setText(viewCount);
  }

  public void showPassportStamp(boolean shouldShow) {
    ivPassportStamp.setVisibility(shouldShow ? VISIBLE : GONE);
  }
}

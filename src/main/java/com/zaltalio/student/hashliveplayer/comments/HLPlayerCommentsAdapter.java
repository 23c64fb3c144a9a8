/*
 * Feeds the comment RecyclerView with a list of HLPlayerCommentsModel rows followed by one extra
 * footer row that shows a progress bar while more comments load. Two view types drive it, 1 for a
 * comment and 0 for the footer; getItemViewType assigns them and onCreateViewHolder and
 * onBindViewHolder consume them. The fragment replaces or appends pages through setDataset, while
 * addComment and updateComment insert or replace single rows with matching notifications. Each
 * bound comment gets an outgoing or incoming bubble depending on whether its username matches the
 * one stored in preferences, and comments not marked safe appear in a separate filter view
 * instead.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;

import java.util.ArrayList;
import java.util.List;

public class HLPlayerCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;

  /**
   * Null when no username is stored, in which case every comment uses the incoming background.
   */
  public String username;

  /**
   * Holds adapter positions 0 to size-1; the footer sits at position size.
   */
  public ArrayList<HLPlayerCommentsModel> comments = new ArrayList<>();
  /**
   * Read each time the footer is bound. Changing it alone does not redraw the footer, so callers
   * must also notify the adapter.
   */
  public boolean loadingFooterShown = false;

  public HLPlayerCommentsAdapter(Context context) {
    this.context = context;
    this.username =
            PreferencesUtils.getString(context, "username", null);
  }

  /**
   * Only the last position is the footer. Position 0 is excluded too, but with at least one
   * comment the count is 2 or more, so 0 is never last. With 3 comments, positions 0 to 2 give 1
   * and position 3 gives 0.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0 || position != getItemCount() - 1) return 1;
    else return 0;
  }

  /**
   * Footer row that shows the loading indicator while more comments are fetched.
   */
  public static class FooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.footer_progress) public ProgressBar mProgressBar;

    public FooterViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * A timestamp of 0 replaces the list and redraws everything; any other value appends. Example:
   * with 20 comments held and 10 arriving, this calls notifyItemRangeInserted(20, 10).
   */
  public void setDataset(List<HLPlayerCommentsModel> commentsList, long lastTimeStamp) {
    if (lastTimeStamp == 0) {
      comments.clear();
      comments.addAll(commentsList);
      notifyDataSetChanged();
    } else {
      int startPosition = comments.size();
      comments.addAll(commentsList);
      notifyItemRangeInserted(startPosition, commentsList.size());
    }
  }

  public void showLoadingFooter(boolean show) {
    this.loadingFooterShown = show;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // i is the view type returned by getItemViewType: 0 builds the footer loader, anything else
    // builds a comment row.
    if (i == 0) {
      View itemView =
              LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_footer_loader_small,
                      viewGroup, false);

      return new FooterViewHolder(itemView);
    } else {
      View itemView =
              LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_hl_player_comment,
                      viewGroup, false);
      return new CommentsVH(itemView);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    // Switches on the holder's type rather than the position, so pos indexes comments only for
    // comment rows.
    int viewType = holder.getItemViewType();
    switch (viewType) {
      case 1:
        HLPlayerCommentsModel comment = comments.get(pos);
        bindComment((CommentsVH) holder, comment);
        break;
      case 0:
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        if (loadingFooterShown) {
          viewHolder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
          viewHolder.mProgressBar.setVisibility(View.GONE);
        }
        break;
    }
  }

  @Override public int getItemCount() {
    // The footer row is added only when at least one comment exists: 0 comments gives 0 rows, 5
    // comments gives 6.
    return comments == null || comments.size() == 0 ? 0 : comments.size() + 1;
  }

  public boolean isEmpty() {
    return comments == null || comments.isEmpty();
  }

  public static class CommentsVH extends RecyclerView.ViewHolder {
    @BindView(R.id.user_display_name) public AppTextView userDisplayNameTextView;
    @BindView(R.id.user_initials) public AppTextView userInitialsTextView;
    @BindView(R.id.message) public AppTextView messageTextView;
    @BindView(R.id.message_container) public RelativeLayout messageContainerLayout;
    @BindView(R.id.created_at) public AppTextView createdAtTextView;
    @BindView(R.id.profanity_filter_view) public AppTextView profanityFilterTextView;
    @BindView(R.id.passport_badge) public ImageView passportBadgeImageView;
    @BindView(R.id.passport_badge_border) public View passportBadgeBorder;

    public CommentsVH(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }



  /**
   * Each check sets visibility in both branches because holders are recycled and may still show a
   * previous comment's state.
   */
  public final void bindComment(CommentsVH holder, HLPlayerCommentsModel comment) {
    holder.userDisplayNameTextView.setText(comment.getDisplay_name());
    holder.userInitialsTextView.setText(comment.getUser_initials());
    
    if(comment.isUser_has_passport()) {
      holder.passportBadgeBorder.setVisibility(View.VISIBLE);
      holder.passportBadgeImageView.setVisibility(View.VISIBLE);
    } else {
      holder.passportBadgeBorder.setVisibility(View.GONE);
      holder.passportBadgeImageView.setVisibility(View.GONE);
    }
    
    // Unsafe messages skip the bubble and its background; the filter view shows the same message
    // text instead.
    if (comment.isSafe()) {
      holder.messageContainerLayout.setVisibility(View.VISIBLE);
      holder.profanityFilterTextView.setVisibility(View.GONE);
      holder.messageTextView.setText(comment.getMessage());
      holder.messageContainerLayout.setBackground(getMessageBackground(comment));
    } else {
      holder.messageContainerLayout.setVisibility(View.GONE);
      holder.profanityFilterTextView.setVisibility(View.VISIBLE);
      holder.profanityFilterTextView.setText(comment.getMessage());
    }
  }

  /**
   * Matches rows by uuid and replaces only the first match. If nothing matches, the list and views
   * are left unchanged.
   */
  public void updateComment(HLPlayerCommentsModel hlPlayerCommentsModel) {
    for (int i = 0; i < comments.size(); i++) {
      HLPlayerCommentsModel comment = comments.get(i);
      if (hlPlayerCommentsModel.getUuid().contentEquals(comment.getUuid())) {
        comments.set(i, hlPlayerCommentsModel);
        notifyItemChanged(i);
        break;
      }
    }
  }

  /**
   * Index 0 is the newest end, which the fragment's reversed layout draws at the bottom. Going
   * from 0 to 1 comment makes the count jump from 0 to 2 as the footer appears, so a full refresh
   * is used there instead of a single insert.
   */
  public void addComment(HLPlayerCommentsModel hlPlayerCommentsModel) {
    comments.add(0, hlPlayerCommentsModel);
    if (comments.size() == 1) notifyDataSetChanged();
    else notifyItemInserted(0);
  }

  /**
   * Returns the outgoing background only when a stored username exists and exactly equals the
   * comment's username; otherwise it returns the incoming one.
   */
  public final Drawable getMessageBackground(HLPlayerCommentsModel comment) {
    if (username != null && comment.getUsername().contentEquals(username)) {
      return ContextCompat.getDrawable(context, R.drawable.ic_lecture_outgoing_comment_bg);
    }
    return ContextCompat.getDrawable(context, R.drawable.ic_lecture_incoming_comment_bg);
  }
}

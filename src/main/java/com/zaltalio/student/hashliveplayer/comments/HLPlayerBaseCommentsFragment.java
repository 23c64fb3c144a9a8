/*
 * Base screen for a lecture's comment list: it reads course and lecture ids from its arguments,
 * binds the comment views, and wires a reversed RecyclerView to HLPlayerCommentsAdapter. Comments
 * are requested through CourseApp and arrive as CommentListEvent objects at an EventBus
 * subscriber, which replaces or appends adapter data depending on lastVisibleCommentEpoch. That
 * epoch is the paging cursor: zero asks for a fresh first page, and any other value is handed to
 * fetchMoreComments while the adapter's loading footer shows. Subclasses supply the empty-state
 * message and a comment mode. setupViews, run from onCreateView, must finish before onStart
 * touches the adapter.
 */
package com.zaltalio.student.hashliveplayer.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Action;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.ScrollListener.CustomScrollListener;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.firebase.firestore.courses.events.comment.CommentListEvent;
import com.zaltalio.firebase.firestore.courses.handler.CourseApp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class HLPlayerBaseCommentsFragment extends BaseFragment {

  @BindView(R.id.send_comment_button) public AppImageButton commentButton;
  @BindView(R.id.comment_list) public RecyclerView commentList;
  @BindView(R.id.comment_edittext) public AppEditTextView commentEditText;
  @BindView(R.id.comment_scroll_button) public AppButton commentScrollButton;
  @BindView(R.id.comment_toggle_button) public AppImageButton commentToggleButton;
  @BindView(R.id.disabled_comment_layout) public LinearLayout disabledCommentLayout;
  @BindView(R.id.empty_comment_textview) public AppTextView emptyCommentTextView;
  @BindView(R.id.progress) public ProgressBar progressBar;
  @BindView(R.id.action_fields_form) public RelativeLayout actionFieldsFormLayout;
  @BindView(R.id.bookmark_form) public FrameLayout bookmarkFormLayout;
  @BindView(R.id.bookmark_count) public AppTextView bookmarkCountTextView;

  /**
   * Views that can be switched together by passing this list with HIDE_VIEW or SET_VISIBILITY.
   */
  @BindViews({ R.id.comment_list, R.id.comment_edittext, R.id.send_comment_button })
  public List<View> activeCommentViews;

  @BindViews({ R.id.action_fields_form, R.id.comment_toggle_button,
               R.id.disabled_comment_layout })
  public List<View> liveCommentComponentViews;

  public CourseApp courseApp;

  public HLPlayerCommentsAdapter hlPlayerCommentsAdapter;

  public static final String COURSE_ID = "course_id";
  public static final String LECTURE_ID = "lecture_id";

  /**
   * Both ids stay 0 when the fragment is created without arguments.
   */
  public int lectureId = 0;
  public int courseId = 0;

  /**
   * ButterKnife Action that hides every view in a bound list; index is the view's position within
   * that list.
   */
  public static final Action<View> HIDE_VIEW = (view, index) -> {
    view.setVisibility(View.GONE);
  };

  /**
   * ButterKnife Setter that applies one visibility constant, such as View.GONE, to every view in a
   * list.
   */
  public static final Setter<View, Integer> SET_VISIBILITY =
          (view, value, index) -> view.setVisibility(value);

  public LinearLayoutManager mCommentsListLayoutManager;

  /**
   * Paging cursor: the created_at of the last comment in the most recent non-empty batch, with 0
   * meaning no page has been loaded yet.
   */
  public long lastVisibleCommentEpoch = 0;

  /**
   * Builds the arguments that onCreate reads back under the same two keys.
   */
  public static Bundle getArgsBundle(int courseId, int lectureId) {
    Bundle args = new Bundle();
    args.putInt(COURSE_ID, courseId);
    args.putInt(LECTURE_ID, lectureId);
    return args;
  }

  /**
   * With 0, the first page is requested and no footer is shown. Any other value is passed as the
   * cursor to fetchMoreComments and turns on the adapter's loading footer, which showCommentList
   * clears when the batch arrives.
   */
  public void fetchComments(long createdAt){
    if(createdAt == 0){
      courseApp.fetchComments(courseId, lectureId);
    } else{
      showLoadingfooter(true);
      courseApp.fetchMoreComments(courseId, lectureId, createdAt);
    }
  }

  @Subscribe
  public void onCommentListEvent(CommentListEvent commentListEvent) {
    // Clears the spinner and footer first, so an empty batch still ends the loading state.
    showCommentList();
    List<HLPlayerCommentsModel> HLPlayerCommentsModels = commentListEvent.getHlPlayerCommentsModels();
    // An empty batch leaves the adapter and cursor unchanged. The subclass learns whether the list
    // is still empty: true for a lecture with no comments at all, false when a later page simply
    // runs out.
    if (HLPlayerCommentsModels.size() == 0) {
      setEmptyCommentsMessage(hlPlayerCommentsAdapter.isEmpty());
      return;
    }
    // Read before setDataset changes the adapter, so the entrance animation plays only for the
    // first batch loaded into an empty list.
    boolean wasEmpty = hlPlayerCommentsAdapter.isEmpty();
    hlPlayerCommentsAdapter.setDataset(HLPlayerCommentsModels, lastVisibleCommentEpoch);
    if(lastVisibleCommentEpoch == 0 && wasEmpty)
      commentList.scheduleLayoutAnimation();
    // Example: if a batch's last item has created_at 1200, the next scroll-triggered load calls
    // fetchMoreComments with 1200.
    lastVisibleCommentEpoch =
            HLPlayerCommentsModels.get(HLPlayerCommentsModels.size() - 1).getCreated_at();
  }

  /**
   * Clears the footer, hides the button and jumps to position 0, which the reversed layout draws
   * at the bottom.
   */
  @OnClick(R.id.comment_scroll_button)
  public void onCommentScrollButtonClicked() {
    showLoadingfooter(false);
    commentScrollButton.setVisibility(View.GONE);
    commentList.scrollToPosition(0);
  }

  /**
   * Without arguments, courseId and lectureId keep their default 0.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.courseId = getArguments().getInt(COURSE_ID);
      this.lectureId = getArguments().getInt(LECTURE_ID);
    }
    courseApp = ZaltaLioApp.get().getCourseApp();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_live_comments, container, false);
    ButterKnife.bind(this, rootView);
    setupViews();
    return rootView;
  }

  /**
   * Each start resets the cursor so the first page replaces whatever the adapter held, then
   * returns the view to position 0. This relies on the adapter already being built by
   * onCreateView.
   */
  @Override public void onStart() {
    super.onStart();
    lastVisibleCommentEpoch = 0;
    fetchComments(lastVisibleCommentEpoch);
    onCommentScrollButtonClicked();
  }

  public void setupComments() {
    hlPlayerCommentsAdapter = new HLPlayerCommentsAdapter(getActivity());
    // With reverseLayout set to true, position 0 is drawn at the bottom and the footer, which is
    // the last position, at the top.
    mCommentsListLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true);
    // scroll states: 0 = idle, 1 and 2 = scrolling
    CustomScrollListener commentsScrollListener = new CustomScrollListener(scrollState -> {
      // Once scrolling stops with item 0 fully visible, the user is back at position 0, so the
      // jump button is hidden.
      if (scrollState == 0) {
        if (mCommentsListLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
          onCommentScrollButtonClicked();
      } else if (scrollState == 1 || scrollState == 2) {
        // The button appears only after more than one row is scrolled past: a first fully visible
        // position of 1 keeps it hidden, while 2 shows it.
        if (mCommentsListLayoutManager.findFirstCompletelyVisibleItemPosition() > 1) {
          commentScrollButton.setVisibility(View.VISIBLE);
        }
      }
    });
    // Requests the next page with the current cursor whenever this listener calls onLoadMore.
    EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener =
            new EndlessRecyclerViewScrollListener(mCommentsListLayoutManager) {
              @Override
              public void onLoadMore(int page, int totalItemsCount) {
                fetchComments(lastVisibleCommentEpoch);
              }
            };
    commentList.addOnScrollListener(commentsScrollListener);
    commentList.addOnScrollListener(endlessRecyclerViewScrollListener);
    commentList.setHasFixedSize(true);
    commentList.setLayoutManager(mCommentsListLayoutManager);
    commentList.setAdapter(hlPlayerCommentsAdapter);
  }

  public void setupViews(){
    setupComments();
  }

  /**
   * Called with the adapter's emptiness each time a batch arrives with no comments.
   */
  public abstract void setEmptyCommentsMessage(boolean adapterEmpty);

  public abstract String getCommentMode();

  /**
   * notifyDataSetChanged rebinds every row so the footer picks up the new flag. The footer row
   * exists only while the adapter holds at least one comment.
   */
  public final void showLoadingfooter(boolean show) {
    hlPlayerCommentsAdapter.showLoadingFooter(show);
    hlPlayerCommentsAdapter.notifyDataSetChanged();
  }

  public final void showCommentList() {
    showLoadingfooter(false);
    if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
    if (commentList.getVisibility() == View.GONE) commentList.setVisibility(View.VISIBLE);
  }

}

/*
 * Feeds a RecyclerView with a course's lecture and test rows, each drawn by one of eight custom
 * views chosen from the row's class data type string, such as "video_past" or "test_upcoming".
 * getItemViewType maps that string to a resource id, onCreateViewHolder builds the matching view
 * for that id, and onBindViewHolder sends the holder to a configure method that fills the view and
 * wires clicks to the shared LectureListener. Rows are added at either end by setDataToTop and
 * setDataToBottom. The lookup, mark and notified methods scan the list, change matching models in
 * place and notify the affected rows. An optional CourseSectionListDecorator is handed the whole
 * list again after additions and after a test is marked live.
 */
package com.zaltalio.student.view.adapter.course;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.view.decorator.CourseSectionListDecorator;
import com.zaltalio.student.interfaces.LectureListener;
import com.zaltalio.student.models.course.CourseLectureListModel;
import com.zaltalio.student.models.course.CourseUpcomingTestData;
import com.zaltalio.student.models.course.CourseUpcomingVideoData;
import com.zaltalio.student.view.customview.course.FutureTestView;
import com.zaltalio.student.view.customview.course.FutureVideoView;
import com.zaltalio.student.view.customview.course.LiveTestView;
import com.zaltalio.student.view.customview.course.LiveVideoView;
import com.zaltalio.student.view.customview.course.PastTestView;
import com.zaltalio.student.view.customview.course.PastVideoView;
import com.zaltalio.student.view.customview.course.UpcomingTestView;
import com.zaltalio.student.view.customview.course.UpcomingVideoView;

import java.util.ArrayList;

public class LectureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context mContext;
  /**
   * Backing list owned by the adapter; the data setters copy element references into it, and
   * getCourseLectureListModels returns this same list object.
   */
  public ArrayList<CourseLectureListModel> courseLectureListModels = new ArrayList<>();
  public LectureListener lectureListener;
  /**
   * Optional; stays null until setDecorator is called, and every decorator call in this adapter is
   * skipped while it is null.
   */
  public CourseSectionListDecorator itemDecoration = null;


  public LectureListAdapter(Context context, LectureListener lectureListener) {
    this.mContext = context;
    this.lectureListener = lectureListener;
  }

  /**
   * Each configure method expects the row at position to carry the data object matching its view
   * type; here getCourseFutureVideoData must be non-null or the bind throws.
   */
  private void configureFutureLectureViewHolder(@NonNull CustomViewHolder holder, int position) {
    // The click handler looks up the row by the holder's position at click time rather than the
    // bound position, so rows shifted by setDataToTop without being rebound still report the item
    // they show.
    holder.itemView.setOnClickListener(v -> lectureListener.onLectureClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCourseFutureVideoData()
                    .getVideoLectureModel()
    ));

    ((FutureVideoView) holder.itemView).setVideo(
            courseLectureListModels.get(position)
                    .getCourseFutureVideoData()
                    .getVideoLectureModel(),
            lectureListener
    );
  }

  private void configureFutureTestViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onTestClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCourseFutureTestData()
                    .getTestLectureModel()
    ));

    ((FutureTestView) holder.itemView).setTest(
            courseLectureListModels.get(position)
                    .getCourseFutureTestData()
                    .getTestLectureModel(),
            lectureListener
    );
  }

  private void configureLiveLectureViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onLectureClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCourseLiveVideoData()
                    .getVideoLectureModel()
    ));

    ((LiveVideoView) holder.itemView).setLecture(
            courseLectureListModels.get(position)
                    .getCourseLiveVideoData()
                    .getVideoLectureModel(),
            lectureListener
    );
  }

  private void configureLiveTestViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onTestClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCourseLiveTestData()
                    .getTestLectureModel()
    ));

    ((LiveTestView) holder.itemView).setTest(
            courseLectureListModels.get(position)
                    .getCourseLiveTestData()
                    .getTestLectureModel(),
            lectureListener
    );
  }

  private void configurePastLectureViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onLectureClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCoursePastVideoData()
                    .getVideoLectureModel()
    ));

    ((PastVideoView) holder.itemView).setLecture(
            courseLectureListModels.get(position)
                    .getCoursePastVideoData()
                    .getVideoLectureModel(),
            lectureListener
    );
  }

  private void configurePastTestViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onTestClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCoursePastTestData()
                    .getTestLectureModel()
    ));

    ((PastTestView) holder.itemView).setTest(
            courseLectureListModels.get(position)
                    .getCoursePastTestData()
                    .getTestLectureModel(),
            lectureListener
    );
  }

  /**
   * stopTimer runs before setLecture because recycled holders arrive still set up for the item
   * they showed before, so the view is reset before it takes the new lecture.
   */
  private void configureUpcomingLectureViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onLectureClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCourseUpcomingVideoData()
                    .getVideoLectureModel()
    ));
    ((UpcomingVideoView) holder.itemView).stopTimer();
    ((UpcomingVideoView) holder.itemView).setLecture(
            courseLectureListModels.get(position)
                    .getCourseUpcomingVideoData()
                    .getVideoLectureModel(),
            lectureListener
    );
  }

  /**
   * Same order as the upcoming video case: the view's timer is stopped before the new test is set
   * on a possibly recycled view.
   */
  private void configureUpcomingTestViewHolder(@NonNull CustomViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> lectureListener.onTestClicked(
            courseLectureListModels
                    .get(holder.getAdapterPosition())
                    .getCourseUpcomingTestData()
                    .getTestLectureModel()
    ));

    ((UpcomingTestView) holder.itemView).stopTimer();
    ((UpcomingTestView) holder.itemView).setTest(
            courseLectureListModels.get(position)
                    .getCourseUpcomingTestData()
                    .getTestLectureModel(),
            lectureListener
    );
  }

  /**
   * Hands the decorator the full current list, not just the rows that changed.
   */
  private void refreshDecorator() {
    if(itemDecoration != null) {
      itemDecoration.refresh(courseLectureListModels);
    }
  }

  /**
   * Empties the list in place; no change notification is sent here, so a notify call or a data
   * setter has to follow before the RecyclerView redraws.
   */
  public void clear() {
    if (this.courseLectureListModels != null) {
      this.courseLectureListModels.clear();
    }
  }

  /**
   * Returns the adapter's own list rather than a copy, so edits made through it reach the adapter
   * without any notification.
   */
  public ArrayList<CourseLectureListModel> getCourseLectureListModels() {
    return courseLectureListModels;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return (courseLectureListModels == null ? 0 : courseLectureListModels.size());
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes from the class data type string alone; the lecture_status changes made
    // by markTestAsLive and markVideoAsLive do not alter it. Any string other than the eight
    // listed yields the fallback layout id, which onCreateViewHolder turns into a FallbackVH.
    if (courseLectureListModels.get(position).getCourseClassDataType().equals("video_past")) {
      return R.id.reserved_id_video_lecture_past;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("video_upcoming")) {
      return R.id.reserved_id_video_lecture_upcoming;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("video_live")) {
      return R.id.reserved_id_video_lecture_live;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("video_future")) {
      return R.id.reserved_id_video_lecture_future;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("test_past")) {
      return R.id.reserved_id_test_lecture_past;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("test_future")) {
      return R.id.reserved_id_test_lecture_future;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("test_upcoming")) {
      return R.id.reserved_id_test_lecture_upcoming;

    } else if (courseLectureListModels.get(position).getCourseClassDataType().equals("test_live")) {
      return R.id.reserved_id_test_lecture_live;

    } else { return R.layout.layout_fallback; }
  }

  /**
   * Scans the whole list and keeps overwriting position, so the last matching row wins, and -1
   * means no match. A row matches when its upcoming test or video data is present and that model's
   * lecture_status is "upcoming". For example, matches at indexes 2 and 5 give 5, and a test
   * already set to "live" by markTestAsLive no longer matches.
   */
  public int getPositionOfUpcomingItem() {
    int position = -1;
    for (int i=0; i<courseLectureListModels.size(); i++) {
      if (courseLectureListModels.get(i).getCourseUpcomingTestData() != null &&
              courseLectureListModels.get(i).getCourseUpcomingTestData().getTestLectureModel().getLecture_status().equals("upcoming")) {
        position = i;
      }
      if (courseLectureListModels.get(i).getCourseUpcomingVideoData() != null &&
              courseLectureListModels.get(i).getCourseUpcomingVideoData().getVideoLectureModel().getLecture_status().equals("upcoming")) {
        position = i;
      }
    }
    return position;
  }

  /**
   * Same scan as getPositionOfUpcomingItem, but returns the type string of the last match, or an
   * empty string when nothing matches. When a single row holds both kinds of upcoming data, the
   * video check runs second, so "video_upcoming" wins.
   */
  public String getTypeOfUpcomingItem() {
    String typeLecture = "";
    for (int i=0; i<courseLectureListModels.size(); i++) {
      if (courseLectureListModels.get(i).getCourseUpcomingTestData() != null &&
              courseLectureListModels.get(i).getCourseUpcomingTestData().getTestLectureModel().getLecture_status().equals("upcoming")) {
        typeLecture = "test_upcoming";
      }
      if (courseLectureListModels.get(i).getCourseUpcomingVideoData() != null &&
              courseLectureListModels.get(i).getCourseUpcomingVideoData().getVideoLectureModel().getLecture_status().equals("upcoming")) {
        typeLecture = "video_upcoming";
      }
    }
    return typeLecture;
  }

  public boolean isEmpty() {
    return (this.courseLectureListModels == null || this.courseLectureListModels.isEmpty());
  }

  /**
   * Every "test_upcoming" row whose test id equals testId gets lecture_status "live". The loop
   * does not stop at the first hit, so duplicate ids are all marked, each with its own posted
   * notification.
   */
  public void markTestAsLive(int testId) {
    for (int i=0; i<courseLectureListModels.size(); i++) {
      if (courseLectureListModels.get(i).getCourseClassDataType().equals("test_upcoming")) {
        CourseUpcomingTestData courseFutureTestData = courseLectureListModels.get(i).getCourseUpcomingTestData();
        if (courseFutureTestData.getTestLectureModel().getId() ==  testId) {
          courseFutureTestData.getTestLectureModel().setLecture_status("live");
          refreshDecorator();
          int finalI = i;
          // The change notification is posted through a Handler bound to the calling thread's
          // looper, so it runs after this method returns rather than inside the loop. The calling
          // thread must therefore have a Looper.
          new Handler().post(() -> notifyItemChanged(finalI));
        }
      }
    }
  }

  /**
   * Works like markTestAsLive, but the status written is "video_live" and the decorator is not
   * refreshed.
   */
  public void markVideoAsLive(int videoId) {
    for (int i=0; i<courseLectureListModels.size(); i++) {
      if (courseLectureListModels.get(i).getCourseClassDataType().equals("video_upcoming")) {
        CourseUpcomingVideoData courseFutureVideoData = courseLectureListModels.get(i).getCourseUpcomingVideoData();
        if (courseFutureVideoData.getVideoLectureModel().getId() ==  videoId) {
          courseFutureVideoData.getVideoLectureModel().setLecture_status("video_live");
          int finalI = i;
          new Handler().post(() -> notifyItemChanged(finalI));
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Switches on the type the holder was created with. The fallback type has no case, so its view
    // keeps the layout as inflated.
    switch (holder.getItemViewType()) {
      case R.id.reserved_id_test_lecture_future:
        configureFutureTestViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_test_lecture_live:
        configureLiveTestViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_test_lecture_past:
        configurePastTestViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_test_lecture_upcoming:
        configureUpcomingTestViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_video_lecture_future:
        configureFutureLectureViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_video_lecture_live:
        configureLiveLectureViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_video_lecture_past:
        configurePastLectureViewHolder((CustomViewHolder) holder, position);
        break;

      case R.id.reserved_id_video_lecture_upcoming:
        configureUpcomingLectureViewHolder((CustomViewHolder) holder, position);
        break;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Only the default branch uses the inflater; the eight custom views are constructed with the
    // adapter's stored context rather than the parent's.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case R.id.reserved_id_test_lecture_future: {
        FutureTestView futureTestView = new FutureTestView(mContext);
        return new CustomViewHolder(futureTestView);
      }
      case R.id.reserved_id_test_lecture_live: {
        LiveTestView liveTestView = new LiveTestView(mContext);
        return new CustomViewHolder(liveTestView);
      }
      case R.id.reserved_id_test_lecture_past: {
        PastTestView pastTestView = new PastTestView(mContext);
        return new CustomViewHolder(pastTestView);
      }
      case R.id.reserved_id_test_lecture_upcoming: {
        UpcomingTestView upcomingTestView = new UpcomingTestView(mContext);
        return new CustomViewHolder(upcomingTestView);
      }
      case R.id.reserved_id_video_lecture_future: {
        FutureVideoView futureVideoView = new FutureVideoView(mContext);
        return new CustomViewHolder(futureVideoView);
      }
      case R.id.reserved_id_video_lecture_live: {
        LiveVideoView liveVideoView = new LiveVideoView(mContext);
        return new CustomViewHolder(liveVideoView);
      }
      case R.id.reserved_id_video_lecture_past: {
        PastVideoView pastVideoView = new PastVideoView(mContext);
        return new CustomViewHolder(pastVideoView);
      }
      case R.id.reserved_id_video_lecture_upcoming: {
        UpcomingVideoView upcomingVideoView = new UpcomingVideoView(mContext);
        return new CustomViewHolder(upcomingVideoView);
      }
      default: {
        View view = inflater.inflate(R.layout.layout_fallback, parent, false);
        return new FallbackVH(view);
      }

    }
  }

  /**
   * Appends after the existing rows and redraws everything with notifyDataSetChanged. An empty
   * input adds nothing but still refreshes the decorator.
   */
  public void setDataToBottom(ArrayList<CourseLectureListModel> courseLectureListModels) {
    if (!courseLectureListModels.isEmpty()) {

      this.courseLectureListModels.addAll(courseLectureListModels);
      refreshDecorator();
      notifyDataSetChanged();

    } else { refreshDecorator(); }
  }

  public void setDataToTop(ArrayList<CourseLectureListModel> courseLectureListModels ) {
    if (!courseLectureListModels.isEmpty()) {
      int oldSize = this.courseLectureListModels.size();

      // Walking the input backward while inserting at index 0 keeps its order. Example: existing
      // [C] with input [A, B] gives [B, C] at i=1, then [A, B, C] at i=0.
      for (int i = courseLectureListModels.size() - 1; i >= 0; i--) {
        this.courseLectureListModels.add(0, courseLectureListModels.get(i));
      }

      refreshDecorator();
      // New size minus old size equals the input size, so the range notified here is 0 to 2 in the
      // example above, and existing rows are moved rather than rebound.
      notifyItemRangeInserted(0, (this.courseLectureListModels.size() - oldSize));

    } else { refreshDecorator(); }
  }

  public void setDecorator(CourseSectionListDecorator itemDecorator) {
    this.itemDecoration = itemDecorator;
  }

  /**
   * Passes the three counts to the decorator, or does nothing while no decorator is set.
   */
  public void updateDecoratorText(String classCount, String testCount, String doubtCount) {
    if (itemDecoration != null) {
      itemDecoration.updateText(classCount, testCount, doubtCount);
    }
  }

  /**
   * Marks every "test_upcoming" row with this test id as subscribed for notification and notifies
   * each row at once, without posting through a Handler.
   */
  public void updateTestAsNotified(int testId) {
    for (int i=0; i<courseLectureListModels.size(); i++) {
      if (courseLectureListModels.get(i).getCourseClassDataType().equals("test_upcoming")) {
        CourseUpcomingTestData upcomingTestLectureDate = courseLectureListModels.get(i).getCourseUpcomingTestData();
        if (upcomingTestLectureDate.getTestLectureModel().getId() ==  testId) {
          upcomingTestLectureDate.getTestLectureModel().setSubscribedForNotification(true);
          notifyItemChanged(i);
        }
      }
    }
  }

  /**
   * Video counterpart of updateTestAsNotified: it checks "video_upcoming" rows and compares video
   * lecture ids.
   */
  public void updateVideoAsNotified(int videoId) {
    for (int i=0; i<courseLectureListModels.size(); i++) {
      if (courseLectureListModels.get(i).getCourseClassDataType().equals("video_upcoming")) {
        CourseUpcomingVideoData upcomingVideoLectureData = courseLectureListModels.get(i).getCourseUpcomingVideoData();
        if (upcomingVideoLectureData.getVideoLectureModel().getId() ==  videoId) {
          upcomingVideoLectureData.getVideoLectureModel().setSubscribedForNotification(true);
          notifyItemChanged(i);
        }
      }
    }
  }


  /**
   * A single holder type serves all eight custom views; the configure methods cast its itemView to
   * the view class expected for the type.
   */
  public static class CustomViewHolder extends RecyclerView.ViewHolder {
    public CustomViewHolder(@NonNull View itemView) { super(itemView); }
  }

  /**
   * Holds the inflated fallback layout for unknown type strings; onBindViewHolder binds nothing to
   * it.
   */
  public static class FallbackVH extends RecyclerView.ViewHolder {
    public FallbackVH(@NonNull View itemView) { super(itemView); }
  }

}

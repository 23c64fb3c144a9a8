/*
 * Keeps one lecture's bookmark state for a user and relays it to the player screen over the shared
 * event bus. onStart registers on the bus, asks courseApp for the lecture's stored bookmarks and
 * attaches a live listener from the current time; onStop undoes the registration and the listener.
 * Results come back as bus events: a fetched list replaces bookmarkList and resets bookmarkCount
 * to its size, and each live addition adds one to the count. Both paths then repost the count as
 * action 9. addBookmark depends on setLectureMedata having been called first.
 */
package com.zaltalio.student.hashliveplayer.bookmarks;

import android.content.Context;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.firebase.firestore.courses.events.bookmark.LectureBookMarkListEvent;
import com.zaltalio.firebase.firestore.courses.events.bookmark.LiveBookMarkAddedEvent;
import com.zaltalio.firebase.firestore.courses.handler.CourseApp;
import com.zaltalio.firebase.firestore.courses.models.MetaData;
import com.zaltalio.student.hashliveplayer.events.HLPLayerScreenActionEvent;
import com.zaltalio.student.utils.HLPlayerUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class BookMarkHandler {

    public Context context;
    public String userId;
    public MetaData lectureMetadata;
    public int courseId;
    public int lectureId;
    /**
     * Only the list event resets this; a live addition raises the count but leaves bookmarkList
     * unchanged.
     */
    public int bookmarkCount = 0;
    public ArrayList<HLPlayerBookMarkModel> bookmarkList = new ArrayList<>();
    public CourseApp courseApp;

    public BookMarkHandler(Context context, String userId, int courseId, int lectureId, CourseApp courseApp) {
        this.context = context;
        this.userId = userId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.courseApp = courseApp;
    }

    // action 9 carries the current bookmark count
    public final void postBookmarkCount() {
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(9, bookmarkCount));
    }

    public void addBookmark(int seekTimeInSeconds, String notes) {
        // Without metadata nothing is saved and a toast is shown instead.
        if (lectureMetadata != null) {
            String docRef = AppUtils.getUUID();
            HLPlayerBookMarkModel hlPlayerBookMarkModel = HLPlayerUtils.getBookMark(docRef, seekTimeInSeconds, DateAndTimeUtils.getCurrentEpochTimeStampInMilli(), notes, this.courseId, this.lectureId, lectureMetadata);
            // The list and count are not changed here; a saved bookmark reaches them only through
            // the LiveBookMarkAddedEvent that the live listener produces.
            courseApp.insertLectureBookMarkForUser(userId, hlPlayerBookMarkModel);
        } else {
            MsgUtils.displayToast(context, R.string.error_message_hashing_not_available);
        }
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public ArrayList<HLPlayerBookMarkModel> getBookmarkList() {
        return bookmarkList;
    }

    public void handleAuthCompleted() {
        courseApp.fetchLectureBookMarksForUser(userId, lectureId);
        // Removes the listener attached in onStart before attaching one that starts from the
        // current time.
        courseApp.removeLiveBookMarkListenerForUser();
        courseApp.attachLiveBookMarkListenerForUser(userId, lectureId, DateAndTimeUtils.getCurrentEpochTimeStampInMilli());
    }

    public void handleBroadcastChange(String status) {
        // Any other status leaves the icon as it is. A null status throws, because a switch on a
        // String calls hashCode.
        switch (status) {
            case "complete":
                hideBookmarkIcon();
                break;
            case "live":
                showBookmarkIcon();
                break;
        }
    }

    public void hideBookmarkIcon() {
        // Posts action 6 with no value.
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(6));
    }

    @Subscribe
    public void onLiveBookmarkAddedEvent(LiveBookMarkAddedEvent liveBookMarkAddedEvent) {
        // action 8 carries the newly added bookmark
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(8, liveBookMarkAddedEvent.getHlPlayerBookMarkModel()));
        // Incremented after action 8 is posted, so the action 9 that follows carries the new
        // total.
        bookmarkCount++;
        postBookmarkCount();
    }

    @Subscribe
    public void onLiveBookmarkListEvent(LectureBookMarkListEvent lectureBookMarkListEvent) {
        this.bookmarkList = lectureBookMarkListEvent.getHlPlayerBookMarkModelList();
        // action 10 signals that the bookmark list was fetched
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(10));
        this.bookmarkCount = lectureBookMarkListEvent.getHlPlayerBookMarkModelList().size();
        postBookmarkCount();
    }

    public void onStart() {
        // Registers before fetching so that the list event and live events reach this handler.
        BusProvider.getInstance().register(this);
        courseApp.fetchLectureBookMarksForUser(userId, lectureId);
        long currentEpochTime = DateAndTimeUtils.getCurrentEpochTimeStampInMilli();
        courseApp.attachLiveBookMarkListenerForUser(userId, lectureId, currentEpochTime);
    }

    public void onStop() {
        // Unregistering stops updates to the count and list until the next onStart.
        BusProvider.getInstance().unregister(this);
        courseApp.removeLiveBookMarkListenerForUser();
    }

    public void setLectureMedata(MetaData metadata) {
        this.lectureMetadata = metadata;
    }

    public void showBookmarkIcon() {
        // Posts action 5 with no value.
        BusProvider.getInstance().post(new HLPLayerScreenActionEvent(5));
    }
}

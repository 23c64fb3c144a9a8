/*
 * Turns a start command that carries course and lecture ids into a
 * RecordPlayerActivityEvent.OnLoadingStart posted on the shared event bus, with request params
 * built by StudentAPIRequestUtil from those ids and the stored user id. The service registers
 * itself on that bus in onCreate and unregisters in onDestroy, so its subscriber methods can
 * receive the matching finished and error events only while it is alive.
 */
package com.zaltalio.student.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.course.RecordPlayerActivityEvent;

import org.greenrobot.eventbus.Subscribe;

public class RecordPlayerActivityService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must happen before any start command posts a request, so that the reply
        // events reach this instance.
        BusProvider.getInstance().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        loadData(intent);

        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed; loadData would ignore a null intent anyway.
        return START_NOT_STICKY;
    }

    private void loadData(Intent intent) {

        // A missing intent or either missing extra ends the call without posting anything.
        if (intent == null || !intent.hasExtra("course_id") || !intent.hasExtra("lecture_id")) {
            return;
        }

        int courseId = intent.getIntExtra("course_id", -1);
        int lectureId = intent.getIntExtra("lecture_id", -1);

        // An extra present but holding -1 is treated the same as a missing one.
        if (courseId == -1 || lectureId == -1) {
            return;
        }

        // The null default means the params can be built with a null user id when none is stored.
        String studentUserId = PreferencesUtils.getString(this, "user_id", null);

        BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingStart(
                StudentAPIRequestUtil.getRecordLectureActivityParams(
                        studentUserId,
                        courseId,
                        lectureId
                )));

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe
    public void onDataLoaded(RecordPlayerActivityEvent.OnLoadingFinished onLoadingFinished) {
    }


    @Subscribe
    public void onDataLoadingFailed(RecordPlayerActivityEvent.OnLoadingError onLoadingError) {
    }
}

/*
 * Runs a small video player in a system overlay window that floats above other apps, can be
 * dragged, and reopens the full player screen when tapped. onCreate registers on the event bus and
 * for screen-off broadcasts, builds the player view, adds it to the WindowManager and attaches the
 * touch handler, in that order because each later step uses the view. onStartCommand then loads
 * the video named in the intent extras. The close button, bus events, a tap that opens
 * HLPlayerActivity or missing extras all end in stopSelf, and onDestroy removes the overlay and
 * undoes both registrations.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.zaltalio.R;
import com.zaltalio.common.events.genericevents.AppGenericEvent;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.student.events.networkevents.course.RecordPlayerActivityEvent;
import com.zaltalio.student.hashliveplayer.HLPlayerActivity;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

import org.greenrobot.eventbus.Subscribe;

public class FloatingPlayerService extends Service implements HLPLayerInterfaces.PlayerFloatingViewInterface {

    public WindowManager windowManager;
    public PlayerFloatingCustomView playerView;


    /**
     * Pixel offsets from resources, measured from the right and bottom edges because
     * addFloatingView uses END | BOTTOM gravity.
     */
    public int defaultX, defaultY;


    /**
     * Finger and window positions captured on ACTION_DOWN; every MOVE is computed relative to them
     * rather than to the previous event.
     */
    public int touchStartX, touchStartY, viewStartX, viewStartY;
    public int lectureId, courseId;


    /**
     * Pauses playback when the screen turns off; other actions are ignored.
     */
    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_OFF:
                        if (playerView != null) {
                            playerView.onPause();
                        }
                        break;
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Subscribe
    public void onAppGenericEvent(final AppGenericEvent event) {

        // Any other event code leaves the service running.
        if (event.getEventCode() == 0) {
            stopSelf();
        }
    }

    @Override
    public void onCloseButtonClicked() {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BusProvider.getInstance().register(this);
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, screenStateFilter);
        initPlayerView();
        addFloatingView();
        setupTouchListener();
    }

    @Override
    public void onDestroy() {
        if (playerView != null && windowManager != null) {
            playerView.onDestroy();
            windowManager.removeView(playerView);
        }
        BusProvider.getInstance().unregister(this);
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onRecordLectureActivityEvent(RecordPlayerActivityEvent.OnLoadingStart event) {
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both the video id and the start second must be present, otherwise the service stops
        // itself; course_id and lecture_id fall back to -1 and are only kept for launchFullPlayer.
        if (intent != null && intent.hasExtra("lecture_video_id") && intent.hasExtra("video_starting_seconds")) {

            courseId = intent.getIntExtra("course_id", -1);
            lectureId = intent.getIntExtra("lecture_id", -1);
            String videoId = intent.getStringExtra("lecture_video_id");
            float videoStartingSeconds = intent.getFloatExtra("video_starting_seconds", 0);
            // Automatic initialization is turned off before setupPlayer is handed the video id,
            // the start second and this service, which implements onCloseButtonClicked.
            playerView.youTubePlayerView.setEnableAutomaticInitialization(false);
            playerView.setupPlayer(videoId, videoStartingSeconds, this);
            // START_NOT_STICKY keeps the system from recreating the service with a null intent
            // after it is killed.
            return START_NOT_STICKY;
        } else {
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);


    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListener() {

        playerView.setTouchListener(new View.OnTouchListener() {
            public int lastAction;

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Offsets live in the overlay's own WindowManager.LayoutParams, so moving the view
                // means editing them and calling updateViewLayout.
                final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) playerView.getLayoutParams();

                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        touchStartX = curX;
                        touchStartY = curY;
                        viewStartX = layoutParams.x;
                        viewStartY = layoutParams.y;
                        lastAction = MotionEvent.ACTION_DOWN;
                        // Returning true on DOWN is what lets this listener receive the following
                        // MOVE and UP events.
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Offsets of the release point from the start, in the same
                        // start-minus-current form as during a drag, so isAtEdge can test them.
                        final int endX = touchStartX - curX;
                        final int endY = touchStartY - curY;
                        if (isAtEdge(endX, endY, lastAction)) {
                            launchFullPlayer();
                        }
                        lastAction = event.getAction();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // With END | BOTTOM gravity, x and y grow toward the left and top, hence
                        // start minus current. Example: view at x=100, finger moves 30 px right,
                        // deltaX is -30 and x becomes 70, so the window moves 30 px right.
                        final int deltaX = touchStartX - curX;
                        final int deltaY = touchStartY - curY;
                        final int xwm = viewStartX + deltaX;
                        final int ywm = viewStartY + deltaY;
                        layoutParams.x = xwm;
                        layoutParams.y = ywm;
                        windowManager.updateViewLayout(playerView, layoutParams);
                        lastAction = MotionEvent.ACTION_MOVE;
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    public final void initPlayerView() {
        defaultY = (int) getResources().getDimension(R.dimen.floating_player_y_coord);
        defaultX = (int) getResources().getDimension(R.dimen.floating_player_x_coord);
        playerView = new PlayerFloatingCustomView(this);
        playerView.disableControls();
    }

    public final void launchFullPlayer() {
        Intent hlPlayerActivity = new Intent(this, HLPlayerActivity.class);
        // A service is not an activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        hlPlayerActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The full player resumes from the floating player's current position; stopping the
        // service afterwards removes the overlay in onDestroy.
        hlPlayerActivity.putExtra("video_starting_seconds", playerView.getCurrentVideoSecondInFloat());
        hlPlayerActivity.putExtra("course_id", courseId);
        hlPlayerActivity.putExtra("lecture_id", lectureId);
        startActivity(hlPlayerActivity);
        stopSelf();

    }

    public final void addFloatingView() {
        int layoutParams;
        final WindowManager.LayoutParams params;
        final int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final int alphaType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // API 26 and above require TYPE_APPLICATION_OVERLAY for such windows, while older versions
        // use TYPE_PHONE; in both cases FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        if (Build.VERSION.SDK_INT > 25) {
            layoutParams = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params = new WindowManager.LayoutParams(width, height, alphaType, layoutParams, PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_PHONE, layoutParams, PixelFormat.TRANSLUCENT);

        }

        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.x = defaultX;
        params.y = defaultY;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // If the service lookup returns null, the view is never added and windowManager stays
        // null, which onDestroy checks before removing it.
        if (windowManager != null) {
            windowManager.addView(playerView, params);
        }
    }

    public final boolean isAtEdge(int endX, int endY, int lastAction) {

        // Counts as a tap when there was no MOVE since DOWN, or when both offsets fall in (-10, 10).
        // Example: release 4px left and 3px above the start gives 4 and 3, which is true; release
        // 4px to the right gives -4, which is also true.
        return (Math.abs(endX) < 10 && Math.abs(endY) < 10) || lastAction == MotionEvent.ACTION_DOWN;

    }
}

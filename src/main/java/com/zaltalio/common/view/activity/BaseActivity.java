package com.zaltalio.common.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.events.networkevents.CustomApiErrorEvent;
import com.zaltalio.common.utils.AppPreferencesUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base class for all activities.
 * <p>
 * It provides other methods to be used in subclasses
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Resolved per subclass, so log lines carry the concrete activity's name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Provides system services such as Progress Dialog
     */
    public ProgressDialog progressDialog;

    public String connectionId;

    public Toolbar mToolbar;

    /**
     * Sets the layout, binds the views and sets up the toolbar
     *
     * @param savedInstanceState {@link Bundle} saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in the inflated
        // hierarchy.
        setContentView(getLayoutResource());
        // Read once at creation and not refreshed afterwards.
        connectionId = PreferencesUtils.getString(this, "rtdb_connection_id", null);
        ButterKnife.bind(this);
        // The toolbar is optional. Every toolbar helper below checks for null.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        }
        disableAppBarTransition();
    }

    private void disableAppBarTransition() {
        /**
         * Excludes the toolbar and the system bars from the fade transition
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            // Excluding these ids keeps the toolbar and system bars steady while the rest of the
            // window fades between activities.
            fade.excludeTarget(R.id.toolbar, true);
            fade.excludeTarget(android.R.id.statusBarBackground, true);
            fade.excludeTarget(android.R.id.navigationBarBackground, true);
            getWindow().setEnterTransition(fade);
            getWindow().setExitTransition(fade);
        }
    }

    /**
     * return layout resource id to inflate in onCreate method
     *
     * @return {@link int} resource integer for layout file
     */
    public abstract int getLayoutResource();

    /**
     * This method returns a flag if it is mandatory to Register any bus provider at all in
     * child class.
     *
     * @return {@link Boolean} returns true if BusProvider registration for Activity is required
     */
    public boolean isBusRegistered() {
        // Subclasses can return false to opt out of event bus registration in onStart/onStop.
        return true;
    }

    public void disableTitle() {

        if (mToolbar != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    public void checkForcedUpdateRequired() {
        // Checked on every resume, so the unsupported-version dialog reappears until the
        // preference is cleared.
        if (AppPreferencesUtils.getBoolean(this, "is_forced_update_required", false)) {
            String errorMsg = AppPreferencesUtils.getString(this, "unsupported_version_error_msg", "");
            MsgUtils.displayUnsupportedVersionDialog(this, errorMsg);
        }
    }

    /**
     * Update the progress message if already showing, used for local images
     * upload
     *
     * @param message {@link String} message
     */
    public void updateProgressMessage(String message) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.setMessage(message);
            }
        }
    }

    /**
     * Show progress dialog with some default Customized message
     * progress_dialog_loading_text.
     *
     * @param message {@link String} message
     */
    public void showProgressDialog(String message) {
        // No dialog is shown on a finishing activity, because its window may already be going
        // away.
        if (isFinishing()) {
            return;
        }

        if (message == null) {
            message = getString(R.string.progress_dialog_loading_text);
        }

        // Failures are swallowed, and progressDialog then keeps its previous value.
        try {
            progressDialog = ProgressDialog.show(this, null, message, true);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Show progress dialog with some default Customized message
     * progress_dialog_loading_text.
     *
     * @param message {@link String} message
     */
    public void showProgressDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (message == null) {
            message = getString(R.string.progress_dialog_loading_text);
        }
        // Unlike the overload above, this one lets exceptions from show() propagate.
        progressDialog = ProgressDialog.show(this, null, message, true,
                cancelable, null);
    }

    public boolean isProgressDialogVisible() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void enableHomeButtonIcon() {
        if (mToolbar != null) {
            // This assumes an action bar exists whenever the toolbar does, since onCreate
            // installed it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitleText(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void setSubTitleText(String subTitle) {
        if (mToolbar != null) {
            mToolbar.setSubtitle(subTitle);
        }
    }

    public void setTitleText(int title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void setSubTitleText(int subTitle) {
        if (mToolbar != null) {
            mToolbar.setSubtitle(subTitle);
        }
    }

    public void setSupportTitleText(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Dismiss progress dialog
     */
    public void dismissProgressDialog() {
        // Dismissal is skipped while finishing. Other errors are only printed.
        if (isFinishing())
			return;
		try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Use for safe registration of Event Bus
     */
    public void registerBusProvider() {
        // Any exception from registration is dropped, so a failed register leaves the activity
        // without bus events.
        try {
            if (isBusRegistered()) {
                BusProvider.getInstance().register(this);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Use for safe unregistration of Event Bus
     */
    public void unregisterBusProvider() {
        try {
            if (isBusRegistered()) {
                BusProvider.getInstance().unregister(this);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Implementation of onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        checkForcedUpdateRequired();
    }

    /**
     * Implementation of onStart
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so bus events reach the activity only
        // while it is started.
        registerBusProvider();
    }

    /**
     * Implementation of onStop
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterBusProvider();
    }

    /**
     * Should be used for showing toast without context
     *
     * @param message {@link String} message
     */
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * error response for Student or tutor
     */
    @Subscribe
    public void getCustomAPIError(CustomApiErrorEvent.OnLoadingFinished event) {
        // Every API error first hides the progress dialog. Status 445 shows the
        // unsupported-version dialog. Statuses 440 and 441 toast the server message and log out by
        // stored usertype "0" or "1". Any other usertype gets only the toast. UI work goes through
        // runOnUiThread because the event may arrive on another thread.
        dismissProgressDialog();
        String userType = PreferencesUtils.getString(this, "usertype", null);
        switch (event.getResponse().getStatusCode()) {
            case 445:
                runOnUiThread(() -> MsgUtils.displayUnsupportedVersionDialog(this));
                break;
            case 440:
            case 441:
                runOnUiThread(() -> MsgUtils.displayToast(this, event.getResponse().getMessage()));
                if (!TextUtils.isEmpty(userType)) {
                    if (userType.contentEquals("0")) {
                        UserSessionUtil.logOutStudentAndClearSessionData(this);
                    } else if (userType.contentEquals("1")) {
                        UserSessionUtil.logOutTutorAndClearSessionData(this);
                    }
                }
        }
    }

    /**
     * Ask the permission to the system
     *
     * @param requestCode  Code that matches request code for the permission
     *                     requested.
     * @param permissions  Permissions requested as an array.
     * @param grantResults Permissions granted as an array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results for a finishing activity are ignored.
        if (isFinishing()) {
            return;
        }

        CustomPermissionUtils.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
    }

    public void logger(String data) {
        Log.d(TAG, data);
    }

    public void showChatErrorMessage(String error, final Class<?> intent) {
        if (isFinishing()) {
            return;
        }
        MsgUtils.displayMessageDialog(this, "", error,
                new MsgUtils.AlertDialogCallback() {

                    @Override
                    public void onButtonClick(DialogInterface dialog, int which,
                                              String message) {
                        Intent intentObj = new Intent(BaseActivity.this, intent);
                        // CLEAR_TASK takes effect only together with NEW_TASK. The current task is
                        // cleared and the target becomes its root before this activity finishes.
                        intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseActivity.this.startActivity(intentObj);
                        BaseActivity.this.finish();
                    }
                });
    }
}

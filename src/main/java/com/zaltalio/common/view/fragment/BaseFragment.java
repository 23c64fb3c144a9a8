/*
 * Gives fragments helpers that pass title and progress-dialog calls to the host when it is a
 * BaseActivity and otherwise do nothing, plus logging and toast shortcuts. The fragment registers
 * on the bus from BusProvider in onStart and unregisters in onStop, so subclass @Subscribe
 * handlers get events only while it is started. Permission results go on to CustomPermissionUtils
 * unless the host is finishing.
 */
package com.zaltalio.common.view.fragment;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaltalio.common.events.networkevents.PlaceHolderEvent;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.view.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {


    /**
     * Built from the runtime class, so each subclass logs under its own full class name.
     */
    public final String TAG = this.getClass().getName();

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    public boolean isProgressDialogVisible() {
        // Returns true when there is no BaseActivity host, including when the fragment is detached
        // and getActivity() is null.
        return !(getActivity() instanceof BaseActivity) || ((BaseActivity) getActivity()).isProgressDialogVisible();
    }

    public void logger(String logText) {
        Log.d(TAG, logText);
    }

    @Override
    public void onBackStackChanged() {
        // Asks the host to rebuild its options menu after each back stack change.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results that arrive while the host is finishing are dropped.
        if (getActivity().isFinishing()) {
            return;
        }
        // only forward results
        CustomPermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void getPlaceHolderEvent(PlaceHolderEvent placeHolderEvent) {
    }

    public void setTitle(String title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitleText(title);
        }
    }

    public void showProgressDialog(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(message);
        }
    }

    public void toast(String line) {
        Toast.makeText(getContext(), line, Toast.LENGTH_SHORT).show();
    }

    public void setTitle(int title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitleText(title);
        }
    }

    public void showProgressDialog(String message, boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(message, cancelable);
        }
    }
}

/*
 * Shows the signed-in tutor's email, phone number and app version, and logs the tutor out through
 * the event bus. Email and phone come from stored preferences. A tap on logout shows a progress
 * dialog and posts a logout request with the stored user id and connection id. On success the
 * session data is cleared through UserSessionUtil; on failure only the error message is shown and
 * the session is left as it was.
 */
package com.zaltalio.tutor.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaltalio.R;
import com.zaltalio.common.data.remote.CommonAPIRequestUtil;
import com.zaltalio.common.events.networkevents.LogoutUserEvent;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 *  Fragment to show the tutor's profile
 */
public class TutorProfileFragmentTutor extends BaseFragment {

  @BindView(R.id.emailtext) public AppTextView mEmailTextView;
  @BindView(R.id.phonetext) public AppTextView mPhoneTextView;
  @BindView(R.id.versionName) public AppTextView mAppVersionName;
  public Unbinder mUnbinder;
  public String userId;
  public String connectionId;

  public TutorProfileFragmentTutor() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Both ids default to null when not stored. They are read once, at creation, so logout sends
    // the values stored when the fragment was made.
    userId = PreferencesUtils.getString(getActivity(), "user_id", null);
    connectionId =
        PreferencesUtils.getString(getActivity(), "rtdb_connection_id", null);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tutor_profile, container, false);
    // populateViews writes to the bound text views, so it must run after bind.
    mUnbinder = ButterKnife.bind(this, view);
    populateViews();
    return view;
  }

  @OnClick(R.id.logout)
  public void onLogOutClicked() {

    // No buttons are disabled here, so this dialog is the only thing between the tap and the bus
    // post.
    showProgressDialog(getString(R.string.message_logging_out));
    BusProvider.getInstance().post(new LogoutUserEvent.OnLoadingStart(
        CommonAPIRequestUtil.getlogoutUserParams(userId, connectionId)));
  }

  @Subscribe
  public void onDataLoaded(LogoutUserEvent.OnLoadingFinished event) {
    dismissProgressDialog();

    AnalyticsUtils.trackStudentLogOut();
    // Session data is cleared only after the server confirms the logout; an error event leaves it
    // untouched.
    UserSessionUtil.logOutTutorAndClearSessionData(getActivity());
  }

  @Subscribe
  public void onDataLoadingFailed(LogoutUserEvent.OnLoadingError event) {
    dismissProgressDialog();

    MsgUtils.displayToast(getActivity(), event.getErrorMessage());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Releases the bound views once the view hierarchy is destroyed; the fields are null after
    // this.
    mUnbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitle(R.string.title_fragment_profile);
    // The drawer item is highlighted only when the host is the dashboard.
    if (getActivity() instanceof TutorDashboardActivity)
    ((TutorDashboardActivity) getActivity()).setDrawerItemSelected(R.id.nav_profile);
  }

  private void populateViews() {
    // A missing preference shows as empty text rather than null.
    mEmailTextView.setText(PreferencesUtils.getString(getActivity(), "Email", ""));
    mPhoneTextView.setText(
        PreferencesUtils.getString(getActivity(), "phone_number", ""));
    mAppVersionName.setText(AppUtils.getDisplayVersionText(getActivity()));

  }
}

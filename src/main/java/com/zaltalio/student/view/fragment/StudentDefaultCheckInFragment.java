/*
 * Shows the student's current exam, subject and topic in three selector views and a horizontal
 * list of recent check-ins. The current choice, savedCheckInModel, comes from the local session,
 * or else from a one-time Firebase read under users/<username>/check_in/current_check_in, which is
 * then saved to the session. A tap on a selector reports its tag to the host through
 * DefaultCheckInFragmentListener, and a tap on a history item posts a SaveCheckInEvent on the bus.
 * The history list is refreshed on resume and on CheckinHistoryLoadedEvent. Redrawing the
 * selectors without an exam closes the activity.
 */
package com.zaltalio.student.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zaltalio.R;
import com.zaltalio.common.events.genericevents.CheckinHistoryLoadedEvent;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.genericevents.CheckInBottomBarDisplayEvent;
import com.zaltalio.student.events.networkevents.SaveCheckInEvent;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.ui.doubt.StudentCheckInActivity;
import com.zaltalio.student.view.adapter.CheckinHistoryAdapter;
import com.zaltalio.student.view.customview.CheckInSelectorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentDefaultCheckInFragment extends BaseFragment {

    //Views
    @BindView(R.id.exam_selector)
    public CheckInSelectorView examCheckInSelectorView;

    @BindView(R.id.subject_selector)
    public CheckInSelectorView subjectCheckInSelectorView;

    @BindView(R.id.topic_selector)
    public CheckInSelectorView topicCheckInSelectorView;

    @BindView(R.id.checkin_history)
    public RecyclerView mCheckinHistoryRv;

    @BindView(R.id.recent_checkin_header)
    public AppTextView mRecentCheckinHeader;

    @BindView(R.id.checkin_header)
    public AppTextView mCheckinHeader;

    @BindView(com.zaltalio.now.R.id.closeButton)
    public AppImageButton mCloseButton;

    /**
     * Set in onAttach from the host activity and null-checked before each use.
     */
    public DefaultCheckInFragmentListener mDefaultCheckInFragmentListener;

    //Check in adapter
    public CheckinHistoryAdapter mCheckinHistoryAdapter;

    //Data
    public ArrayList<SavedCheckInModel> mSavedCheckinModels;
    /**
     * Shared by onCreate, the Firebase callback, onResume and the topic selector's check. Null
     * means no current check-in is known yet.
     */
    public SavedCheckInModel savedCheckInModel;

    //Firebase
    public DatabaseReference mDataBaseReference;
    /**
     * Read from the "username" preference; it is the path segment for the Firebase read.
     */
    public String userName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userName = PreferencesUtils.getString(getActivity(), "username", null);
        mDataBaseReference = FirebaseDatabase.getInstance().getReference();

        // Without a user name the activity is closed. The remote fetch below is also skipped,
        // because it needs the name for its path.
        if (userName == null) {
            getActivity().finish();
        }

        // The local session is tried first; the network read happens only when nothing is saved
        // locally.
        savedCheckInModel = UserSessionUtil.getLatestSavedCheckInEST(getActivity());

        if (savedCheckInModel == null && userName != null) {
            getSavedCheckInForUser();
        }
        mCheckinHistoryAdapter = new CheckinHistoryAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_check_in, container, false);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    private void initViews() {
        // Horizontal, so recent check-ins scroll sideways.
        mCheckinHistoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A new adapter replaces the one made in onCreate, this time with the tap listener
        // attached.
        mCheckinHistoryAdapter = new CheckinHistoryAdapter();
        mCheckinHistoryAdapter.addSavedCheckinTapListener(new CheckinHistoryAdapter.SavedCheckinTapListener() {
            @Override
            public void onTap(SavedCheckInModel sCheckInModel) {
                checkIntoTopic(sCheckInModel);
            }
        });

        examCheckInSelectorView.setHeadingText(getString(R.string.header_text_default_check_in_exam));
        subjectCheckInSelectorView.setHeadingText(getString(R.string.header_text_default_check_in_subject));
        topicCheckInSelectorView.setHeadingText(getString(R.string.header_text_default_check_in_topic));

        examCheckInSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtils.trackStudentClickedSelectExam();

                if (mDefaultCheckInFragmentListener != null) {
                    mDefaultCheckInFragmentListener.onCheckInSelectionFromDefaultCheckInFragment("exam_selector_tag");
                }
            }
        });

        subjectCheckInSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtils.trackStudentClickedSelectSubject();

                if (mDefaultCheckInFragmentListener != null) {
                    mDefaultCheckInFragmentListener.onCheckInSelectionFromDefaultCheckInFragment("subject_selector_tag");
                }
            }
        });

        topicCheckInSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A topic can only be chosen after a subject. Otherwise a toast is shown and
                // neither analytics nor the listener is called.
                if (savedCheckInModel == null || savedCheckInModel.getSubject() == null) {
                    Toast.makeText(getContext(), getString(R.string.error_you_havent_selected_subject), Toast.LENGTH_SHORT).show();
                    return;
                }

                AnalyticsUtils.trackStudentClickedSelectTopic();

                if (mDefaultCheckInFragmentListener != null) {
                    mDefaultCheckInFragmentListener.onCheckInSelectionFromDefaultCheckInFragment("topic_selector_tag");
                }
            }
        });

        // The flag is set before the first-time styling runs, so the styling appears only on the
        // first showing. Later views keep the close button visible and use the layout's header
        // text.
        if (!PreferencesUtils.getBoolean(getActivity(), AppConstants.FIRST_TIME_CHECK_IN_SCREEN_SHOWN, false)) {
            PreferencesUtils.setBoolean(getActivity(), AppConstants.FIRST_TIME_CHECK_IN_SCREEN_SHOWN, true);
            hideCrossButton();
            colorTheHeadings();
            setHeaderText();
        }
    }

    private void colorTheHeadings() {
        examCheckInSelectorView.setHeadingColor(R.color.colorAccent);
    }

    private void hideCrossButton() {
        mCloseButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Expects exam, subject and topic all to be set on the tapped model. After the analytics call
     * it posts OnLoadingStart with the "user_id" preference (empty string if absent) and the three
     * ids.
     */
    private void checkIntoTopic(SavedCheckInModel sCheckInModel) {
        AnalyticsUtils.trackStudentNormalCheckin(sCheckInModel.getExam().getName(),
                sCheckInModel.getSubject().getName(),
                sCheckInModel.getTopic().getName(),
                sCheckInModel.getExam().getId(),
                sCheckInModel.getSubject().getId(),
                sCheckInModel.getTopic().getId(),
                getString(R.string.source_recent_checkin));

        BusProvider.getInstance().post(
                new SaveCheckInEvent.OnLoadingStart(StudentAPIRequestUtil.getSaveCheckInParams(
                        PreferencesUtils.getString(getActivity(),
                                "user_id",
                                ""),
                        sCheckInModel.getExam().getId(),
                        sCheckInModel.getSubject().getId(),
                        sCheckInModel.getTopic().getId())));
    }

    private void getSavedCheckInForUser() {
        // The dialog stays up until the callback, and it is dismissed on both success and cancel.
        showProgressDialog(null);

        mDataBaseReference.child("users/")
                .child(userName)
                .child("check_in/current_check_in/")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        dismissProgressDialog();

                        // A missing or childless node means no current check-in exists, so the
                        // activity is closed. The guard skips finish when the fragment is detached
                        // or the activity is already finishing.
                        if (dataSnapshot.getValue() == null || dataSnapshot.getChildrenCount() == 0) {
                            //No saved check in: close the screen.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                            return;
                        }

                        // Saving to the session means the next onCreate finds the check-in locally
                        // and skips this read.
                        savedCheckInModel = dataSnapshot.getValue(SavedCheckInModel.class);
                        UserSessionUtil.saveCheckedInData(getActivity(),
                                savedCheckInModel);
                        resetSelectedESTValues();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void closeFragment() {
        AnalyticsUtils.trackStudentCheckinExited();
        getActivity().finish();
    }

    /**
     * Called when the host activity posts that its check-in history has loaded, so the list can be
     * redrawn with the new data.
     */
    @Subscribe
    public void checkinLoadedInActivity(CheckinHistoryLoadedEvent checkinHistoryLoadedEvent) {
        populateCheckinHistory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same attach-time check as the selector fragment: a host without
        // DefaultCheckInFragmentListener fails here.
        if (context instanceof Activity) {
            try {
                mDefaultCheckInFragmentListener = (DefaultCheckInFragmentListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString() + " must implement mDefaultCheckInFragmentListener");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws the selectors once savedCheckInModel is available and reloads the
        // history. While the remote fetch is pending, its callback redraws them instead.
        if (savedCheckInModel != null) {
            resetSelectedESTValues();
        }
        populateCheckinHistory();
    }

    /**
     * Posts the bottom-bar event with the default tag first, even when it then closes the
     * activity. The exam is required, while subject and topic fall back to placeholder text. The
     * host gets the same model afterwards.
     */
    private void resetSelectedESTValues() {

        BusProvider.getInstance().post(new CheckInBottomBarDisplayEvent("default_check_in_selector_tag"));

        if (savedCheckInModel == null || savedCheckInModel.getExam() == null) {
            getActivity().finish();
            return;
        }
        examCheckInSelectorView.setValueText(savedCheckInModel.getExam().getName());
        subjectCheckInSelectorView.setValueText(savedCheckInModel.getSubject() != null ? savedCheckInModel.getSubject().getName() : "Subject not selected");
        topicCheckInSelectorView.setValueText(savedCheckInModel.getTopic() != null ? savedCheckInModel.getTopic().getName() : "Topic not selected");

        if (mDefaultCheckInFragmentListener != null) {
            mDefaultCheckInFragmentListener.resetSelectedCheckInValues(savedCheckInModel);
        }
    }

    private void setHeaderText() {
        // Uses the "first_time_check_in_header" preference and falls back to an empty string.
        mCheckinHeader.setText(PreferencesUtils.getString(getActivity(), "first_time_check_in_header", ""));
    }

    public interface DefaultCheckInFragmentListener {
        void onCheckInSelectionFromDefaultCheckInFragment(String tag);

        void resetSelectedCheckInValues(SavedCheckInModel savedCheckInEST);
    }

    /**
     * The cast requires the host to be a StudentCheckInActivity. When the activity has no list,
     * the header and the RecyclerView keep whatever visibility the layout gave them. The adapter
     * is set again on every call.
     */
    public void populateCheckinHistory() {
        mSavedCheckinModels = ((StudentCheckInActivity) getActivity()).getSavedCheckinModels();
        if (mSavedCheckinModels != null) {
            mRecentCheckinHeader.setVisibility(View.VISIBLE);
            mCheckinHistoryRv.setVisibility(View.VISIBLE);
            mCheckinHistoryAdapter.setData(mSavedCheckinModels);
            mCheckinHistoryAdapter.notifyDataSetChanged();
            mCheckinHistoryRv.setAdapter(mCheckinHistoryAdapter);
        }
    }
}

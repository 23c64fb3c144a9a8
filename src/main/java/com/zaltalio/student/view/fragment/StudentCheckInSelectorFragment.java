/*
 * Shows a list of CheckInModel choices under a heading and reports the tapped item, or a back
 * press, to the host activity together with this fragment's tag. newInstance packs the header,
 * list and tag into the arguments Bundle, and onCreate reads them back under the same keys.
 * onCreateView then binds the views, sets the heading, posts a bottom-bar event for the tag and
 * builds the list. The host activity must implement CheckInFragmentListener, which onAttach
 * enforces.
 */
package com.zaltalio.student.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.data.local.CheckInModel;
import com.zaltalio.student.events.genericevents.CheckInBottomBarDisplayEvent;
import com.zaltalio.student.view.adapter.CheckInSelectionAdapter;

import java.util.ArrayList;

public class StudentCheckInSelectorFragment extends BaseFragment {

    @BindView(R.id.rvSelections)
    public RecyclerView recyclerView;

    @BindView(R.id.heading)
    public AppTextView mHeadingAppTextView;

    public CheckInSelectionAdapter checkInSelectionAdapter;
    /**
     * Starts empty but is replaced in onCreate whenever arguments exist, so it is null if the
     * "selector_fragment_data" key was never written; onCreateView treats null as a reason to go
     * back.
     */
    public ArrayList<CheckInModel> checkInModelArrayList = new ArrayList<>();

    public CheckInFragmentListener mCheckInFragmentListener;
    /**
     * Both stay null when the fragment is built without arguments. The tag is handed back on every
     * listener call so the host can tell which selector answered.
     */
    public String headerText, selectorFragmentTag;

    /**
     * Only the "exam_selector_tag" tag turns this off; every other tag, or no tag, keeps the
     * bottom padding.
     */
    public boolean applyPadding = true;


    /**
     * Also called directly from onCreateView when there is no list, so that path records the same
     * analytics event as a real tap.
     */
    @OnClick(R.id.backButton)
    public void goBack() {

        AnalyticsUtils.trackStudentClickedBackInCheckinProcess();
        backButtonPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast uses getActivity(), not context, and is rethrown with a message that names the
        // activity, so a host that does not implement the listener fails here at attach time.
        if (context instanceof Activity){
            try {
                mCheckInFragmentListener = (CheckInFragmentListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString() + " must implement CheckInFragmentListener");
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            checkInModelArrayList = getArguments().getParcelableArrayList("selector_fragment_data");
            headerText = getArguments().getString("selector_fragment_header_text");
            selectorFragmentTag = getArguments().getString("selector_fragment_tag");

            // The null check comes first because equals on a null tag would throw. For example,
            // "subject_selector_tag" leaves applyPadding true.
            if (selectorFragmentTag != null && selectorFragmentTag.equals("exam_selector_tag")) {
                applyPadding = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_selector, container, false);
        // The bound fields are null until this call, so it must run before the heading or the
        // RecyclerView is touched.
        ButterKnife.bind(this, view);

        mHeadingAppTextView.setText(headerText);
        // Posted on every view creation, including when the list is missing and the fragment goes
        // straight back.
        setBottomBarVisibility(selectorFragmentTag);

        // With no list, the host is told to go back and the view is returned with a RecyclerView
        // that has no adapter.
        if (checkInModelArrayList == null) {
            goBack();
            return view;
        }

        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        if (applyPadding){
            // The bottom padding equals the bottom bar's height so the last rows can scroll clear
            // of the bar. getDimension returns a float, and the cast drops the fraction.
            recyclerView.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.checkin_bottom_bar_height));
        }

        recyclerView.setLayoutManager(layoutManager);
        // The listener is re-checked at tap time, not when the adapter is built.
        checkInSelectionAdapter = new CheckInSelectionAdapter(checkInModelArrayList, checkInModel -> {
            if (mCheckInFragmentListener != null) {
                mCheckInFragmentListener.onEstItemSelected(checkInModel, selectorFragmentTag);
            }
        });
        recyclerView.setAdapter(checkInSelectionAdapter);
    }

    public interface CheckInFragmentListener {

        void onEstItemSelected(CheckInModel checkInModel, String tag);

        void onBackButtonPressed(String tag);
    }


    /**
     * The list goes into the Bundle through putParcelableArrayList, so CheckInModel must be
     * Parcelable.
     */
    public static StudentCheckInSelectorFragment newInstance(String headerText,
                                                             ArrayList<CheckInModel> checkInModelArrayList,
                                                             String selectorFragmentTag) {
        StudentCheckInSelectorFragment studentCheckInSelectorFragment = new StudentCheckInSelectorFragment();

        Bundle args = new Bundle();
        args.putString("selector_fragment_header_text", headerText);
        args.putParcelableArrayList("selector_fragment_data", checkInModelArrayList);
        args.putString("selector_fragment_tag", selectorFragmentTag);
        studentCheckInSelectorFragment.setArguments(args);
        return studentCheckInSelectorFragment;
    }

    private void backButtonPressed() {
        if (mCheckInFragmentListener != null) {
            mCheckInFragmentListener.onBackButtonPressed(selectorFragmentTag);
        }
    }

    /**
     * Posted on the shared bus; whoever subscribes to CheckInBottomBarDisplayEvent decides what to
     * show for the given tag.
     */
    private void setBottomBarVisibility(String tag) {
        BusProvider.getInstance().post(new CheckInBottomBarDisplayEvent(tag));
    }
}

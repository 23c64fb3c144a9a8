package com.zaltalio.student.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.ui.doubt.StudentCheckInActivity;

/**
 * Coach mark laid over the screen pointing at check-in. Tapping the check-in button opens the
 * check-in screen; tapping anywhere else only removes the coach mark. The views are bound by
 * CheckInCoachMarksFragment_ViewBinding.
 */
public class CheckInCoachMarksFragment extends Fragment {

    public LinearLayout checkinLayout;
    public AppTextView checkin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_coach_marks, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void checkInClicked() {
        startActivity(new Intent(getActivity(), StudentCheckInActivity.class));
        close();
    }

    public void containerClicked() {
        close();
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

/*
 * Hosts the course tab's content as one child fragment. onCreate shows the lecture list when the
 * user session holds a saved course and the landing screen otherwise, and showFragment swaps that
 * child in through the child fragment manager. onCreateView inflates the layout and binds the two
 * view fields through the generated binding class. The choice between the two screens is made once
 * per instance, when the fragment is created.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zendesk.sdk.R;

public class CourseBottomNavBarFragment extends BaseFragment {


    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(com.zaltalio.R.id.fragment_container)
    public FrameLayout fragmentContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(com.zaltalio.R.layout.fragment_course_bottom_bar, container, false);
        // Fills container and fragmentContainer from the inflated view; the binding throws if
        // either id is missing from the layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity attached, neither child is shown and the tab icons are left as they
        // are.
        if (getActivity() != null) {
            if (UserSessionUtil.getSavedCourse(getContext()) != null) {
                ((StudentDashboardActivity) getActivity()).toggleCourseTabIcons(true);
                showFragment(new CourseLectureListBottomNavBarFragment());
            }
            else {
                showFragment(new CourseLandingBottomNavBarFragment());
            }
        }
    }

    public void showFragment(Fragment frag) {
        FragmentManager fragmentManager = getChildFragmentManager();

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, so once the
        // replace below runs the back stack holds just that one transaction.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                // A pop after the state has been saved throws IllegalStateException; it is only
                // printed, and the replace below is still attempted.
                e.printStackTrace();
            }
        }

        // The four animators are the enter, exit, pop-enter and pop-exit animations, all fades;
        // commit schedules the transaction rather than running it at once.
        fragmentManager.beginTransaction()
                .setCustomAnimations(com.zaltalio.R.animator.fragment_fade_in,
                        com.zaltalio.R.animator.fragment_fade_out,
                        com.zaltalio.R.animator.fragment_fade_in,
                        com.zaltalio.R.animator.fragment_fade_out
                )
                .replace(R.id.container, frag)
                .addToBackStack(null)
                .commit();
    }

}

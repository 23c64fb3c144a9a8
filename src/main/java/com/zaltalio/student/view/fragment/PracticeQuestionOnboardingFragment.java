/*
 * Shows the practice-question introduction as a dialog built from its layout and binds its views.
 * Each of its two handlers calls dismiss().
 */
package com.zaltalio.student.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.zaltalio.R;

/**
 * One-time introduction to practice questions. Its two buttons (dismiss_button, closeButton,
 * wired by PracticeQuestionOnboardingFragment_ViewBinding) both close it.
 */
public class PracticeQuestionOnboardingFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_praction_question_onboarding, container, false);
        // Binding here, before the view is returned, connects the layout's buttons to the two
        // handlers below.
        ButterKnife.bind(this, view);
        return view;
    }

    public void dismissDialog() {
        dismiss();
    }

    public void closeButtonClicked() {
        dismiss();
    }
}

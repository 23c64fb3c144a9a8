/*
 * Bottom sheet that shows an editable question text, prefilled from its arguments. newInstance
 * stores the text in the arguments, and onCreate copies it into mQuestionString. onCreateView then
 * inflates the layout, binds the views and puts the text into the edit field. The text must be
 * copied before the view is built, because setupViews reads mQuestionString.
 */
package com.zaltalio.student.view.fragment.doubt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppEditTextView;

public class DoubtAddQueDescriptionBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.etvQueText)
    public AppEditTextView etvQueText;
    @BindView(R.id.btnAddQueText)
    public MaterialButton btnAddQueText;

    public String mQuestionString = "";
    public static final String EXTRA_DOUBT_QUESTION_TEXT = "EXTRA_DOUBT_QUESTION_TEXT";

    private void setupViews() {
        etvQueText.setText(mQuestionString);
    }

    /**
     * Returns a new sheet, not this one; the text travels in the arguments, so it is kept when the
     * fragment is recreated.
     */
    public DoubtAddQueDescriptionBottomSheet newInstance(String questionText) {
        DoubtAddQueDescriptionBottomSheet doubtAddQueDescriptionBottomSheet = new DoubtAddQueDescriptionBottomSheet();
        Bundle args = new Bundle();
        args.putString(EXTRA_DOUBT_QUESTION_TEXT, questionText);
        doubtAddQueDescriptionBottomSheet.setArguments(args);
        return doubtAddQueDescriptionBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key or a null value falls back to the empty string.
        mQuestionString = getArguments().getString(EXTRA_DOUBT_QUESTION_TEXT, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bottom_sheet_doubt_add_que_desc, container, false);
        // Binding must come before setupViews, since etvQueText stays null until then.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }
}

/*
 * Shows an educator's profile in a bottom sheet. newInstance stores the model as JSON in the
 * arguments, and onCreate parses it and records a view event. onCreateView then binds the layout
 * and fills a large educator card and the long description. The close button dismisses the sheet.
 */
package com.zaltalio.student.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.course.EducatorModel;
import com.zaltalio.student.view.customview.course.EducatorViewLarge;

public class EducatorDetailsBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.educator_view_large)
    public EducatorViewLarge educatorViewLarge;

    @BindView(R.id.educator_description)
    public AppTextView educatorDescriptionAppTextView;

    /**
     * Argument key shared by newInstance, which writes the JSON, and onCreate, which reads it.
     */
    public static final String EDUCATOR_MODEL_STRING = "EDUCATOR_MODEL_STRING";

    public EducatorModel educatorModel;

    /**
     * Runs only after binding; it reads educatorModel, which onCreate has already parsed.
     */
    private void setupViews() {
        educatorViewLarge.setEducator(educatorModel);
        educatorDescriptionAppTextView.setText(educatorModel.getLongDescription());
    }

    /**
     * Returns a separate new sheet, leaving the receiver unchanged. The model is kept in the
     * arguments, so it survives re-creation of the fragment.
     */
    public EducatorDetailsBottomSheet newInstance(EducatorModel educatorModel) {
        EducatorDetailsBottomSheet educatorDetailsBottomSheet = new EducatorDetailsBottomSheet();
        Bundle args = new Bundle();
        args.putString(EDUCATOR_MODEL_STRING, HLJsonUtils.convertPOJOToJSONString(educatorModel));
        educatorDetailsBottomSheet.setArguments(args);
        return educatorDetailsBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        educatorModel = HLJsonUtils.convertJSONStringToPOJO(getArguments().getString(EDUCATOR_MODEL_STRING), EducatorModel.class);

        // The event needs both the name and the institution. It is skipped when the parsed model,
        // the name or the institution is null. It runs each time the fragment is created,
        // including after re-creation.
        if(educatorModel != null && educatorModel.getName() != null && educatorModel.getInstitution() != null) {
            AnalyticsUtils.trackUserViewedTeacherDetails(educatorModel.getName(), educatorModel.getInstitution());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_educator_details_bottom_sheet, container, false);
        // Binding has to come before setupViews, which writes through the bound fields.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClicked() {
        // Closes the sheet; no analytics event is recorded for this click.
        dismiss();
    }
}

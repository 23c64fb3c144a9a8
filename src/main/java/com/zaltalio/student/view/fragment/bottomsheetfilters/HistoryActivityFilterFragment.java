/*
 * Shows a bottom sheet of single-choice chips for filtering activity history and reports the
 * chosen filter key to a listener. The starting key comes in the fragment arguments under
 * SELECTED_FILTER. onCreate reads that key and fills the fixed list of five keys, so both are
 * ready before onCreateView binds the ChipGroup and builds one chip per key. Picking a chip
 * updates selectedActivity and passes its key to the listener set through
 * setFilterButtonTapListener, with the "class" chip reported as "lecture".
 */
package com.zaltalio.student.view.fragment.bottomsheetfilters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaltalio.R;
import com.zaltalio.common.utils.HlAppUtils;
import com.zaltalio.common.utils.StringManipulationUtils;

public class HistoryActivityFilterFragment extends BottomSheetDialogFragment {

    @BindView(R.id.activity_selector) public ChipGroup activitySelector;

    /**
     * Filter keys in chip order; each chip's id is its index here, which is how the checked-change
     * callback maps a chip back to its key.
     */
    public String[] activityList = new String[5];
    /**
     * Current filter key; stays "all" when the arguments carry no filter.
     */
    public String selectedActivity = "all";
    public FilterButtonTapListener filterButtonTapListener;

    public final static String SELECTED_FILTER = "selected_filter";

    public interface FilterButtonTapListener {
        void onFilterTapped(String activityFilter);
    }

    /**
     * Builds a new fragment with the filter stored in its arguments; the instance it is called on
     * is left unchanged and is not the one returned.
     */
    public HistoryActivityFilterFragment newInstance(String activityFilter) {
        HistoryActivityFilterFragment historyActivityFilterFragment = new HistoryActivityFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SELECTED_FILTER, activityFilter);
        historyActivityFilterFragment.setArguments(bundle);
        return historyActivityFilterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks matter: without them a missing key would replace the "all" default with
        // null, and the string switch in setupViews throws NullPointerException on null.
        if (getArguments() != null && getArguments().getString(SELECTED_FILTER) != null) {
            selectedActivity = getArguments().getString(SELECTED_FILTER);
        }
        setupFilterValues();
    }

    private void setupFilterValues() {
        activityList[0] = "all";
        activityList[1] = "doubt";
        activityList[2] = "practice";
        activityList[3] = "test";
        activityList[4] = "class";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.layout_filter_history_activity, container, false);
        // Binding must happen before setupViews, which reads activitySelector.
        ButterKnife.bind(this, layout);
        setupViews();
        return layout;
    }

    public void setFilterButtonTapListener(FilterButtonTapListener filterButtonTapListener) {
        this.filterButtonTapListener = filterButtonTapListener;
    }

    public void setupViews() {
        // Clears chips from any earlier build so each call adds exactly five chips.
        activitySelector.removeAllViewsInLayout();

        for (int index = 0; index < activityList.length; index++) {
            final Chip chip = HlAppUtils.getHLSelectableChip(getContext());
            // Ids run 0 to 4 and equal the array index; the listener below uses the checked id
            // directly as an index into activityList.
            chip.setId(index);
            String filterTitle = StringManipulationUtils.capitalizeFirstLetter(activityList[index]);
            chip.setText(filterTitle);
            activitySelector.addView(chip);

            // Determine selected chip
            int selectionFlag = -1;
            // Maps the key to a chip index. "lecture" maps to the "class" chip because picking
            // that chip reports "lecture", so reopening with the reported value checks the same
            // chip again. An unknown key leaves -1 and no chip is checked.
            switch (selectedActivity) {
                case "all":
                    selectionFlag = 0;
                    break;
                case "doubt":
                    selectionFlag = 1;
                    break;
                case "practice":
                    selectionFlag = 2;
                    break;
                case "test":
                    selectionFlag = 3;
                    break;
                case "lecture":
                case "class":
                    selectionFlag = 4;
                    break;
                default:
                    break;
            }

            // Only the chip whose index equals the flag is checked, and it is made unclickable so
            // tapping it cannot uncheck it. For example, "practice" gives 2, so only the third
            // chip, "Practice", is checked.
            switch (selectionFlag) {
                case 0 : // ALL
                    if (index == 0) {
                        chip.setChecked(true);
                        chip.setClickable(false);
                    }
                    break;
                case 1 : // Doubt
                    if (index == 1) {
                        chip.setChecked(true);
                        chip.setClickable(false);
                    }
                    break;
                case 2 : // Practice
                    if (index == 2) {
                        chip.setChecked(true);
                        chip.setClickable(false);
                    }
                    break;
                case 3 : // Test
                    if (index == 3) {
                        chip.setChecked(true);
                        chip.setClickable(false);
                    }
                    break;
                case 4 : // Lecture
                case 5 : // Class
                    if (index == 4) {
                        chip.setChecked(true);
                        chip.setClickable(false);
                    }
                    break;
                default:
                    break;
            }
        }

        // i is the id of the checked chip, or -1 when no chip is checked, which the guard below
        // ignores.
        activitySelector.setOnCheckedChangeListener((chipGroup, i) -> {
            HlAppUtils.fixSingleSelectionClickable(activitySelector);

            if (i >= 0) {
                // Setting selected status
                selectedActivity = activityList[i];
                // Mirrors the mapping above: the "class" chip is stored and reported as "lecture".
                if (selectedActivity.equals("class")) {
                    selectedActivity = "lecture";
                }
                // Notifying selection listener about selected option change
                if (filterButtonTapListener != null) {
                    // With no listener set, the choice is only kept in selectedActivity.
                    filterButtonTapListener.onFilterTapped(selectedActivity);
                }
            }
        });
    }
}

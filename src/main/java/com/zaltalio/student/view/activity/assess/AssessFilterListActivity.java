/*
 * Reads the plan category, any earlier filter choice and the study level from the starting intent,
 * then pre-checks that earlier choice in the adapter. It requests the filter list by posting a
 * loading-start event on the shared bus while a progress dialog shows. The answer arrives in the
 * two @Subscribe handlers: either one dismisses the dialog, and only a non-null response fills the
 * adapter. The toolbar's filter action hands the adapter's checked map back through setResult and
 * closes the screen.
 */
package com.zaltalio.student.view.activity.assess;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.assess.AssessGetFilterListEvent;
import com.zaltalio.student.view.adapter.assess.AssessFilterListAdapter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Filter picker for the assess tabs, started for a result by AssessMainFragment. It loads the
 * filter sections of the plan category, shows the filters already chosen as checked, and on
 * "Filter" returns the checked filters as a JSON map together with the plan category and study
 * level it was started with.
 */
public class AssessFilterListActivity extends BaseActivity {

    public String planCategoryId;
    public String filterItemsString;
    public String studyLevelId;
    public RecyclerView recyclerView;
    public AssessFilterListAdapter assessFilterListAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_assess_filter_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        planCategoryId = getIntent().getStringExtra("plan_category_id");
        filterItemsString = getIntent().getStringExtra("selected_filter_items_string");
        studyLevelId = getIntent().getStringExtra("selected_study_level_id");

        assessFilterListAdapter = new AssessFilterListAdapter(this);
        // A null or empty string leaves the adapter with its own default selection, so nothing is
        // pre-checked on a first visit.
        if (filterItemsString != null && !filterItemsString.isEmpty()) {
            assessFilterListAdapter.setSelectedItemMap(HLJsonUtils.getCustomMapFromString(filterItemsString));
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(assessFilterListAdapter);
        findViewById(R.id.toolbar_filter).setOnClickListener(v -> applyFilter());

        // The dialog stays up until onDataLoaded or onDataLoadingFailed runs. userId is null when
        // no "user_id" was stored, and it is passed on as is.
        showProgressDialog(null);
        String userId = PreferencesUtils.getString(this, "user_id", null);
        BusProvider.getInstance().post(new AssessGetFilterListEvent.OnLoadingStart(
                StudentAPIRequestUtil.getAssessFilterListParams(userId, planCategoryId)));
    }

    /**
     * An empty selection returns an empty string, which AssessMainFragment reads as "no filter".
     */
    public void applyFilter() {
        String selected = assessFilterListAdapter.getSelectedItemMap().isEmpty() ? ""
                : HLJsonUtils.convertCustomMapToString(assessFilterListAdapter.getSelectedItemMap());
        Intent data = new Intent();
        // planCategoryId and studyLevelId are sent back unchanged from the starting intent, so the
        // caller gets the same context it sent along with the new filter string.
        data.putExtra("plan_category_id", planCategoryId);
        data.putExtra("selected_filter_items_string", selected);
        data.putExtra("selected_study_level_id", studyLevelId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Subscribe
    public void onDataLoaded(AssessGetFilterListEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // A null response keeps whatever list is showing, and the dialog is still dismissed above.
        if (event.getResponse() != null) {
            assessFilterListAdapter.setDataset(event.getResponse());
            assessFilterListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onDataLoadingFailed(AssessGetFilterListEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
    }
}

/*
 * Shows store plan type groups in a vertical list, with an optional passport banner and an
 * empty-state layout when there are no groups. onCreate reads the plans JSON, study level, plan
 * category and banner URL from the arguments, and onCreateView binds the views and calls
 * populatePlans, which builds the adapter. Tapping a plan type goes through openPlanTypeDetail to
 * StorePlanTypeDetailActivity with the stored ids, tapping the banner opens
 * PurchasePassportActivity, and a bottom nav event with action 0 scrolls the list back to the top.
 */
package com.zaltalio.student.ui.bottombar.store.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.test.TestDataProvider;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.view.SpacesItemDecoration;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.events.genericevents.BottomNavBarEvent;
import com.zaltalio.student.models.store.PlanTypeModel;
import com.zaltalio.student.models.store.StorePlansModel;
import com.zaltalio.student.view.activity.StorePlanTypeDetailActivity;
import com.zaltalio.student.view.adapter.store.StorePlanTypeGroupListAdapter;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class StorePlansFragment1 extends BaseFragment {
    @BindView(com.zaltalio.now.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_plan_layout)
    public LinearLayout emptyPlanLayout;
    @BindView(R.id.passport_banner)
    public ImageButton passportBannerImageView;
    public StorePlansModel storePlansModel;

    /**
     * These start as empty strings, but Bundle.getString in onCreate replaces them with null when
     * a key is missing; they are forwarded to the detail screen unchanged.
     */
    public String studyLevelId = "";
    public String planCategoryId = "";
    /**
     * A null or empty URL hides the banner in populatePlans instead of loading an image.
     */
    public String passportBannerUrl = "";

    public StorePlanTypeGroupListAdapter planTypeAdapter;

    @NotNull
    public static Fragment newInstance() {
        return new StorePlansFragment1();
    }

    /**
     * Must run after ButterKnife.bind because it touches the bound views. A null or empty group
     * list only switches to the empty state and returns early, leaving planTypeAdapter null, which
     * onBottomNavBarEvent checks before scrolling.
     */
    public final void populatePlans() {
        if (storePlansModel.getPlanTypeGroupModels() == null || storePlansModel.getPlanTypeGroupModels().isEmpty()) {
            setEmptyState(true);
            return;
        }

        setEmptyState(false);
        if (passportBannerUrl != null && !passportBannerUrl.isEmpty()) {
            ZaltaLioApp.get().getCachedImageLoader().load(passportBannerUrl).into(passportBannerImageView);
        } else {
            passportBannerImageView.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Each call adds one more decoration; it runs once per onCreateView on a freshly inflated
        // RecyclerView, so spacing is not doubled.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getContext(), R.dimen.margin_top_bottom_home_section_card, true, false));

        // The method reference hands openPlanTypeDetail to the adapter as its row click callback.
        planTypeAdapter = new StorePlanTypeGroupListAdapter(getActivity(), storePlansModel.getPlanTypeGroupModels(), this::openPlanTypeDetail);

        mRecyclerView.setAdapter(planTypeAdapter);
        planTypeAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onBottomNavBarEvent(BottomNavBarEvent event) {
        // Events with any action other than 0 are ignored.
        if (event.getAction() != 0) {
            return;
        }

        // Skips scrolling when the list was never filled, for example in the empty state or before
        // the view is created.
        if (planTypeAdapter == null || planTypeAdapter.isEmpty() || mRecyclerView == null) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The plans arrive as a JSON string and are parsed back into a StorePlansModel here.
            storePlansModel = HLJsonUtils.convertJSONStringToPOJO(getArguments().getString("store_plans_arg_value"), StorePlansModel.class);
            studyLevelId = getArguments().getString("selected_study_level_id");
            planCategoryId = getArguments().getString("plan_category_id");

            passportBannerUrl = getArguments().getString("PASSPORT_BANNER_URL_ARG_VALUE");
        }

        // without plans in the arguments, the test data set is shown
        if (storePlansModel == null) {
            storePlansModel = TestDataProvider.INSTANCE.getStoreResponseModel().getStorePlansModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_plans1, container, false);
        // The layout is inflated before this check, so with no container it is discarded and
        // neither binding nor populatePlans runs.
        if (container == null) {
            return null;
        }

        ButterKnife.bind(this, rootView);

        populatePlans();

        return rootView;
    }

    @OnClick(R.id.passport_banner)
    public void onPassportButtonClicked() {
        AnalyticsUtils.trackUserClickedOnPassport(this.getString(R.string.passport_screen_entry_store_tutoring));
        Intent intent = new Intent(getActivity(), PurchasePassportActivity.class);
        startActivity(intent);
    }

    /**
     * Logs the product id and name, then opens the detail screen with the whole model plus its id
     * and this fragment's study level and category ids.
     */
    public final void openPlanTypeDetail(PlanTypeModel planTypeModel) {
        AnalyticsUtils.trackStudentClickedPlanType(planTypeModel.getProductId(), planTypeModel.getProductName());

        Intent intent = new Intent(getActivity(), StorePlanTypeDetailActivity.class);
        intent.putExtra("selected_plan_type", planTypeModel);
        intent.putExtra("plan_type_id", planTypeModel.getProductId());
        intent.putExtra("selected_study_level_id", studyLevelId);
        intent.putExtra("plan_category_id", planCategoryId);
        startActivity(intent);
    }

    /**
     * Keeps exactly one of the list and the empty layout visible.
     */
    public final void setEmptyState(boolean isEmpty) {
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyPlanLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows one store plan type: its header, its descriptions and a grid of packs to buy. onCreate
 * reads user ids from preferences and optional filters from the intent, and lets handleDeepLink
 * replace the intent for a deep link. It then draws any header passed in and posts a plan-detail
 * request on the event bus. The loaded event fills a still-missing header, the descriptions and
 * the pack grid, and stores the passport state that onPlanPackSelected forwards to
 * PaymentCheckoutActivity. onNewIntent repeats the deep-link and fetch steps, and onResume
 * refreshes the chat unread badge.
 */
package com.zaltalio.student.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.store.GetStorePlanDetailEvent;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.store.ZaltaLioProductModel;
import com.zaltalio.student.models.store.PlanPackModel;
import com.zaltalio.student.models.store.PlanTypeModel;
import com.zaltalio.student.models.store.StorePlanTypeDetailsModel;
import com.zaltalio.student.utils.GenericListDecorator;
import com.zaltalio.student.view.adapter.store.StorePlanPackListAdapter;
import com.zaltalio.student.view.customview.store.StorePlanDetailDescriptionSubTitleView;
import com.zaltalio.student.view.customview.store.StorePlanDetailDescriptionTitleView;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class StorePlanTypeDetailActivity extends BaseActivity {

    /**
     * These are the description type strings matched in setupDescription; a description of any
     * other type is skipped.
     */
    public static final String SUB_HEADER = "sub";

    public static final String HEADER = "header";

    /**
     * Number of columns in the pack grid.
     */
    public static final int PACK_COLOUMN_COUNT = 2;

    public String planTypeId;
    /**
     * Empty rather than null when the extra is absent, and sent as-is in the plan-detail request.
     */
    public String studyLevelId = "";
    public PlanTypeModel selectedPlanTypeModel;

    public String userId;
    public String userName;

    /**
     * Same default and use as studyLevelId.
     */
    public String planCategoryId = "";

    /**
     * Filled from the loaded response and passed on when a pack is chosen.
     */
    public PassportModel passportModel;
    public boolean isPassportUser;

    @BindView(R.id.product_name)
    public AppTextView productNameTextView;

    @BindView(R.id.product_type_name)
    public AppTextView productTypeNameTextView;

    @BindView(R.id.pack_list)
    public RecyclerView packList;

    @BindView(R.id.product_owner_logo)
    public ImageView productOwnerLogo;

    @BindView(R.id.tag_indicator_with_text)
    public AppTextView tagIndicatorTextView;

    @BindView(R.id.bg_image)
    public ImageView backgroundImageView;

    @BindView(R.id.description_container)
    public LinearLayout descriptionContainerLayout;

    @BindView(com.zaltalio.now.R.id.ivChatBtn)
    public AppCompatImageView ivChatBtn;

    @BindView(com.zaltalio.now.R.id.tvChatUnread)
    public AppCompatTextView tvChatUnread;

    @BindView(com.zaltalio.now.R.id.contentLayout)
    public NestedScrollView contentLayout;


    /**
     * Recreated on every setupPlanPackList call, so it belongs to the latest request.
     */
    public StorePlanPackListAdapter storePlanPackListAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_store_plan_type_detail;
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values are sent with the plan-detail request, and a null user_id ends the screen
        // below.
        userId = PreferencesUtils.getString(this, "user_id", null);
        userName = PreferencesUtils.getString(this, "username", null);

        // Extract Extra Intent Data
        if (getIntent().hasExtra("selected_study_level_id")) {
            studyLevelId = getIntent().getStringExtra("selected_study_level_id");
        }
        if (getIntent().hasExtra("plan_category_id")) {
            planCategoryId = getIntent().getStringExtra("plan_category_id");
        }

        // finish() only schedules closing, so return to skip the rest of onCreate.
        if (userId == null) {
            finish();
            return;
        }

        // Deep-link handling runs first so that checkIntentAndFetchData reads the rebuilt intent.
        handleDeepLink();
        checkIntentAndFetchData();

        setupFreshChatBtn(); //Associated with Fresh Chat
    }

    /**
     * Checks the plantypeid and other information passed in intent, and takes action accordingly.
     */
    private void checkIntentAndFetchData() {
        // plan_type_id is required, while selected_plan_type is optional and only lets the header
        // appear before the network result arrives.
        if (getIntent() != null && getIntent().hasExtra("plan_type_id")) {
            selectedPlanTypeModel = getIntent().getParcelableExtra("selected_plan_type");
            planTypeId = getIntent().getStringExtra("plan_type_id");

            if (selectedPlanTypeModel != null) {
                setupPlanTypeView();
            }

            // The adapter is created before the request is posted, so onDataLoaded has a list to
            // fill.
            setupPlanPackList();
            fetchPlanPacks();

        } else {
            finish();
        }
    }
    /*
        This space contains all logic associated with Fresh Chat.
     */

    private void setupFreshChatBtn() {
        ivChatBtn.setOnClickListener(view -> AppUtils.launchFreshChat(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge reflects the count each time the screen returns.
        refreshUnreadCount();
    }


    private void refreshUnreadCount() {
        // The count arrives asynchronously, and the null check covers a view field cleared before
        // it returns. Locale.US keeps Western digits whatever the device locale; a count of 0
        // hides the badge, while 3, for example, shows "3".
        Freshchat.getInstance(ZaltaLioApp.get()).getUnreadCountAsync((status, unreadCount) -> {
            if (tvChatUnread != null) {
                tvChatUnread.setText(String.format(Locale.US, "%d", unreadCount));
                tvChatUnread.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    private void handleDeepLink() {
        final String applicationType = PreferencesUtils.getString(this, "usertype", null);
        // Finishes when no user id or no usertype is stored, or when the usertype equals "1".
        if (userId == null || applicationType == null || applicationType.contentEquals("1")) {
            finish();
        }
        String dataStringFromIntent = null;

        Uri data = getIntent().getData();

        if (data != null) {
            dataStringFromIntent = data.toString();
        }

        if (dataStringFromIntent != null) {
            // The deep-link URL string is turned into a plan-type intent built from the current
            // one. A null result finishes the screen; otherwise it becomes the activity's intent
            // for later getIntent calls.
            Intent deepLinkIntent = DeepLinkUtils.getPlanTypeDetailIntent(getIntent(), dataStringFromIntent);
            if (deepLinkIntent == null) {
                finish();
            }
            setIntent(deepLinkIntent);
        }
    }

    /**
     * Get plans packs based on plan type id from server.
     */
    private void fetchPlanPacks() {
        // The blocking dialog appears only when no header was passed in; with a header, the screen
        // already shows content while loading.
        if (selectedPlanTypeModel == null) {
            showProgressDialog(null);
        }

        // The request is posted as a start event, and its result comes back through onDataLoaded
        // or onDataLoadingFailed.
        BusProvider.getInstance().post(new GetStorePlanDetailEvent.OnLoadingStart(StudentAPIRequestUtil.getStorePlanDetail(userName,userId,planTypeId,studyLevelId, planCategoryId)));
    }

    /**
     * Initialise recyclerview for Store Plan Packs.
     */
    private void setupPlanPackList() {
        storePlanPackListAdapter = new StorePlanPackListAdapter(this, model -> onPlanPackSelected(model));
        packList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, PACK_COLOUMN_COUNT);

        int deco_padding = getResources().getDimensionPixelSize(R.dimen.card_list_vert_decorator);
        GenericListDecorator listDecorator = new GenericListDecorator(deco_padding, 0, 0, 0);

        // The spacing decoration is added only once, because onNewIntent calls this again on the
        // same RecyclerView and each added decoration would add its padding again.
        if (packList.getItemDecorationCount() == 0) {
            packList.addItemDecoration(listDecorator);
        }
        packList.setLayoutManager(layoutManager);
        // The grid sits inside the NestedScrollView, so it does not scroll on its own and the
        // whole page scrolls together.
        packList.setNestedScrollingEnabled(false);
        packList.setAdapter(storePlanPackListAdapter);
    }

    /**
     * Setup Header Plan type information.
     */
    private void setupPlanTypeView() {
        if (selectedPlanTypeModel != null) {

            //If present, show tag text
            if (selectedPlanTypeModel.getTagText() != null && !selectedPlanTypeModel.getTagText().isEmpty()) {
                tagIndicatorTextView.setText(selectedPlanTypeModel.getTagText());
                tagIndicatorTextView.setVisibility(View.VISIBLE);
            }

            //set product name
            productNameTextView.setText(selectedPlanTypeModel.getProductName());

            //set Product Type Name
            productTypeNameTextView.setText(selectedPlanTypeModel.getProductTypeName());

            // Images are requested only for non-empty URLs, using the shared Picasso instance.
            if (selectedPlanTypeModel.getProductOwnerLogo() != null && !selectedPlanTypeModel.getProductOwnerLogo().isEmpty()) {
                HLImageLoader
                        .getPicassoInstance(this)
                        .load(selectedPlanTypeModel.getProductOwnerLogo())
                        .into(productOwnerLogo);
            }

            if (selectedPlanTypeModel.getBackgroundBannerImage() != null && !selectedPlanTypeModel.getBackgroundBannerImage().isEmpty()) {

                HLImageLoader
                        .getPicassoInstance(this)
                        .load(selectedPlanTypeModel.getBackgroundBannerImage())
                        .into(backgroundImageView);
            }
        }
    }

    /**
     * Setup Descriptions based on different description types.
     *
     * @param descriptionList descriptions to show, in order
     */
    private void setupDescription(ArrayList<StorePlanTypeDetailsModel.Description> descriptionList) {
        // Cleared first so a reload replaces the descriptions instead of adding more. For example,
        // types header, sub and anything else yield a title view, a subtitle view and nothing.
        descriptionContainerLayout.removeAllViews();
        for (StorePlanTypeDetailsModel.Description model : descriptionList) {

            switch (model.getType()) {

                case HEADER:
                    StorePlanDetailDescriptionTitleView titleView = new StorePlanDetailDescriptionTitleView(this);
                    titleView.setDescription(model.getText());
                    descriptionContainerLayout.addView(titleView);
                    break;

                case SUB_HEADER:
                    StorePlanDetailDescriptionSubTitleView subTitleView = new StorePlanDetailDescriptionSubTitleView(this);
                    subTitleView.setDescription(model.getText());
                    descriptionContainerLayout.addView(subTitleView);
                    break;
            }
        }
    }

    /**
     * Action performed when the plan pack is selected
     *
     * @param model the selected plan pack
     */
    private void onPlanPackSelected(final PlanPackModel model) {
        AnalyticsUtils.trackStudentClickedPlanPack(model.getProductId(), model.getProductName());

        // Uses the extras that PaymentCheckoutActivity reads in its product flow.
        // purchase_passport_flow is not set, so its default of false selects that flow, and the
        // list holds only the chosen pack.
        Intent intent = new Intent(this, PaymentCheckoutActivity.class);
        ArrayList<ZaltaLioProductModel> zaltaLioProductModels = new ArrayList<>();
        zaltaLioProductModels.add(model);
        intent.putParcelableArrayListExtra("selected_zaltalio_products_extra", zaltaLioProductModels);
        intent.putExtra("is_passport_user_extra", isPassportUser);

        // passport_extra is added only when the response carried a passport model.
        if (passportModel != null) {
            intent.putExtra("passport_extra", passportModel);
        }

        startActivity(intent);
    }

    /*
        -------- API Events Callbacks to and from BUS. ------
        Listens to API Loading Events. ( like start, finish to update UI ).
    */
    @Subscribe
    public void onDataLoaded(GetStorePlanDetailEvent.OnLoadingFinished event) {
        // Dismissed even when no dialog was shown, because the header may have come from the
        // intent.
        dismissProgressDialog();

        // Fill in the plan type header if it was not passed in the intent.
        if (selectedPlanTypeModel == null && event.getResponse().getPlanTypeModel() != null) {
            selectedPlanTypeModel = event.getResponse().getPlanTypeModel();
            setupPlanTypeView();
        }

        // Stored for onPlanPackSelected, which forwards both values to checkout.
        passportModel = event.getResponse().getPassportModel();
        isPassportUser = event.getResponse().isUserHasPassport();

        setupDescription(event.getResponse().getDescriptions());

        // The adapter gets the same passport flag stored in isPassportUser, before it receives the
        // packs.
        storePlanPackListAdapter.setUserHasPassport(event.getResponse().isUserHasPassport());
        storePlanPackListAdapter.setDataset(event.getResponse().getPlanPackModels());
    }

    @Subscribe
    public void onDataLoadingFailed(GetStorePlanDetailEvent.OnLoadingError event) {
        // On error the message is shown and the screen closes; no retry is offered.
        dismissProgressDialog();
        MsgUtils.displayToast(this, event.getErrorMessage());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the deep-link and fetch steps
        // read. The pack list adapter is then rebuilt for the new request.
        setIntent(intent);
        handleDeepLink();
        checkIntentAndFetchData();
    }
}

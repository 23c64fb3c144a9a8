/*
 * Shows one question pack group's details and its packs, and sends the user on to purchase, plan,
 * book or passport screens. On create and on each new intent, handleDeepLink may first replace the
 * intent with one built from the deep-link URI. checkIntentAndFetchData then reads the
 * "qpg_id_extra" id from that intent and posts a LoadQuestionPackGroupDetailsEvent.OnLoadingStart
 * on the shared event bus. The reply comes back through the two @Subscribe handlers: success
 * stores the model and lets setUpViews fill the texts, images, purchase bar, two-column pack grid
 * and passport view, while failure passes the error code to the base activity. The retry taps
 * reuse the stored group id.
 */
package com.zaltalio.student.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.GridSpacingItemDecoration;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupDetailsEvent;
import com.zaltalio.student.models.QuestionPackGroupDetailModel;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.passport.PassportCategory;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.view.activity.books.BookDetailActivity;
import com.zaltalio.student.view.adapter.QuestionPackListAdapter;
import com.zaltalio.student.view.customview.PassportActionView;
import com.zaltalio.student.view.customview.PurchaseBottomBarCustomView;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentQuestionPackGroupDetailActivity extends BaseQuestionPackStoreActivity {

    @BindView(R.id.purchase_bottom_bar)
    public PurchaseBottomBarCustomView purchaseBottomBarCustomView;
    @BindView(R.id.pack_name)
    public AppTextView packNameAppTextView;
    @BindView(R.id.publisher_name)
    public AppTextView publisherNameAppTextView;
    @BindView(R.id.question_pack_description)
    public AppTextView questionPackDetailedDescription;
    @BindView(R.id.backButton)
    public AppImageButton backButton;
    @BindView(R.id.bg_image)
    public ImageView questionPackImage;
    @BindView(R.id.question_pack_author_description)
    public AppTextView authorDescriptionAppTextView;
    @BindView(R.id.pack_list)
    public RecyclerView packList;
    @BindView(R.id.publisher_logo)
    public ImageView publisherLogoImageView;
    @BindView(com.zaltalio.now.R.id.contentLayout)
    public ScrollView contentLayout;

    /**
     * Set from the intent extra before each fetch, and reused by the empty-content and no-internet
     * retry handlers.
     */
    public String questionPackGroupId;
    public QuestionPackListAdapter questionPackListAdapter;
    /**
     * Null until the first successful load, and replaced on each later one;
     * questionPackActionButtonClicked reads it, so that handler relies on a load having finished.
     */
    public QuestionPackGroupDetailModel questionPackGroupDetailModel;
    @BindView(com.zaltalio.now.R.id.passportActionView)
    public PassportActionView passportActionView;

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_question_pack_group_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep link is handled first because it may replace the intent that
        // checkIntentAndFetchData then reads the group id from.
        handleDeepLink();
        checkIntentAndFetchData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes the later getIntent calls in handleDeepLink and
        // checkIntentAndFetchData see it, not the intent the activity was first started with.
        setIntent(intent);
        handleDeepLink();
        checkIntentAndFetchData();
    }

    private void checkIntentAndFetchData() {
        // Without a group id there is nothing to load, so the screen closes.
        if (getIntent() == null || getIntent().getStringExtra("qpg_id_extra") == null) {
            finish();
        } else {
            questionPackGroupId = getIntent().getStringExtra("qpg_id_extra");
            fetchPackGroupDetails(questionPackGroupId);
        }
    }

    private void fetchPackGroupDetails(String qpgId) {
        // The request carries the stored username and user id (empty strings when absent) plus the
        // group id; the reply comes back to questionPackLoaded or questionPackLoadingFailed.
        onDataloadingStarted();
        showProgressDialog(getString(R.string.progress_dialog_loading_text));
        BusProvider.getInstance().post(new LoadQuestionPackGroupDetailsEvent.OnLoadingStart(StudentAPIRequestUtil.getQuestionPackGroupDetailParams(PreferencesUtils.getString(this, "username", ""), PreferencesUtils.getString(this, "user_id", ""), qpgId)));
    }

    @OnClick(R.id.backButton)
    public void backButtonClicked() {
        finish();
    }

    @OnClick(R.id.purchase_bottom_bar)
    public void questionPackActionButtonClicked() {
        AnalyticsUtils.trackStudentClickedSubscribeFromQuestionPackDetails();
        // When the plan needs a redirect, the dashboard opens on its store-plan tab; otherwise the
        // base class's group selector page gets the whole model.
        if (questionPackGroupDetailModel.getPlanToSubscribe().isRedirectToPlansPageRequired()) {
            goToPlansPage();
        } else {
            goToQuestionPackGroupSelectorPage(questionPackGroupDetailModel);
        }
    }


    @Subscribe
    public void questionPackLoaded(LoadQuestionPackGroupDetailsEvent.OnLoadingFinished onLoadingFinished) {
        // A finished event with a null response is reported as error 101 rather than as success,
        // and the views keep what they last showed.
        dismissProgressDialog();
        if (onLoadingFinished.getResponse() == null) {
            onDataLoadingError(101);
        } else {
            onDataLoadingFinished();
        }
        if (onLoadingFinished.getResponse() != null) {
            questionPackGroupDetailModel = onLoadingFinished.getResponse();
            setUpViews(questionPackGroupDetailModel);
        }
    }

    @Subscribe
    public void questionPackLoadingFailed(LoadQuestionPackGroupDetailsEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    private void setPurchaseButton(QuestionPackGroupDetailModel questionPackGroupDetailModel) {

        // The bar is hidden for an unlocked group and for one that needs a passport; for example,
        // a locked group with no passport requirement shows it. Button text is applied only when
        // the model has some, with an empty second detail.
        if (questionPackGroupDetailModel.getButtonText() != null) {
            purchaseBottomBarCustomView.setDetails(questionPackGroupDetailModel.getButtonText(), "");
        }
        if (questionPackGroupDetailModel.isUnlocked()) {
            purchaseBottomBarCustomView.setVisibility(View.GONE);
        } else if (questionPackGroupDetailModel.isRequiresPassport()) {
            purchaseBottomBarCustomView.setVisibility(View.GONE);
        } else {
            purchaseBottomBarCustomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each text and image is set only when its model value is non-null, so fields the server
     * leaves out keep their layout defaults.
     */
    private void setUpViews(QuestionPackGroupDetailModel questionPackGroupDetailModel) {
        setPurchaseButton(questionPackGroupDetailModel);

        if (questionPackGroupDetailModel.getProductName() != null) {
            packNameAppTextView.setText(questionPackGroupDetailModel.getProductName());
        }
        if (questionPackGroupDetailModel.getQuestionPackDetailedDescription() != null) {
            questionPackDetailedDescription.setText(questionPackGroupDetailModel.getQuestionPackDetailedDescription());
        }
        if (questionPackGroupDetailModel.getPublisherName() != null) {
            publisherNameAppTextView.setText(questionPackGroupDetailModel.getPublisherName());
        }
        if (questionPackGroupDetailModel.getAuthorDescription() != null) {
            authorDescriptionAppTextView.setText(questionPackGroupDetailModel.getAuthorDescription());
        }
        if (questionPackGroupDetailModel.getQuestionPackImageUrl() != null) {
            HLImageLoader.getPicassoInstance(this).load(questionPackGroupDetailModel.getBannerImage()).into(questionPackImage);
        }
        if (questionPackGroupDetailModel.getPublisherLogoUrl() != null) {
            HLImageLoader.getPicassoInstance(this).load(questionPackGroupDetailModel.getPublisherLogoDetailUrl()).into(publisherLogoImageView);
        }
        setUpQuestionPacks(questionPackGroupDetailModel.getQuestionPacks(), questionPackGroupDetailModel.isUnlocked(), questionPackGroupDetailModel.isBuyPassportPrompt());

        passportActionView.setPassportData(questionPackGroupDetailModel.getPassportCategory(), questionPackGroupDetailModel.isBuyPassportPrompt());
        // The explore action opens the book detail screen for the group's book, and the passport
        // button logs analytics and opens the passport purchase screen; the generic action does
        // nothing here.
        passportActionView.setPassportActionListener(new PassportActionView.PassportActionListener() {
            @Override
            public void onExploreActionClick() {
                BookDetailActivity.startActivity(StudentQuestionPackGroupDetailActivity.this, questionPackGroupDetailModel.getBookId(), false);
            }

            @Override
            public void onPassportBtnClick() {
                AnalyticsUtils.trackStudentClickedBuyPassportFrom(getString(R.string.passport_button_entry_qpg_group));
                openPassportScreen(questionPackGroupDetailModel.getPassportCategory());
            }

            @Override
            public void onActionBtnClick() {
            }
        });
    }

    private void goToPlansPage() {
        // The "store_plan" value in "select_tab_extra" makes the dashboard open on its plan tab.
        Intent menuIntent = new Intent(this, StudentDashboardActivity.class).putExtra("select_tab_extra", "store_plan");
        startActivity(menuIntent);
    }

    private void setUpQuestionPacks(final ArrayList<QuestionPackModel> questionPacks, boolean isBookRequiresPurchase, boolean isUpgradeForQPackNeeded) {
        // Runs on every successful load and builds a fresh adapter with the group's packs, handing
        // 0 as the second setData argument.
        questionPackListAdapter = new QuestionPackListAdapter();
        GridLayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(this, 2);
        questionPackListAdapter.setData(questionPacks, 0);
        questionPackListAdapter.setQuestionPackViewActionButtonTap(new QuestionPackListAdapter.OnQuestionPackActionButtonClicked() {
            @Override
            public void onQuestionPackActionButtonTap(QuestionPackModel questionPackModel) {
                // Unlocked packs are logged as practice and switched to through changeQuestionPack
                // behind a progress dialog; locked packs are logged as preview and passed to
                // ChallengeUtils.handleLockedPack along with their passport requirement.
                if (questionPackModel.isUnlocked()) {
                    trackStudentClickedOnQuestionPack(StudentQuestionPackGroupDetailActivity.this, questionPackModel, getString(R.string.question_pack_type_practice), getString(R.string.question_pack_source_detail_screen));
                    showProgressDialog(getString(R.string.progress_dialog_loading_text));
                    changeQuestionPack(userId, questionPackModel.getPackId());
                } else {
                    trackStudentClickedOnQuestionPack(StudentQuestionPackGroupDetailActivity.this, questionPackModel, getString(R.string.question_pack_type_preview), getString(R.string.question_pack_source_detail_screen));
                    ChallengeUtils.handleLockedPack(StudentQuestionPackGroupDetailActivity.this, questionPackModel.getPackId(), questionPackModel.isRequiresPassport());
                }
            }
        });
        int spanCount = 2; // 2 columns
        // 16dp is converted to pixels for the current display density, so the grid spacing looks
        // the same on every screen.
        int spacing = DisplayUtils.convertDpToPixel(16f, this);
        boolean includeEdge = true;
        packList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        packList.setHasFixedSize(true);
        packList.setLayoutManager(mLayoutManager);
        packList.setAdapter(questionPackListAdapter);
    }

    @Override
    public void onEmptyContentLayoutTap() {
        // Retrying from the empty layout repeats the same fetch with the saved group id.
        fetchPackGroupDetails(questionPackGroupId);
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchPackGroupDetails(questionPackGroupId);
    }

    private void handleDeepLink() {
        // Needs both a stored user id and a stored user type; finish() is called when either is
        // missing or when the type is "1".
        String userId = PreferencesUtils.getString(this, "user_id", null);
        String userType = PreferencesUtils.getString(this, "usertype", null);
        if (userId == null || userType == null || userType.contentEquals("1"))
            finish();
        String deepLinkURL = null;
        // Only an intent that carries a URI counts as a deep link;
        // DeepLinkUtils.getQPGDetailIntent turns it into the intent that replaces the current one.
        Uri data = getIntent().getData();
        if (data != null) {
            deepLinkURL = data.toString();
        }
        if (deepLinkURL != null) {
            Intent qpgIntent = DeepLinkUtils.getQPGDetailIntent(getIntent(), deepLinkURL);
            if (qpgIntent == null) {
                finish();
            }
            setIntent(qpgIntent);
        }
    }

    private void openPassportScreen(PassportCategory bundleCategory) {
        // A group without a passport category gets a short toast and no navigation.
        if (bundleCategory == null) {
            Toast.makeText(this, "No passport details received", Toast.LENGTH_SHORT).show();
            return;
        }
        PurchasePassportActivity.startActivity(this, bundleCategory);
    }
}

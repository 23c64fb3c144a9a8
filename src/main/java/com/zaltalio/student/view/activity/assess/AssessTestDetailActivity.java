/*
 * Shows the details of one assess test, picked by a UUID, and lets the student start it or buy
 * access. onCreate and onNewIntent both read the user from preferences, let handleDeepLink rebuild
 * the intent from a link URI, then checkIntentAndFetchData takes the UUID and posts a detail
 * request on the shared event bus. The AssessTestDetailEvent finished handler stores the reply in
 * assessTestModel, and setupViews fills the screen: unlocked tests show the take-test button,
 * locked ones the purchase bar. Taking the test posts a second request for an assignment id, and
 * its reply opens the mock test through ChallengeUtils.
 */
package com.zaltalio.student.view.activity.assess;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.DeepLinkUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestDetailEvent;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.passport.PassportCategory;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.books.BookDetailActivity;
import com.zaltalio.student.view.customview.PassportActionView;
import com.zaltalio.student.view.customview.PurchaseBottomBarCustomView;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

import org.greenrobot.eventbus.Subscribe;

public class AssessTestDetailActivity extends BaseActivity {

    @BindView(R.id.bg_image)            public ImageView imageView;
    @BindView(R.id.publisher_logo)      public ImageView publisherLogoImageView;
    @BindView(R.id.product_name)        public AppTextView productNameTextView;
    @BindView(R.id.long_description)    public AppTextView descriptionTextView;
    @BindView(R.id.take_test_button)    public AppButton takeTestButton;
    @BindView(R.id.purchase_bottom_bar) public PurchaseBottomBarCustomView purchaseBottomBarCustomView;
    @BindView(R.id.author_name)         public AppTextView authorNameTextView;
    @BindView(R.id.publisher_name)      public AppTextView publisherNameTextView;
    /**
     * Shows the passport prompt and an action button; its category, prompt flag and listener are
     * all set in setupViews.
     */
    @BindView(com.zaltalio.now.R.id.passportActionView)  public PassportActionView passportActionView;

    /**
     * Set from the "assess_test_uuid" extra just before each detail request, which sends it.
     */
    public String testUUID;
    /**
     * userName and userId come from preferences in onCreate and are reused in both requests this
     * screen posts.
     */
    public String userName;
    public String userId;

    /**
     * Stays null until a detail reply arrives; onTakeTestClicked and onBuyOnlineClicked close the
     * screen while it is still null.
     */
    public AssessTestModel assessTestModel;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_assess_test_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = PreferencesUtils.getString(this, "user_id", null);
        userName = PreferencesUtils.getString(this, "username", null);
        if (userId == null) {
            finish();
        }

        // handleDeepLink runs first because it may replace the intent with one built from the
        // link, and checkIntentAndFetchData reads its extras from whatever getIntent() returns
        // afterwards.
        handleDeepLink();
        checkIntentAndFetchData();
    }

    private void checkIntentAndFetchData(){
        // A UUID extra is required; without one there is nothing to load, so the screen closes.
        if (getIntent() != null && getIntent().hasExtra("assess_test_uuid")) {
            testUUID = getIntent().getStringExtra("assess_test_uuid");
            fetchData();
        } else {
            finish();
        }
        // An optional heading from the caller replaces the default title.
        if (getIntent().hasExtra("section_heading")) {
            setTitle(getIntent().getStringExtra("section_heading"));
        }
        enableHomeButtonIcon();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the two calls below, which both read getIntent(), see it and
        // not the intent that first started the activity.
        setIntent(intent);
        handleDeepLink();
        checkIntentAndFetchData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleDeepLink() {
        // Only logged-in users whose user type is not "1" may stay on this screen
        String userId = PreferencesUtils.getString(this, "user_id", null);
        String userType = PreferencesUtils.getString(this, "usertype", null);
        if (userId == null || userType == null || userType.contentEquals("1")) {
            finish();
        }

        // With no URI, data stays null and the intent is left as it is.
        String data = null;
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            data = uriData.toString();
        }

        if (data != null) {
            // DeepLinkUtils turns the link into a detail intent; a null result means the link
            // can't be used, so the screen closes and return skips setIntent.
            Intent intent = DeepLinkUtils.getAssessTestDetailIntent(getIntent(), data);
            if (intent == null) {
                finish();
                return;
            }
            setIntent(intent);
        }
    }

    private void fetchData() {
        // The dialog stays up until one of the two AssessTestDetailEvent handlers dismisses it.
        showProgressDialog(null);
        // The request built from user and UUID goes out wrapped in a start event; the reply comes
        // back as AssessTestDetailEvent.OnLoadingFinished or OnLoadingError.
        AssessTestDetailEvent.OnLoadingStart startEvent = new AssessTestDetailEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessDetail(userName, userId, testUUID));
        BusProvider.getInstance().post(startEvent);
    }

    @Subscribe
    public void onDataLoaded(AssessTestDetailEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // A finished event without a response is handled like a failure and closes the screen.
        if (event.getResponse() == null) {
            finish();
            return;
        }
        assessTestModel = event.getResponse();
        setupViews();
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestDetailEvent.OnLoadingError event) {
        dismissProgressDialog();
        // The server's message is shown as a toast before the screen closes.
        MsgUtils.displayToast(this, event.getErrorMessage());
        finish();
    }

    private void setupViews() {
        // Each image loads only when its URL is non-null and non-empty; otherwise the view keeps
        // whatever the layout gives it.
        if (assessTestModel.getBannerUrl() != null && !assessTestModel.getBannerUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(this).load(assessTestModel.getBannerUrl()).into(imageView);
        }

        if (assessTestModel.getPublisherLogoUrl() != null && !assessTestModel.getPublisherLogoUrl().isEmpty()) {
            HLImageLoader.getPicassoInstance(this).load(assessTestModel.getPublisherLogoUrl()).into(publisherLogoImageView);
        }

        // Text fields are set only for non-null values, so a missing field leaves the layout's
        // text in place.
        if (assessTestModel.getProductName() != null) {
            productNameTextView.setText(assessTestModel.getProductName());
        }

        if (assessTestModel.getAuthorName() != null) {
            authorNameTextView.setText(assessTestModel.getAuthorName());
        }

        if (assessTestModel.getPublisherName() != null) {
            publisherNameTextView.setText(assessTestModel.getPublisherName());
        }

        if (assessTestModel.getDetailText() != null) {
            descriptionTextView.setText(assessTestModel.getDetailText());
        }

        // An unlocked test forces the passport view's action button to show.
        passportActionView.setPassportData(assessTestModel.getPassportCategory(), assessTestModel.isBuyPassportPrompt());
        if (assessTestModel.isUnlocked()) {
            passportActionView.showForceActionButton();
        }
        // The passport button logs analytics and opens the purchase screen for the test's
        // category, the action button does what the take-test button does, and explore opens the
        // detail screen of the test's book.
        passportActionView.setPassportActionListener(new PassportActionView.PassportActionListener() {
            @Override
            public void onPassportBtnClick() {
                AnalyticsUtils.trackStudentClickedBuyPassportFrom(getString(R.string.passport_button_entry_test_detail));
                openPassportScreen(assessTestModel.getPassportCategory());
            }

            @Override
            public void onActionBtnClick() {
                onTakeTestClicked();
            }

            @Override
            public void onExploreActionClick() {
                BookDetailActivity.startActivity(AssessTestDetailActivity.this, assessTestModel.getBookId(), false);
            }
        });
        // Defaults to an empty string so a missing or empty label from the server shows blank text
        // instead of null.
        String buttonText = "";

        if (assessTestModel.getButtonText() != null && !assessTestModel.getButtonText().isEmpty()) {
            buttonText = assessTestModel.getButtonText();
        }

        // Exactly one of the two controls is visible: an unlocked test shows the take-test button
        // with the label, a locked one shows the purchase bar with the label and an empty second
        // detail.
        if (assessTestModel.isUnlocked()) {
            this.takeTestButton.setText(buttonText);
            this.takeTestButton.setVisibility(View.VISIBLE);
            this.purchaseBottomBarCustomView.setVisibility(View.GONE);
        } else {
            this.takeTestButton.setVisibility(View.GONE);
            this.purchaseBottomBarCustomView.setVisibility(View.VISIBLE);
            this.purchaseBottomBarCustomView.setDetails(buttonText, "");
        }
    }

    private void openPassportScreen(PassportCategory passportCategoryModel) {
        // With no category there is nothing to buy, so only a short toast appears.
        if (passportCategoryModel == null) {
            Toast.makeText(this, "No passport details received", Toast.LENGTH_SHORT).show();
        } else {
            PurchasePassportActivity.startActivity(this, passportCategoryModel);
        }
    }

    @OnClick(com.zaltalio.now.R.id.back_button)
    public void backButtonClicked() {
        finish();
    }

    @OnClick(R.id.take_test_button)
    public void onTakeTestClicked() {
        // Called from the button and from the passport view's action button; a null model means
        // the details never loaded.
        if (assessTestModel == null) {
            finish();
            return;
        }

        AnalyticsUtils.trackUserClickedOnTakeTestFromAssessDetails(assessTestModel.getProductId(), assessTestModel.getProductName(), assessTestModel.getPublisherName());
        getAssignmentId();
    }

    private void getAssignmentId() {
        showProgressDialog(null);
        // Asks for an assignment for this user and the test's product id; the reply arrives as an
        // AssessTestAssignmentIdEvent.
        AssessTestAssignmentIdEvent.OnLoadingStart startEvent = new AssessTestAssignmentIdEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestAssignment(userId, assessTestModel.getProductId()));
        BusProvider.getInstance().post(startEvent);
    }

    @Subscribe
    public void onDataLoaded(AssessTestAssignmentIdEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        // The assignment id from the reply opens the mock test, and this screen stays open
        // underneath it.
        ChallengeUtils.loadMockTest(this, event.getResponse().getAssignmentId());
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestAssignmentIdEvent.OnLoadingError event) {
        dismissProgressDialog();

        // A 410 response code gets a dialog the user must dismiss, and any other failure a toast;
        // in both cases the screen stays open so the user can try again.
        if(event.getResponseCode() == 410) {
            MsgUtils.displayMessageDialog(this, null, event.getErrorMessage(), (dialog, textViewId, additionalParameterMap) -> dialog.dismiss());
        }else{
            MsgUtils.displayToast(this,event.getErrorMessage());
        }
    }

    @OnClick(R.id.purchase_bottom_bar)
    public void onBuyOnlineClicked() {
        if (assessTestModel == null) {
            finish();
            return;
        }
        // A test that needs a passport opens the passport purchase screen with no category and
        // keeps this screen open; any other test logs analytics, opens checkout for its book, and
        // closes this screen.
        if (assessTestModel.isRequiresPassport())
            startActivity(new Intent(AssessTestDetailActivity.this, PurchasePassportActivity.class));
        else {
            AnalyticsUtils.trackUserClickedOnBuyOnlineFromAssessDetails(assessTestModel.getProductId(), assessTestModel.getProductName(), assessTestModel.getPublisherName());
            startActivity(IntentUtils.getBookCheckoutIntent(this, assessTestModel.getBookId()));
            finish();
        }
    }
}

/*
 * Shows a topic's question pack store as a vertical stack of section cards and lets the student
 * switch to a pack or open a pack group. The topic id and name come from the fragment arguments,
 * set either directly or from a saved check-in. Each start, retry tap or no-pack tap hides the
 * no-pack view and posts a load request on the event bus. Results return through the @Subscribe
 * handlers: a successful load rebuilds the container, and a failure shows either the server's
 * message in the no-pack view or the base class error state. Tapping an unlocked pack posts a pack
 * change whose result arrives on the change-pack handlers, which dismiss the progress dialog.
 */
package com.zaltalio.student.view.fragment.bottomnavbar.learn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.LoadQuestionPackStoreEvent;
import com.zaltalio.student.interfaces.QPGTapListenerLegacy;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackGroupSectionModel;
import com.zaltalio.student.models.QuestionPackStoreModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.BaseQuestionPackStoreActivity;
import com.zaltalio.student.view.customview.NoPackForPublisherView;
import com.zaltalio.student.view.customview.QuestionPackGroupSectionView;
import com.zaltalio.student.view.customview.QuestionPackSectionView;

import org.greenrobot.eventbus.Subscribe;

public class LearnQuestionPackFragment extends BaseNetworkFragment {

  /**
   * Bundle keys read back in onCreate; both must give non-empty strings for fetchQuestionPackStore
   * to send a request.
   */
  public static final String EXTRA_TOPIC_ID = "EXTRA_TOPIC_ID";
  public static final String EXTRA_TOPIC_NAME = "EXTRA_TOPIC_NAME";

  @BindView(com.zendesk.sdk.R.id.container) public LinearLayout container;
  @BindView(R.id.no_pack_for_publisher_view) public NoPackForPublisherView noPackForPublisherView;
  @BindView(R.id.scrollview) public ScrollView scrollView;

  /**
   * Read once in onCreate and used for pack changes; fetchQuestionPackStore reads its own copy of
   * the same preference on each call.
   */
  public String userId;
  public String mTopicId;
  public String mTopicName;
  public String userName;

  public LearnQuestionPackFragment() {
    // Required empty public constructor
  }

  @NonNull
  public static Fragment newInstance(@NonNull String topicId, @NonNull String topicName) {
    Bundle args = new Bundle();
    args.putString(EXTRA_TOPIC_ID, topicId);
    args.putString(EXTRA_TOPIC_NAME, topicName);
    Fragment fragment = new LearnQuestionPackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  public static Fragment newInstanceWithCheckInModel() {
    Fragment fragment = new LearnQuestionPackFragment();

    SavedCheckInModel searchESTCheckInModel =
        UserSessionUtil.getSavedCheckInEST(ZaltaLioApp.get());

    if (null != searchESTCheckInModel && null != searchESTCheckInModel.getTopic()) {

      Bundle args = new Bundle();
      args.putString(EXTRA_TOPIC_ID, searchESTCheckInModel.getTopic().getId());
      args.putString(EXTRA_TOPIC_NAME, searchESTCheckInModel.getTopic().getName());
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_question_pack;
  }

  /**
   * The scroll view is the content that the base class swaps with its loading, empty and error
   * layouts.
   */
  @Nullable @Override public View getContentView() {
    return scrollView;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = PreferencesUtils.getString(getActivity(), "user_id", "");
    // Arguments are missing when no saved check-in topic was available
    Bundle arguments = getArguments();
    // Empty defaults keep the fields non-null, and TextUtils.isEmpty in fetchQuestionPackStore
    // treats a missing value and an empty one alike.
    mTopicId = arguments != null ? arguments.getString(EXTRA_TOPIC_ID, "") : "";
    mTopicName = arguments != null ? arguments.getString(EXTRA_TOPIC_NAME, "") : "";
  }

  @Override public void onStart() {
    super.onStart();
    // Fetches on every start, so coming back to the fragment reloads the store and rebuilds the
    // list.
    fetchQuestionPackStore();
  }

  @Override public void onEmptyContentLayoutTap() {
     fetchQuestionPackStore();
  }

  @Override public void onNoInternetLayoutTap() {
     fetchQuestionPackStore();
  }

  @Subscribe public void onQuestionPackStoreLoaded(
      LoadQuestionPackStoreEvent.OnLoadingFinished response) {
    setUpStoreSection(response.getResponse());
  }

  @OnClick(R.id.no_pack_for_publisher_view) public void onNoPackForPublisherClicked() {
    fetchQuestionPackStore();
  }

  @Subscribe public void onQuestionPackStoreLoadingFailed(
      LoadQuestionPackStoreEvent.OnLoadingError error) {

    // Only the exact pair of error code 101 with response code 444 shows the server's message in
    // the no-pack view; any other failure goes to the base class error layout for that code.
    if (error.getErrorCode() == 101
        && error.getResponseCode() == 444) {
      // Ends the loading state first so progress is not left showing over the message.
      onDataLoadingFinished();
      enableNoPackView(error.getErrorMessage());
    } else {
      onDataLoadingError(error.getErrorCode());
    }
  }

  @Subscribe public void onPackChangedLoaded(
      ChangeQuestionPackEvent.OnLoadingFinished response) {
    // Dismisses the dialog opened in changeQuestionPack before passing the result on.
    dismissProgressDialog();
    ChallengeUtils.handlePackChangeSuccess(getActivity(), response);
  }

  @Subscribe public void onPackChangedLoadingFailed
      (ChangeQuestionPackEvent.OnLoadingError response) {
    dismissProgressDialog();
    ChallengeUtils.handlePackChangeLoadingFailed(getActivity(), response);
  }

  private void fetchQuestionPackStore() {
    // Hides any earlier no-pack message so that a retry starts from the loading state.
    disableNoPackView();
    onDataloadingStarted();
    userName = PreferencesUtils.getString(getActivity(), "username", "");
    // Without a topic no request is built and the base class shows error 101, whose tap handlers
    // call back into this method.
    if (TextUtils.isEmpty(mTopicId) || TextUtils.isEmpty(mTopicName)) {
      onDataLoadingError(101);
    } else {
      String userId = PreferencesUtils.getString(getActivity(), "user_id", "");
      // The response arrives later on onQuestionPackStoreLoaded or
      // onQuestionPackStoreLoadingFailed.
      BusProvider.getInstance()
          .post(new LoadQuestionPackStoreEvent.OnLoadingStart(
              StudentAPIRequestUtil.getQuestionPackStoreParams(userName, userId, mTopicId)));
    }
  }

  private void disableNoPackView() {
    noPackForPublisherView.setVisibility(View.GONE);
  }

  private void enableNoPackView(@NonNull String error) {
    // Also hides the scroll view so only the message is visible; tapping the message calls
    // fetchQuestionPackStore.
    scrollView.setVisibility(View.GONE);
    noPackForPublisherView.setText(error);
    noPackForPublisherView.setVisibility(View.VISIBLE);
  }

  private void setUpStoreSection(@NonNull QuestionPackStoreModel questionPackStoreModel) {
    disableNoPackView();
    // An empty group list is reported as error 101, yet the container below is still cleared and a
    // pack section, if one is present, is still added.
    if (questionPackStoreModel.getQuestionPackGroupSectionModels().isEmpty()) {
      onDataLoadingError(101);
    } else {
      onDataLoadingFinished();
    }

    // Drops the cards from any earlier load so that repeated loads do not stack duplicates.
    container.removeAllViews();

    if(null != questionPackStoreModel.getQuestionPackSectionModel() &&
        null != questionPackStoreModel.getQuestionPackSectionModel()){
      QuestionPackSectionView questionPackSectionView = new QuestionPackSectionView(getActivity());
      questionPackSectionView.setUpViews(questionPackStoreModel.getQuestionPackSectionModel(),
          "question_pack_section_practice_tab", mTopicId);
      // Unlocked packs are switched to and tracked as a continue-practicing click; locked ones go
      // to ChallengeUtils with the pack id and the passport flag.
      questionPackSectionView.setOnQuestionPackViewActionButtonTap((model, type) -> {
        if (model.isUnlocked()) {
          changeQuestionPack(model.getPackId());
          BaseQuestionPackStoreActivity.trackStudentClickedOnQuestionPack(
              getActivity(),
              model,
              getString(R.string.question_pack_type_practice),
              getString(R.string.question_pack_source_continue_practicing)
          );
        }else {
          ChallengeUtils.handleLockedPack(
              getActivity(), model.getPackId(),model.isRequiresPassport() );
        }
      });
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      // The same top margin on every card gives even spacing down the vertical container.
      layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(
          R.dimen.margin_top_bottom_home_section_card);
      container.addView(questionPackSectionView, layoutParams);
    }
    // Adds one card per group section in response order, each after the pack section card.
    for (QuestionPackGroupSectionModel questionPackGroupSectionModel : questionPackStoreModel
        .getQuestionPackGroupSectionModels()) {
      QuestionPackGroupSectionView questionPackGroupSectionView =
          new QuestionPackGroupSectionView(getActivity());
      questionPackGroupSectionView.populateViews(questionPackGroupSectionModel,
          "practice", new QPGTapListenerLegacy() {
            @Override public void onQPGItemTap(QuestionPackGroupModel questionPackGroupModel) {

              // Analytics are skipped when there is no topic name, but navigation to the group
              // detail happens either way.
              if (!TextUtils.isEmpty(mTopicName)) {
                BaseQuestionPackStoreActivity.trackQuestionPackGroupClickAnalytics(
                    mTopicName, questionPackGroupSectionModel.getHeading(),
                    questionPackGroupModel, getString(R.string.question_pack_group_source_normal));
              }

              ChallengeUtils.goToQPGDetail(getActivity(), questionPackGroupModel.getProductId());
            }

            @Override public void onTapViewAll(int position, @NonNull String title) {
              AnalyticsUtils.trackStudentClickedViewAllInQuestionPackStore(title);
              // Opens the view-all list for this topic, passing the tapped position and title.
              startActivity(
                  IntentUtils.getQPGV2ViewAllIntent(getActivity(), mTopicId, mTopicName, position,
                      title, "practice"));
            }
          });
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(
          R.dimen.margin_top_bottom_home_section_card);
      container.addView(questionPackGroupSectionView, layoutParams);
    }
  }

  private void changeQuestionPack(String packId) {
    // Connectivity is checked before the dialog is shown, so an offline tap only gets a toast and
    // never leaves a dialog open.
    if (NetworkUtil.getConnectivityStatusString(getActivity())) {
      showProgressDialog(getString(R.string.progress_dialog_loading_text));
      // Uses the userId field read in onCreate.
      BaseQuestionPackStoreActivity.changeQuestionPack(userId, packId);
    } else {
      MsgUtils.displayToast(getActivity(), R.string.error_internet_unavailable);
    }
  }
}

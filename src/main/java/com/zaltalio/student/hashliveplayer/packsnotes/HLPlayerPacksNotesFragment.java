/*
 * Shows, under the lecture player, a list of recommended practice sections followed by the
 * lecture's bookmarks, plus a link to all comments. Each onStart shows the progress bar and posts
 * a load request on the event bus. The bus later delivers either a finished or an error event;
 * both hide the bar and then pull bookmarks from the hosting player activity. Taps in the list go
 * back out as bus events for the player, open detail screens, or start a pack change whose result
 * also arrives by bus.
 */
package com.zaltalio.student.hashliveplayer.packsnotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.SpacesItemDecoration;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.course.GetLiveCourseRecommendedPacksEvent;
import com.zaltalio.student.hashliveplayer.HLPlayerActivity;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.comments.HLPlayerViewAllCommentsActivity;
import com.zaltalio.student.hashliveplayer.events.HLPLayerScreenActionEvent;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.hashliveplayer.packsnotes.notes.HLClassNotesSectionModel;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackGroupSectionModel;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.QuestionPackSectionModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.activity.BaseQuestionPackStoreActivity;
import com.mukesh.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class HLPlayerPacksNotesFragment extends BaseFragment {

    @BindView(R.id.content)
    public RecyclerView contentList;


    @BindView(com.zaltalio.R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(com.zaltalio.R.id.view_all_comments)
    public AppTextView viewAllCommentsTextView;

    /**
     * Read from preferences in onCreate and sent with both the recommendation request and pack
     * changes; it may be null if no value is stored.
     */
    public String userId;

    public HLRecommendedSectionListAdapter sectionAdapter;

    /**
     * Both ids stay 0 unless arguments were supplied; both are sent with the recommendation
     * request and to the comments screen.
     */
    public int lectureId = 0;
    public int courseId = 0;

    public HLPlayerPacksNotesFragment() {
    }

    /**
     * The argument keys written here are the ones onCreate reads back.
     */
    public static HLPlayerPacksNotesFragment newInstance(int courseId, int lectureId,String broadcastState) {
        HLPlayerPacksNotesFragment fragment = new HLPlayerPacksNotesFragment();
        Bundle args = new Bundle();
        args.putInt("course_id", courseId);
        args.putInt("lecture_id", lectureId);
        args.putString("broadcast_state", broadcastState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after view binding, since it uses contentList. It creates the adapter that every
     * later load, bookmark and event handler writes into.
     */
    public final void setupRecyclerView() {
        sectionAdapter = new HLRecommendedSectionListAdapter(new HLPLayerInterfaces.RecommendedSectionInterface() {
            @Override
            public void onAddNewNoteTap(HLPlayerBookMarkModel hlPlayerClassNotesModel) {
                // Hands the tapped bookmark to the player screen through the bus rather than
                // opening notes here.
                BusProvider.getInstance().post(new HLPLayerScreenActionEvent(HLPLayerScreenActionEvent.ACTION_LAUNCH_NOTES_FEATURE, hlPlayerClassNotesModel));


            }

            @Override
            public void onAssessTestItemTap(AssessTestModel assessTestModel, String viewAllSectionHeading) {
                AnalyticsUtils.trackUserClickedOnAssessTestCard(assessTestModel.getProductId(),assessTestModel.getProductName(),assessTestModel.getPublisherName());
                startActivity(IntentUtils.getAssessTestDetailIntent(getActivity(), assessTestModel.getTestUUID(), viewAllSectionHeading));

            }

            @Override
            public void onAssessTapViewAll(String heading, String ctaText) {

            }

            @Override
            public void onBookMarkTap(HLPlayerBookMarkModel hlPlayerClassNotesModel) {
                // Boxes the bookmark's seek time as an Integer so the player can seek to it. For
                // example, a bookmark at 95 seconds posts ACTION_SEEK_PLAYER with value 95.
                BusProvider.getInstance().post(new HLPLayerScreenActionEvent(HLPLayerScreenActionEvent.ACTION_SEEK_PLAYER, Integer.valueOf(hlPlayerClassNotesModel.getSeekTimeInSeconds())));
            }

            @Override
            public void onQPGItemTap(QuestionPackGroupModel questionPackGroupModel,String viewAllSectionHeading) {
                ChallengeUtils.goToQPGDetail(getActivity(),questionPackGroupModel.getProductId());

            }

            @Override
            public void onQPGViewAllTap(int qpgType, String heading,String ctaText) {

            }

            @Override
            public void onQuestionPackTap(QuestionPackModel model, String popupTitle) {
                // Unlocked packs go straight to a pack-change request; locked ones go to the
                // locked-pack handler together with the passport flag.
                if (model.isUnlocked()) {
                    requestQuestionPackChange(model.getPackId());
                } else {
                    ChallengeUtils.handleLockedPack(getActivity(), model.getPackId(), model.isRequiresPassport());
                }

            }
        });

        LinearLayoutManager sectionLayoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(sectionLayoutManager);
        // With nested scrolling off, the list does not take part in a parent's nested scroll.
        contentList.setNestedScrollingEnabled(false);
        contentList.addItemDecoration(new SpacesItemDecoration(getContext(), com.zaltalio.R.dimen.margin_top_bottom_home_section_card, true, false));
        contentList.setAdapter(sectionAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId stays null and both ids stay 0.
        if (getArguments() != null) {
            userId = PreferencesUtils.getString(getActivity(), "user_id", null);
            PreferencesUtils.getString(getActivity(), "username", null);
            courseId = getArguments().getInt("course_id");
            lectureId = getArguments().getInt("lecture_id");
            getArguments().getString("broadcast_state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.zaltalio.R.layout.fragment_hl_player_packs_notes, container, false);
        ButterKnife.bind(this, v);
        setupRecyclerView();
        return v;
    }



    /**
     * Runs when the recommendation request succeeds. Bookmarks are added only after
     * showRecommendedPacks, because that method clears the adapter before rebuilding it.
     */
    @Subscribe
    public void onDataLoaded(GetLiveCourseRecommendedPacksEvent.OnLoadingFinished event) {
        progressBar.setVisibility(View.GONE);
        showRecommendedPacks(event.getResponse());
        getBookmarks();
    }

    /**
     * A failed load still shows bookmarks and the comments link.
     */
    @Subscribe
    public void onDataLoadingFailed(GetLiveCourseRecommendedPacksEvent.OnLoadingError event) {
        progressBar.setVisibility(View.GONE);
        getBookmarks();
    }

    @Subscribe
    public void onPackChangedLoaded(ChangeQuestionPackEvent.OnLoadingFinished event) {
        // Closes the dialog opened by changeQuestionPack before passing the result on.
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeSuccess(getActivity(), event);
    }

    @Subscribe
    public void onPackChangedLoadingFailed(ChangeQuestionPackEvent.OnLoadingError event) {
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeLoadingFailed(getActivity(),event);

    }


    /**
     * Pulls bookmarks when the player announces that its list was fetched. It does so only once
     * the recommendation load has ended (bar hidden) and the adapter holds no bookmarks yet;
     * before that point, the load handlers fetch them themselves.
     */
    @Subscribe
    public void onHLPlayerScreenActionEvent(HLPLayerScreenActionEvent event) {
        if (event.getAction() == HLPLayerScreenActionEvent.ACTION_ON_BOOKMARK_LIST_FETCHED) {
            if (progressBar.getVisibility() == View.GONE && !sectionAdapter.isLectureBookmarksAdded()) {
                getBookmarks();
            }
        }
    }

    /**
     * Reloads on every start, so returning to the screen refreshes the recommendations and,
     * through the result handlers, the bookmarks.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadRecommendedPacks();
    }

    @OnClick(com.zaltalio.R.id.view_all_comments)
    public void onViewAllComments() {
        AnalyticsUtils.trackUserClickedOnViewAllComments(courseId,lectureId);
        Intent intent = new Intent(getActivity(), HLPlayerViewAllCommentsActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("lecture_id", lectureId);
        startActivity(intent);
    }

    /**
     * Does nothing when hosted outside the player activity; otherwise it takes that activity's
     * current bookmark list.
     */
    public void getBookmarks() {
        if(getActivity() instanceof HLPlayerActivity){
            ArrayList<HLPlayerBookMarkModel> bookMarkModels = ((HLPlayerActivity) getActivity()).getBookmarkList();
            showLectureBookmarks(bookMarkModels);

        }
    }

    /**
     * The bar stays visible until one of the two result events arrives.
     * onHLPlayerScreenActionEvent treats a visible bar as a load still in flight.
     */
    public final void loadRecommendedPacks() {
        progressBar.setVisibility(View.VISIBLE);
        BusProvider.getInstance().post(new GetLiveCourseRecommendedPacksEvent.OnLoadingStart(StudentAPIRequestUtil.getLiveCourseRecommendedPackParams(userId, courseId, lectureId)));
    }

    /**
     * Builds all three section models even when their lists are empty; a null or empty list leaves
     * its model without heading or items. The adapter receives the models in the order packs,
     * groups, tests. For example, a response with two groups and no tests yields a headed group
     * section and a blank test section.
     */
    public final void showRecommendedPacks(HLCourseRecommendedPacksModel hlCourseRecommendedPacksModel) {
        HLCourseRecommendedPacksModel.RecommendedPacksModel recommendedPacksModel = hlCourseRecommendedPacksModel.getRecommendedPacksModel();

        QuestionPackGroupSectionModel qpgModel = new QuestionPackGroupSectionModel();
        AssessTestSectionModel assessTestModel = new AssessTestSectionModel();
        QuestionPackSectionModel packModel = new QuestionPackSectionModel();


        if (recommendedPacksModel.getQuestionPackGroupModels() != null && !recommendedPacksModel.getQuestionPackGroupModels().isEmpty()) {
            qpgModel.setQuestionPackGroups(recommendedPacksModel.getQuestionPackGroupModels());
            qpgModel.setHeading(getString(com.zaltalio.R.string.live_course_recommended_qpg_heading));

        }

        if (recommendedPacksModel.getAssessTestModels() != null && !recommendedPacksModel.getAssessTestModels().isEmpty()) {
            assessTestModel.setAssessTests(recommendedPacksModel.getAssessTestModels());
            assessTestModel.setHeading(getString(com.zaltalio.R.string.live_course_recommended_assess_heading));
        }

        if (hlCourseRecommendedPacksModel.getPacksFromClass() != null && !hlCourseRecommendedPacksModel.getPacksFromClass().isEmpty()) {
            packModel.setHeading(getString(com.zaltalio.R.string.live_course_recommended_packs_from_class_heading));
            packModel.setQuestionPacks(hlCourseRecommendedPacksModel.getPacksFromClass());
        }

        // Clearing first keeps repeated loads from onStart from stacking duplicate sections.
        sectionAdapter.clear();
        sectionAdapter.addRecommendedSection(packModel, qpgModel, assessTestModel);
    }

    public final void showLectureBookmarks(ArrayList<HLPlayerBookMarkModel> bookMarkModels) {
        // An empty list adds no notes section, but the comments link is shown either way.
        if (!bookMarkModels.isEmpty()) {
            HLClassNotesSectionModel section = new HLClassNotesSectionModel();
            section.setHlPlayerBookMarkModels(bookMarkModels);
            section.setHeading(getString(com.zaltalio.R.string.textview_notes_from_class));
            sectionAdapter.addLectureBookmarks(section);
        }
        viewAllCommentsTextView.setVisibility(View.VISIBLE);
    }

    public final void requestQuestionPackChange(String packUuid) {
        changeQuestionPack(packUuid);
    }

    public final void changeQuestionPack(String packId) {
        // The connectivity check runs before the dialog is shown, so an offline tap gets only a
        // toast and no dialog is left waiting for a reply.
        if (NetworkUtil.getConnectivityStatusString(getActivity())) {
            showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text));
            BaseQuestionPackStoreActivity.changeQuestionPack(userId, packId);
        } else {
            MsgUtils.displayToast(getActivity(), com.zaltalio.R.string.error_internet_unavailable);
        }
    }



}

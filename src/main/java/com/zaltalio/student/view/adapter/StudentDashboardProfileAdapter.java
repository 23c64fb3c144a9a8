/*
 * Builds and shows a profile list of user info and menu options. setDataset fills one list with
 * model objects in a fixed order: header, packs, body options with an optional evaluate row, then
 * passport. The recycler then maps each object's class to a view type, inflates a matching holder,
 * and lets that holder bind itself from the shared dataset by position. Taps are forwarded to the
 * listener given at construction. A stored preference flag for a passport decides both whether the
 * header shows its passport panel and whether the passport row is shown at all.
 */
package com.zaltalio.student.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.interfaces.DashboardProfileTapListener;
import com.zaltalio.student.models.profile.ProfileBodyModel;
import com.zaltalio.student.models.profile.ProfileEvaluateModel;
import com.zaltalio.student.models.profile.ProfileHeaderModel;
import com.zaltalio.student.models.profile.ProfilePacksModel;
import com.zaltalio.student.models.profile.ProfilePassportModel;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import java.util.ArrayList;

/**
 * This adapter is used by a RecyclerView to display user info and different options as list items.
 */

public class StudentDashboardProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders; each maps to exactly one model class and one holder class.
     */
    public final static int HEADER = 0;
    public final static int PACKS = 1;
    public final static int BODY = 2;
    public final static int PASSPORT = 3;
    public final static int EVALUATE = 4;
    /**
     * Index in the body titles array (the evaluate title) whose row becomes an evaluate row for
     * institute users and is skipped for others; the icon and id arrays are indexed the same way.
     */
    public static final int POSITON_OF_EVALUATE_IN_BODY_DATA_LIST = 2;
    public DashboardProfileTapListener tapListener;
    public Context context;
    /**
     * Holds model objects of the five profile classes. The class of each entry, not a separate
     * tag, fixes its view type, and each holder reads its entry back by adapter position.
     */
    public ArrayList<Object> dataset = new ArrayList<>();

    /**
     * The context supplies strings, resources and preferences, and on body taps it is cast to the
     * dashboard activity. The listener may be null, and most tap handlers then do nothing.
     */
    public StudentDashboardProfileAdapter(Context context, DashboardProfileTapListener tapListener) {
        this.context = context;
        this.tapListener = tapListener;
    }

    /**
     * Add Header data into profile dataset.
     */
    private void addHeaderData() {
        ProfileHeaderModel profileHeaderModel = new ProfileHeaderModel(context);
        dataset.add(profileHeaderModel);
    }

    /**
     * Add Passport list to profile dataset.
     */
    private void addPassportData() {
        ProfilePassportModel profilePassportModel = new ProfilePassportModel();
        dataset.add(profilePassportModel);
    }

    /**
     * Add My Packs data into profile dataset.
     */
    private void addPacksData() {
        ProfilePacksModel profilePacksModel = new ProfilePacksModel();
        dataset.add(profilePacksModel);
    }

    /**
     * Add other options in profile dataset.
     */
    private void addBodyData() {
        //profile array of no of lists and icons
        String[] profileTitles = {context.getString(R.string.profile_course), context.getString(R.string.profile_books),
                context.getString(R.string.profile_evaluate), context.getString(R.string.profile_inbox), context.getString(R.string.profile_history),
                PreferencesUtils.getString(context, "side_nav_refer_button_text", context.getString(R.string.profile_refer_learn)),
                context.getString(R.string.profile_textview_apply_coupon_code)};

        // The titles array has seven entries, and both typed arrays must list icons and ids at the
        // same indexes, since entry i of each belongs to title i. The refer title can be
        // overridden by a stored preference string and otherwise uses the bundled text.
        TypedArray profileTitleIcons = context.getResources().obtainTypedArray(R.array.profile_list_icons);
        TypedArray profileTitleIds = context.getResources().obtainTypedArray(R.array.profile_list_ids);

        // Walks all seven titles in order. For a non-institute user, index 2 adds nothing, giving
        // six body rows. For an institute user, it adds the evaluate row there instead, so that
        // row sits between books and inbox. With header, packs and passport, the list then holds 9
        // or 10 entries.
        for (int i = 0; i < profileTitles.length; i++) {
            if (i == POSITON_OF_EVALUATE_IN_BODY_DATA_LIST) {
                if (b2bEnabled()) {
                    ProfileEvaluateModel profileEvaluateModel = new ProfileEvaluateModel();
                    dataset.add(profileEvaluateModel);
                }
            } else {
                String title = profileTitles[i];
                // An entry that is not a resource yields -1, and an id of -1 matches no case in
                // the body tap switch, so such a row opens nothing.
                int drawable = profileTitleIcons.getResourceId(i, -1);
                int id = profileTitleIds.getResourceId(i, -1);

                ProfileBodyModel profileBodyModel = new ProfileBodyModel(context, id, title, drawable);
                dataset.add(profileBodyModel);
            }
        }

        // Typed arrays must be recycled once read; neither is used after this point.
        profileTitleIcons.recycle();
        profileTitleIds.recycle();
    }

    /**
     * Check the source type from where user has logged in.
     *
     * @return <code>true</code> if <ul><li>source type not null</li> <li>source type is Institute</li></ul>, else <code>false</code>
     */
    private boolean b2bEnabled() {
        // The match is exact and case sensitive; a null or any other source type leaves the
        // evaluate row out.
        String srcType = UserSessionUtil.getUserSourceType(context);
        return srcType != null && srcType.equals("Institute");
    }

    /**
     * Clearing first makes repeated calls rebuild the list rather than append to it. The order of
     * adds fixes the row order: header at 0, packs at 1, body rows next and passport last.
     */
    public void setDataset() {
        dataset.clear();

        addHeaderData();
        addPacksData();
        addBodyData();
        addPassportData();
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Resolves the type by testing the entry's class against each model in turn; an entry of
        // none of the five classes gets -1.
        if (dataset.get(position) instanceof ProfilePassportModel)
            return PASSPORT;
        if (dataset.get(position) instanceof ProfilePacksModel)
            return PACKS;
        if (dataset.get(position) instanceof ProfileBodyModel)
            return BODY;
        if (dataset.get(position) instanceof ProfileHeaderModel)
            return HEADER;
        if (dataset.get(position) instanceof ProfileEvaluateModel)
            return EVALUATE;
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the type fixed when the holder was created, so the cast matches the holder
        // class built in onCreateViewHolder for that type. Each holder is passed to its own
        // bindView, which reads the dataset at this position.
        switch (holder.getItemViewType()) {
            case PASSPORT:
                ProfilePassportViewHolder profilePassportViewHolder = (ProfilePassportViewHolder) holder;
                profilePassportViewHolder.bindView(profilePassportViewHolder, position);
                break;
            case PACKS:
                ProfilePacksViewHolder profilePacksViewHolder = (ProfilePacksViewHolder) holder;
                profilePacksViewHolder.bindView(profilePacksViewHolder, position);
                break;
            case BODY:
                ProfileBodyViewHolder profileBodyViewHolder = (ProfileBodyViewHolder) holder;
                profileBodyViewHolder.bindView(profileBodyViewHolder, position);
                break;
            case HEADER:
                ProfileHeaderViewHolder profileHeaderViewHolder = (ProfileHeaderViewHolder) holder;
                profileHeaderViewHolder.bindView(profileHeaderViewHolder, position);
                break;
            case EVALUATE:
                ProfileEvaluateViewHolder profileEvaluateHolder = (ProfileEvaluateViewHolder) holder;
                profileEvaluateHolder.bindView(profileEvaluateHolder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Each type inflates its own row layout against the parent without attaching it, since the
        // recycler adds the view itself; any type outside the five constants leaves the holder
        // null.
        switch (viewType) {
            case PASSPORT:
                View passportView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_passport, parent, false);
                holder = new ProfilePassportViewHolder(passportView);
                break;
            case PACKS:
                View packsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_list_packs, parent, false);
                holder = new ProfilePacksViewHolder(packsView);
                break;
            case BODY:
                View bodyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_list_body, parent, false);
                holder = new ProfileBodyViewHolder(bodyView);
                break;
            case HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_list_header, parent, false);
                holder = new ProfileHeaderViewHolder(headerView);
                break;
            case EVALUATE:
                View evaluatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_list_evaluate, parent, false);
                holder = new ProfileEvaluateViewHolder(evaluatedView);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    /**
     * Sets the drawable in the right-hand slot of the title and clears the other three slots; a
     * null title is ignored. The packs and evaluate rows share it for their open and closed
     * arrows.
     */
    private void updatePacksDrawable(AppTextView apacksTitle, int drawableResource) {
        if (apacksTitle != null) {
            apacksTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResource, 0);
        }
    }


    /* View Holders */

    public class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.atvUserName)
        public AppTextView atvUserName;

        @BindView(R.id.atvStudyLevel)
        public AppTextView atvStudyLevel;

        @BindView(R.id.abtnEditProfile)
        public AppButton abtnEditProfile;

        @BindView(R.id.atvDaysLeft)
        public AppTextView atvDaysLeft;

        @BindView(R.id.root)
        public LinearLayout root;

        @BindView(R.id.ivUserPassportStamp)
        public ImageView ivUserPassportStamp;

        @BindView(R.id.llPassportPanel)
        public LinearLayout llPassportPanel;

        /**
         * Binding in the constructor resolves the views once per holder and reuses them across
         * every later bind.
         */
        public ProfileHeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the header model at this position. When the passport flag is set, the row switches
         * to passport colours and shows the passport panel with the days-left text, which is empty
         * when the model has none. The stamp image loads only when a URL is present. When the flag
         * is unset, none of these views are touched, and the name, level and edit button are bound
         * in both cases.
         */
        public void bindView(ProfileHeaderViewHolder holder, int position) {
            final ProfileHeaderModel profileHeaderModel = (ProfileHeaderModel) dataset.get(position);
            if (PreferencesUtils.getBoolean(context, "user_has_passport", false)) {
                //user has passport - show passport in background
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.passport_color));
                holder.atvUserName.setTextColor(context.getResources().getColor(R.color.white));
                holder.atvStudyLevel.setTextColor(context.getResources().getColor(R.color.white));
                holder.llPassportPanel.setVisibility(View.VISIBLE);
                holder.atvDaysLeft.setText(TextUtils.isEmpty(profileHeaderModel.getPassportDaysLeft())
                        ? "" : profileHeaderModel.getPassportDaysLeft());
                if (!TextUtils.isEmpty(profileHeaderModel.getPassportUrl())) {
                    HLImageLoader.loadImage(context, profileHeaderModel.getPassportUrl(), holder.ivUserPassportStamp);
                }
            }
            holder.atvUserName.setText(profileHeaderModel.getName());
            holder.atvStudyLevel.setText(profileHeaderModel.getStudyLevelName());

            // The edit click is set on every bind, replacing any earlier listener on a reused
            // button.
            holder.abtnEditProfile.setOnClickListener(view -> {
                if (tapListener != null) {
                    tapListener.onEditProfileSelected();
                }
            });
        }
    }

    /**
     * Holds an expandable packs row: the title toggles a section of four sub entries, each of
     * which reports a pack type to the listener.
     */
    public class ProfilePacksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expandable_layout)
        public ExpandableRelativeLayout expandableRelativeLayout;

        @BindView(R.id.title)
        public AppTextView titleTextView;

        @BindView(com.zendesk.sdk.R.id.container)
        public LinearLayout containerLinearLayout;

        @BindView(R.id.read_sub_item)
        public AppTextView readSubItem;

        @BindView(R.id.practice_sub_item)
        public AppTextView practiceSubItem;

        @BindView(R.id.doubt_sub_item)
        public AppTextView doubtSubItem;

        @BindView(R.id.test_sub_item)
        public AppTextView testSubItem;

        public ProfilePacksViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindView(ProfilePacksViewHolder holder, int position) {
            ProfilePacksViewHolder profilePacksViewHolder = (ProfilePacksViewHolder) holder;

            // Collapsing on every bind makes a reused row start closed, whatever state it was in
            // when last shown.
            profilePacksViewHolder.expandableRelativeLayout.collapse();
            profilePacksViewHolder.titleTextView.setOnClickListener(v ->
                    profilePacksViewHolder.expandableRelativeLayout.toggle());

            // The four sub entries send the fixed keys doubt, practice, read and test to
            // onMyPacksSelected.
            profilePacksViewHolder.doubtSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onMyPacksSelected("doubt");
                }
            });
            profilePacksViewHolder.practiceSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onMyPacksSelected("practice");
                }
            });
            profilePacksViewHolder.readSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onMyPacksSelected("read");
                }
            });
            profilePacksViewHolder.testSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onMyPacksSelected("test");
                }
            });

            // Only the opened and closed callbacks act, turning the title arrow up when open and
            // down when closed; the other four are empty.
            profilePacksViewHolder.expandableRelativeLayout.setListener(new ExpandableLayoutListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {

                }

                @Override
                public void onPreOpen() {

                }

                @Override
                public void onPreClose() {

                }

                @Override
                public void onOpened() {
                    updatePacksDrawable(profilePacksViewHolder.titleTextView, R.drawable.ic_keyboard_arrow_up_black);
                }

                @Override
                public void onClosed() {
                    updatePacksDrawable(profilePacksViewHolder.titleTextView, R.drawable.ic_keyboard_arrow_down_black);
                }
            });
        }
    }

    /**
     * Shows one menu option, with icon and title taken from a body model and taps on the title
     * dispatched by the model's item id.
     */
    public class ProfileBodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView iconImageView;

        @BindView(R.id.title)
        public AppTextView titleTextView;

        public ProfileBodyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindView(ProfileBodyViewHolder holder, int position) {
            ProfileBodyViewHolder ProfileBodyViewHolder = (ProfileBodyViewHolder) holder;
            final ProfileBodyModel model = (ProfileBodyModel) dataset.get(position);

            ProfileBodyViewHolder.titleTextView.setText(model.getTitle());
            // The drawable is set as the view's background, not as its image.
            ProfileBodyViewHolder.iconImageView.setBackground(model.getResourceDrawable());

            // Only the title is clickable. With a listener set, the drawer is closed first and
            // then the item id picks the callback. The evaluate row never reaches this switch
            // because it has its own holder, and an id with no case only closes the drawer. The
            // context must be the dashboard activity here, or the cast throws.
            ProfileBodyViewHolder.titleTextView.setOnClickListener((View v) -> {
                if (tapListener != null) {
                    ((StudentDashboardActivity) context).closeSideNavigationDrawer();

                    switch (model.getItemId()) {
                        case R.id.reserved_id_profile_refer_learn:
                            tapListener.onReferAndLearnSelected();
                            break;

                        case R.id.reserved_id_profile_history:
                            tapListener.onProfileHistorySelected();
                            break;

                        case R.id.reserved_id_profile_my_courses:
                            tapListener.onMyCoursesSelected();
                            break;

                        case R.id.reserved_id_profile_my_books:
                            tapListener.onMyBooksSelected();
                            break;

                        case R.id.reserved_id_profile_notification:
                            tapListener.onNotificationsSelected();
                            break;

                        case R.id.reserved_id_profile_apply_code:
                            tapListener.onApplyCouponCodeSelected();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Holds the evaluate row, added only for institute users. It expands and swaps arrows like the
     * packs row, and its homework, test and timetable entries each map to their own listener
     * method.
     */
    public class ProfileEvaluateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expandable_layout)
        public ExpandableRelativeLayout expandableRelativeLayout;

        @BindView(R.id.title)
        public AppTextView titleTextView;

        @BindView(com.zendesk.sdk.R.id.container)
        public LinearLayout containerLinearLayout;

        @BindView(R.id.homework_sub_item)
        public AppTextView homeworkSubItem;

        @BindView(R.id.test_sub_item)
        public AppTextView testSubItem;

        @BindView(R.id.time_table_sub_item)
        public AppTextView timeTableSubItem;

        public ProfileEvaluateViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindView(ProfileEvaluateViewHolder holder, int position) {
            final ProfileEvaluateViewHolder profileEvaluateViewHolder = (ProfileEvaluateViewHolder) holder;

            // Collapsed on each bind for the same reason as the packs row, so a reused view starts
            // closed.
            profileEvaluateViewHolder.expandableRelativeLayout.collapse();
            profileEvaluateViewHolder.titleTextView.setOnClickListener(v -> profileEvaluateViewHolder.expandableRelativeLayout.toggle());

            profileEvaluateViewHolder.homeworkSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onEvaluateHomeworkSelected();
                }
            });
            profileEvaluateViewHolder.testSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onEvaluateTestSelected();
                }
            });
            profileEvaluateViewHolder.timeTableSubItem.setOnClickListener(v -> {
                if (tapListener != null) {
                    tapListener.onEvaluateTimetableSelected();
                }
            });

            // Arrow updates reuse the packs helper, and only the opened and closed callbacks
            // change anything.
            profileEvaluateViewHolder.expandableRelativeLayout.setListener(new ExpandableLayoutListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {

                }

                @Override
                public void onPreOpen() {

                }

                @Override
                public void onPreClose() {

                }

                @Override
                public void onOpened() {
                    updatePacksDrawable(profileEvaluateViewHolder.titleTextView, R.drawable.ic_keyboard_arrow_up_black);
                }

                @Override
                public void onClosed() {
                    updatePacksDrawable(profileEvaluateViewHolder.titleTextView, R.drawable.ic_keyboard_arrow_down_black);
                }
            });
        }
    }

    /**
     * Shows the passport call-to-action row, which sits last in the dataset.
     */
    public class ProfilePassportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public LinearLayout root;

        @BindView(R.id.passport_button)
        public ImageView imageView;

        public ProfilePassportViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindView(ProfilePassportViewHolder holder, int position) {
            ProfilePassportViewHolder profilePassportViewHolder = (ProfilePassportViewHolder)
                    holder;
            // Reads the same flag the header uses, so a user with a passport sees the stamp panel
            // in the header and no row here, while a user without one sees this row instead.
            if (PreferencesUtils.getBoolean(context, "user_has_passport", false)) {
                //user has passport - remove cta
                profilePassportViewHolder.root.setVisibility(View.GONE);
            } else {
                //user has no passport - display cta for applying passport
                profilePassportViewHolder.root.setVisibility(View.VISIBLE);
                profilePassportViewHolder.root.setOnClickListener(view -> tapListener.onPassportSelected());
            }
        }
    }
}

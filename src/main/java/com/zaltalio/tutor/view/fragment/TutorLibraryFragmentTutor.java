/*
 * Shows a paged, searchable list of a tutor's library assets. It requests the list by posting
 * request events to the shared bus and fills the list in when the matching result or error events
 * arrive. The visibility filter and query_string are shared state that downloadAssets reads on
 * every request. The radio group, search, refresh, add-asset results and tag edits all reload from
 * page 0, while the scroll listener asks for later pages. currentPageNo holds the page of the
 * latest request, so the result handlers know which page they are handling. Views must be bound in
 * onCreateView before setUpViews and the first download run, and they are released in
 * onDestroyView.
 */
package com.zaltalio.tutor.view.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.Unbinder;
import butterknife.ViewCollections;

import com.github.clans.fab.FloatingActionMenu;
import com.zaltalio.R;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.activity.FullImageActivity;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.tutor.data.remote.TutorAPIRequestUtil;
import com.zaltalio.tutor.events.networkevents.TutorDeleteAssetEvent;
import com.zaltalio.tutor.events.networkevents.TutorEditAssetTagEvent;
import com.zaltalio.tutor.events.networkevents.TutorGetAssetListEvent;
import com.zaltalio.tutor.models.TutorAssetModel;
import com.zaltalio.tutor.view.activity.TutorAddImageToLibrary;
import com.zaltalio.tutor.view.activity.TutorAddTextToLibrary;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;
import com.zaltalio.tutor.view.adapter.AssetListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TutorLibraryFragmentTutor extends BaseFragment implements PermissionsApi.PermissionCallback {

    /**
     * Request code shared by both add-asset screens. onActivityResult reloads the list only when
     * this code comes back with RESULT_OK, so a cancelled add leaves the list as it is.
     */
    public static final int ADD_ASSET_REQ_CODE = 101;
    /**
     * Shows the view whose id matches enabledView and sets every other view to GONE. Applied
     * across availableViews, it leaves only the chosen state view visible.
     */
    public static final Setter<View, View> ENABLED = new Setter<View, View>() {
        @Override
        public void set(@NonNull View viewToFilter, View enabledView, int index) {
            if (viewToFilter != null)
                viewToFilter.setVisibility(viewToFilter.getId() == enabledView.getId() ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * The three content states (list, empty, no internet) that enableView switches between.
     */
    @BindViews({R.id.rvAssets, R.id.emptyListLayout, R.id.no_internet_layout})
    public List<View> availableViews;
    /**
     * Filter sent with every list request. The radio group changes it to "all", "public" or "my".
     */
    public String visibility = "my";
    /**
     * Search text sent with every list request. Typing only stores it, submitting stores it and
     * reloads, and collapsing the search item resets it to "".
     */
    public String query_string = "";
    @BindView(R.id.rvAssets)
    public RecyclerView rvAssets;
    @BindView(R.id.emptyListLayout)
    public RelativeLayout mEmptyListLayout;
    @BindView(R.id.no_internet_layout)
    public RelativeLayout mNoInternetLayout;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.addAsset)
    public FloatingActionMenu floatingActionMenu;
    @BindView(R.id.tour_layout)
    public RelativeLayout tour_layout;
    @BindView(R.id.invisible_layout)
    public RelativeLayout invisible_layout;
    @BindView(R.id.loading_progress)
    public ProgressBar progressBar;
    public LinearLayoutManager mLayoutManager;
    public AssetListAdapter mAssetListAdapter;
    /**
     * Page of the most recent request. downloadAssets overwrites it, and the list result and error
     * handlers read it to choose between the empty layout and keeping existing items.
     */
    public int currentPageNo;
    public Unbinder mUnbinder;
    public Menu actionBarMenu;

    /**
     * Keystrokes update query_string without a request. Only a submit triggers a reload from page
     * 0 with the current visibility.
     */
    public final SearchView.OnQueryTextListener mOnQueryTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String newText) {
            query_string = newText;
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            query_string = query;
            downloadAssets(visibility, 0);
            return true;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registers this fragment as the receiver of permission results from the shared
        // PermissionsApi instance.
        PermissionsApi.getInstance().setPermissionCallback(this);
    }

    @OnClick(R.id.fab_add_image)
    public void addImage() {
        // Closes the floating menu with animation before leaving, so it is not left open when the
        // user returns.
        floatingActionMenu.close(true);
        startActivityForResult(new Intent(getActivity(), TutorAddImageToLibrary.class), ADD_ASSET_REQ_CODE);
    }

    @OnClick(R.id.fab_add_text)
    public void addText() {
        floatingActionMenu.close(true);
        startActivityForResult(new Intent(getActivity(), TutorAddTextToLibrary.class), ADD_ASSET_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add screens use ADD_ASSET_REQ_CODE, so either one succeeding reloads page 0 with
        // the current filter and query.
        if (requestCode == ADD_ASSET_REQ_CODE && resultCode == Activity.RESULT_OK) {
            downloadAssets(visibility, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutor_library, container, false);
        // Binding must come first: setUpViews and downloadAssets use the bound fields, and
        // mUnbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        setUpViews();
        downloadAssets(visibility, 0);
        return view;
    }

    private void setUpViews() {
        floatingActionMenu.setClosedOnTouchOutside(true);
        // The flag is set as soon as the overlay is shown, so the tour appears only on the first
        // visit, whether or not it is dismissed.
        if(!PreferencesUtils.getBoolean(getActivity(),"first_time_asset_library_entered",false)){
            showImageOverlay();
            PreferencesUtils.setBoolean(getActivity(),"first_time_asset_library_entered",true);
        }
        // Tints the menu's icon black.
        floatingActionMenu.getMenuIconView().setColorFilter(Color.BLACK);
        rvAssets.setHasFixedSize(true);
        // The same layout manager is handed to the pagination listener in setupPagination, so it
        // must exist before that call.
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvAssets.setLayoutManager(mLayoutManager);
        setupAdapter();
        rvAssets.setAdapter(mAssetListAdapter);
        setupPagination();
        addAnimator();
        setupRadioGroupListener();
    }

    private void setupAdapter() {
        // The adapter gets three callbacks: plain tap to view, long tap to delete, and tag tap to
        // edit tags.
        mAssetListAdapter = new AssetListAdapter(getActivity(),
                //on Image Tap
                new AssetListAdapter.AssetTapListener() {
                    @Override
                    public void onTap(View v, TutorAssetModel asset) {
                        // A value of "0" marks a missing image URL or text. An asset with both an
                        // image URL and text opens the full image screen and also shows the text
                        // dialog.
                        if (!asset.getAsset_url().equals("0")) {

                            startActivity(
                                    new Intent(getContext(), FullImageActivity.class)
                                            .putExtra("imageurl", asset.getAsset_url()));

                        }
                        if (!asset.getText().equals("0")) {
                            MsgUtils.displayMessageDialog(getActivity(), "", asset.getText(), new MsgUtils.AlertDialogCallback() {
                                @Override
                                public void onButtonClick(DialogInterface dialog, int which, String tag) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                },
                // on long tap
                new AssetListAdapter.AssetLongTapListener() {

                    @Override
                    public void onLongTap(View view, final TutorAssetModel tutorAssetModel) {
                        // Deletion is offered only when the asset's username equals the stored
                        // username. For other users' assets the long tap does nothing.
                        if (tutorAssetModel.getUsername().equals(getUserName())) {
                            MsgUtils.displayConfirmationDialog(getActivity(), null, getString(R.string.message_confirm_asset_delete),
                                    new MsgUtils.AlertDialogCallback() {
                                        @Override
                                        public void onButtonClick(DialogInterface dialog, int which, String tag) {
                                            // Tag "2" (Yes) deletes the asset and "1" (No)
                                            // dismisses the dialog. Any other tag is ignored.
                                            if (tag.contentEquals("2")) {
                                                deleteAsset(tutorAssetModel);
                                            } else if (tag.contentEquals("1")) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                        }
                    }
                },

                //on Tag Tap
                new AssetListAdapter.TagTapListener() {
                    @Override
                    public void onTap(View v, TutorAssetModel asset) {
                        // Only the owner may edit tags, and the dialog opens only when a
                        // connection is reported. Otherwise a toast explains that the internet is
                        // unavailable.
                        if(asset.getUsername().equals(getUserName())) {
                            if (NetworkUtil.getConnectivityStatusString(getActivity())) {
                                MsgUtils.displayTagEditDialog(getActivity(),asset.getTags(),getUserId(),asset.getAsset_id(),
                                        new MsgUtils.AlertDialogGenericObjectCallback() {
                                    @Override
                                    public void onButtonClick(Object object) {
                                        // The tag dialog returns its result as a plain Object,
                                        // which is cast to the RequestModel sent by saveEditedTag.
                                        RequestModel requestModel = (RequestModel) object;
                                        saveEditedTag(requestModel);
                                    }
                                });
                            } else {
                                MsgUtils.displayToast(getActivity(),getActivity().getString(R.string.error_internet_unavailable));
                            }
                        }
                    }
                });
    }

    private void setupPagination() {
        // The scroll listener calls onLoadMore with the next page number. The footer it shows
        // stays until the list result or error handler hides it.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int pageNo, int totalItemsCount) {
                showLoadingfooter(true);
                downloadAssets(visibility, pageNo);
            }
        };
        rvAssets.addOnScrollListener(scrollListener);
    }

    private void addAnimator() {
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Adds and removes run for 1000 ms, so an asset removal after a delete is clearly visible.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        rvAssets.setItemAnimator(animator);
    }

    /**
     * For page 0 the full-screen progress bar replaces the list, while later pages rely only on
     * the footer shown by the scroll listener. The empty layout is hidden first, so a stale empty
     * state does not linger during the load.
     */
    private void downloadAssets(String visibility, int currentPageNo) {
        this.currentPageNo = currentPageNo;
        if (currentPageNo == 0) {
            showLoadingProgressBar();
        }
        mEmptyListLayout.setVisibility(View.GONE);
        // Each request asks for 10 items of the given page, filtered by query_string and
        // visibility.
        BusProvider.getInstance().post(new TutorGetAssetListEvent.OnLoadingStart
                (TutorAPIRequestUtil.getTutorAssetListParams(getUserId(), query_string, visibility, currentPageNo, 10)));
    }

    private String getUserId() {
        // Returns "" when no user id is stored, and that value is sent as is.
        return PreferencesUtils.getString(getActivity(), "user_id", "");
    }

    private String getUserName() {
        return PreferencesUtils.getString(getActivity(), "username", "");
    }

    private void showLoadingProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while loading.
        rvAssets.setVisibility(View.INVISIBLE);
    }

    private void hideLoadingProgressBar() {
        progressBar.setVisibility(View.GONE);
        rvAssets.setVisibility(View.VISIBLE);
    }


    private void enableView(View viewToEnable) {
        // availableViews is cleared when the bindings are released, so a result arriving after the
        // view is destroyed changes nothing here.
        if (availableViews != null && viewToEnable != null) {
            ViewCollections.set(availableViews, ENABLED, viewToEnable);
        }
    }

    private void deleteAsset(TutorAssetModel asset) {
        // The delete request is posted only when hasPermission returns true for the media
        // permissions. 105 is the request code passed along with the rationale text.
        if (PermissionUtils.hasPermission(getActivity(), CustomPermissionUtils.getMediaPermissions(),
                getString(R.string.message_rationale_storage_permission), 105)) {
            // The progress dialog stays up until one of the TutorDeleteAssetEvent handlers
            // dismisses it.
            showProgressDialog(getString(R.string.message_asset_deleting));
            BusProvider.getInstance().post(new TutorDeleteAssetEvent.OnLoadingStart
                    (TutorAPIRequestUtil.getTutorDeleteAssetParams(getUserId(), asset.getAsset_id())));
        }
    }

    private void setupRadioGroupListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves visibility unchanged, but the list is still cleared and
                // reloaded.
                switch (checkedId) {
                    case R.id.rbAllLibs:
                        visibility = "all";
                        break;
                    case R.id.rbPublic:
                        visibility = "public";
                        break;
                    case R.id.rbMy:
                        visibility = "my";
                        break;
                }
                // Emptying the adapter first means results from the new filter never mix with rows
                // from the old one.
                mAssetListAdapter.clearData();
                mAssetListAdapter.notifyDataSetChanged();
                downloadAssets(visibility, 0);
            }
        });
    }

    private void setDataToAdapter(ArrayList<TutorAssetModel> response, int currentPageNo) {
        // The page number goes to the adapter with the rows, so the adapter sees which page each
        // batch belongs to.
        mAssetListAdapter.setDataSet(response, currentPageNo);
        mAssetListAdapter.notifyDataSetChanged();
    }

    private void showLoadingfooter(boolean shouldShow) {
        // Toggles the adapter's loading row and refreshes the whole list so the footer appears or
        // disappears.
        mAssetListAdapter.showLoading(shouldShow);
        mAssetListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDataLoaded(TutorEditAssetTagEvent.OnLoadingFinished event) {
        dismissProgressDialog();
        downloadAssets(visibility,0);
    }

    @Subscribe
    public void onDataLoadingFailed(TutorEditAssetTagEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(getActivity(), event.getErrorMessage());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        actionBarMenu = menu;
        // The menu is inflated with the activity's inflater, not the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.fragement_tutor_asset_library_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Returning true from both callbacks lets the item expand and collapse.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search item drops the query and reloads the unfiltered list from
                // page 0.
                query_string = "";
                downloadAssets(visibility, 0);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Links the search view to the hosting activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(mOnQueryTextListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Search clicks are consumed here. A refresh reloads page 0 and still falls through to the
        // superclass.
        if (id == R.id.action_search) {
            return true;
        } else if (id == R.id.menu_item_refresh_action) {
            downloadAssets(visibility, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so no references are held after the view hierarchy is gone.
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.title_fragment_tutor_asset_library);
        // The drawer item is highlighted only when the fragment is hosted by
        // TutorDashboardActivity.
        if (getActivity() instanceof TutorDashboardActivity)
            ((TutorDashboardActivity) getActivity()).setDrawerItemSelected(R.id.nav_library);
    }

    /**
     * Hides both the progress bar and the footer. A non-empty response shows the list and hands
     * the rows to the adapter. An empty response shows the empty layout only for page 0, so an
     * empty later page keeps what is already loaded.
     */
    @Subscribe
    public void onDataLoaded(TutorGetAssetListEvent.OnLoadingFinished event) {
        hideLoadingProgressBar();
        showLoadingfooter(false);
        if (event.getResponse() != null && !event.getResponse().isEmpty()) {
            enableView(rvAssets);
            setDataToAdapter((ArrayList<TutorAssetModel>) event.getResponse(), currentPageNo);
        } else {
            if (currentPageNo == 0) {
                enableView(mEmptyListLayout);
            }
        }
    }

    @Subscribe
    public void onDataLoadingFailed(TutorGetAssetListEvent.OnLoadingError event) {
        // The toast is shown for every error code, including those without a case below.
        hideLoadingProgressBar();
        MsgUtils.displayToast(getActivity(), event.getErrorMessage());
        showLoadingfooter(false);
        switch (event.getErrorCode()) {
            // no records
            case 101:
                // As in onDataLoaded, a later page keeps the loaded items.
                if (currentPageNo == 0) {
                    enableView(mEmptyListLayout);
                }
                break;
            // internet unavailable
            case 102:
                // The no-internet layout is used only when nothing is listed yet. Otherwise loaded
                // items stay visible, with just the toast.
                if (mAssetListAdapter.getItemCount() == 0) {
                    enableView(mNoInternetLayout);
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(int permissionCode) {
    }

    @Override
    public void onPermissionDenied(int permissionCode) {
    }

    private void showImageOverlay() {
        // invisible_layout is shown with the tour, and a tap on it hides both layouts.
        tour_layout.setVisibility(View.VISIBLE);
        invisible_layout.setVisibility(View.VISIBLE);
        invisible_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayouts();
            }
        });
    }

    @Subscribe
    public void onDataLoaded(TutorDeleteAssetEvent.OnLoadingFinished event) {
        MsgUtils.displayToast(getActivity(), R.string.success_asset_delete);
        dismissProgressDialog();
        // The deleted asset is removed from the adapter directly, without reloading the list.
        mAssetListAdapter.remove(event.getResponse());
    }

    @Subscribe
    public void onDataLoadingFailed(TutorDeleteAssetEvent.OnLoadingError event) {
        dismissProgressDialog();
        MsgUtils.displayToast(getActivity(), event.getErrorMessage());
    }

    public void hideLayouts() {
        tour_layout.setVisibility(View.GONE);
        invisible_layout.setVisibility(View.GONE);
    }

    private void saveEditedTag(RequestModel requestModel) {
        // The dialog has no message and is dismissed by the TutorEditAssetTagEvent result or error
        // handler.
        showProgressDialog(null);
        BusProvider.getInstance().post(new TutorEditAssetTagEvent.OnLoadingStart(requestModel));
    }

}

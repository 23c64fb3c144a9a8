/*
 * Feeds a RecyclerView with a page-by-page list of tutor assets, each shown as text or an image
 * with a visibility icon and its tags, followed by one loading footer. getItemCount,
 * getItemViewType and onCreateViewHolder agree that the last position is the footer, and
 * onBindViewHolder fills asset rows from mDataSet and shows or hides the footer's progress bar
 * from showFooter. setDataSet replaces the list or appends a page, remove drops one asset, and
 * taps on a row go to the three listener interfaces with that row's model.
 */
package com.zaltalio.tutor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppImageButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.tutor.models.TutorAssetModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "ConstantConditions"})
public class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;

    // Index in this list equals the adapter position of an asset row; the footer sits at position
    // size().
    public List<TutorAssetModel> mDataSet = new ArrayList<>();
    public final Context mContext;
    public final AssetTapListener mAssetTapListener;
    public final AssetLongTapListener mAssetLongTapListener;
    public final TagTapListener mTagTapListener;
    // Read only when the footer is bound; showLoading sets it.
    public boolean showFooter;

    public AssetListAdapter(Context context, AssetTapListener assetTapListener, AssetLongTapListener assetLongTapListener, TagTapListener tagTapListener) {
        mContext = context;
        mAssetTapListener = assetTapListener;
        mAssetLongTapListener = assetLongTapListener;
        mTagTapListener = tagTapListener;
    }

    @Override
    public int getItemCount() {
        // One extra position for the loading footer
        if (mDataSet == null || mDataSet.size() == 0) {
            return 0;
        } else
        {
            return mDataSet.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an asset row; any other position is the footer only when it is the
        // last one, e.g. position 3 when the count is 4.
        if (position == 0) {
            return VIEWTYPE_ITEM;
        }
        return position == getItemCount() - 1 ?VIEWTYPE_FOOTER : VIEWTYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's type picks the branch, so the list is read only for asset rows and never at
        // the footer's position size().
        if (holder instanceof ViewHolderItem) {
            ViewHolderItem viewHolder = (ViewHolderItem) holder;
            final TutorAssetModel mTutorAssetModel = mDataSet.get(position);
            String text = mTutorAssetModel.getText();

            // Any visibility value other than "public" gets the lock icon.
            if (mTutorAssetModel.getVisibility().equals("public")) {
                viewHolder.assetVisibility.setImageResource(R.drawable.publicasset);
            } else {
                viewHolder.assetVisibility.setImageResource(R.drawable.lock_icon);
            }
            // The tag edit icon shows only when the asset's username matches the one stored under
            // the "username" preference.
            if(mTutorAssetModel.getUsername().equals(getUserName()))
            {
                viewHolder.ivEditTags.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivEditTags.setVisibility(View.GONE);
            }

            // Holders are recycled, so each branch sets both views: the kind being shown becomes
            // visible and the other is hidden.
            if(mTutorAssetModel.getAssetType().contentEquals("image")){
                viewHolder.assetText.setVisibility(View.INVISIBLE);
                viewHolder.assetImage.setVisibility(View.VISIBLE);
                HLImageLoader.getPicassoInstance(mContext)
                        .load(mTutorAssetModel.getAsset_url())
                        .into(viewHolder.assetImage);
            } else if (mTutorAssetModel.getAssetType().contentEquals("text")){
                viewHolder.assetText.setVisibility(View.VISIBLE);
                viewHolder.assetImage.setVisibility(View.INVISIBLE);
                viewHolder.assetText.setText(mTutorAssetModel.getText());
            }

            String tags = mTutorAssetModel.getTags();
            // Widens each comma for display, e.g. "math,algebra" becomes "math,  algebra".
            tags= tags.replace(",", ",  ");
            viewHolder.tags.setText(tags);

            // Listeners are set again on every bind so each one captures this row's model; a
            // recycled holder would otherwise report the asset it showed before.
            viewHolder.assetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener is optional; when it is null the tap does nothing.
                    if (mAssetTapListener != null) {
                        mAssetTapListener.onTap(view,mTutorAssetModel);
                    }
                }
            });

            viewHolder.ivEditTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTagTapListener != null) {
                        mTagTapListener.onTap(view,mTutorAssetModel);
                    }
                }
            });


            viewHolder.assetText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mAssetLongTapListener != null) {
                        mAssetLongTapListener.onLongTap(v,mTutorAssetModel);
                    }
                    // Returning true consumes the long press even without a listener, so no
                    // ordinary click follows it.
                    return true;
                }
            });

            viewHolder.assetImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mAssetLongTapListener != null) {
                        mAssetLongTapListener.onLongTap(v,mTutorAssetModel);
                    }
                    return true;
                }
            });

            viewHolder.assetImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAssetTapListener != null) {
                        mAssetTapListener.onTap(view, mTutorAssetModel);
                    }
                }
            });
            viewHolder.tags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTagTapListener != null) {
                        mTagTapListener.onTap(view, mTutorAssetModel);
                    }
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer only reflects showFooter when it is bound, so a change made through
            // showLoading appears the next time this branch runs.
            if (showFooter) {
                footerHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                footerHolder.mProgressBar.setVisibility(View.GONE);
            }
        }
    }
    // Holds one asset row's views, filled by Butter Knife through the matching _ViewBinding class
    // when the holder is constructed.
    public static class ViewHolderItem extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.tvAssetText)
        public AppTextView assetText;
        @BindView(R.id.ivAssetImage)
        public AppImageButton assetImage;
        @BindView(R.id.ivAssetVisibility)
        public ImageView assetVisibility;
        @BindView(R.id.ivEditTags)
        public ImageView ivEditTags;
        @BindView(R.id.tvTags)
        public AppTextView tags;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setClickable(true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.ivEditTags:
                    break;
            }

        }

        @Override
        public boolean onLongClick(View v) {

            return false;
        }
    }
    // Holds only the progress bar of the loading footer row.
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_progress)
        public ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEWTYPE_FOOTER inflates an asset row.
        if (viewType == VIEWTYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_footer_loader, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_asset_library_list_item, parent, false);
        return new ViewHolderItem(view);
    }

    // Finds the item through equals; it must be in the list, since indexOf gives -1 otherwise and
    // remove(-1) throws IndexOutOfBoundsException.
    public void remove(TutorAssetModel assetItem)
    {
        int position = mDataSet.indexOf(assetItem);
        mDataSet.remove(position);
        // The last asset takes the footer with it (getItemCount is 0 for an empty list).
        if (mDataSet.isEmpty()) notifyDataSetChanged(); else notifyItemRemoved(position);
    }

    // A pageStart of 0 replaces the whole list; any other value appends mData after the current
    // assets and announces only the new range, e.g. 10 assets plus a page of 5 inserts positions
    // 10 to 14 and moves the footer from 10 to 15.
    public void setDataSet(ArrayList<TutorAssetModel> mData, int pageStart) {
        if (pageStart == 0) {
            mDataSet.clear();
            mDataSet.addAll(mData);
        } else {
            int positionStart = mDataSet.size();
            mDataSet.addAll(mData);
            notifyItemRangeInserted(positionStart, mData.size());
        }
    }

    public void showLoading(boolean status) {
        showFooter = status;
    }

    // Empties the list in place; getItemCount then returns 0, which removes the footer as well.
    public void clearData() {
        mDataSet.clear();
    }

    // Reads the "username" preference, with an empty default, for the ownership check that shows
    // the tag edit icon.
    private String getUserName() {

        return PreferencesUtils.getString(mContext, "username", "");
    }

    // Called with the clicked view and its row's model when an asset's text or image is tapped.
    public interface AssetTapListener {
        void onTap(View view,TutorAssetModel mTutorAssetModel);
    }

    // Called on a long press of an asset's text or image; the press is consumed whether or not
    // this is set.
    public interface AssetLongTapListener {
        void onLongTap(View view, TutorAssetModel mTutorAssetModel);
    }

    // Called when a row's tags text or edit icon is tapped.
    public interface TagTapListener {
        void onTap(View view, TutorAssetModel mTutorAssetModel);
    }
}

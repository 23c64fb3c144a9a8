/*
 * Shows home actions as a four-column grid of tappable items and reports taps to one registered
 * listener. populateActionView swaps in the item list, and the inner adapter reads that same list
 * for its count, for binding each cell and for turning a tapped position back into its item. A tap
 * logs the item's action through analytics, then passes position, action name and item to the
 * listener. getProvider lets callers find the grid cell for an action name.
 */
package com.zaltalio.student.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.now.R;
import com.zaltalio.student.models.home.HomeActionItemModel;
import com.zaltalio.student.view.adapter.HomeAdapter;

import java.util.ArrayList;

public class HomeActionCardView extends LinearLayout {

    /**
     * Full tap callback: grid position, the item's action name and the item itself.
     */
    public interface onHomeItemAction {
        void onActionClick(int position, String type, HomeActionItemModel item);
    }

    /**
     * Action-only form of the tap callback used by the home feed, which routes on the action name.
     */
    public interface OnHomeActionItemClickListener {
        void onHomeActionItemClick(String action);
    }

    // Action names an item can carry (HomeActionItemModel.getAction()).
    public static final String HOME_ACTION_MY_COURSE = "my_course";
    public static final String HOME_ACTION_QPG = "qpg";
    public static final String HOME_ACTION_MY_TEST = "my_test";
    public static final String HOME_ACTION_ALL_DOUBTS = "all_doubts";
    public static final String HOME_ACTION_NEW_DOUBTS = "new_doubts";
    public static final String HOME_ACTION_MY_TASK = "my_task";
    public static final String HOME_ACTION_BLOG = "blog";
    public static final String HOME_ACTION_PROFILE = "profile";
    public static final String HOME_ACTION_PASSPORT = "passport";
    public static final String HOME_ACTION_ACCOUNT = "account";
    public static final String HOME_ACTION_COLLECTION = "collection";
    public static final String HOME_ACTION_BOOK_SHOP = "book_shop";

    /**
     * Grid width in columns; ten items, for example, fill rows of 4, 4 and 2.
     */
    public static final int COLUMN_NO = 4;

    public Context mContext;
    public RecyclerView mRcvHomeActionList;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; populateActionView replaces
     * it with the caller's list.
     */
    public ArrayList<HomeActionItemModel> mDataSet;
    public HomeActionAdapter mHomeActionAdapter;
    public HomeActionCardView.onHomeItemAction mOnHomeItemAction;

    public HomeActionCardView(Context context) {
        super(context);
        init(context);
    }

    public HomeActionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mDataSet = new ArrayList<>();

        // Inflated with this view as root, so the grid sits directly inside this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(com.zaltalio.R.layout.widget_home_action_card_view, this);
        mRcvHomeActionList = view.findViewById(R.id.rcvHomeActionList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMN_NO);
        mRcvHomeActionList.setLayoutManager(layoutManager);

        mHomeActionAdapter = new HomeActionAdapter(getContext());
        mRcvHomeActionList.setAdapter(mHomeActionAdapter);
    }

    /**
     * Each call returns a new provider that searches mDataSet as it is at lookup time. getChild
     * compares action names ignoring case and returns the grid child at the index of the first
     * match, or null when nothing matches; a type of "BLOG" matches an item whose action is
     * "blog".
     */
    public HomeAdapter.ItemProvider getProvider() {
        return new HomeAdapter.ItemProvider() {
            @Override
            public View getChild(String type) {
                for (int i = 0; i < mDataSet.size(); i++) {
                    if (mDataSet.get(i).getAction().equalsIgnoreCase(type)) {
                        return mRcvHomeActionList.getChildAt(i);
                    }
                }
                return null;
            }
        };
    }

    public void populateActionView(ArrayList<HomeActionItemModel> arrayList) {
        // The caller's list itself becomes the data set, and a full refresh rebinds every visible
        // cell from it.
        mDataSet = arrayList;
        mHomeActionAdapter.notifyDataSetChanged();
    }

    /**
     * Null or empty URLs return early and leave the image view untouched; bindView clears it
     * beforehand for that case.
     */
    public void setIcon(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HLImageLoader.getPicassoInstance(getContext()).load(url).into(imageView);
    }

    public void setOnHomeItemAction(HomeActionCardView.onHomeItemAction onHomeItemAction) {
        this.mOnHomeItemAction = onHomeItemAction;
    }

    /**
     * Adapts the action-only listener: position and item are dropped and only the action name is
     * forwarded. Registering either form replaces any earlier listener.
     */
    public void setOnHomeItemAction(OnHomeActionItemClickListener listener) {
        setOnHomeItemAction((position, type, item) -> listener.onHomeActionItemClick(type));
    }

    /**
     * Inner, non-static adapter, so it reads the enclosing view's current mDataSet and listener
     * directly.
     */
    public class HomeActionAdapter extends RecyclerView.Adapter<HomeActionAdapter.ActionItemHolder> {
        public Context mContext;

        public HomeActionAdapter(Context context) {
            mContext = context;
        }

        @Override
        public void onBindViewHolder(ActionItemHolder holder, int position) {
            holder.bindView(position);
        }

        @Override
        public ActionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(com.zaltalio.R.layout.widget_adapter_home_action_item, parent, false);
            return new ActionItemHolder(view);
        }

        @Override
        public int getItemCount() {
            return mDataSet.size();
        }

        public class ActionItemHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout clItemRoot;
            public ImageView ivActionOffer;
            public TextView tvActionOffer;
            public TextView tvActionText;

            public ActionItemHolder(View itemView) {
                super(itemView);

                clItemRoot = itemView.findViewById(R.id.clItemRoot);
                ivActionOffer = itemView.findViewById(R.id.ivActionImage);
                tvActionOffer = itemView.findViewById(R.id.tvActionOffer);
                tvActionText = itemView.findViewById(R.id.tvActionText);

                // Handle actions and send as callback
                clItemRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // NO_POSITION is skipped, which covers a holder whose item was just
                        // removed or not yet laid out; with no listener the tap also skips the
                        // analytics call.
                        if (mOnHomeItemAction != null && position != RecyclerView.NO_POSITION) {
                            AnalyticsUtils.trackUserHomeAction(mDataSet.get(position).getAction());
                            mOnHomeItemAction.onActionClick(position, mDataSet.get(position).getAction(), mDataSet.get(position));
                        }
                    }
                });
            }

            public void bindView(int position) {
                HomeActionItemModel actionItem = mDataSet.get(position);
                // The name is trimmed before display; a null or empty tag shows as blank text.
                tvActionText.setText(actionItem.getName().trim());
                tvActionOffer.setText(TextUtils.isEmpty(actionItem.getTag()) ? "" : actionItem.getTag());
                // Without an icon URL, any pending load into this view is cancelled and the image
                // cleared, so a recycled cell does not keep the previous item's icon; setIcon then
                // returns without loading.
                if (TextUtils.isEmpty(actionItem.getIcon())) {
                    HLImageLoader.getPicassoInstance(getContext()).cancelRequest(ivActionOffer);
                    ivActionOffer.setImageDrawable(null);
                }
                setIcon(actionItem.getIcon(), ivActionOffer);
            }
        }
    }
}

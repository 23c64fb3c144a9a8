/*
 * Lists doubt plans in a RecyclerView. Each row shows a plan's name, description, status and logo,
 * plus an action button whose presence and label come from the plan. A tap on that button passes
 * the plan id and expiry to MySubsDoubtItemTapListener. Pages arrive through setDataset, which
 * replaces the list for the first page and appends for later ones.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.mypacks.MyPacksDoubtModel;

import java.util.ArrayList;

public class MyPacksDoubtAdapter extends RecyclerView.Adapter<MyPacksDoubtAdapter.MySubsDoubtViewHolder> {

    public MySubsDoubtItemTapListener buttonTapListener;
    public Context context;
    /**
     * Rows in display order, read by position during binding and counting.
     */
    public ArrayList<MyPacksDoubtModel.DoubtData> doubtDataList = new ArrayList<>();

    public MyPacksDoubtAdapter(Context context,MySubsDoubtItemTapListener buttonTapListener) {
        this.buttonTapListener = buttonTapListener;
        this.context = context;
    }

    @NonNull
    @Override
    public MySubsDoubtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_my_packs_doubt_item, parent, false);
        return new MySubsDoubtViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MySubsDoubtViewHolder holder, int position) {
        MyPacksDoubtModel.DoubtData doubtData = doubtDataList.get(position);
        holder.nameTextView.setText(doubtData.getPlanName());
        holder.descriptionTextView.setText(doubtData.getPlanDescription());
        holder.statusInfoTextView.setText(doubtData.getPlanStatus());
        // A non-empty URL loads through the shared Picasso instance. Otherwise any pending load
        // into this reused ImageView is cancelled and the image cleared, so a previous row's logo
        // cannot remain or appear late.
        if (doubtData.getImageUrl() != null && !doubtData.getImageUrl().isEmpty()){
            HLImageLoader.getPicassoInstance(context)
                    .load(doubtData.getImageUrl())
                    .into(holder.logoImageView);
        }else {
            HLImageLoader.getPicassoInstance(context).cancelRequest(holder.logoImageView);
            holder.logoImageView.setImageDrawable(null);
        }
        // The button shows only when the plan supplies an action button object marked visible; its
        // label comes from that object, and a null object hides the button.
        if (doubtData.getPlanActionButton() != null && doubtData.getPlanActionButton().isVisible()){
            holder.lessonRequestButton.setVisibility(View.VISIBLE);
            holder.lessonRequestButton.setText(doubtData.getPlanActionButton().getText());
            holder.lessonRequestButton.setOnClickListener(v->{
                // The listener field is checked at tap time, so with a null listener the tap does
                // nothing.
                if (buttonTapListener != null){
                    buttonTapListener.onButtonTap(doubtData.getPlanId(),doubtData.isExpired());
                }
            });
        }else {
            holder.lessonRequestButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return doubtDataList.size();
    }

    /**
     * A null list counts as empty.
     */
    public boolean isEmpty(){
        return doubtDataList == null || doubtDataList.isEmpty();
    }

    /**
     * The parameter shadows the field, so this. selects the adapter's own list. Page 0 replaces
     * it; otherwise the new rows are appended, so 8 held and 4 new gives
     * notifyItemRangeInserted(8, 4).
     */
    public void setDataset(ArrayList<MyPacksDoubtModel.DoubtData> doubtDataList, int oldPaginationNumber) {
        if (oldPaginationNumber == 0){
            this.doubtDataList.clear();
            this.doubtDataList.addAll(doubtDataList);
        }else {
            int sizeBefore = this.doubtDataList.size();
            this.doubtDataList.addAll(doubtDataList);
            notifyItemRangeInserted(sizeBefore,doubtDataList.size());
        }

    }

    public static class MySubsDoubtViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public AppTextView nameTextView;
        @BindView(R.id.description_text)
        public AppTextView descriptionTextView;
        @BindView(R.id.logo)
        public ImageView logoImageView;
        @BindView(R.id.status_info)
        public AppTextView statusInfoTextView;
        @BindView(R.id.goToLessonRequestPageButton)
        public AppButton lessonRequestButton;
        public MySubsDoubtViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the plan id and whether the plan has expired when a row's action button is tapped.
     */
    public interface MySubsDoubtItemTapListener {
        void onButtonTap(int planId, boolean isExpired);
    }
}

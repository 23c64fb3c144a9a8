/*
 * Lists a user's purchased books in a RecyclerView, each row showing a cover, name, validity text,
 * a row of component chips and an action button. onBindViewHolder rebuilds the chips on every bind
 * and routes taps on chips and on the button to MySubsBookTapListener, checking for a null
 * listener each time. Pages arrive through setDataset, which replaces the list on the first page
 * and appends on later ones. Row views are found through ButterKnife in the holder's constructor.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.models.mypacks.MyPacksBaseBookModel;
import com.zaltalio.student.view.customview.MyPacksBookComponentCustomView;

import java.util.ArrayList;

public class MyPacksBaseBookAdapter
        extends RecyclerView.Adapter<MyPacksBaseBookAdapter.MySubsBaseBookViewHolder> {

    /**
     * Rows in display order, read by position in onBindViewHolder and getItemCount.
     */
    public ArrayList<MyPacksBaseBookModel.Data> bookDataList = new ArrayList<>();
    public Context context;
    public MySubsBookTapListener mySubsBookTapListener;

    public MyPacksBaseBookAdapter(Context context, MySubsBookTapListener mySubsBookTapListener) {
        this.context = context;
        this.mySubsBookTapListener = mySubsBookTapListener;
    }

    @NonNull
    @Override
    public MySubsBaseBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_my_packs_base_book_item, parent, false);
        return new MySubsBaseBookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MySubsBaseBookViewHolder holder, final int position) {
        MyPacksBaseBookModel.Data bookData = bookDataList.get(position);
        holder.bookNameTextView.setText(bookData.getName());
        holder.validityTextView.setText(bookData.getValidyText());
        // With a non-empty URL, the cover loads through the shared Picasso instance, and a tap
        // opens a preview of that same URL.
        if (bookData.getImageUrl() != null && !bookData.getImageUrl().isEmpty()){
            HLImageLoader.getPicassoInstance(context)
                    .load(bookData.getImageUrl())
                    .into(holder.bookCoverImgeView);
            holder.bookCoverImgeView.setOnClickListener(v ->
                    MsgUtils.displayImagePreviewDialogWithoutAction(context,bookData.getImageUrl())
            );
        } else {
            // Without a URL, any pending load for this recycled ImageView is cancelled so an
            // earlier row's cover cannot arrive later. The image and click listener left from that
            // row are also removed.
            HLImageLoader.getPicassoInstance(context).cancelRequest(holder.bookCoverImgeView);
            holder.bookCoverImgeView.setImageDrawable(null);
            holder.bookCoverImgeView.setOnClickListener(null);
        }
        // The holder may be reused, so chips from the previous row are cleared before this book's
        // components are added, one custom view each.
        holder.componentForm.removeAllViews();
        for (MyPacksBaseBookModel.Data.Components components : bookData.getComponentList()) {
            MyPacksBookComponentCustomView customView = new MyPacksBookComponentCustomView(context);
            customView.setComponentText(components.getName());
            customView.setActiveState(components.isActive());
            // The listener and the component index are read when the chip is tapped, not when it
            // is bound. indexOf finds the first entry in the book's list that is equal to this
            // component.
            customView.setOnClickListener(v -> {
                if(mySubsBookTapListener!=null){
                    mySubsBookTapListener.onBookComponentTap(
                            components.isActive(),
                            components.getProductId(),
                            components.getProductType(),
                            bookData.getComponentList().indexOf(components),
                            bookData,
                            components);
                }
            });
            holder.componentForm.addView(customView);
        }
        holder.actionButton.setText(bookData.getButtonText());
        // The book id is turned into a string with String.valueOf before it reaches the listener.
        holder.actionButton.setOnClickListener(v->{
            if(mySubsBookTapListener!=null){
                mySubsBookTapListener.onActionButtonTap(
                        bookData.isExpired(),
                        String.valueOf(bookData.getBookId()),
                        bookData.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookDataList.size();
    }

    /**
     * Treats a null list as empty as well.
     */
    public boolean isEmpty() {
        return bookDataList == null || bookDataList.isEmpty();
    }

    /**
     * An oldPaginationNumber of 0 means the first page, and the list is replaced. Any other value
     * appends; for example, 12 books held and 6 new gives notifyItemRangeInserted(12, 6).
     */
    public void setDataset(ArrayList<MyPacksBaseBookModel.Data> paidBookDataList, int oldPaginationNumber) {
        if (oldPaginationNumber == 0) {
            bookDataList.clear();
            bookDataList.addAll(paidBookDataList);
        } else {
            int sizeBefore = bookDataList.size();
            bookDataList.addAll(paidBookDataList);
            notifyItemRangeInserted(sizeBefore, paidBookDataList.size());
        }

    }

    /**
     * Callbacks for row taps. The action button reports expiry, id and name. A chip reports its
     * own state, product data and index, together with the parent book and component objects.
     */
    public interface MySubsBookTapListener {
        void onActionButtonTap(boolean isExpired, String bookId, String bookName);
        void onBookComponentTap(boolean isComponentActive, String productId, String productType, int componentDataListIndex, MyPacksBaseBookModel.Data bookData, MyPacksBaseBookModel.Data.Components components);
    }

    /**
     * Field names match those filled by the matching _ViewBinding class, which ButterKnife.bind
     * runs in the constructor.
     */
    public static class MySubsBaseBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_cover_image)
        public ImageView bookCoverImgeView;
        @BindView(R.id.name)
        public AppTextView bookNameTextView;
        @BindView(R.id.validity_text)
        public AppTextView validityTextView;
        @BindView(R.id.component_form)
        public LinearLayout componentForm;
        @BindView(R.id.action_button)
        public AppButton actionButton;

        public MySubsBaseBookViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

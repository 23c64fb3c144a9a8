/*
 * Shows a book's components as a list of rows, each a MyPacksBookComponentCustomView with the
 * product name and active state. setData swaps in a whole new list and has every row rebound. A
 * row tap reports the component to BookComponentTapListener through two callbacks in turn.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.models.book.BookComponent;
import com.zaltalio.student.models.store.ZaltaLioProductModel;
import com.zaltalio.student.view.customview.MyPacksBookComponentCustomView;

import java.util.ArrayList;

public class MyPacksBookComponentListAdapter
        extends RecyclerView.Adapter<MyPacksBookComponentListAdapter.MySubsBookComponentListViewHolder> {

    /**
     * Replaced as a reference, not copied, by setData.
     */
    public ArrayList<BookComponent> productModelList = new ArrayList<>();
    public BookComponentTapListener componentTapListener;

    public MyPacksBookComponentListAdapter(BookComponentTapListener componentTapListener) {
        this.componentTapListener = componentTapListener;
    }

    @NonNull
    @Override
    public MySubsBookComponentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_my_packs_component_list_activity_item, parent, false);
        return new MySubsBookComponentListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MySubsBookComponentListViewHolder holder, final int position) {
        // The list holds BookComponent but is read as ZaltaLioProductModel, so BookComponent must
        // stay assignable to that type.
        ZaltaLioProductModel model = productModelList.get(position);
        holder.componentCustomView.setComponentText(model.getProductName());
        holder.componentCustomView.setActiveState(model.isActiveSubscription());
        // The position is the one captured at bind time, not looked up at tap time. onComponentTap
        // is called first, then onBookComponentTap with the same position and the list entry at
        // it.
        holder.itemView.setOnClickListener(v -> {
            if (componentTapListener != null) {
                componentTapListener.onComponentTap(model.isActiveSubscription(), position, model.getProductId());
                componentTapListener.onBookComponentTap(position, model.isActiveSubscription(),
                        model.getProductId(), productModelList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }

    public void setData(ArrayList<BookComponent> bookComponents) {
        // Keeps a reference to the caller's list rather than a copy, then asks the RecyclerView to
        // rebind every row.
        productModelList = bookComponents;
        notifyDataSetChanged();
    }

    public static class MySubsBookComponentListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.component_item)
        public MyPacksBookComponentCustomView componentCustomView;

        public MySubsBookComponentListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Two reports of the same tap: the first carries only state, position and product id, and the
     * second also carries the BookComponent itself.
     */
    public interface BookComponentTapListener {
        void onComponentTap(boolean isComponentActive, int position, String productId);
        void onBookComponentTap(int position, boolean isComponentActive,
                                String productId, BookComponent bookComponent);
    }

}

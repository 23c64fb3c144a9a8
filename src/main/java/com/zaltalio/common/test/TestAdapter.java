/*
 * RecyclerView adapter that shows a fixed list of 50 rows, with no backing data, using the
 * platform simple_list_item_1 layout. onCreateViewHolder inflates a row, and the holder caches its
 * text1 TextView. onBindViewHolder has the holder label the row with its position.
 */
package com.zaltalio.common.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ItemViewHolder> {

    public Context context;
    public TestAdapter(Context context){
        this.context = context;
    }
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemviewholder, final int i)
    {
        itemviewholder.bindView(i);

    }
    @NonNull
    @Override
    public TestAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        // The parent is passed so the row gets its layout params. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        // A constant count means positions always run from 0 through 49.
        return 50;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }

        public void bindView(int position)
        {
            // For example, position 7 shows "Item : 7".
            textView.setText("Item : "+position);
        }

    }
}

/*
 * Lists a fixed array of helper message strings in a RecyclerView, one text row per string, and
 * hands the tapped string to a listener. The array passed to the constructor is held as given and
 * its length is the row count; the context argument is not stored.
 */
package com.zaltalio.common.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class HelperMessageAdapter extends RecyclerView.Adapter<HelperMessageAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its length.
     */
    public String[] messages; // all the helper messages
    public final HelperMessageAdapter.HelperMessageTapListener tapListener;


    public interface HelperMessageTapListener {
        void onTap(View view, String message);
    }

    public HelperMessageAdapter(Context context, String[] messages, HelperMessageTapListener listener) {
        this.messages = messages;
        tapListener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.helperMessageTextView.setText(messages[position]);
        // A new listener is set on every bind, replacing the one from the row's previous use.
        holder.helperMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tapListener != null) {
                    // Reads the holder's position at tap time rather than the position it was
                    // bound at, so the string matches the row's current place in the list.
                    tapListener.onTap(view, messages[holder.getAdapterPosition()]);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_helper_message_item, parent, false);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.helper_message)
        public AppTextView helperMessageTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

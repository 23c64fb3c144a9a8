package com.zaltalio.common.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.inbox.models.InboxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Inbox rows are sorted newest created first, and unread rows get a highlighted background.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolderItem> {
    public List<InboxMessage> messages = new ArrayList<>();
    public MessageTapListener tapListener;
    public Context context;

    public interface MessageTapListener {
        void onTap(InboxMessage message, int position);
    }

    public InboxAdapter(Context context, MessageTapListener tapListener) {
        this.context = context;
        this.tapListener = tapListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * A null list and an empty list both count as empty.
     */
    public boolean isEmpty() {
        return messages == null || messages.isEmpty();
    }

    /**
     * Any non-zero readId makes the row bind with the white read background; notifyItemChanged
     * triggers that rebind.
     */
    public void markMessageAsRead(long readId, int position) {
        messages.get(position).setRead_at(readId);
        notifyItemChanged(position);
    }

    public void removeExpiredMessages() {
        if (messages.isEmpty()) return;

        // The iterator's remove deletes in place without a ConcurrentModificationException.
        // Observers are not notified here, so the caller refreshes the view.
        Iterator<InboxMessage> iterator = messages.iterator();

        while (iterator.hasNext()) {
            InboxMessage message = iterator.next();

            if (DateAndTimeUtils.isTimeStampExpired(message.getExpires_at())) {
                iterator.remove();
            }
        }
    }

    /**
     * Sorts the given list in place, largest created_at first, and keeps that list. A message
     * created at 300 lands before one created at 100.
     */
    public void setDataset(List<InboxMessage> messages) {
        Collections.sort(messages, new Comparator<InboxMessage>() {
            @Override
            public int compare(InboxMessage o1, InboxMessage o2) {
                return Long.valueOf(o2.getCreated_at()).compareTo(o1.getCreated_at());
            }
        });

        this.messages = messages;
    }

    public final void loadImage(ImageView imageView, String imageUrl) {
        // An empty URL returns before the view is made visible, so its visibility stays as it was.
        if (imageUrl.isEmpty()) return;

        imageView.setVisibility(View.VISIBLE);
        HLImageLoader.getPicassoInstance(context).load(imageUrl).into(imageView);
    }


    @Override
    public void onBindViewHolder(ViewHolderItem holder, final int position) {

        InboxMessage message = messages.get(position);

        // A read_at of zero means unread.
        if (message.getRead_at() == 0L) {
            holder.inboxMessageFormLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_unread_inbox_message));
        } else {
            holder.inboxMessageFormLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }


        if (message.getLogo_url() != null) {
            loadImage(holder.inboxMessageLogo, message.getLogo_url());
        }

        holder.inboxMessageTitle.setText(message.getTitle());
        holder.inboxMessageCreatedAt.setText(DateAndTimeUtils.getTimeAgo(message.getCreated_at()));

        holder.inboxMessageBody.setText(message.getBody());

        if (message.getImage_url() != null) {
            loadImage(holder.inboxMessageImage, message.getImage_url());
        }

        holder.inboxMessageFormLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tapListener != null) {
                    // Passes the position captured at bind time along with the message.
                    tapListener.onTap(message, position);
                }
            }
        });
    }

    @Override
    public InboxAdapter.ViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_inbox_message_item, parent, false);

        return new ViewHolderItem(v);
    }

    /**
     * ButterKnife fills these fields when the holder is created.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.inbox_message_form)
        public LinearLayout inboxMessageFormLayout;

        @BindView(R.id.inbox_message_logo)
        public ImageView inboxMessageLogo;

        @BindView(R.id.inbox_message_title)
        public AppTextView inboxMessageTitle;

        @BindView(R.id.inbox_message_body)
        public AppTextView inboxMessageBody;

        @BindView(R.id.inbox_message_created_at)
        public AppTextView inboxMessageCreatedAt;

        @BindView(R.id.inbox_message_image)
        public ImageView inboxMessageImage;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

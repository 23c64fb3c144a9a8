/*
 * Renders a chat thread in a RecyclerView, one row per ChatMessageModel, with other users'
 * messages aligned to the start and the current user's aligned to the end. setDataset orders and
 * holds the list. onBindViewHolder then picks alignment, text color, bubble and status icon from
 * whether the sender is incoming, and shows the text, audio or image view for the matching body
 * type. Image rows load through Picasso and pass a tap on to the listener only after the image has
 * loaded.
 */
package com.zaltalio.common.view.adapters;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.ImageUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.audioview.HlAudioView;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatSenderModel;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {

    public final Context context;

    /**
     * Static, so each new adapter replaces these for every instance; readFilter tints the icon of
     * read messages, unreadFilter that of sent or saved ones.
     */
    public static ColorFilter unreadFilter;
    public static ColorFilter readFilter;

    public int currentUserId;
    /**
     * Starts empty so getItemCount returns 0 before setDataset; afterwards it is the caller's own
     * list, not a copy.
     */
    public List<ChatMessageModel> messages = new ArrayList<>();

    public final ImageTapListener tapListener;

    public interface ImageTapListener {
        void onTap(View view, String url);
    }

    /**
     * Both filters use SRC_IN, which keeps the status icon's shape and paints it in the chat
     * color.
     */
    public ChatMessageAdapter(Context context, int currentUserId, ImageTapListener listener) {
        this.context = context;
        this.currentUserId = currentUserId;
        tapListener = listener;

        readFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chat_message_read), PorterDuff.Mode.SRC_IN);
        unreadFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chat_message_unread), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Sorts the given list in place by saved time, latest first: saved values 100 and 300 end up
     * as [300, 100], so position 0 is the newest message. No change notification is sent here, so
     * the caller must notify the adapter before the RecyclerView redraws.
     */
    public void setDataset(List<ChatMessageModel> dataset) {
        Collections.sort(dataset, new Comparator<ChatMessageModel>() {
            @Override
            public int compare(ChatMessageModel o1, ChatMessageModel o2) {
                return new Date(o2.getSaved()).compareTo(new Date(o1.getSaved()));
            }
        });
        this.messages = dataset;
    }

    /**
     * With currentUserId 7, a sender with id 9 is incoming and one with id 7 is not.
     */
    public final boolean isIncomingSender(ChatSenderModel sender) {
        // a null sender is not treated as incoming
        return sender != null && currentUserId != sender.getId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatMessageModel message = messages.get(position);
        // A one-element array lets the Picasso callbacks and the click listener share and change
        // one flag; it is reset to false on every bind, so a recycled row never inherits an
        // earlier image's loaded state.
        final boolean[] imageLoaded = {false};

        float imageHeight = ImageUtils.getWindowDimension(context, 202);
        float imageWidth = ImageUtils.getWindowDimension(context, 201);

        // Alignment and color are set on every bind because a recycled holder may come from a row
        // of the other direction.
        if (isIncomingSender(message.getSender())) {
            holder.wrapLayout.setGravity(Gravity.START);
            holder.textMessage.setTextColor(context.getResources().getColor(R.color.incoming_message_color));
        } else {
            holder.wrapLayout.setGravity(Gravity.END);
            holder.textMessage.setTextColor(context.getResources().getColor(R.color.outgoing_message_color));
        }

        bindRecipientStatus(holder, message);

        // A null or empty body type is handled as plain text.
        String bodyType = !TextUtils.isEmpty(message.getBody_type()) ? message.getBody_type() : "text";

        switch (bodyType) {
            case "text":
                // The other two content views are hidden explicitly since a recycled holder may
                // still show audio or an image.
                holder.imageMessage.setVisibility(View.GONE);
                holder.textMessage.setVisibility(View.VISIBLE);
                holder.audioView.setVisibility(View.GONE);

                holder.textMessage.setBackgroundResource(getBubbleBackground(message.getSender()));

                // For a profanity-flagged message the current user, as sender, sees body_orig;
                // recipients, and any unflagged message, get body.
                if (!isIncomingSender(message.getSender()) && message.isProfanity()) {
                    holder.textMessage.setText(message.getBody_orig());
                } else {
                    holder.textMessage.setText(message.getBody());
                }
                break;

            case "audio":
                holder.imageMessage.setVisibility(View.GONE);
                holder.audioView.setVisibility(View.VISIBLE);
                holder.textMessage.setVisibility(View.GONE);

                holder.audioView.setBackgroundResource(getBubbleBackground(message.getSender()));
                holder.audioView.setData(message.getMedia_url());
                holder.audioView.setLength(message.getLength());
                break;

            case "image":
                holder.textMessage.setVisibility(View.GONE);
                holder.imageMessage.setVisibility(View.VISIBLE);
                holder.audioView.setVisibility(View.GONE);

                // Loads the media URL scaled to fit inside the computed bounds without cropping,
                // showing img_loading until it arrives; the callback records whether loading
                // succeeded.
                HLImageLoader.getPicassoInstance(context).load(message.getMedia_url())
                        .placeholder(R.drawable.img_loading)
                        .resize((int) imageWidth, (int) imageHeight)
                        .centerInside()
                        .into(holder.imageMessage, new Callback() {
                            @Override
                            public void onSuccess() {
                                imageLoaded[0] = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                imageLoaded[0] = false;
                            }
                        });

                holder.imageMessage.setBackgroundResource(getBubbleBackground(message.getSender()));

                // Once loaded, a tap forwards the media URL; before that a toast says downloading
                // for an incoming image and uploading for the user's own. Without a listener, taps
                // do nothing.
                holder.imageMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tapListener != null) {
                            if (imageLoaded[0]) {
                                tapListener.onTap(view, message.getMedia_url());
                            } else {
                                if (isIncomingSender(message.getSender())) {
                                    MsgUtils.displayToast(context, R.string.message_image_downloading);
                                } else {
                                    MsgUtils.displayToast(context, R.string.message_image_uploading);
                                }
                            }
                        }
                    }
                });

                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_message_layout, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Incoming senders get the incoming bubble; the current user and a null sender get the
     * outgoing one.
     */
    public final int getBubbleBackground(ChatSenderModel sender) {
        int background;

        if (isIncomingSender(sender)) {
            background = R.drawable.incoming_message_bg;
        } else {
            background = R.drawable.outgoing_message_bg;
        }

        return background;
    }

    /**
     * Only the current user's messages show a status icon. Checks run in the order read,
     * processed, saved, so a message with a non-zero read shows the complete icon even when
     * processed is false; each branch sets visibility so a recycled, hidden icon reappears.
     */
    public final void bindRecipientStatus(ViewHolder holder, ChatMessageModel message) {
        if (isIncomingSender(message.getSender())) {
            // If Opponent Sent this message return;
            holder.recipientStatusImage.setVisibility(View.GONE);
            return;
        }

        if (message.getRead() != 0) {
            holder.recipientStatusImage.setImageResource(R.drawable.ic_message_complete);
            holder.recipientStatusImage.setColorFilter(readFilter);
            holder.recipientStatusImage.setVisibility(View.VISIBLE);
        } else if (message.isProcessed()) {
            holder.recipientStatusImage.setImageResource(R.drawable.ic_message_sent);
            holder.recipientStatusImage.setColorFilter(unreadFilter);
            holder.recipientStatusImage.setVisibility(View.VISIBLE);
        } else {
            holder.recipientStatusImage.setImageResource(R.drawable.ic_message_saved);
            holder.recipientStatusImage.setColorFilter(unreadFilter);
            holder.recipientStatusImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row layout and throws if one of the
     * views is missing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wrapLayout)
        public LinearLayout wrapLayout;

        @BindView(R.id.text_message)
        public AppTextView textMessage;

        @BindView(R.id.image_message)
        public ImageView imageMessage;

        @BindView(R.id.image_status)
        public ImageView recipientStatusImage;

        @BindView(R.id.audio_view)
        public HlAudioView audioView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders the messages of a past lesson as chat bubbles in a RecyclerView. setDataset sorts and
 * stores the list, and onCreateViewHolder inflates one chat row per item. onBindViewHolder then
 * uses the message type and the stored user type to pick alignment, text colour and background. It
 * shows exactly one of three views: text, audio or image. Image messages are loaded by URL through
 * Picasso, and taps on them are forwarded to the ImageTapListener only after the load has
 * succeeded.
 */
package com.zaltalio.common.view.adapters;

import android.content.Context;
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
import com.zaltalio.common.models.PreviousLessonMessage;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.ImageUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.common.view.customview.audioview.HlAudioView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the previous lesson message view.
 */

public class PreviousLessonMessageAdapter extends RecyclerView.Adapter<PreviousLessonMessageAdapter.ViewHolder> {

    //List to be rendered on the view holder.
    public List<PreviousLessonMessage> messages = new ArrayList<>();

    public final Context context;
    public final ImageTapListener tapListener;
    /**
     * Read once in the constructor, so a later change to the stored user type is not seen by an
     * existing adapter.
     */
    public String userType;

    public PreviousLessonMessageAdapter(Context context,  ImageTapListener imageTapListener) {
        this.context = context;
        userType = PreferencesUtils.getString(context, "usertype", "");
        tapListener = imageTapListener;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view, so every field here is
     * non-null after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_message)
        public AppTextView textMessage;
        @BindView(R.id.wrapLayout)
        public LinearLayout wrapLayout;
        @BindView(R.id.image_status)
        public ImageView recipientStatusImage;
        @BindView(R.id.image_message)
        public ImageView imageMessage;
        @BindView(R.id.audio_view)
        public HlAudioView audioView;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public PreviousLessonMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_message_layout, parent, false);
        return new PreviousLessonMessageAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Sorts the caller's list in place by PreviousLessonMessage's natural ordering, then keeps
     * that same list object as the dataset rather than a copy.
     */
    public void setDataset(List<PreviousLessonMessage> previousMessages){
        Collections.sort(previousMessages);
        messages = previousMessages;
    }

    /**
     * Uses the same outgoing test as the alignment code in onBindViewHolder. For example, with
     * userType "0", type "31" gives the outgoing bubble and "71" the incoming one; any other
     * userType flips which triple counts as outgoing.
     */
    public final int getMessageBackground(String messageType) {
        if (userType.equals("0")) {
            if (messageType.equals("30") || messageType.equals("31") || messageType.equals("32")) {
                return R.drawable.outgoing_message_bg;
            } else {
                return R.drawable.incoming_message_bg;
            }
        } else {
            if (messageType.equals("70") || messageType.equals("71") || messageType.equals("72")) {
                return R.drawable.outgoing_message_bg;
            } else {
                return R.drawable.incoming_message_bg;
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PreviousLessonMessage message = messages.get(position);
        // A one-element array lets the anonymous Picasso callback write a flag that the click
        // listener below later reads, since captured locals must be effectively final.
        final boolean[] imageLoaded = {false};

        // Both dimensions are truncated to int when passed to resize for the image branch.
        float requiredChatImageHeight = ImageUtils.getWindowDimension(context, 202);
        float requiredChatImageWidth = ImageUtils.getWindowDimension(context, 201);
        // Recycled holders keep old settings, so both branches always set gravity and colour
        // explicitly.
        if (userType.equals("0")) {
            if (message.getType().equals("30")
                    || message.getType().equals("31")
                    || message.getType().equals("32")) {
                holder.wrapLayout.setGravity(Gravity.END);
                holder.textMessage.setTextColor(ContextCompat.getColor(context, R.color.outgoing_message_color));
            } else {
                holder.wrapLayout.setGravity(Gravity.START);
                holder.textMessage.setTextColor(ContextCompat.getColor(context, R.color.incoming_message_color));
            }
        } else {
            if (message.getType().equals("70")
                    || message.getType().equals("71")
                    || message.getType().equals("72")) {
                holder.wrapLayout.setGravity(Gravity.END);
                holder.textMessage.setTextColor(ContextCompat.getColor(context, R.color.outgoing_message_color));
            } else {
                holder.wrapLayout.setGravity(Gravity.START);
                holder.textMessage.setTextColor(ContextCompat.getColor(context, R.color.incoming_message_color));
            }
        }

        // Type 70 or 30, or any message with an empty body, is shown as plain text; empty messages
        // therefore never reach the audio or image branches.
        if (message.getType().equals("70")
                || message.getType().equals("30")
                || message.getMessage().isEmpty()) {
            holder.imageMessage.setVisibility(View.GONE);
            holder.textMessage.setVisibility(View.VISIBLE);
            holder.audioView.setVisibility(View.GONE);
            holder.textMessage.setBackgroundResource(getMessageBackground(message.getType()));
            holder.textMessage.setText(message.getMessage());
        } else if (message.getType().equals("72")
                || message.getType().equals("32")
                || message.getMessage().isEmpty()) {
            // For types 72 and 32 the message string is handed to the audio view as its data,
            // together with the stored length.
            holder.imageMessage.setVisibility(View.GONE);
            holder.textMessage.setVisibility(View.GONE);
            holder.audioView.setVisibility(View.VISIBLE);
            holder.audioView.setData(message.getMessage());
            holder.audioView.setLength(message.getLength());
            holder.audioView.setBackgroundResource(getMessageBackground(message.getType()));
        } else {
            // All remaining types, such as 31 or 71, treat the message string as an image URL.
            holder.textMessage.setVisibility(View.GONE);
            holder.imageMessage.setVisibility(View.VISIBLE);
            holder.audioView.setVisibility(View.GONE);
            // The placeholder shows while loading, and resize plus centerInside scales the picture
            // to fit inside the width-by-height box without cropping.
            HLImageLoader.getPicassoInstance(context)
                    .load(message.getMessage())
                    .placeholder(R.drawable.img_loading)
                    .resize((int) (requiredChatImageWidth), (int) requiredChatImageHeight)
                    .centerInside()
                    .into(holder.imageMessage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            imageLoaded[0] = true;
                        }

                        @Override
                        public void onError(Exception e) {
                            imageLoaded[0] = false;
                        }
                    });
            // The bubble background sits behind the image view, so it stays visible while the
            // placeholder or a letterboxed image is shown.
            holder.imageMessage.setBackgroundResource(getMessageBackground(message.getType()));
            // A tap before the load succeeds, or after it failed, shows a "downloading" toast
            // instead of opening the image; with no listener set, taps do nothing.
            holder.imageMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tapListener != null) {
                        if (imageLoaded[0]) {
                            tapListener.onTap(v, message.getMessage());
                        } else {
                            MsgUtils.displayToast(context, R.string.message_image_downloading);
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped view and the message string, which for image messages is the URL that
     * was loaded.
     */
    public interface ImageTapListener {
        void onTap(View view, String imageUrl);
    }
}

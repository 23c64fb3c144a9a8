/*
 * One bookmark row: thumbnail, time label and an add-note control. init inflates the layout into
 * this view and binds its fields. populateViews then fills them for a single bookmark and sends
 * taps to the listener, and can be called again on a reused row.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;

public class HLClassNotesListItemCustomView extends RelativeLayout {

    @BindView(R.id.thumbnail_imageview)
    ImageView thumnailImageView;
    @BindView(R.id.time)
    AppTextView bookmarkTimeTextView;
    @BindView(R.id.add_notes_textview)
    AppTextView addNotesTextView;
    /**
     * Stored so populateViews can get the image loader.
     */
    private Context context;

    public HLClassNotesListItemCustomView(Context context) {
        super(context);
        init(context);
    }

    public HLClassNotesListItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to it, so the bound children live
        // inside the row.
        View view = inflater.inflate(R.layout.layout_class_notes_list_item_custom_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Listeners are set on every call and replace the earlier ones, so a reused row always reports
     * the bookmark it now shows.
     */
    public void populateViews(HLPlayerBookMarkModel bookmarkModel, HLPLayerInterfaces.ClassNotesInterface listener) {
        // Seek time is in seconds and is shown as minutes and seconds.
        bookmarkTimeTextView.setText(DateAndTimeUtils.formatSecToMinSec(bookmarkModel.getSeekTimeInSeconds()));
        bookmarkTimeTextView.setOnClickListener(view -> {
            if (listener != null)
                listener.onBookMarkTap(bookmarkModel);
        });
        if (bookmarkModel.getThumbnail() != null && !bookmarkModel.getThumbnail().isEmpty()) {
            HLImageLoader.getPicassoInstance(context).load(bookmarkModel.getThumbnail()).into(thumnailImageView);
        } else {
            HLImageLoader.getPicassoInstance(context).cancelRequest(thumnailImageView);
            thumnailImageView.setImageDrawable(null);
        }
        addNotesTextView.setOnClickListener(view -> {
            if (listener != null)
                listener.onAddNewNoteTap(bookmarkModel);
        });

    }


}

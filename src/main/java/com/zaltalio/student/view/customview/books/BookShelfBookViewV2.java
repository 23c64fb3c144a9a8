/*
 * Draws one book cover tile on a shelf. Construction inflates the layout into this view and binds
 * the cover image, title, publisher and "new" tag views. Callers then fill the tile through the
 * setters: cover URL, title, publisher, tag visibility, and whether space is kept above the cover
 * for tags. The context saved at construction is later used to get the image loader.
 */
package com.zaltalio.student.view.customview.books;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.DisplayUtils;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.view.customview.AppTextView;

public class BookShelfBookViewV2 extends RelativeLayout {

    public BookShelfBookViewV2(Context context) {
        super(context);
        init(context);
    }

    public BookShelfBookViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @BindView(R.id.iv_book_cover_image)
    public ImageView bookCoverImageView;

    @BindView(R.id.tv_book_cover_title)
    public AppTextView bookCoverTitle;

    @BindView(R.id.tv_book_cover_publisher)
    public AppTextView bookCoverPublisher;

    @BindView(R.id.tv_tag_new)
    public TextView tvTagNew;

    /**
     * Holds the same context given to super, and setBookCoverImage uses it to get the Picasso
     * instance.
     */
    public Context context;

    private void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating into this attaches the layout's children to this view, so ButterKnife finds
        // them under rootView.
        View rootView = mInflater.inflate(R.layout.widget_my_book_shelf_book_view_v2, this);
        ButterKnife.bind(this, rootView);
    }

    public void enableTags(boolean shouldEnable) {
        // The cast requires the cover image's parent in the inflated layout to be a
        // ConstraintLayout, or a ClassCastException is thrown here.
        ConstraintLayout.LayoutParams parametersV2 = (ConstraintLayout.LayoutParams) bookCoverImageView.getLayoutParams();
        // The top margin is 10dp when tags are enabled and 0 otherwise, converted to pixels for
        // the current display.
        if (shouldEnable)
            parametersV2.topMargin = DisplayUtils.convertDpToPixel(10F, getContext());
        else
            parametersV2.topMargin = DisplayUtils.convertDpToPixel(0F, getContext());
        // Setting the params again makes the view request a new layout, so the changed margin
        // takes effect.
        bookCoverImageView.setLayoutParams(parametersV2);
    }

    public void setBookCoverImage(String url) {
        // A null or empty URL leaves the image view untouched, so any cover loaded earlier stays
        // visible.
        if (url != null && !url.isEmpty()) {
            HLImageLoader.getPicassoInstance(context)
                    .load(url)
                    .into(bookCoverImageView);
        }
    }

    public void setBookCoverTitle(String title) {
        // A null or empty title sets an empty string, which clears any earlier text.
        bookCoverTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setBookCoverPublisher(String publisher) {
        // For example, publisher "Oak" shows "by Oak", while null or empty shows nothing rather
        // than a bare "by ".
        bookCoverPublisher.setText(TextUtils.isEmpty(publisher) ? "" : "by " + publisher);
    }

    public void showNewTag(boolean shouldShow) {
        // GONE removes the tag from layout so it takes no space, unlike INVISIBLE.
        int visibility = shouldShow ? VISIBLE : GONE;
        tvTagNew.setVisibility(visibility);
    }
}

/*
 * Shows one question's text and, when one is given, its image, with a progress bar while the image
 * loads. onCreate blocks screenshots before the base setup runs, then fills the title and the
 * question text. It closes the screen when no question text was passed, then picks the image
 * source. A local file path under 'image_path' is checked first and a URL under 'imageurl' second.
 * Tapping a loaded image opens FullImageActivity with the same key and value the image came in
 * under.
 */
package com.zaltalio.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppTextView;
import com.squareup.picasso.Callback;

import java.io.File;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.question_text)
    AppTextView mQuestionTextView;

    @BindView(R.id.title)
    AppTextView titleAppTextView;

    @BindView(R.id.question_image)
    ImageView mQuestionImageView;

    @BindView(R.id.image_progress_bar)
    ProgressBar imageLoadingProgressBar;

    private String questionText;

    /**
     * Holds whichever file path or URL was chosen; the image tap listener reads it later.
     */
    private String imageSource;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_question_detail;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.blockScreenshot(this);
        super.onCreate(savedInstanceState);
        disableTitle();
        titleAppTextView.setText(R.string.title_activity_question_detail);
        questionText = getIntent().getStringExtra("question_text");
        mQuestionTextView.setText(questionText);
        // Without question text there is nothing to show, so the screen is closed.
        if (questionText == null) {
            finish();
        }
        loadQuestionImage();
    }

    private void loadQuestionImage() {
        // 'image_path' takes priority: when that extra exists, any 'imageurl' extra is ignored,
        // even if the path is empty.
        if (getIntent().hasExtra("image_path")) {
            imageSource = getIntent().getStringExtra("image_path");
            if (imageSource != null && !imageSource.equals("")) {
                // The bar is shown only for a non-empty source and hidden again in both callbacks,
                // so it does not stay up after a failed load.
                imageLoadingProgressBar.setVisibility(View.VISIBLE);
                // Loads from a local File; the placeholder drawable shows until the load
                // completes.
                HLImageLoader.getPicassoInstance(this).load(new File(imageSource)).placeholder(R.drawable.no_previous_lessons).into(mQuestionImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageLoadingProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        imageLoadingProgressBar.setVisibility(View.GONE);
                    }
                });

                mQuestionImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The path is passed on under 'image_path', so the full-screen view loads
                        // the same local file.
                        startActivity(new Intent(QuestionDetailActivity.this, FullImageActivity.class).putExtra("image_path", imageSource));

                    }
                });
            } else {
                // A null or empty path hides the image view instead of leaving the placeholder
                // visible.
                mQuestionImageView.setVisibility(View.GONE);
            }

        } else if (getIntent().hasExtra("imageurl")) {
            imageSource = getIntent().getStringExtra("imageurl");
            if (imageSource != null && !imageSource.equals("")) {
                imageLoadingProgressBar.setVisibility(View.VISIBLE);
                // Here the source is loaded as a URL string rather than as a File.
                HLImageLoader.getPicassoInstance(this).load(imageSource).placeholder(R.drawable.no_previous_lessons).into(mQuestionImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageLoadingProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        imageLoadingProgressBar.setVisibility(View.GONE);
                    }
                });

                mQuestionImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(QuestionDetailActivity.this, FullImageActivity.class).putExtra("imageurl", imageSource));
                    }
                });
            } else {
                mQuestionImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void onBackClicked() {
        finish();
    }

}

/*
 * Shows one image full screen with zoom, loading it through the app's Picasso instance from either
 * a local file path or a URL given in the launching Intent. The local path is checked first, so
 * when both extras are present the URL is ignored. A null or empty value for the chosen extra
 * closes the screen.
 */
package com.zaltalio.common.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.HLImageLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullImageActivity extends BaseActivity  {

    public String imageSource;

    @BindView(R.id.fullImageView)
    public PhotoView fullImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().hasExtra("image_path")){
            imageSource = getIntent().getStringExtra("image_path");
            if(imageSource==null || imageSource.isEmpty()){
                finish();
                return;
            }
            HLImageLoader.getPicassoInstance(this).load(new File(imageSource)).into(fullImageView);
        } else if(getIntent().hasExtra("imageurl")){
            imageSource = getIntent().getStringExtra("imageurl");
            if(imageSource==null || imageSource.isEmpty()){
                finish();
                return;
            }
            HLImageLoader.getPicassoInstance(this).load(imageSource).into(fullImageView);
        }
        // The attacher adds pinch zoom and panning to the view. It also runs when neither extra
        // was present and nothing was loaded.
        new PhotoViewAttacher(this.fullImageView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_full_image;
    }

}

/*
 * Serves the Freshchat SDK's image requests through a Picasso instance obtained from HLImageLoader
 * for the stored context. Each callback builds a Picasso request from the request's URI and
 * differs only in how it ends.
 */
package com.zaltalio.common.xtra;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.zaltalio.common.utils.HLImageLoader;

import java.io.IOException;

public class PicassoSupportImageLoader implements FreshchatImageLoader {
    public Context context;

    public PicassoSupportImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void fetch(@NonNull FreshchatImageLoaderRequest freshchatImageLoaderRequest) {
        // fetch() only downloads into Picasso's caches, with no target, so a later load can be
        // served from them.
        HLImageLoader.getPicassoInstance(context)
                .load(freshchatImageLoaderRequest.getUri())
                .fetch();
    }

    @Override
    @Nullable
    public Bitmap get(@NonNull FreshchatImageLoaderRequest freshchatImageLoaderRequest) {
        try {
            // Picasso's get() loads synchronously and blocks the calling thread until the bitmap
            // is ready.
            return HLImageLoader.getPicassoInstance(context)
                    .load(freshchatImageLoaderRequest.getUri())
                    .get();
        } catch (IOException e) {
            // do nothing
        }
        // Reached when loading throws IOException, so Freshchat receives null instead of an
        // exception.
        return null;
    }

    @Override
    public void load(@NonNull FreshchatImageLoaderRequest freshchatImageLoaderRequest, @NonNull ImageView imageView) {
        HLImageLoader.getPicassoInstance(context)
                .load(freshchatImageLoaderRequest.getUri())
                .into(imageView);
    }
}

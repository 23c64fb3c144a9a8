// Stand-in for the Freshchat SDK (support chat service, not served): it reaches no Freshchat server.
package com.freshchat.consumer.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads the pictures of chat messages for the SDK.
 */
public interface FreshchatImageLoader {
    void load(FreshchatImageLoaderRequest request, ImageView imageView);

    Bitmap get(FreshchatImageLoaderRequest request);

    void fetch(FreshchatImageLoaderRequest request);
}

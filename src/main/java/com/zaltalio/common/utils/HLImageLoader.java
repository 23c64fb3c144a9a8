/*
 * Loads images with Picasso. The static helpers all go through Picasso.get(), the process-wide
 * singleton. An HLImageLoader instance instead builds its own Picasso with an OkHttp3Downloader
 * whose cache size is Integer.MAX_VALUE. Constructing an instance also installs a plain default
 * Picasso, without that downloader, as the singleton.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zaltalio.ZaltaLioApp;
import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public class HLImageLoader{

    public Picasso picasso;

    /**
     * Picasso holds Targets only weakly, so each pending Target is kept here until its load
     * succeeds or fails; without this it could be collected before its callback runs.
     */
    private static final Set<Target> pendingTargets = new HashSet<>();

    public HLImageLoader(){
        init();
    }


    public static Picasso getPicassoInstance(Context context){
        return Picasso.get();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Returns without touching the view, so whatever image it already shows stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getPicassoInstance(context).load(url).into(imageView);
    }

    public static void loadImageWithBitmap(Context context, String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pendingTargets.remove(this);
                imageView.setImageBitmap(bitmap);
            }

            @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) { pendingTargets.remove(this); }

            @Override public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };
        pendingTargets.add(target);
        getPicassoInstance(context).load(url).into(target);
    }

    public static void loadImageWithCallBack(Context context, String url, int placeholderImage, ImageView imageView,final LoadCallback callback){
        // Unlike the two loaders above, this one treats an empty url as null and shows the placeholder.
        if (TextUtils.isEmpty(url)) {
            url = null;
        }
        getPicassoInstance(context).load(url).placeholder(placeholderImage).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public interface LoadCallback{
        void onSuccess();
        void onError(Exception e);
    }

    public Picasso getPicassoCacheInstance(){

        if(picasso == null){
            init();
        }
        return picasso;
    }

    public void init(){

        Picasso.Builder builder = new Picasso.Builder(ZaltaLioApp.get());
        builder.downloader(new OkHttp3Downloader(ZaltaLioApp.get(), Integer.MAX_VALUE));
        picasso = builder.build();
        picasso.setLoggingEnabled(true);
        // Picasso throws IllegalStateException if a singleton already exists, so this must run at
        // most once per process and before any Picasso.get() call.
        Picasso.setSingletonInstance(new Picasso.Builder(ZaltaLioApp.get()).build());
    }
}

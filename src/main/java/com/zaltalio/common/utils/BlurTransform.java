package com.zaltalio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.RequiresApi;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the image with the RenderScript blur intrinsic.
 */
public class BlurTransform implements Transformation {

    public RenderScript renderScript;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BlurTransform(Context context) {
        // This context is created once per instance, and transform() destroys it as its last step.
        renderScript = RenderScript.create(context);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Bitmap transform(Bitmap image) {

        Bitmap blurredBitmap = Bitmap.createBitmap(image);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(renderScript, image, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // Load up an instance of the specific script that we want to use.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(20);

        // Start the ScriptIntrinisicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        input.destroy();
        output.destroy();
        script.destroy();
        renderScript.destroy();

        return blurredBitmap;
    }

    /**
     * Picasso adds this key to the cache key of the request.
     */
    @Override
    public String key() {
        return "blur";
    }
}

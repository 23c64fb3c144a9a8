/*
 * Loads TTF fonts from the app assets and caches them by name, so repeat requests for the same
 * font reuse the loaded Typeface.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceProvider {

    public static final String TYPEFACE_FOLDER = "fonts";
    public static final String TYPEFACE_EXTENSION_TTF = ".ttf";

    public static Hashtable<String, Typeface> typefaceCache = new Hashtable<>(4);

    public static Typeface getTypeFace(final Context context, final String fontName) {
        Typeface typeface = typefaceCache.get(fontName);
        if(typeface == null) {
            // For fontName "Roboto" this builds fonts/Roboto.ttf, so callers pass the bare name
            // without folder or extension.
            final String fontPath = new StringBuilder(TYPEFACE_FOLDER)
                    .append('/')
                    .append(fontName)
                    .append(TYPEFACE_EXTENSION_TTF)
                    .toString();
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            // The cache key is the bare font name, matching the lookup above; Hashtable rejects
            // null keys, so a null fontName throws at the get call.
            typefaceCache.put(fontName, typeface);
        }
        return typeface;
    }
}

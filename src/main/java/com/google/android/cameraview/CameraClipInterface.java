/*
 * Reports a clip rectangle's bounds and its view's size, in pixels.
 */
package com.google.android.cameraview;

public interface CameraClipInterface {
    int getRectHeight();

    int getRectLeft();

    int getRectTop();

    int getRectWidth();

    int getViewHeight();

    int getViewWidth();
}

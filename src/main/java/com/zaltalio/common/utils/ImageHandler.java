/*
 * Launches image sources (a content picker, the camera, or a DoodleActivity) through a hosting
 * BaseActivity and turns each returned result into a file path or file Uri for a registered
 * callback. A start method fires an intent with a request code, and the host must forward its
 * onActivityResult to this handler's onActivityResult, which dispatches on that same code. Picker
 * and camera results go through toCompressedPath or toFileUri, which take the file that
 * ImageUtils.compressImageAndReturnNewFileForDoubt returns; doodle results are passed on as the
 * activity returned them. For the camera, cameraImageUri is the state shared between launch and
 * result.
 */
package com.zaltalio.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.DoodleActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImageHandler {

    /**
     * Request code for the camera; the file picker uses the literal 234, so these three codes must
     * stay distinct for onActivityResult to dispatch correctly.
     */
    public static final int CAMERA_IMAGE_REQUEST = 235;
    public static final String IMAGE_FILE_URI_KEY = "file_uri";
    public static final int DOODLE_PICTURE_REQ_CODE = 236;
    /**
     * Set before the camera is launched and read back when its result arrives; if it is null at
     * that point, the camera branch only shows an error toast.
     */
    public Uri cameraImageUri;

    public interface ImageHandlerFilePickedCallback {
        /**
         * Fired when a file has been picked, and is ready for processing.
         *
         * @param path The path to a file that's ready for processing.
         */
        void onFilePicked(String path);
    }

    public interface ImageHandlerFileUriPickedCallback {
        /**
         * Fired when a file has been picked, and is ready for processing.
         *
         * @param uri The uri of a file that's ready for processing.
         */
        void onFilePicked(Uri uri);
    }

    /**
     * Used to resolve picked Uris to paths, to show toasts, and, when it is a BaseActivity, to
     * start activities.
     */
    public Context context;
    /**
     * Each constructor sets only one of these two callbacks, so the other stays null unless
     * assigned directly; onActivityResult notifies whichever ones are non-null.
     */
    public ImageHandlerFilePickedCallback filePickedCallback;
    public ImageHandlerFileUriPickedCallback fileUriPickedCallback;


    /**
     * Creates a new ImageHandler.
     *
     * @param context  The context to use.
     * @param callback A {@link ImageHandlerFilePickedCallback}, that will be used to flag we have
     *                 a picked file ready for processing.
     */
    public ImageHandler(Context context, ImageHandlerFilePickedCallback callback) {
        this.context = context;
        this.filePickedCallback = callback;
    }


    /**
     * Variant for callers that want a file Uri instead of a path; results are then routed through
     * toFileUri.
     */
    public ImageHandler(Context context, ImageHandlerFileUriPickedCallback callback) {
        this.context = context;
        this.fileUriPickedCallback = callback;
    }


    public void startFilePicker() {

        //Create an intent for the file picker.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Single selection is requested, so the result normally carries one Uri in getData and is
        // handled by the single-item branch of onActivityResult.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        intent.putExtra("nononsense.intent.MODE", 0);
        intent.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());

        //Start the file-picker activity.
        startIntentForResult(intent, 234);

    }


    /**
     * Lets a caller supply the capture Uri, so the camera branch of onActivityResult can resolve
     * it when this instance did not launch the camera itself.
     */
    public void setCameraImageUri(Uri cameraImageUri) {
        this.cameraImageUri = cameraImageUri;
    }

    /**
     * Handles the result of the file picker, camera or doodle activity and passes the picked
     * file on to the registered callback.
     *
     * @param requestCode The request code the activity was started with.
     * @param resultCode  The result code returned from the activity (Activity.RESULT_OK will
     *                    indicate a successful result).
     * @param data        The data {@link Intent} that has been returned from the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            // The multiple flag is read from the returned intent, not from the request, so the
            // branch taken depends on what the picker sends back.
            boolean multiple = data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                    false);
            if (multiple) {
                // From Jelly Bean on, multiple picks arrive as ClipData items; older devices fall
                // back to a string list of paths under the extras key below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {

                            Uri uri = clip.getItemAt(i).getUri();
                            if (filePickedCallback != null) {
                                // The inner call can return null when the compressed file cannot
                                // be produced, and that null is still handed to the callback after
                                // a toast is shown.
                                filePickedCallback.onFilePicked(toCompressedPath(ImageUtils.getPath(context, uri)));
                            }
                            if (fileUriPickedCallback != null) {
                                fileUriPickedCallback.onFilePicked(toFileUri(ImageUtils.getPath(context, uri)));
                            }
                        }
                    }
                } else {
                    ArrayList<String> paths = data.getStringArrayListExtra
                            ("nononsense.intent.PATHS");
                    if (paths != null) {
                        for (String path : paths) {
                            Uri uri = Uri.parse(path);
                            if (filePickedCallback != null) {
                                filePickedCallback.onFilePicked(toCompressedPath(ImageUtils.getPath(context, uri)));
                            }
                            if (fileUriPickedCallback != null) {
                                fileUriPickedCallback.onFilePicked(toFileUri(ImageUtils.getPath(context, uri)));
                            }
                        }
                    }
                }
            } else {
                // Single pick: the Uri is resolved to a path through ImageUtils.getPath before
                // compression.
                Uri uri = data.getData();
                if (filePickedCallback != null) {
                    filePickedCallback.onFilePicked(toCompressedPath(ImageUtils.getPath(context, uri)));
                }
                if (fileUriPickedCallback != null) {
                    fileUriPickedCallback.onFilePicked(toFileUri(ImageUtils.getPath(context, uri)));
                }
            }
        } else if (requestCode == CAMERA_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera writes to the Uri passed as EXTRA_OUTPUT, so the result intent is not
            // read here; only the stored cameraImageUri identifies the file.
            if (cameraImageUri != null) {
                if (filePickedCallback != null) {
                    filePickedCallback.onFilePicked(toCompressedPath(ImageUtils.getFilePathFromContentUri(cameraImageUri)));
                }
                if (fileUriPickedCallback != null) {
                    fileUriPickedCallback.onFilePicked(toFileUri(ImageUtils.getFilePathFromContentUri(cameraImageUri)));
                }
            } else {
                MsgUtils.displayToast(context, R.string.error_message_camera_uri_error);
            }
        } else if (requestCode == DOODLE_PICTURE_REQ_CODE && resultCode == Activity.RESULT_OK) {
            // Doodle results skip compression: the path and Uri come straight from the "filePath"
            // and "uriPath" extras.
            if (data != null) {
                if (filePickedCallback != null) {
                    filePickedCallback.onFilePicked(data.getStringExtra("filePath"));
                }
                if (fileUriPickedCallback != null) {
                    fileUriPickedCallback.onFilePicked(Uri.parse(data.getStringExtra("uriPath")));
                }
            }
        }
    }


    /**
     * Nothing is started, and no error is shown, unless the context is a BaseActivity; results
     * therefore arrive through that activity's onActivityResult, which must forward them here.
     */
    public final void startIntentForResult(Intent intent, int requestCode) {
        if (context != null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivityForResult(intent, requestCode);
            }
        }
    }


    public void captureImageFromCamera() {
        //implicit intent (calling for camera)
        try {
            Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The Uri is stored before launching so the result handler can find the captured
            // image; if creating it throws IOException, no camera intent is sent.
            cameraImageUri = ImageUtils.getOutputMediaFileUri(context);
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startIntentForResult(intentPicture, ImageHandler.CAMERA_IMAGE_REQUEST);
        } catch (IOException e) {
            MsgUtils.displayToast(context, context.getString(R.string.error_message_camera_uri_error));
        }
    }


    public void openDoodle() {
        Intent intent = new Intent(context, DoodleActivity.class);
        startIntentForResult(intent, DOODLE_PICTURE_REQ_CODE);
    }


    public Uri getCameraImageUri() {
        return this.cameraImageUri;
    }

    /**
     * Returns the path of the file produced from the given path, or null after showing a toast
     * when no file is returned.
     */
    public final String toCompressedPath(String path) {
        final File compressedImage = ImageUtils.compressImageAndReturnNewFileForDoubt(path);
        if (compressedImage != null) {
            return compressedImage.getPath();
        } else {
            MsgUtils.displayToast(context, R.string.error_capturing_image);
            return null;
        }
    }

    public final Uri toFileUri(String path) {
        final File compressedImage = ImageUtils.compressImageAndReturnNewFileForDoubt(path);
        if (compressedImage != null) {
            return Uri.fromFile(compressedImage);
        } else {
            MsgUtils.displayToast(context, R.string.error_capturing_image);
            return null;
        }
    }
}

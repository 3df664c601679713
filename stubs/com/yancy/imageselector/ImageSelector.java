/*
 * Stand-in for ImageSelector's ImageSelector: opens the picker screen (ImageSelectorActivity) for a
 * result with request code IMAGE_REQUEST_CODE; the chosen paths come back as the String ArrayList
 * extra SELECT_RESULT with RESULT_OK. Only the members the app calls.
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String SELECT_RESULT = "select_result";

    /** The settings of the picker being opened; read by ImageSelectorActivity in this process. */
    private static ImageConfig config;

    public static void open(Activity activity, ImageConfig imageConfig) {
        config = imageConfig;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
    }

    static ImageConfig getConfig() {
        return config;
    }
}

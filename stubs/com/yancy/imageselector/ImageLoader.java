/*
 * Stand-in for ImageSelector's ImageLoader: how the picker screen draws a picture file into a cell
 * (the app passes its Glide-based GlideLoader).
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

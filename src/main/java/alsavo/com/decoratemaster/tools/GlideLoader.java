/*
 * Lets the image selector library show its pictures through Glide. Each displayImage call loads
 * the path, center-crops it to the ImageView and puts it in the view, with the request tied to the
 * given context.
 */
package alsavo.com.decoratemaster.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yancy.imageselector.ImageLoader;

/**
 * Loads the image picker's pictures with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}

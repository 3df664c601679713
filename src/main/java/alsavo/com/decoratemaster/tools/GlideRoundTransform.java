/*
 * Glide transformation that first center-crops the picture to the target size and then rounds its
 * corners by a radius in pixels. equals, hashCode and the disk cache key are all built from ID and
 * radius, so Glide caches one result per radius.
 */
package alsavo.com.decoratemaster.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角图片: crops the picture to fill the view, then rounds its corners by the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "alsavo.com.decoratemaster.tools.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to px with the system display density, for example density 3 and 4 dp give
        // 12 px.
        radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first so that the rounding lands on the corners that will be visible;
        // rounding before cropping could cut them away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 12 the key is ID followed by "12"; it has to vary exactly as equals does, or
        // cached results of other radii would be reused.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}

/*
 * Loads a URI into an ImageView with Glide. All three methods run the same request: a tenth-size
 * thumbnail is shown first, the gallery icon is the placeholder while loading, and the result is
 * scaled with fit-center.
 */
package fast.secure.light.browser.files.status.binderClasses;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideBinder {
    public static void setVideoThumbnail(ImageView imageView, Uri path) {
        Glide.with(imageView.getContext())
                .load(path)
                .thumbnail(0.1f)
                .apply(new RequestOptions().placeholder(android.R.drawable.ic_menu_gallery).fitCenter())
                .into(imageView);
    }

    public static void setImageThumbnail(ImageView imageView, Uri path) {
        Glide.with(imageView.getContext())
                .load(path)
                .thumbnail(0.1f)
                .apply(new RequestOptions().placeholder(android.R.drawable.ic_menu_gallery).fitCenter())
                .into(imageView);
    }

    public static void setImage(ImageView imageView, Uri path) {
        Glide.with(imageView.getContext())
                .load(path)
                .thumbnail(0.1f)
                .apply(new RequestOptions().placeholder(android.R.drawable.ic_menu_gallery).fitCenter())
                .into(imageView);
    }
}

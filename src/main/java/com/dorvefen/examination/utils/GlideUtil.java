/*
 * Loads the image at a URL into an ImageView with Glide, tied to the lifecycle of the given
 * context.
 */
package com.dorvefen.examination.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void ImageLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

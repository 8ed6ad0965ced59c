/*
 * Loads images into ImageViews through Glide from a Uri, resource ID, string, Drawable, File or
 * byte array, each fading in over 1000 ms. A single instance comes from the Singleton helper
 * through getInstance. The overloads differ in caching and decoration: some turn off the disk
 * cache, others keep Glide's default, the DisplayConfig ones add placeholder and error images, and
 * displayCircle crops the result to a circle.
 */
package com.ixteto.modelb.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.ixteto.modelblib.lib.domain.core.util.Singleton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {

    /**
     * create supplies the object that the Singleton helper returns; since the parameter type is
     * Void, getInstance passes null.
     */
    private static Singleton<ImageLoader, Void> sImageLoader = new Singleton<ImageLoader, Void>() {
        @Override
        protected ImageLoader create(Void param) {
            return new ImageLoader();
        }
    };

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return sImageLoader.get(null);
    }

    public <T extends ImageView> void display(T imageView, Uri url) {
        // No RequestOptions are applied, so a Uri load keeps Glide's default disk caching.
        Glide.with(imageView).load(url).transition(new DrawableTransitionOptions().crossFade(1000)).into(imageView);
    }

    public <T extends ImageView> void display(T imageView, int res) {
        // Resource images skip the disk cache; DiskCacheStrategy.NONE leaves the memory cache in
        // use.
        Glide.with(imageView).load(res).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transition(new DrawableTransitionOptions().crossFade(1000))
                .into(imageView);
    }

    public <T extends ImageView> void display(T imageView, String url) {
        // Defaults isStrategy to true, which keeps Glide's default disk caching.
        display(imageView, url, true);
    }

    public <T extends ImageView> void display(T imageView, String url, boolean isStrategy) {
        RequestOptions options = new RequestOptions();
        // Only a false flag changes the options; with true, the empty RequestOptions leave Glide's
        // defaults in place.
        if(!isStrategy) {
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(imageView).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade(1000))
                .into(imageView);
    }

    public <T extends ImageView> void display(T imageView, Drawable drawable) {
        // Drawables, like files and byte arrays below, are loaded with the disk cache turned off.
        Glide.with(imageView).load(drawable).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transition(new DrawableTransitionOptions().crossFade(1000))
                .into(imageView);
    }

    public <T extends ImageView> void display(T imageView, File file) {
        Glide.with(imageView).load(file).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transition(new DrawableTransitionOptions().crossFade(1000)).into
                (imageView);
    }

    public <T extends ImageView> void display(T imageView, byte[] datas) {
        Glide.with(imageView).load(datas).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transition(new DrawableTransitionOptions().crossFade(1000)).into
                (imageView);
    }

    public <T extends ImageView> void display(T imageView, String url, DisplayConfig displayConfig) {
        // displayConfig must not be null; its two getters give the resource IDs shown while
        // loading and after a failure.
        Glide.with(imageView).load(url).apply(new RequestOptions()
                .placeholder(displayConfig.getId_holder_img())
                .error(displayConfig.getId_error_img()))
                .transition(new DrawableTransitionOptions().crossFade(1000)).into(imageView);
    }

    public <T extends ImageView> void displayCircle(T imageView, String url) {
        // bitmapTransform builds options holding only the CircleCrop, so disk caching stays at its
        // default.
        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(new DrawableTransitionOptions().crossFade(1000))
                .into(imageView);
    }

    public <T extends ImageView> void displayCircle(T imageView, String url, DisplayConfig displayConfig) {
        // The two apply calls are merged by Glide, so the placeholder and error images from the
        // first are kept alongside the circle crop added by the second.
        Glide.with(imageView).load(url).apply(new RequestOptions()
                .placeholder(displayConfig.getId_holder_img())
                .error(displayConfig.getId_error_img()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(new DrawableTransitionOptions().crossFade(1000))
                .into(imageView);
    }

}

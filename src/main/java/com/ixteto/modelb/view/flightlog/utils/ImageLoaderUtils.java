/*
 * Wraps the Universal Image Loader singleton. init configures it once with a custom downloader and
 * a bounded FIFO memory cache, and each display method calls init itself before handing the URI
 * and an ImageViewAware to the loader. The option builders decide which drawable shows while
 * loading, on failure and for an empty URI, with -1 meaning no placeholder for those states.
 * Images shown through these methods are cached in memory only, never on disk.
 */
package com.ixteto.modelb.view.flightlog.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.engine.SCSocketImageLoader;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.nostra13.universalimageloader.cache.memory.impl.FIFOLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageLoaderUtils {

    /**
     * Does nothing once the singleton is initialised, so repeated calls are cheap and later calls
     * cannot change the configuration.
     */
    public static void init() {
        if (!ImageLoader.getInstance().isInited()) {
            SCSocketImageLoader woImageDownloader = new SCSocketImageLoader();

            // The cast binds before the division, so the cache gets an eighth of the heap limit,
            // capped at 10 MiB. A 64 MiB limit gives 8 MiB; a 256 MiB limit gives 32 MiB, which is
            // cut to 10 MiB.
            int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
            if (memoryCacheSize > 10 * 1024 * 1024) {
                memoryCacheSize = 10 * 1024 * 1024;
            }
            ImageLoaderConfiguration localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(IxtetoConfigManager.instance().getAppContext())
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .writeDebugLogs()
                    .memoryCache(new FIFOLimitedMemoryCache(memoryCacheSize))
                    .imageDownloader(woImageDownloader)
                    .build();
            ImageLoader.getInstance().init(localImageLoaderConfiguration);
        }
    }

    public static void displayFlightRecordImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, R.drawable.iv_ixteto_text_flightrecord_placeholder);
    }

    public static void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, R.drawable.iv_ixteto_text_placeholder);
    }

    public static void displayImage(String uri, ImageView imageView, int defaultImageId) {
        // A null or empty URI returns before init and before any options are built, so the view
        // keeps whatever it already shows.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            init();
            ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), buildOption(defaultImageId));
        } catch (Exception e) {
            // Any failure, including one thrown by init, is only printed, and the caller gets no
            // signal.
            e.printStackTrace();
        }
    }

    /**
     * @param uri            图片地址
     * @param imageView      视图
     * @param defaultImageId 正在加载图片
     * @param failImageId    加载图片出错
     */
    public static void displayImage(String uri, ImageView imageView, int defaultImageId, int failImageId) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            init();
            ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), buildOptionForFail(defaultImageId, failImageId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DisplayImageOptions buildOption() {
        return buildOption(R.drawable.iv_ixteto_text_placeholder);
    }

    public static DisplayImageOptions buildOption(int defaultImageId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // Passing -1 skips all three placeholders, so the view keeps its previous content while
        // loading and on failure.
        if (defaultImageId != -1) {
            builder.showImageOnLoading(defaultImageId);//加载中显示的图片
            builder.showImageOnFail(defaultImageId);//加载失败显示的图片
            builder.showImageForEmptyUri(defaultImageId);//url为空显示的图片
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        // ARGB_8888 keeps alpha at 4 bytes per pixel, whereas buildOptionForFail uses 2-byte
        // RGB_565.
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        return builder.build();
    }

    /**
     * @param defaultImageId 加载中显示的图片
     * @param failImageId    加载失败的图片
     */
    public static DisplayImageOptions buildOptionForFail(int defaultImageId, int failImageId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // failImageId is shown on failure; defaultImageId, unless -1, covers loading and empty
        // uri.
        if (defaultImageId != -1) {
            builder.showImageOnLoading(defaultImageId);//加载中显示的图片
            builder.showImageOnFail(failImageId);//加载失败显示的图片
            builder.showImageForEmptyUri(defaultImageId);//url为空显示的图片
        } else {
            builder.showImageOnFail(failImageId);//加载失败显示的图片
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }
}

/*
 * Builds Glide requests from an ImageLoadConfig and starts them, either into an ImageView or a
 * configured target (loadInternal) or into a Bitmap callback (loadWithCallback). Both paths pick a
 * decode type (gif, then bitmap, then cross-fade drawable), a crop mode and at most one bitmap
 * transformation. They then apply disk and memory caching, priority, a cache signature, animation,
 * thumbnail, error and placeholder images and an override size. The public load methods only
 * supply a model and config, falling back to defaultConfig when none is given. Exceptions raised
 * while building are caught and reported through the error image or the callback.
 */
package com.zentalia.lpmsrecyclerview.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.zentalia.lpmsrecyclerview.util.glide.transform.BlurTransformation;
import com.zentalia.lpmsrecyclerview.util.glide.transform.BorderTransformation;
import com.zentalia.lpmsrecyclerview.util.glide.transform.CircleCropTransformation;
import com.zentalia.lpmsrecyclerview.util.glide.transform.GrayscaleTransformation;
import com.zentalia.tuneIn.utils.glide.transform.RotateTransformation;
import com.zentalia.tuneIn.utils.glide.transform.RoundedTransformation;

public class GlideImageLoader2 {

    /**
     * Bitmap decode, centerCrop, no placeholder or error image, SOURCE disk cache and HIGH
     * priority; used whenever a caller passes a null config and as the base of the placeholder
     * overload. It is a non-final public static, so reassigning it changes every such load.
     */
    public static ImageLoadConfig defaultConfig = new ImageLoadConfig.Builder().setCropType(0)//图片裁剪的方式
            .setAsBitmap(true)
            .setPlaceHolderResId(null)//默认为无图
            .setErrorResId(null)//默认为无图
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)//原始数据保存到硬盘
            .setPriority(ImageLoadConfig.LoadPriority.HIGH).build();//加载优先级

    /**
     * Same as defaultConfig plus the circle-crop transformation.
     */
    public static ImageLoadConfig circleCropConfig = new ImageLoadConfig.Builder().setCropType(0)//图片裁剪的方式
            .setAsBitmap(true)
            .setPlaceHolderResId(null)//默认为无图
            .setCircleCrop(true)
            .setErrorResId(null)//默认为无图
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)//原始数据保存到硬盘
            .setPriority(ImageLoadConfig.LoadPriority.HIGH).build();//加载优先级

    /**
     * Podcast covers: as the default, with rounded corners.
     */
    public static ImageLoadConfig podcastConfig = new ImageLoadConfig.Builder().setCropType(0)
            .setAsBitmap(true)
            .setPlaceHolderResId(null)
            .setRoundedCorners(true)
            .setErrorResId(null)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .setPriority(ImageLoadConfig.LoadPriority.HIGH).build();


    /**
     * 加载图片到ImageView或自定义target
     */
    private static void loadInternal(Context context, ImageView imageView, Object url, ImageLoadConfig config, LoadListener listener) {
        // A null model becomes "", so the url.toString() used for the signature below always has a
        // value.
        if (url == null) {
            url = "";
        }
        if (config == null) {
            config = defaultConfig;
        }
        GenericRequestBuilder request = null;
        try {
            // Only one branch builds the request: gif is tested first, then bitmap, then
            // cross-fade.
            if (config.isGif()) {
                request = Glide.with(context)
                        .load(url)
                        .asGif();
                // Crop mode 0 means centerCrop; any other value means fitCenter.
                if (config.getCropMode() == 0) {
                    ((GifTypeRequest) request).centerCrop();
                } else {
                    ((GifTypeRequest) request).fitCenter();
                }
            } else if (config.isBitmap()) {
                request = Glide.with(context)
                        .load(url)
                        .asBitmap();
                if (config.getCropMode() == 0) {
                    ((BitmapTypeRequest) request).centerCrop();
                } else {
                    ((BitmapTypeRequest) request).fitCenter();
                }
                // Only the first flag that is set takes effect, in the order rounded, circle,
                // grayscale, blur, rotate, border; a config with both roundedCorners and
                // circleCrop gets rounded corners only.
                if (config.isRoundedCorners()) {
                    ((BitmapTypeRequest) request).transform(new RoundedTransformation(context, config.getTransformSize(), config.getTransformSize()));
                } else if (config.isCircleCrop()) {
                    ((BitmapTypeRequest) request).transform(new CircleCropTransformation(context));
                } else if (config.isGrayscale()) {
                    ((BitmapTypeRequest) request).transform(new GrayscaleTransformation(context));
                } else if (config.isBlur()) {
                    ((BitmapTypeRequest) request).transform(new BlurTransformation(context, config.getTransformSize(), config.getTransformSize()));
                } else if (config.isRotate()) {
                    ((BitmapTypeRequest) request).transform(new RotateTransformation(context, config.getRotationDegrees()));
                } else if (config.isBorder()) {
                    ((BitmapTypeRequest) request).transform(new BorderTransformation(context, config.getTransformSize()));
                }
            } else if (config.isCrossFade()) {
                request = Glide.with(context)
                        .load(url)
                        .crossFade();
                if (config.getCropMode() == 0) {
                    ((DrawableRequestBuilder) request).centerCrop();
                } else {
                    ((DrawableRequestBuilder) request).fitCenter();
                }
            }

            // These settings go on the generic builder, so they apply whichever decode type was
            // chosen above.
            request.diskCacheStrategy(config.getDiskCache().getStrategy())
                    .skipMemoryCache(config.isSkipMemoryCache())
                    .priority(config.getPriority3().getPriority());
            // dontAnimate comes first so that an animator or animation resource set just below
            // replaces it; with neither, the image appears without animation.
            request.dontAnimate();

            // The signature is part of Glide's cache key; with none configured it is the model's
            // string, so resource id 42 is keyed as "42".
            if(config.getSignature()!=null){
                request.signature(new StringSignature(config.getSignature()));
            }else{
                request.signature(new StringSignature(url.toString()));
            }

            if (config.getAnimator() != null) {
                request.animate(config.getAnimator());
            } else if (config.getAnimationRes() != null) {
                request.animate(config.getAnimationRes());
            }

            // A multiplier of 0.5 also requests a half-size version of the same image as a
            // thumbnail; 0 or less requests none.
            if (config.getThumbnailMultiplier() > 0) {
                request.thumbnail(config.getThumbnailMultiplier());
            }

            if (config.getErrorRes() != null) {
                request.error(config.getErrorRes());
            }

            if (config.getPlaceholderRes() != null) {
                request.placeholder(config.getPlaceholderRes());
            }

            if (config.getOverrideSize() != null) {
                request.override(config.getOverrideSize().getWidth(), config.getOverrideSize().getHeight());
            }
            // The listener is attached before into() starts the load, so it sees the first result.
            attachListener(request, listener);
            // A separate bitmap request for the thumbnail URL is shown while the full image loads;
            // this path only starts the load into the ImageView, so with a null ImageView nothing
            // is started.
            if (config.getThumbnailUrl() != null) {
                GenericRequestBuilder thumbnailRequest = Glide.with(context)
                        .load(config.getThumbnailUrl())
                        .asBitmap();
                if (imageView != null) {
                    request.thumbnail(thumbnailRequest).into(imageView);
                }
            } else {
                intoTarget(request, config, imageView);
            }
        } catch (Exception e) {
            // Any exception while building or starting the request ends here, and the configured
            // error image is set directly on the view.
            if (imageView != null && config.getErrorRes() != null) imageView.setImageResource(config.getErrorRes());
        }
    }


    /**
     * 加载图片，通过回调返回Bitmap或错误
     */
    private static void loadWithCallback(Context context, Object url, ImageLoadConfig config, final LoadCallback callback) {
        // load3 never passes a null url, so in practice a null config is always replaced by
        // defaultConfig here.
        if (url == null) {
            url = "";
        } else if (config == null) {
            config = defaultConfig;
        }
        GenericRequestBuilder request = null;
        try {
            if (config.isGif()) {
                request = Glide.with(context)
                        .load(url)
                        .asGif();
                if (config.getCropMode() == 0) {
                    ((GifTypeRequest) request).centerCrop();
                } else {
                    ((GifTypeRequest) request).fitCenter();
                }
            } else if (config.isBitmap()) {
                request = Glide.with(context)
                        .load(url)
                        .asBitmap();
                if (config.getCropMode() == 0) {
                    ((BitmapTypeRequest) request).centerCrop();
                } else {
                    ((BitmapTypeRequest) request).fitCenter();
                }
                // Same transformation precedence as loadInternal, with no border branch.
                if (config.isRoundedCorners()) {
                    ((BitmapTypeRequest) request).transform(new RoundedTransformation(context, config.getTransformSize(), config.getTransformSize()));
                } else if (config.isCircleCrop()) {
                    ((BitmapTypeRequest) request).transform(new CircleCropTransformation(context));
                } else if (config.isGrayscale()) {
                    ((BitmapTypeRequest) request).transform(new GrayscaleTransformation(context));
                } else if (config.isBlur()) {
                    ((BitmapTypeRequest) request).transform(new BlurTransformation(context, config.getTransformSize(), config.getTransformSize()));
                } else if (config.isRotate()) {
                    ((BitmapTypeRequest) request).transform(new RotateTransformation(context, config.getRotationDegrees()));
                }
            } else if (config.isCrossFade()) {
                request = Glide.with(context)
                        .load(url)
                        .crossFade();
                if (config.getCropMode() == 0) {
                    ((DrawableRequestBuilder) request).centerCrop();
                } else {
                    ((DrawableRequestBuilder) request).fitCenter();
                }
            }

            request.diskCacheStrategy(config.getDiskCache().getStrategy())
                    .skipMemoryCache(config.isSkipMemoryCache())
                    .priority(config.getPriority3().getPriority());
            request.dontAnimate();

            if(config.getSignature()!=null){
                request.signature(new StringSignature(config.getSignature()));
            }else{
                request.signature(new StringSignature(url.toString()));
            }

            if (config.getAnimator() != null) {
                request.animate(config.getAnimator());
            } else if (config.getAnimationRes() != null) {
                request.animate(config.getAnimationRes());
            }

            if (config.getThumbnailMultiplier() > 0) {
                request.thumbnail(config.getThumbnailMultiplier());
            }

            if (config.getErrorRes() != null) {
                request.error(config.getErrorRes());
            }

            if (config.getPlaceholderRes() != null) {
                request.placeholder(config.getPlaceholderRes());
            }

            if (config.getOverrideSize() != null) {
                request.override(config.getOverrideSize().getWidth(), config.getOverrideSize().getHeight());
            }

            // Without a callback, into() is never called, so the request never starts.
            if(callback!=null){
                // A SimpleTarget has no view, so it loads at the original size unless an override
                // size was set, and hands the decoded Bitmap to the callback.
                request.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The base implementation runs first, then the callback is told of the
                        // failure.
                        super.onLoadFailed(e, errorDrawable);
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Exceptions while building the request are reported as ordinary load errors.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * 绑定监听
     */
    private static void attachListener(GenericRequestBuilder request, final LoadListener listener) {
        // Returning false from both methods leaves Glide to set the resource or error drawable on
        // the target as usual; the listener only observes.
        if (request != null && listener != null) {
            request.listener(new RequestListener() {
                                 @Override
                                 public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                     // "divide by zero" failures are not reported as errors
                                     if (e == null || !"divide by zero".equals(e.getMessage())) {
                                         listener.onError();
                                     }
                                     return false;
                                 }

                                 @Override
                                 public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                     listener.onSuccess();
                                     return false;
                                 }
                             }
            );
        }
    }


    /**
     * The first non-null target wins, in the order bitmap, view, notification, app widget, then
     * the ImageView; with none of them, the request is never started.
     */
    private static void intoTarget(GenericRequestBuilder request, ImageLoadConfig config, ImageView imageView) {
        if (config.getBitmapTarget() != null) {
            request.into(config.getBitmapTarget());
        } else if (config.getViewTarget() != null) {
            request.into(config.getViewTarget());
        } else if (config.getNotificationTarget() != null) {
            request.into(config.getNotificationTarget());
        } else if (config.getAppWidgetTarget() != null) {
            request.into(config.getAppWidgetTarget());
        } else if (imageView != null) {
            request.into(imageView);
        }
    }

    /**
     * 加载图片Bitmap数据回调
     */
    public static void load3(Context context, Object url, ImageLoadConfig config, final LoadCallback callback) {
        // A null url is reported as an error at once, without building a request.
        if(url==null){
            if(callback!=null){
                callback.onError();
            }
        }else{
            loadWithCallback(context,url,config,callback);
        }
    }


    /**
     * 加载资源id
     */
    public static void loadRes(Context context, ImageView imageView, Integer resurl, ImageLoadConfig config, LoadListener listener) {
        // The Integer resource id is the Glide model; with no configured signature it is cached
        // under its decimal string.
        loadInternal(context, imageView, resurl, config, listener);
    }

    /**
     * 加载Url
     *
     * @param imageView device imageView
     * @param imageUrl  image url
     */
    public static void loadUrl(Context context, ImageView imageView, String imageUrl,
                               ImageLoadConfig config, LoadListener listener) {
        // A null imageUrl is loaded as an empty string model rather than rejected.
        loadInternal(context, imageView, imageUrl, config, listener);


    }

    /** Loads the URL as the config says; the name most callers use for {@link #loadUrl}. */
    public static void loadImage(Context context, ImageView imageView, String imageUrl,
                                 ImageLoadConfig config, LoadListener listener) {
        loadUrl(context, imageView, imageUrl, config, listener);
    }

    /**
     * 加载图片,带占位图片
     *
     * @param imageView    device imageView
     * @param imageUrl     image url
     * @param placeHolder  default image resource
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl, int placeHolder,
                                 LoadListener loadListener) {

        // parseBuilder copies defaultConfig, so the shared config stays unchanged; the same
        // resource serves as both placeholder and error image.
        loadInternal(context, imageView, imageUrl, ImageLoadConfig.parseBuilder(defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(placeHolder)//默认占位图
                .setErrorResId(placeHolder)//默认错误图
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), loadListener);

    }

}

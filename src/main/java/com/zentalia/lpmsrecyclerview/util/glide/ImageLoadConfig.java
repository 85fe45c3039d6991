/*
 * Holds the options for one image load and is read by GlideImageLoader2. Instances are made
 * through the nested Builder and have only getters. parseBuilder turns an existing config back
 * into a Builder, so a shared config can be varied without changing it. The DiskCache and
 * LoadPriority enums wrap Glide's disk-cache strategies and priorities, and OverrideSize carries a
 * fixed width and height for the decoded image.
 */
package com.zentalia.lpmsrecyclerview.util.glide;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 配置类，构建builder设置参数
 * 将需要设置的参数添加到Builder中，然后设置到Glider里去
 * 缓存设置比较重要，需要具体问题具体分析使用哪种缓存策略
 */
public class ImageLoadConfig {

    /**
     * 占位图
     * 默认不显示
     */
    private Integer placeholderRes;

    /**
     * 错误图
     * 默认不显示
     */
    private Integer errorRes;

    /**
     * 过度效果
     * 慎用，如果有过度效果则transcode为GlideDrawable
     */
    private boolean crossFade;

    /**
     * 宽高采样
     */
    private int sampleSize;

    /**
     * 强制resize图片
     */
    private OverrideSize overrideSize;

    /**
     * 图片裁剪
     * 0 centerCrop
     * 1 fitCenter
     */
    private int cropMode = 0;

    /**
     * gif加载
     */
    private boolean gif;

    /**
     * bitmap加载
     */
    private boolean bitmap;

    /**
     * 不缓存到内存
     */
    private boolean skipMemoryCache;

    /**
     * 本地硬盘缓存
     */
    private DiskCache diskCache;

    /**
     * Thumbnail size as a fraction of the full image, set from a percentage; 0 means no thumbnail.
     */
    private float thumbnailMultiplier;

    /**
     * A second image, loaded as a bitmap and shown as the thumbnail while the main image loads.
     */
    private String thumbnailUrl;

    //自定义target
    private SimpleTarget<Bitmap> bitmapTarget;
    /**
     * When set, one of these targets receives the image instead of the ImageView; the loader takes
     * the first non-null in the order bitmap, view, notification, app widget.
     */
    private ViewTarget<? extends View, GlideDrawable> viewTarget;
    private NotificationTarget notificationTarget;
    private AppWidgetTarget appWidgetTarget;

    //动画
    private Integer animationRes;
    /**
     * Takes precedence over animationRes when both are set.
     */
    private ViewPropertyAnimation.Animator animator;

    //加载优先级
    private LoadPriority priority;

    /**
     * Transformation flags; the loader applies only the first one set, in the order rounded,
     * circle, grayscale, blur, rotate, border.
     */
    private boolean circleCrop;
    private boolean roundedCorners;
    private boolean grayscale;
    private boolean blur;
    private boolean rotate;
    /**
     * Read only when rotate is set; the builder defaults it to 90.
     */
    private int rotationDegrees;
    /**
     * Passed as both size arguments of the rounded and blur transformations and as the single
     * argument of the border transformation.
     */
    private int transformSize = 0;
    private boolean border;

    /**
     * Cache-key string; when null the loader uses the model's string instead.
     */
    private String signature;

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public Integer getAnimationRes() {
        return animationRes;
    }

    public ViewPropertyAnimation.Animator getAnimator() {
        return animator;
    }

    public AppWidgetTarget getAppWidgetTarget() {
        return appWidgetTarget;
    }

    /**
     * 0 selects centerCrop; any other value selects fitCenter.
     */
    public int getCropMode() {
        return cropMode;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public Integer getErrorRes() {
        return errorRes;
    }

    public NotificationTarget getNotificationTarget() {
        return notificationTarget;
    }

    public Integer getPlaceholderRes() {
        return placeholderRes;
    }

    /**
     * The builder defaults this to HIGH, and the loader passes the wrapped Glide priority to the
     * request.
     */
    public LoadPriority getPriority3() {
        return priority;
    }

    public int getTransformSize() {
        return transformSize;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public SimpleTarget<Bitmap> getBitmapTarget() {
        return bitmapTarget;
    }

    public OverrideSize getOverrideSize() {
        return overrideSize;
    }

    public String getSignature() {
        return signature;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public ViewTarget<? extends View, GlideDrawable> getViewTarget() {
        return viewTarget;
    }

    public boolean isBitmap() {
        return bitmap;
    }

    public boolean isGif() {
        return gif;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isBorder() {
        return border;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isRotate() {
        return rotate;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    /**
     * 加载缓存策略
     */
    public enum DiskCache {
        /**
         * Each constant maps one-to-one to a Glide DiskCacheStrategy; the builder defaults to ALL,
         * while the loader's static configs use SOURCE.
         */
        NONE(DiskCacheStrategy.NONE),
        SOURCE(DiskCacheStrategy.SOURCE),
        RESULT(DiskCacheStrategy.RESULT),
        ALL(DiskCacheStrategy.ALL);

        private DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

        public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }

    /**
     * 加载优先级
     */
    public enum LoadPriority {
        /**
         * Each constant maps one-to-one to a Glide Priority.
         */
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return this.priority;
        }
    }

    /**
     * 设置override
     */
    public static class OverrideSize {
        /**
         * Passed unchanged to the request's override(width, height), so Glide decodes to this size
         * instead of the target's size.
         */
        private final int width;
        private final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Values come only from the builder; with no setters here, a config is fixed once build()
     * returns.
     */
    private ImageLoadConfig(Builder builder) {
        this.placeholderRes = builder.placeholderRes;
        this.errorRes = builder.errorRes;
        this.crossFade = builder.crossFade;
        this.sampleSize = builder.sampleSize;
        this.overrideSize = builder.overrideSize;
        this.cropMode = builder.cropMode;
        this.gif = builder.gif;
        this.bitmap = builder.bitmap;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.diskCache = builder.diskCache;
        this.thumbnailMultiplier = builder.thumbnailMultiplier;
        this.thumbnailUrl = builder.thumbnailUrl;

        this.bitmapTarget = builder.bitmapTarget;
        this.viewTarget = builder.viewTarget;
        this.notificationTarget = builder.notificationTarget;
        this.appWidgetTarget = builder.appWidgetTarget;

        this.animationRes = builder.animationRes;
        this.animator = builder.animator;

        this.priority = builder.priority;

        this.blur = builder.blur;
        this.transformSize = builder.transformSize;
        this.circleCrop = builder.circleCrop;
        this.roundedCorners = builder.roundedCorners;
        this.grayscale = builder.grayscale;
        this.rotate = builder.rotate;
        this.border = builder.border;
        this.rotationDegrees = builder.rotationDegrees;

        this.signature = signature;
    }

    /**
     * Copies the config field by field into a fresh Builder; reference fields such as targets and
     * the animator are assigned, so the new builder and the original config share those objects.
     */
    public static Builder parseBuilder(ImageLoadConfig imageLoadConfig) {
        Builder builder = new Builder();
        builder.placeholderRes = imageLoadConfig.placeholderRes;
        builder.errorRes = imageLoadConfig.errorRes;
        builder.crossFade = imageLoadConfig.crossFade;
        builder.sampleSize = imageLoadConfig.sampleSize;
        builder.overrideSize = imageLoadConfig.overrideSize;
        builder.cropMode = imageLoadConfig.cropMode;
        builder.gif = imageLoadConfig.gif;
        builder.bitmap = imageLoadConfig.bitmap;
        builder.skipMemoryCache = imageLoadConfig.skipMemoryCache;
        builder.diskCache = imageLoadConfig.diskCache;
        builder.thumbnailMultiplier = imageLoadConfig.thumbnailMultiplier;
        builder.thumbnailUrl = imageLoadConfig.thumbnailUrl;

        builder.bitmapTarget = imageLoadConfig.bitmapTarget;
        builder.viewTarget = imageLoadConfig.viewTarget;
        builder.notificationTarget = imageLoadConfig.notificationTarget;
        builder.appWidgetTarget = imageLoadConfig.appWidgetTarget;

        builder.animationRes = imageLoadConfig.animationRes;
        builder.animator = imageLoadConfig.animator;

        builder.priority = imageLoadConfig.priority;
        builder.circleCrop = imageLoadConfig.circleCrop;
        builder.roundedCorners = imageLoadConfig.roundedCorners;
        builder.grayscale = imageLoadConfig.grayscale;
        builder.blur = imageLoadConfig.blur;
        builder.transformSize = imageLoadConfig.transformSize;
        builder.rotate = imageLoadConfig.rotate;
        builder.border = imageLoadConfig.border;
        builder.rotationDegrees = imageLoadConfig.rotationDegrees;
        builder.signature = imageLoadConfig.signature;

        return builder;
    }

    /**
     * Defaults unless set: centerCrop, ALL disk cache, HIGH priority, rotation 90, transform size
     * 0, no images, targets or transformations.
     */
    public static class Builder {

        private Integer placeholderRes;
        private Integer errorRes;
        private boolean crossFade;
        private int sampleSize;
        private OverrideSize overrideSize;
        private int cropMode = 0;
        private boolean gif;
        private boolean bitmap;
        private boolean skipMemoryCache;
        private DiskCache diskCache = DiskCache.ALL;
        private float thumbnailMultiplier;
        private String thumbnailUrl;
        private SimpleTarget<Bitmap> bitmapTarget;
        private ViewTarget<? extends View,GlideDrawable> viewTarget;
        private NotificationTarget notificationTarget;
        private AppWidgetTarget appWidgetTarget;
        private Integer animationRes;
        private ViewPropertyAnimation.Animator animator;
        private LoadPriority priority = LoadPriority.HIGH;

        private boolean circleCrop;
        private boolean roundedCorners;
        private boolean grayscale;
        private boolean blur;
        private boolean rotate;
        private int transformSize = 0;
        private int rotationDegrees = 90;
        private boolean border;

        private String signature;

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }

        /**
         * Turns bitmap decoding on or off; the loader tests gif first, so gif still wins when both
         * are set.
         */
        public Builder setAsBitmap(boolean gif) {
            this.bitmap = gif;
            return this;
        }

        /**
         * Used only when both gif and bitmap are off; a builder from parseBuilder(defaultConfig)
         * also needs setAsBitmap(false).
         */
        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setAsGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public Builder setBorder(boolean border) {
            this.border = border;
            return this;
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        /**
         * Pass 0 for centerCrop; any other value gives fitCenter.
         */
        public Builder setCropType(int cropMode) {
            this.cropMode = cropMode;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        /**
         * null means no error image.
         */
        public Builder setErrorResId(Integer errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder setPlaceHolderResId(Integer placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * A low-resolution thumbnail is shown first, at this percentage of the full size (for
         * example 50 loads a half-size thumbnail).
         */
        public Builder setThumbnailSize(int percent) {
            // Division by 100f keeps the fraction, so 25 gives 0.25f; 0 or less leaves the
            // thumbnail off.
            this.thumbnailMultiplier = percent / 100f;
            return this;
        }

        public Builder setBlur(boolean blur) {
            this.blur = blur;
            return this;
        }

        /**
         * Read only by the rounded, blur and border transformations.
         */
        public Builder setTransformSize(int transformSize) {
            this.transformSize = transformSize;
            return this;
        }

        public Builder setRoundedCorners(boolean roundedCorners) {
            this.roundedCorners = roundedCorners;
            return this;
        }

        public Builder setOverrideSize(OverrideSize overrideSize) {
            this.overrideSize = overrideSize;
            return this;
        }

        /** The same as setOverrideSize, the name most pages call. */
        public Builder setSize(OverrideSize overrideSize) {
            return setOverrideSize(overrideSize);
        }

        /**
         * When true, the loader asks Glide not to use its memory cache for this request.
         */
        public Builder setSkipMemoryCache(boolean skip) {
            this.skipMemoryCache = skip;
            return this;
        }

    }

}

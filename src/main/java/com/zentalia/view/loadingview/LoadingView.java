/*
 * Builds a loading overlay from a Builder subclass, which holds the label, the sub-label, the
 * background colour, the corner radius and the content view. build() turns these settings into a
 * LoadingView. The view inflates its layout, paints the container with a rounded background, shows
 * or hides its two text lines, places the attacher's content in the custom container and then
 * attaches itself to the controller the builder creates. After that, show and dismiss calls go to
 * a controller from createController(), and progress calls go to the attacher. newBuilder returns
 * a LoadingOverlay constructed for the given view.
 */
package com.zentalia.view.loadingview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.k.util.DensityUtils;
import com.zentalia.wiimu.common.Colors;
import com.zentalia.lpmsrecyclerview.DeviceImageLoader;
import com.zentalia.lpmsrecyclerview.ViewIds;
import com.zentalia.lpmsrecyclerview.Layouts;
import com.galsaza.view.custom_view.GifView;
import com.zentalia.view.loadingview.progress.LoadingAttacher;
import com.zentalia.view.loadingview.progress.ProgressLoader;

/**
 * Loading overlay whose content comes from a Builder. Instances are only created through the
 * builder, because every public method reads the builder and the controller it supplies.
 */
public class LoadingView extends FrameLayout {

    /**
     * Constant to indicate an invalid value
     */
    public static final int INVALID = -1;

    /**
     * Assigned only in the Builder-based constructor, after the layout is inflated and before any
     * view setup reads it.
     */
    private Builder mBuilder;

    private LoadingView(Context context) {
        this(context, null);
    }

    private LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, INVALID);
    }

    private LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated first so that the findViewById calls in initViews can find the
     * container, the labels and the custom container. The builder is stored before initViews
     * because every setup step reads it.
     */
    private LoadingView(Builder builder) {
        this(builder.getContext());
        LayoutInflater.from(getContext()).inflate(Layouts.loadingView, this);
        this.mBuilder = builder;
        initViews();
    }

    private void initViews() {
        // Set background color
        setForegroundContainerBackground();

        setText(ViewIds.label, mBuilder.getLabel());
        setText(ViewIds.subLabel, mBuilder.getSubLabel());

        // build() installs a default attacher when none was set, so the attacher here is never
        // null for views created through build().
        mBuilder.getAttacher().attach((FrameLayout) findViewById(ViewIds.customContainer), mBuilder);

        // Runs last, so the controller receives a view whose background, text and content are
        // already in place.
        mBuilder.createController().attach(this);
    }

    private boolean isShowing() {
        return mBuilder.createController().isShowing();
    }

    public static com.zentalia.view.loadingview.overlay.LoadingOverlay newBuilder(View forView) {
        return new com.zentalia.view.loadingview.overlay.LoadingOverlay(forView);
    }

    private void setForegroundContainerBackground() {
        LinearLayout rootView = (LinearLayout) this.findViewById(ViewIds.container);
        GradientDrawable drawable = new GradientDrawable();
        // The radius is kept in dp and converted to pixels here, so the builder default of 10
        // becomes 10 dp at the device's density.
        drawable.setCornerRadius(DensityUtils.dpToPx(mBuilder.getCornerRadius(), getContext()));
        drawable.setColor(mBuilder.getBackgroundColor());
        rootView.setBackground(drawable);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so changeLabel("") or a label that was never
     * set hides the TextView with GONE and leaves no gap. Any non-empty text replaces the old text
     * and makes the view visible.
     */
    private void setText(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public void changeLabel(String label) {
        setText(ViewIds.label, label);
    }

    public void dismiss() {
        mBuilder.createController().dismiss();
    }

    /**
     * Has no effect unless the builder's attacher is a ProgressLoader.
     */
    public void setMaxProgress(int maxProgress) {
        if (mBuilder.getAttacher() instanceof ProgressLoader) {
            ((ProgressLoader) mBuilder.getAttacher()).setMaximum(maxProgress);
        }
    }

    public void setProgress(int progress) {
        if (mBuilder.getAttacher() instanceof ProgressLoader) {
            ((ProgressLoader) mBuilder.getAttacher()).setProgress(progress);
        }
    }

    /**
     * Each call asks the builder for a controller through createController() instead of keeping
     * one.
     */
    public void show() {
        mBuilder.createController().show();
    }

    public void show(long delay) {
        mBuilder.createController().show(delay);
    }

    public interface LoadingController {
        void attach(View baseView);

        void dismiss();

        boolean isShowing();

        void show();

        void show(long delay);
    }

    /**
     * Subclasses decide how the view is shown by implementing createController().
     */
    public abstract static class Builder {
        private LoadingAttacher attacher;


        private String label;
        private String subLabel;
        private int backgroundColor;
        private int gravity;
        private int maxProgress;
        private boolean dismissOnMax;
        private float cornerRadius; // 10 default (dp)
        private int style;     // 1 by default
        private boolean cancelable;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            init();
        }

        /**
         * Defaults: the background comes from a colour resource, style is 1, the radius is 10 dp,
         * cancelable is true and maxProgress is INVALID (-1). Gravity stays 0, dismissOnMax stays
         * false and both labels stay null, so both text lines start hidden.
         */
        private void init() {
            backgroundColor = context.getResources().getColor(Colors.loadingBackground);
            style = 1;
            cornerRadius = 10f;
            cancelable = true;
            maxProgress = INVALID;
        }

        private LoadingAttacher getAttacher() {
            return attacher;
        }

        private Builder setAttacher(LoadingAttacher attacher) {
            this.attacher = attacher;
            return this;
        }

        abstract public LoadingController createController();

        /**
         * When no custom view was set, an animated GifView loaded with the default loading
         * resource becomes the content.
         */
        public LoadingView build() {
            if (attacher == null) {
                GifView gifView = new GifView(MusicManager.context);
                gifView.setMovieResource(DeviceImageLoader.loadingGif);
                setCustomView(gifView);
            }
            return new LoadingView(this);
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public Context getContext() {
            return context;
        }

        public float getCornerRadius() {
            return cornerRadius;
        }

        public String getSubLabel() {
            return subLabel;
        }

        public String getLabel() {
            return label;
        }

        public int getGravity() {
            return gravity;
        }

        public int getMaxProgress() {
            return maxProgress;
        }

        public boolean isDismissOnMax() {
            return dismissOnMax;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * Wraps the view in a new LoadingAttacher that replaces any earlier one, so the last call
         * wins. A null view throws a RuntimeException instead of leaving the attacher empty.
         */
        public Builder setCustomView(View view) {
            if (view == null) {
                throw new RuntimeException("Custom view must not be null!");
            }
            setAttacher(new LoadingAttacher(view));
            return this;
        }

        /**
         * @param label Set up label which will be displayed in loading dialog
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

    }
}

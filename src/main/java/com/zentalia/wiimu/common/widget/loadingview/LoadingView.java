/*
 * Shows a loading overlay made of an inflated layout with a rounded background, an optional title
 * and message, and a pluggable indicator view. A Builder subclass picks the host: ViewBuilder adds
 * the overlay into a view tree, DialogBuilder puts it in a Dialog, and PopupBuilder puts it in a
 * PopupWindow. Each of these is also its own Controller, so createController returns the same
 * object and host state persists across calls. build creates the LoadingView, which keeps the
 * builder and reads its settings on every show. show attaches the indicator to the indicator
 * container and then asks the controller to display the view; dismiss detaches the indicator and
 * hides the host.
 */
package com.zentalia.wiimu.common.widget.loadingview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zentalia.wiimu.common.AppHelper;
import com.zentalia.wiimu.common.Colors;
import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.zentalia.wiimu.common.widget.loadingview.host.DialogBuilder;
import com.zentalia.wiimu.common.widget.loadingview.host.PopupBuilder;
import com.zentalia.wiimu.common.widget.loadingview.host.ViewBuilder;
import com.zentalia.wiimu.common.widget.loadingview.indicator.ProgressBinder;
import com.zentalia.wiimu.common.widget.loadingview.indicator.SpinViewBinder;
import com.zentalia.wiimu.common.widget.loadingview.indicator.ViewBinder;
import com.zentalia.wiimu.common.widget.loadingview.view.SpinView;

/**
 * Simple LoadingView is alternative solution for showing progress or loading to apps.
 * It allows you to use indicators of View class and customize easy with Builder.
 */
public class LoadingView extends FrameLayout implements LifecycleObserver {
    /**
     * Set once in the builder constructor. It supplies the settings, the indicator and, through
     * createController, the host controller.
     */
    private Builder mBuilder;

    /**
     * Marks "no value". It is the default loadingResource and is also passed as the style argument
     * to the FrameLayout constructor.
     */
    public static final int INVALID = -1;

    /**
     * Create builder for binding LoadingView to root view.
     *
     * @param root the parent view that LoadingView will be added.
     */
    public static ViewBuilder newBuilder(View root) {
        // If root is a RecyclerView, ViewBuilder hosts the overlay in its parent instead.
        return new ViewBuilder(root);
    }

    /**
     * Create builder for binding LoadingView to Dialog.
     *
     * @param context the context for creating LoadingView,
     *                it must be compatible with Dialog context.
     */
    public static DialogBuilder newDialogBuilder(Context context) {
        return new DialogBuilder(context);
    }

    /**
     * Create builder for binding LoadingView to PopupWindow.
     *
     * @param anchor the target view for relationship.
     */
    public static PopupBuilder newPopupBuilder(View anchor) {
        // The popup is centered in the anchor's window, not placed beside the anchor.
        return new PopupBuilder(anchor);
    }


    /**
     * Host-side operations that LoadingView calls through createController: show4 receives the
     * LoadingView to display, dismiss hides it, and isShowing2 reports whether it is visible.
     */
    public interface Controller {

        void show4(View view);

        void dismiss();

        boolean isShowing2();
    }


    /**
     * Holds the display settings and the indicator binder; subclasses add a host and implement
     * createController. Defaults are applied in this class's constructor, so they are already in
     * place when a subclass constructor body runs.
     */
    public static abstract class Builder {
        private Context context;

        private int color;
        private String title;
        private String message;

        private boolean cancelable;
        /**
         * Corner radius in dp, passed through AppHelper.dpToPx when the background is drawn.
         */
        private float radius;
        private int animationSpeed;

        /**
         * INVALID by default; handed to the spin indicator on attach.
         */
        private int loadingResource;
        /**
         * Maximum handed to a progress indicator on attach; 0 unless changed.
         */
        private int max;

        private ViewBinder indicator;
        /**
         * When true, the LoadingView constructor calls show immediately.
         */
        private boolean showImmediately;


        public Builder(Context context) {
            this(context, false);
        }

        /**
         * context must be assigned before applyDefaults, which reads its resources and builds the
         * spin view with it.
         */
        public Builder(Context context, boolean immediately) {
            this.context = context;
            this.showImmediately = immediately;
            applyDefaults();
        }

        /**
         * Each host builder in this package returns itself, so controller state lives in the
         * builder.
         */
        abstract public Controller createController();

        /**
         * Called only from the constructor. It needs a context with resources for the color, and
         * because it creates the indicator here, getIndicator is never null afterwards.
         */
        private void applyDefaults() {
            color = context.getResources().getColor(Colors.loadingBackground);
            animationSpeed = 1;
            radius = 10;
            cancelable = true;
            loadingResource = INVALID;

            useSpinIndicator();
        }


        // region <builder method>

        private ViewBinder getIndicator() {
            return indicator;
        }

        /**
         * Private, so only useSpinIndicator chooses the indicator.
         */
        private Builder setIndicator(ViewBinder binder) {
            indicator = binder;
            return this;
        }


        /**
         * Each call makes a new LoadingView that shares this builder, and with it the same
         * indicator view and controller.
         */
        public LoadingView build() {
            return new LoadingView(this);
        }

        public int getAnimationSpeed() {
            return animationSpeed;
        }

        public int getColor2() {
            return color;
        }

        public Context getContext2() {
            return context;
        }

        public float getRadius() {
            return radius;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public int getLoadingResource() {
            return loadingResource;
        }


        public int getMax() {
            return max;
        }


        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * Creates a fresh SpinView from the builder's context and wraps it in a SpinViewBinder.
         */
        public Builder useSpinIndicator() {
            return setIndicator(new SpinViewBinder(new SpinView(getContext2())));
        }
        // endregion

    }


    private LoadingView(Builder b) {
        this(b.getContext2());

        // Inflates the layout as children of this FrameLayout. It must contain the foreground
        // container, title, message and indicator container ids that show looks up.
        LayoutInflater.from(getContext()).inflate(Dimens.loadingViewLayout, this);

        // The observer is registered only when the context is a LifecycleOwner; otherwise none is
        // added.
        if (getContext() instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) getContext();
            owner.getLifecycle().addObserver(this);
        }

        // Must be assigned before show, which reads it.
        this.mBuilder = b;
        if (mBuilder.showImmediately) {
            show();
        }
    }

    private LoadingView(Context context) {
        this(context, null);
    }

    private LoadingView(Context context, AttributeSet attr) {
        this(context, attr, INVALID);
    }

    private LoadingView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }


    /**
     * Set max progress of indicator which is ProgressView or its derived classes.
     */
    public void setMaxProgress(int maxProgress) {
        // Does nothing unless the indicator is a ProgressBinder, so with the default spin
        // indicator the call is ignored.
        if (mBuilder.getIndicator() instanceof ProgressBinder) {
            ProgressBinder binder = (ProgressBinder) mBuilder.getIndicator();
            binder.setMax(maxProgress);
        }
    }


    /**
     * Set progress of indicator which is ProgressView or its derived classes.
     */
    public void setProgress(int progress) {
        // Ignored for indicators that are not progress indicators.
        if (mBuilder.getIndicator() instanceof ProgressBinder) {
            ProgressBinder binder = (ProgressBinder) mBuilder.getIndicator();
            binder.setProgress(progress);
        }
    }

    /**
     * Detach from host and dismiss
     */
    public void dismiss() {
        // The indicator is removed from its container first; otherwise the next attach would add a
        // view that still has a parent.
        mBuilder.getIndicator().detach();
        mBuilder.createController().dismiss();
    }

    /**
     * Whether showing or not.
     */
    public boolean isShowing() {
        // The controller, not this view, tracks visibility, so the answer depends on the host
        // type.
        return mBuilder.createController().isShowing2();
    }

    /**
     * Show LoadingView in host.
     */
    public void show() {
        // Returning early keeps a second show from attaching the indicator twice.
        if (isShowing()) {
            return;
        }

        // The background, texts and indicator are refreshed from the builder on each show, before
        // the host displays this view.
        setForegroundContainerBackground();
        setText(ViewIds.title, mBuilder.getTitle());
        setText(ViewIds.message, mBuilder.getMessage());


        // attach inserts the indicator at index 0 of the container and then applies the builder's
        // settings to it.
        mBuilder.getIndicator().attach((ViewGroup) findViewById(ViewIds.indicatorContainer), mBuilder);
        mBuilder.createController().show4(this);
    }

    private void setForegroundContainerBackground() {
        LinearLayout layout = (LinearLayout) findViewById(ViewIds.foregroundContainer);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppHelper.dpToPx(mBuilder.getRadius()));
        background.setColor(mBuilder.getColor2());
        layout.setBackground(background);
    }

    private void setText(int vid, String text) {
        TextView view = (TextView) findViewById(vid);
        // Text that StringUtils2 treats as empty hides the view with GONE, so it takes no layout
        // space.
        if (!StringUtils2.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }


}

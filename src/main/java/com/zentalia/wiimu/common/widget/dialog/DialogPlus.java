/*
 * Builds and shows a full-window Android dialog whose content comes from a DialogPlusView created
 * from a DialogBuilder configuration. Callers get a DialogBuilder through builder or
 * defaultBuilder, chain setters that fill its fields and shared layout params, then call build,
 * which wraps the builder itself rather than a snapshot. The dialog reads that builder only in
 * onCreate, where it creates the content view and sets up the window, so setters applied between
 * build and show still take effect. DialogViewHolder and ViewBinder let callers look up and fill
 * views inside the content.
 */
package com.zentalia.wiimu.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentalia.wiimu.common.Colors;
import com.zentalia.wiimu.common.widget.dialog.content.ColorIcon;
import com.zentalia.wiimu.common.widget.dialog.content.DialogItem;
import com.zentalia.wiimu.common.widget.dialog.content.DrawableIcon;
import com.zentalia.wiimu.common.widget.dialog.content.ResourceIcon;
import com.zentalia.wiimu.common.widget.dialog.content.ViewResource;

import java.util.ArrayList;
import java.util.List;

public class DialogPlus extends Dialog {
    /**
     * Callbacks for the dialog's lifecycle and close actions; DISMISS is a ready-made instance
     * whose cancel, back and dismiss handlers all close the dialog and whose show handler does
     * nothing.
     */
    public interface DialogEvents {
        DialogEvents DISMISS = new DialogEvents() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onBack(Dialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void onDismiss(Dialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void onShow(Dialog dialog) {

            }
        };

        void onShow(Dialog dialog);

        void onBack(Dialog dialog);

        void onCancel(Dialog dialog);

        void onDismiss(Dialog dialog);
    }

    /**
     * Wraps one root view and memoises findViewById lookups by id in a SparseArray, so repeated
     * access to the same child skips the tree search. A missing id yields null, which reads back
     * as a miss, so that id is searched again on every call.
     */
    public static class DialogViewHolder {
        private SparseArray<View> views;
        View view;

        public DialogViewHolder(View view) {
            this.view = view;
            views = new SparseArray();
        }

        /**
         * The id must name a TextView or a subclass of it, or the cast on assignment fails.
         */
        public String getText2(int id) {
            TextView view = findView(id);

            return view.getText().toString();
        }

        /**
         * Checks the cache first and falls back to findViewById only on a miss, storing the
         * result. The unchecked cast lets callers assign to any View subtype, so a wrong target
         * type shows up as a ClassCastException at the caller's assignment.
         */
        public <T extends View> T findView(int id) {
            View ret = views.get(id);

            if (ret == null) {
                ret = view.findViewById(id);
                views.put(id, ret);
            }

            return (T) ret;
        }

        /**
         * The id must name an EditText, since the hint is set through that type.
         */
        public void setHint2(int id, String text) {
            EditText view = findView(id);

            view.setHint(text);
        }

        public DialogViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
            findView(id).setOnClickListener(listener);

            return this;
        }

        public DialogViewHolder setText2(int id, String text) {
            TextView view = findView(id);

            view.setText(text);
            return this;
        }

        /**
         * Hiding uses GONE, so the view also gives up its layout space instead of leaving a gap.
         */
        public DialogViewHolder setVisible(int id, boolean visible) {
            findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }
    }

    /**
     * Called with the built dialog and a holder over its content, so the caller can fill in texts
     * and attach listeners.
     */
    public interface ViewBinder {
        void bind(DialogPlus dialog, DialogViewHolder holder);
    }

    /**
     * Collects every option for a DialogPlus; the built dialog keeps this object as its
     * configuration instead of copying it.
     */
    public static class DialogBuilder {
        /**
         * Single params instance that setSize, setMargins and setGravity change in place and
         * getLayoutParams hands out directly; it starts at full width, wrapped height and
         * centered.
         */
        private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        private Context context;
        private List<DialogEvents> dismissListeners;
        private DialogItem overlay;
        private ViewBinder binder;
        private ResourceIcon contentHolder;
        private boolean cancelable = true;
        /**
         * -1 marks an animation resource not chosen yet; getEnterAnimation and getExitAnimation
         * then derive it from the gravity.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private ColorIcon enterAnimation;
        private DrawableIcon contentBackground = null;
        private DrawableIcon windowBackground = new DrawableIcon(Colors.windowBackground);

        protected DialogBuilder(Context context) {
            this.context = context;
            this.dismissListeners = new ArrayList<DialogEvents>();
        }

        private DialogBuilder setWindowBackground(DrawableIcon background) {
            this.windowBackground = background;
            return this;
        }

        public static DialogBuilder create(Context context) {
            return new DialogBuilder(context);
        }

        public DialogBuilder setContentHolder(ResourceIcon holder) {
            this.contentHolder = holder;

            return this;
        }

        public DialogBuilder setSize(int width, int height) {
            layoutParams.width = width;
            layoutParams.height = height;

            return this;
        }

        public DialogBuilder matchParent() {
            return setSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        public DialogBuilder wrapContent() {
            return setSize(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        public DialogBuilder setMargins(int left, int top, int right, int bottom) {
            layoutParams.setMargins(left, top, right, bottom);

            return this;
        }

        public DialogBuilder setWindowBackgroundRes(int res) {
            setWindowBackground(new DrawableIcon(res));

            return this;
        }

        /**
         * indexOf compares with equals, so adding DialogEvents.DISMISS twice keeps a single entry.
         */
        public DialogBuilder addDismissListener(DialogEvents listener) {
            if (dismissListeners.indexOf(listener) == -1) {
                dismissListeners.add(listener);
            }

            return this;
        }

        /**
         * Passes this builder itself, so later changes to it are still seen when the dialog is
         * first created.
         */
        public DialogPlus build() {
            return new DialogPlus(this);
        }

        public DrawableIcon getContentBackground() {
            return this.contentBackground;
        }

        public DialogItem getOverlay() {
            return overlay;
        }

        public Context getContext() {
            return this.context;
        }

        public ViewBinder getBinder() {
            return binder;
        }

        public List<DialogEvents> getDismissListeners() {
            return dismissListeners;
        }

        /**
         * Returns the value stored by setAnimation or setAnimationRes, which is separate from the
         * gravity-based enter and exit animations.
         */
        public ViewResource getAnimation() {
            return this.enterAnimation;
        }

        public ViewResource getContentHolder() {
            return contentHolder;
        }

        /**
         * Resolves the resource from the gravity on first use and caches it; if DialogUtils
         * returns -1 the field stays unset and the lookup runs again on the next call. Each call
         * loads a new Animation object.
         */
        public Animation getEnterAnimation() {
            if (enterAnimRes == -1) {
                enterAnimRes = DialogUtils.getAnimationRes(layoutParams.gravity, true);
            }
            return AnimationUtils.loadAnimation(context, enterAnimRes);
        }

        public FrameLayout.LayoutParams getLayoutParams() {
            return this.layoutParams;
        }

        /**
         * Same lazy, gravity-based choice as the enter animation, but it picks the exit variant.
         */
        public Animation getExitAnimation() {
            if (exitAnimRes == -1) {
                exitAnimRes = DialogUtils.getAnimationRes(layoutParams.gravity, false);
            }
            return AnimationUtils.loadAnimation(context, exitAnimRes);
        }

        public DrawableIcon getWindowBackground() {
            return windowBackground;
        }

        public boolean isCancelable() {
            return cancelable;
        }


        public DialogBuilder setContentBackgroundRes(int background) {
            this.setBackground(new DrawableIcon(background));

            return this;
        }

        public DialogBuilder setContentBackground(Drawable background) {
            setBackground(new DrawableIcon(background));

            return this;
        }

        /**
         * Both content background setters funnel here, so the last one called wins.
         */
        public DialogBuilder setBackground(DrawableIcon background) {
            this.contentBackground = background;
            return this;
        }

        public DialogBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;

            return this;
        }

        public DialogBuilder setOverlay(DialogItem drawable) {
            this.overlay = drawable;
            return this;
        }

        public DialogBuilder setOverlayRes(int drawable) {
            this.setOverlay(new ViewResource(drawable));

            return this;
        }

        public DialogBuilder setBinder(ViewBinder binder) {
            this.binder = binder;

            return this;
        }

        public DialogBuilder setAnimationRes(int anim) {
            return setAnimation(new ColorIcon(anim));
        }

        public DialogBuilder setAnimation(ColorIcon anim) {
            this.enterAnimation = anim;

            return this;
        }

        /**
         * Gravity also drives the default enter and exit animations, so changing it before the
         * first animation lookup changes which pair is used.
         */
        public DialogBuilder setGravity(int gravity) {
            this.layoutParams.gravity = gravity;
            return this;
        }

        public DialogBuilder setContentLayout(int res) {
            setContentHolder(new ResourceIcon(res));

            return this;
        }
    }

    private DialogPlusView view;

    public static DialogBuilder builder(Context context) {
        return DialogBuilder.create(context);
    }

    /**
     * Preset for the preset dialogs: a DISMISS listener, 60 px side margins (LayoutParams margins
     * are in pixels), wrapped size, centered and not cancelable. Callers can chain more setters to
     * override any of these, because each setter simply overwrites its field.
     */
    public static DialogBuilder defaultBuilder(Context context) {
        return builder(context)
                .addDismissListener(DialogEvents.DISMISS)
                .setMargins(60, 0, 60, 0)
                .setWindowBackgroundRes(Colors.windowBackground)
                .setContentBackgroundRes(Colors.contentBackground)
                .wrapContent()
                .setCancelable2(false)
                .setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because a window refuses feature requests once content
        // has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // create content view
        this.setContentView(this.view = new DialogPlusView(this, config));

        // initialize native dialog window background
        this.getWindow().setBackgroundDrawableResource(Colors.contentBackground);

        // disable dimming behind the dialog
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // expand native dialog window
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // initialize dialog close option
        this.setCancelable(this.config.isCancelable());

        // Below KitKat the window is made fullscreen; from KitKat on, the translucent status and
        // navigation flags, which exist only from that level, let the dialog extend under the
        // system bars.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * view is assigned only in onCreate, so this override needs the content view to exist;
     * onCreate calls it only after creating that view.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);

        this.view.setCancelable(flag);
    }

    /**
     * Builder that onCreate reads; it is set once in the private constructor, which only build
     * reaches.
     */
    private DialogBuilder config;

    private DialogPlus(DialogBuilder builder) {
        super(builder.getContext());

        this.config = builder;
    }
}

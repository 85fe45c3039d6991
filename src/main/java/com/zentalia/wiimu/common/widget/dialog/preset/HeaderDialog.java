/*
 * Presents a bottom-anchored, full-size dialog with a header line, caller-supplied adapter content
 * and a cancel row. HeaderDialogBuilder collects texts and styles into two HeaderSection objects,
 * build wraps that builder, and show2 turns it into a DialogPlus configuration whose binder
 * applies the sections to the content views through ViewStyles. The instance keeps the shown
 * dialog so that the cancel row can close it and clear the reference.
 */
package com.zentalia.wiimu.common.widget.dialog.preset;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zentalia.wiimu.common.Colors;
import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;
import com.zentalia.wiimu.common.view.recycler.multitype.adapter.Callback2;
import com.zentalia.wiimu.common.widget.dialog.DialogPlus;
import com.zentalia.wiimu.common.widget.dialog.content.DrawableIcon;
import com.zentalia.wiimu.common.widget.dialog.content.SimpleHolder;

public class HeaderDialog {
    private HeaderDialogBuilder builder;
    private DialogPlus dialog;

    /**
     * Clearing the field after dismissing makes a second call do nothing.
     */
    private void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    private void onCancelClick(View view) {
        this.dismissDialog();
    }

    /**
     * Applies the header and cancel styles to their text views and containers, then makes the
     * cancel text close the dialog; every id used must exist in the content layout.
     */
    private void bindViews(DialogPlus dialog, DialogPlus.DialogViewHolder holder) {
        ViewStyles.applyText(holder.findView(ViewIds.headerText), this.builder.headerSection.text);
        ViewStyles.applyLayout(holder.findView(ViewIds.headerLayout), this.builder.headerSection.style);

        int cancelViewId = ViewIds.cancelText;

        ViewStyles.applyText(holder.findView(cancelViewId), this.builder.cancelSection.text);
        ViewStyles.applyLayout(holder.findView(ViewIds.cancelLayout), this.builder.cancelSection.style);

        holder.setOnClickListener2(cancelViewId, (view) -> this.onCancelClick(view));
    }

    public static <T> HeaderDialogBuilder builder(Context context) {
        return new HeaderDialogBuilder(context);
    }

    /**
     * Starts from defaultBuilder and overrides its margins, gravity and size; matchParent comes
     * after the preset's wrapContent, so the dialog fills the window. The builder's background and
     * adapter become the content background and overlay.
     */
    public void show2() {
        this.dialog = DialogPlus.defaultBuilder(this.builder.context).setContentLayout(Dimens.headerDialogContent)
                .setAnimationRes(Dimens.headerDialogAnimation).setMargins(0, 0, 0, 0).setGravity(Gravity.BOTTOM).matchParent()
                .setBackground(this.builder.background).setOverlay(this.builder.adapter)
                .setBinder((dialog, holder) -> this.bindViews(dialog, holder)).build();

        this.dialog.show();
    }

    private HeaderDialog(HeaderDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * By default the header reads "Header", centered but hidden, and the cancel row reads
     * "Cancel", centered and visible; both have 16 dp side margins.
     */
    public static class HeaderDialogBuilder<T> {
        public HeaderDialogBuilder(Context context) {
            this.context = context;
            this.background = new DrawableIcon(Colors.headerDialogBackground);
            this.headerSection = new HeaderSection(context, "Header", Gravity.CENTER, false);
            this.cancelSection = new HeaderSection(context, "Cancel", Gravity.CENTER, true);
        }

        HeaderSection headerSection;
        HeaderSection cancelSection;
        private Context context;
        private DrawableIcon background;
        private SimpleHolder<T> adapter;

        public HeaderDialog build() {
            return new HeaderDialog(this);
        }

        public HeaderDialogBuilder setAdapter(Callback2<T> adapter) {
            this.adapter = new SimpleHolder<T>(adapter);

            return this;
        }

        /**
         * The alpha goes on the cancel container's style, so it fades the whole row and not just
         * its text.
         */
        public HeaderDialogBuilder setCancelAlpha(float alpha) {
            this.cancelSection.style.alpha = alpha;

            return this;
        }

        /**
         * margin is in dp; it replaces the left and right margins and sets top and bottom to 0.
         */
        public HeaderDialogBuilder setCancelMargin(int margin) {
            this.cancelSection.style.setMarginsFromDimen(this.context, margin);

            return this;
        }

        public HeaderDialogBuilder setCancelText(String text) {
            this.cancelSection.text.text = text;

            return this;
        }

        public HeaderDialogBuilder setHeaderGravity(int gravity) {
            this.headerSection.text.gravity = gravity;

            return this;
        }

        public HeaderDialogBuilder setHeaderVisible(boolean visible) {
            this.headerSection.style.visible = visible;

            return this;
        }

        public HeaderDialogBuilder setHeaderText(String text) {
            this.headerSection.text.text = text;

            return this;
        }

        /**
         * Pairs the text style for a section's TextView with the layout style for its container.
         */
        static class HeaderSection {
            public ViewStyles.TextStyle text;
            public ViewStyles.ViewStyle style;

            public HeaderSection(Context context, String text, int gravity, boolean visible) {
                this.text = new ViewStyles.TextStyle();
                this.style = new ViewStyles.ViewStyle();

                this.text.text = text;
                this.text.gravity = gravity;

                this.style.visible = visible;
                this.style.setMarginsFromDimen(context, 16);
            }
        }
    }
}

/*
 * Shows a bottom-anchored dialog listing the custom EQ presets that EqHelper holds for one EQType.
 * A "new preset" entry is added at the end while there are fewer than four presets. Each item
 * carries a type flag, and the adapter uses it to pick one of two delegates. Tapping a saved
 * preset passes its name to the listener and closes the dialog. Tapping the new entry opens
 * EqHelper's create dialog with that same listener, then closes this one. show5 must run first,
 * because it stores the listener and builds the dialog that every click handler uses.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import com.zentalia.wiimu.common.view.recycler.multitype.adapter.Callback2;
import com.zentalia.wiimu.common.view.recycler.multitype.adapter.delegate.ItemViewDelegate;
import com.zentalia.wiimu.common.view.recycler.multitype.base.holder.ItemViewHolder;
import com.zentalia.wiimu.common.widget.dialog.DialogPlus;
import com.zentalia.wiimu.common.widget.dialog.content.SimpleHolder;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择Eq列表弹窗
 *
 */
public class EqPresetDialog {
    /**
     * Null until show5 builds the dialog, and set back to null by dismissDialog.
     */
    private DialogPlus dialog;
    private EQType eqType;

    public EqPresetDialog(EQType eqType) {
        this.eqType = eqType;
    }

    /**
     * Package-private so AddItemClickListener can reach it through its owner; it is only assigned
     * in show5.
     */
    OnPresetSelectedListener listener;

    final void dismissDialog() {
        // The null check lets a second dismiss, e.g. cancel after an item tap, do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private Callback2<PresetItem> createAdapter(Context context, final List<PresetItem> list) {
        Callback2<PresetItem> adapter = new Callback2<>(list);
        // Renders saved presets (type 0) with the plain list-item layout.
        adapter.addItemViewDelegate(new ItemViewDelegate<PresetItem>() {
            @Override
            public void convert(final ItemViewHolder holder, final PresetItem item, int position) {
                holder.setText(R.id.tv_title, item.getName());
                holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified before the dialog is closed.
                        listener.onPresetSelected(item.getName());
                        dismissDialog();
                    }
                });

            }

            @Override
            public boolean matches(PresetItem item, int position) {
                return (item.getType() == 0);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dlg_custom_eq_list_item_info;
            }
        });

        // Second delegate for the type-1 "new" entry; the adapter uses whichever delegate's
        // matches returns true for an item.
        adapter.addItemViewDelegate(new AddItemRenderer(this,context));
        return adapter;
    }


    private Drawable createBackground() {
        // The skin drawable is cast to GradientDrawable so its colours can be replaced; if the
        // lookup returns null, null is passed on as the content background.
        GradientDrawable drawable = (GradientDrawable) SkinUtils.getDrawableByName("dlg_playmore_bg");
        if (drawable != null) {
            drawable.setColors(new int[]{ThemeColors.panelDarkColor, ThemeColors.panelDarkColorB, ThemeColors.panelDarkColorC});
        }
        return drawable;
    }

    /**
     * Example: two saved presets give three items, the last being the "new" entry; four or more
     * give only the saved ones, with no "new" entry.
     */
    public List<PresetItem> loadPresets() {
        List<String> presetList = EqHelper.getCustoms(eqType);
        List<PresetItem> presets = new ArrayList<>(4);
        if (presetList != null && presetList.size() > 0) {
            for (String item : presetList) {
                presets.add(new PresetItem(item));
            }

        }
        // 可以添加item 的，需要将其加在预览的最后
        if (presets.size() < 4) {
            presets.add(new PresetItem(EqHelper.EqStrings.newCustomEqTitle, 1));
        }
        return presets;
    }

    public void show5(final Context context, OnPresetSelectedListener newListener) {

        this.listener = newListener;
        int margin;
        // The context is cast to Activity, so show5 needs an Activity. The bottom margin equals
        // the navigation-bar height, which keeps the bottom-gravity dialog above that bar.
        boolean hasNaviBar = SkinStyleHelper.ViewUtils.hasNavigationBar((Activity) context);
        if (hasNaviBar) {
            margin = SkinStyleHelper.ViewUtils.getNavigationBarHeight((Activity) context);
        } else {
            margin = 0;
        }
        dialog = DialogPlus.defaultBuilder(context)
                .setContentLayout(R.layout.dlg_custom_eq_list_header)
                .setAnimationRes(R.layout.dlg_custom_eq_list_footer)
                .setMargins(0, 0, 0, margin)
                .setGravity(Gravity.BOTTOM)
                .setCancelable2(true)
                .setContentBackground(createBackground())
                .setBinder(new DialogPlus.ViewBinder() {
                    @Override
                    public void bind(DialogPlus dialog, DialogPlus.DialogViewHolder holder) {
                        // Sets the header and cancel labels from EqHelper's strings; cancel only
                        // dismisses and does not notify the listener.
                        holder.setText2(R.id.tv_title, EqHelper.EqStrings.saveToLabel);
                        holder.setText2(R.id.tv_footer_cancel, EqHelper.EqStrings.cancelLabel);
                        holder.setOnClickListener2(R.id.tv_footer_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        });
                    }
                })
                .setOverlay(new SimpleHolder<>(createAdapter(context, loadPresets())))
                .build();

        dialog.show();

    }


    /**
     * Renders the type-1 entry. It holds the owning dialog so its click handler can read the
     * current listener and close the list.
     */
    static class AddItemRenderer implements ItemViewDelegate<PresetItem> {
        final Context context;
        final EqPresetDialog owner;

        AddItemRenderer(EqPresetDialog owner,Context context) {
            this.owner = owner;
            this.context = context;

        }

        @Override
        public void convert(ItemViewHolder holder, PresetItem item, int position) {
            holder.setText(R.id.tv_title, item.getName());
            // The click is bound to the ll_add_item container, not to the title text as with saved
            // presets.
            holder.setOnClickListener(R.id.ll_add_item, new AddItemClickListener(this));


        }

        @Override
        public boolean matches(PresetItem item, int position) {
            return (item.getType() == 1);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dlg_custom_eq_list_item_new;
        }


        static class AddItemClickListener implements View.OnClickListener {

            final AddItemRenderer renderer;


            AddItemClickListener(AddItemRenderer render) {
                this.renderer = render;
            }

            @Override
            public void onClick(View v) {
                // The owner's listener is read at click time and handed to the create dialog
                // before this list is dismissed.
                EqHelper.showCreateDialog(renderer.context, renderer.owner.listener);
                renderer.owner.dismissDialog();
            }
        }


    }

    /**
     * Description:展示的Eq项和新建Eq的项集合
     *
     */
    static class PresetItem {
        private String name;
        // 0 代表业务数据，1代表新建项
        private int type;


        public PresetItem(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        /**
         * Saved presets default to type 0.
         */
        public PresetItem(String name) {
            this(name,0);
        }
    }

}

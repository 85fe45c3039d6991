/*
 * Builds a wrap-content popup of radio buttons for choosing one of five TuneIn pages, with labels
 * taken from MusicManager string resources and the button for the current page pre-checked. The
 * custom-page button is only made visible when TuneInUtils.customStyle is set. Tapping a button
 * calls the matching OnPageSelectListener callback and then dismisses the popup. A caller
 * constructs the popup, registers a listener through setListener, and shows it; until a listener
 * is set, taps neither call back nor close the popup.
 */
package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.k.state.MusicManager;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInViewIds;
import com.zentalia.lpmstuneinui.TuneInViewType;
import com.zentalia.lpmstuneinui.utils.TuneInUtils;

public class PageSelectPopup extends PopupWindow {
    /**
     * Null until setListener is called, and every click handler checks it first.
     */
    private OnPageSelectListener listener;

    private RadioButton homeButton;
    private RadioButton browseButton;
    private RadioButton favoriteButton;
    private RadioButton settingButton;
    private RadioButton customButton;

    public PageSelectPopup(Context context, PageType pageType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the width and height are set explicitly just
        // below instead of coming from the layout root.
        View view = inflater.inflate(TuneInViewType.popupPageSelect, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup window can take input focus while it is shown.
        setFocusable(true);

        homeButton = view.findViewById(TuneInViewIds.radioHome);
        browseButton = view.findViewById(TuneInViewIds.radioBrowse);
        favoriteButton = view.findViewById(TuneInViewIds.radioFavorite);
        settingButton = view.findViewById(TuneInViewIds.radioSetting);
        customButton = view.findViewById(TuneInViewIds.radioCustom);

        // The labels are set in code from MusicManager string lookups, overriding any text the
        // layout gives.
        homeButton.setText(MusicManager.getStringRes(TuneInResIds.home));
        browseButton.setText(MusicManager.getStringRes(TuneInResIds.browse));
        favoriteButton.setText(MusicManager.getStringRes(TuneInResIds.favorite));
        settingButton.setText(MusicManager.getStringRes(TuneInResIds.setting));
        // Only ever made visible here; when the flag is false the button keeps the visibility the
        // layout gives it.
        if (TuneInUtils.customStyle) {
            customButton.setVisibility(View.VISIBLE);
        }

        // A null pageType leaves every button unchecked, and so does any value not matched below,
        // since the switch has no default.
        if (pageType != null) {
            switch (pageType) {
                case HOME:
                    homeButton.setChecked(true);
                    break;
                case BROWSE:
                    browseButton.setChecked(true);
                    break;
                case FAVORITE:
                    favoriteButton.setChecked(true);
                    break;
                case SETTING:
                    settingButton.setChecked(true);
                    break;
                case CUSTOM:
                    customButton.setChecked(true);
                    break;
            }
        }
        // Every handler follows the same order: notify the listener, then dismiss. With no
        // listener the handler returns without dismissing, so the popup stays open.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHome();
                    PageSelectPopup.this.dismiss();
                }
            }
        });
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBrowse();
                    PageSelectPopup.this.dismiss();
                }
            }
        });
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFavorite();
                    PageSelectPopup.this.dismiss();
                }
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSetting();
                    PageSelectPopup.this.dismiss();
                }
            }
        });
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustom();
                    PageSelectPopup.this.dismiss();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener and can be called after the popup is shown, because the click
     * handlers read the field each time they run.
     */
    public void setListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Declares one callback per radio button, and each callback is invoked just before the popup
     * dismisses itself.
     */
    public interface OnPageSelectListener {
        void onHome();

        void onBrowse();

        void onFavorite();

        void onSetting();

        void onCustom();
    }
}

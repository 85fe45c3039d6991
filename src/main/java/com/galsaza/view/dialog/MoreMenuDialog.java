/*
 * Shows a small two-row popup menu, with music and preset rows, pinned to the top-right of the
 * screen at offsets given to the constructor. The constructor inflates and wires the rows, then
 * applyVisibility sets the preset row from presetVisible. Callers register a MoreMenuListener and
 * call showAtPosition, which shows the dialog and then moves its window.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;

public class MoreMenuDialog extends Dialog {

    private LinearLayout musicLayout, presetLayout;
    private ImageView musicIcon, presetIcon;
    private View divider;
    private TextView musicText = null;
    private TextView presetText = null;
    private MoreMenuListener listener;
    private Context context;
    /**
     * Window offsets in pixels, applied only by showAtPosition.
     */
    int posX, posY;
    private boolean hidePreset = false;
    private Resources resources = null;
    private boolean presetVisible = false;

    public MoreMenuDialog(Context context, int posX, int posY, boolean hidePreset, boolean presetVisible) {
        super(context);
        this.context = context;
        this.presetVisible = presetVisible;
        this.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
        this.posX = posX;
        this.posY = posY;
        this.hidePreset = hidePreset;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside or pressing back closes the menu.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View view = initViews();
        this.setContentView(view);
        // Runs after initViews and sets the preset row and divider from presetVisible alone. That
        // means presetVisible, not hidePreset or FeatureFlags.hidePresetMenu, decides what shows
        // once construction ends.
        applyVisibility();
    }

    private View initViews() {

        // Loaded here because applyVisibility needs it for the text colours.
        resources = WAApplication.applicationInstance.getResources();
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_thridpoint_more, null);

        musicText = (TextView) view.findViewById(R.id.vtxt_music_mgt);
        presetText = (TextView) view.findViewById(R.id.vtxt_prset_mgt);
        musicLayout = (LinearLayout) view.findViewById(R.id.vmusiclayout);
        presetLayout = (LinearLayout) view.findViewById(R.id.vpresetlayout);
        divider = view.findViewById(R.id.vitem_line);
        musicIcon = (ImageView) view.findViewById(R.id.vmusic_mgt);
        presetIcon = (ImageView) view.findViewById(R.id.vpreset_mgt);

        // Row taps are forwarded to the listener without dismissing the menu; with no listener set
        // they do nothing.
        musicLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMusicClicked();
                }
            }
        });
        presetLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPresetClicked();
                }
            }
        });


        // Either the global flag or the constructor argument hides the preset row together with
        // its divider.
        if (FeatureFlags.hidePresetMenu || hidePreset) {
            presetLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            presetLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }


        return view;
    }

    private void applyVisibility() {
        if (presetVisible) {
            presetLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            presetLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        musicText.setTextColor(resources.getColor(R.color.black));
        presetText.setTextColor(resources.getColor(R.color.black));

    }

    /**
     * Dismisses only when showing, so it can be called whether or not the menu is up.
     */
    public void dismissIfShowing() {

        if (isShowing())
            dismiss();

    }

    public void setMusicText(String text) {
        if (musicText != null)
            musicText.setText(text);
    }

    public void setListener(MoreMenuListener listener) {
        this.listener = listener;
    }

    public void setPresetText(String text) {
        if (presetText != null)
            presetText.setText(text);
    }

    /**
     * show() comes first so the window is attached before its attributes change. With TOP|RIGHT
     * gravity, x counts from the right edge and y from the top. For example, posX 20 and posY 100
     * place the menu 20 px in from the right edge and 100 px down. Calling this while already
     * showing only reapplies the position.
     */
    public void showAtPosition() {
        if (!isShowing()) {
            show();
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.gravity = Gravity.TOP | Gravity.RIGHT;


        lp.x = posX;
        lp.y = posY;
        getWindow().setAttributes(lp);
    }

    /**
     * Callbacks for the two rows; the menu stays open after either one.
     */
    public interface MoreMenuListener {
        public void onMusicClicked();

        public void onPresetClicked();
    }


}

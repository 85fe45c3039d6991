/*
 * Wraps the view tree of R.layout.frag_bwallswifi_lightctrl and exposes its root and twelve
 * required child views as final fields, so callers never look views up themselves. Both inflate
 * overloads end in bind. bind resolves each child by ID in a fixed nested order, then either
 * builds the binding through the private constructor or throws naming the first ID it could not
 * find. The root must be a RelativeLayout, because bind casts it; loadmoreView is that same root
 * object under a second name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.Stream.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once a binding exists.
 */
public final class FragBwallswifiLightctrlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Not looked up by ID: bind stores the cast root here, so this field is the same object that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout loadmoreView;
    @NonNull
    public final RelativeLayout vbtnBox;
    @NonNull
    public final Button vbtnBright;
    @NonNull
    public final Button vbtnNight;
    @NonNull
    public final Button vbtnWarm;
    @NonNull
    public final ImageView vbulbBg;
    @NonNull
    public final ImageView vbulbBow;
    @NonNull
    public final Button vbulbBtnMax;
    @NonNull
    public final Button vbulbBtnMin;
    @NonNull
    public final Button vbulbBtnMusic;
    @NonNull
    public final Button vbulbBtnOnoff;
    /**
     * findViewById casts its match to this custom seek bar type, so a view of another class under
     * vlightctrl_circle throws ClassCastException.
     */
    @NonNull
    public final MapCircleSeekBar vlightctrlCircle;
    @NonNull
    public final ImageView vlogo;

    /**
     * Only stores references; bind is the sole caller and has already null-checked every view.
     */
    private FragBwallswifiLightctrlBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loadmoreView, @NonNull RelativeLayout vbtnBox, @NonNull Button vbtnBright, @NonNull Button vbtnNight, @NonNull Button vbtnWarm, @NonNull ImageView vbulbBg, @NonNull ImageView vbulbBow, @NonNull Button vbulbBtnMax, @NonNull Button vbulbBtnMin, @NonNull Button vbulbBtnMusic, @NonNull Button vbulbBtnOnoff, @NonNull MapCircleSeekBar vlightctrlCircle, @NonNull ImageView vlogo) {
        this.rootView = rootView;
        this.loadmoreView = loadmoreView;
        this.vbtnBox = vbtnBox;
        this.vbtnBright = vbtnBright;
        this.vbtnNight = vbtnNight;
        this.vbtnWarm = vbtnWarm;
        this.vbulbBg = vbulbBg;
        this.vbulbBow = vbulbBow;
        this.vbulbBtnMax = vbulbBtnMax;
        this.vbulbBtnMin = vbulbBtnMin;
        this.vbulbBtnMusic = vbulbBtnMusic;
        this.vbulbBtnOnoff = vbulbBtnOnoff;
        this.vlightctrlCircle = vlightctrlCircle;
        this.vlogo = vlogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout params on the layout's root tag that depend on a parent are not
     * resolved, and nothing is attached.
     */
    @NonNull
    public static FragBwallswifiLightctrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the parent but attachToRoot false lets the inflater build layout params for
     * the parent's type without adding the view; the optional addView then happens before bind
     * runs.
     */
    @NonNull
    public static FragBwallswifiLightctrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_bwallswifi_lightctrl, parent, false);
        // A true flag needs a non-null parent, otherwise addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous one's null check, so the views are resolved strictly in
     * this order and the first missing one ends the search. Example: with vbtn_bright and vlogo
     * both absent, id still holds R.id.vbtn_bright when control falls out, and only that name is
     * reported.
     */
    @NonNull
    public static FragBwallswifiLightctrlBinding bind(@NonNull View rootView) {
        // The root is cast rather than searched for; a root that is not a RelativeLayout throws
        // ClassCastException here before any child lookup.
        RelativeLayout loadmoreView = (RelativeLayout) rootView;

        // IDs为 'vbtn_box' 的相对布局
        int id = R.id.vbtn_box;
        // findViewById searches the root and all its descendants. id is assigned first so the
        // failure path can name this view.
        RelativeLayout vbtnBox = rootView.findViewById(R.id.vbtn_box);
        if (vbtnBox != null) {

            // ID 为 'vbtn_bright' 的按键
            id = R.id.vbtn_bright;
            Button vbtnBright = rootView.findViewById(R.id.vbtn_bright);
            if (vbtnBright != null) {

                // ID 为 'vbtn_night' 的按键
                id = R.id.vbtn_night;
                Button vbtnNight = rootView.findViewById(R.id.vbtn_night);
                if (vbtnNight != null) {

                    // ID 为 'vbtn_warm' 的按键
                    id = R.id.vbtn_warm;
                    Button vbtnWarm = rootView.findViewById(R.id.vbtn_warm);
                    if (vbtnWarm != null) {

                        // ID为 'vbulb_bg' 的图片
                        id = R.id.vbulb_bg;
                        ImageView vbulbBg = rootView.findViewById(R.id.vbulb_bg);
                        if (vbulbBg != null) {

                            // ID为 'vbulb_bow' 的灯光弧形
                            id = R.id.vbulb_bow;
                            ImageView vbulbBow = rootView.findViewById(R.id.vbulb_bow);
                            if (vbulbBow != null) {

                                // ID 为 'vbulb_btn_max' 的按键
                                id = R.id.vbulb_btn_max;
                                Button vbulbBtnMax = rootView.findViewById(R.id.vbulb_btn_max);
                                if (vbulbBtnMax != null) {

                                    // ID 为 'vbulb_btn_min' 的按键
                                    id = R.id.vbulb_btn_min;
                                    Button vbulbBtnMin = rootView.findViewById(R.id.vbulb_btn_min);
                                    if (vbulbBtnMin != null) {

                                        // ID 为 'vbulb_btn_music' 的按键
                                        id = R.id.vbulb_btn_music;
                                        Button vbulbBtnMusic = rootView.findViewById(R.id.vbulb_btn_music);
                                        if (vbulbBtnMusic != null) {

                                            // ID 为 'vbulb_btn_onoff' 的按键
                                            id = R.id.vbulb_btn_onoff;
                                            Button vbulbBtnOnoff = rootView.findViewById(R.id.vbulb_btn_onoff);
                                            if (vbulbBtnOnoff != null) {

                                                // ID 为 'vlightctrl_circle' 的灯光圆形拖动条
                                                id = R.id.vlightctrl_circle;
                                                MapCircleSeekBar vlightctrlCircle = rootView.findViewById(R.id.vlightctrl_circle);
                                                if (vlightctrlCircle != null) {

                                                    // ID 为 'vlogo' 的LOGO
                                                    id = R.id.vlogo;
                                                    ImageView vlogo = rootView.findViewById(R.id.vlogo);
                                                    if (vlogo != null) {

                                                        // Only reached when all twelve lookups succeeded;
                                                        // the root is cast again for rootView, and
                                                        // loadmoreView holds the same object.
                                                        return new FragBwallswifiLightctrlBinding((RelativeLayout) rootView, loadmoreView, vbtnBox, vbtnBright, vbtnNight, vbtnWarm, vbulbBg, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic, vbulbBtnOnoff, vlightctrlCircle, vlogo);
                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only when some lookup returned null. id is then the last value assigned, which
        // is that view's ID, and getResourceName turns it into the full package:type/entry name,
        // for example one ending in id/vlogo.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any required view therefore fails at bind time with the view's name,
        // not later at first field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds direct references to the views of the frag_yz_lightctrl layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up twelve required children by ID and passes them, with the root, to the
 * private constructor. It stops at the first missing child and throws, so an instance exists only
 * when every field is non-null. The root must be a RelativeLayout, because bind casts it without
 * checking.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.Stream.R;

public final class FragYzLightctrlBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the one cast root for both arguments;
     * it is not a separate child view.
     */
    public final RelativeLayout loadmoreView;
    public final RelativeLayout vbtnBox;
    public final Button vbtnBright;
    public final Button vbtnNight;
    public final Button vbtnWarm;
    public final ImageView vbulbBg;
    public final ImageView vbulbBow;
    public final Button vbulbBtnMax;
    public final Button vbulbBtnMin;
    public final Button vbulbBtnMusic;
    public final Button vbulbBtnOnoff;
    public final MapCircleSeekBar vlightctrlCircle;
    public final ImageView vlogo;

    private FragYzLightctrlBinding(RelativeLayout rootView, RelativeLayout loadmoreView, RelativeLayout vbtnBox, Button vbtnBright, Button vbtnNight, Button vbtnWarm, ImageView vbulbBg, ImageView vbulbBow, Button vbulbBtnMax, Button vbulbBtnMin, Button vbulbBtnMusic, Button vbulbBtnOnoff, MapCircleSeekBar vlightctrlCircle, ImageView vlogo) {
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
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no parent type from which to build LayoutParams, so layout
     * attributes on the root element are not applied.
     */
    public static FragYzLightctrlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragYzLightctrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams of the
        // parent's type, but still returns the layout's own root rather than parent. Attaching is
        // done by addView below, so bind always wraps the layout's root.
        View root = inflater.inflate(R.layout.frag_yz_lightctrl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the expected IDs, including one inflated elsewhere. The
     * view itself must be a RelativeLayout, or the first line throws ClassCastException.
     */
    public static FragYzLightctrlBinding bind(View rootView) {
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        // i always holds the ID of the lookup in progress, so a failed check makes the throw below
        // name that view. For example, if vbtn_box is found but vbtn_bright is not, i is
        // R.id.vbtn_bright when control falls through.
        int i = R.id.vbtn_box;
        RelativeLayout vbtnBox = (RelativeLayout) rootView.findViewById(R.id.vbtn_box);
        if (vbtnBox != null) {
            i = R.id.vbtn_bright;
            Button vbtnBright = (Button) rootView.findViewById(R.id.vbtn_bright);
            if (vbtnBright != null) {
                i = R.id.vbtn_night;
                Button vbtnNight = (Button) rootView.findViewById(R.id.vbtn_night);
                if (vbtnNight != null) {
                    i = R.id.vbtn_warm;
                    Button vbtnWarm = (Button) rootView.findViewById(R.id.vbtn_warm);
                    if (vbtnWarm != null) {
                        i = R.id.vbulb_bg;
                        ImageView vbulbBg = (ImageView) rootView.findViewById(R.id.vbulb_bg);
                        if (vbulbBg != null) {
                            i = R.id.vbulb_bow;
                            ImageView vbulbBow = (ImageView) rootView.findViewById(R.id.vbulb_bow);
                            if (vbulbBow != null) {
                                i = R.id.vbulb_btn_max;
                                Button vbulbBtnMax = (Button) rootView.findViewById(R.id.vbulb_btn_max);
                                if (vbulbBtnMax != null) {
                                    i = R.id.vbulb_btn_min;
                                    Button vbulbBtnMin = (Button) rootView.findViewById(R.id.vbulb_btn_min);
                                    if (vbulbBtnMin != null) {
                                        i = R.id.vbulb_btn_music;
                                        Button vbulbBtnMusic = (Button) rootView.findViewById(R.id.vbulb_btn_music);
                                        if (vbulbBtnMusic != null) {
                                            i = R.id.vbulb_btn_onoff;
                                            Button vbulbBtnOnoff = (Button) rootView.findViewById(R.id.vbulb_btn_onoff);
                                            if (vbulbBtnOnoff != null) {
                                                i = R.id.vlightctrl_circle;
                                                MapCircleSeekBar vlightctrlCircle = (MapCircleSeekBar) rootView.findViewById(R.id.vlightctrl_circle);
                                                if (vlightctrlCircle != null) {
                                                    i = R.id.vlogo;
                                                    ImageView vlogo = (ImageView) rootView.findViewById(R.id.vlogo);
                                                    if (vlogo != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // relativeLayout fills both the rootView and the
                                                        // loadmoreView parameters.
                                                        return new FragYzLightctrlBinding(relativeLayout, relativeLayout, vbtnBox, vbtnBright, vbtnNight, vbtnWarm, vbulbBg, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic, vbulbBtnOnoff, vlightctrlCircle, vlogo);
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
        // Every failing check in the nest lands here, so the lookup order decides which view is
        // reported when several are absent. getResourceName turns the integer ID into its full
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds the activity_qqplay_ready layout, holding its RelativeLayout root and fourteen child views
 * found by ID, among them a GifView, a CheckBox, a Button and several text and image views.
 * inflate inflates the layout and hands it to bind, and bind can also be called on an existing
 * tree. bind checks the children in a fixed order and stops at the first absent one, so an
 * instance exists only when every child was found. The root is exposed both through getRoot and
 * through the public activityQqplayReady field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.GifView;

public final class ActivityQqplayReadyBinding implements ViewBinding {
    /**
     * Not found by ID: bind passes the cast root for both this field and rootView, so this is the
     * root layout itself.
     */
    public final RelativeLayout activityQqplayReady;
    /**
     * Because bind casts to GifView, a view of another type under gif_shower fails with
     * ClassCastException rather than the missing-view error.
     */
    public final GifView gifShower;
    public final ImageView qqplayNewAnim;
    public final TextView qqplayNewHint;
    public final CheckBox qqplayReadyAgain;
    public final LinearLayout qqplayReadyBack;
    public final Button qqplayReadyNext;
    public final RelativeLayout qqplayReadyVheader;
    public final TextView qqplayReadyWeb;
    /**
     * Returned by getRoot, and always the same object as activityQqplayReady.
     */
    private final RelativeLayout rootView;
    public final ImageView vback;
    public final TextView vtitle;
    public final TextView vtxtLabel1;
    public final TextView vtxtLabel2;
    public final TextView vtxtLabel3;
    public final TextView vtxtLabel4;

    private ActivityQqplayReadyBinding(RelativeLayout rootView, RelativeLayout activityQqplayReady, GifView gifShower, ImageView qqplayNewAnim, TextView qqplayNewHint, CheckBox qqplayReadyAgain, LinearLayout qqplayReadyBack, Button qqplayReadyNext, RelativeLayout qqplayReadyVheader, TextView qqplayReadyWeb, ImageView vback, TextView vtitle, TextView vtxtLabel1, TextView vtxtLabel2, TextView vtxtLabel3, TextView vtxtLabel4) {
        this.rootView = rootView;
        this.activityQqplayReady = activityQqplayReady;
        this.gifShower = gifShower;
        this.qqplayNewAnim = qqplayNewAnim;
        this.qqplayNewHint = qqplayNewHint;
        this.qqplayReadyAgain = qqplayReadyAgain;
        this.qqplayReadyBack = qqplayReadyBack;
        this.qqplayReadyNext = qqplayReadyNext;
        this.qqplayReadyVheader = qqplayReadyVheader;
        this.qqplayReadyWeb = qqplayReadyWeb;
        this.vback = vback;
        this.vtitle = vtitle;
        this.vtxtLabel1 = vtxtLabel1;
        this.vtxtLabel2 = vtxtLabel2;
        this.vtxtLabel3 = vtxtLabel3;
        this.vtxtLabel4 = vtxtLabel4;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is never
     * attached.
     */
    public static ActivityQqplayReadyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout params, then attaches by hand
     * when requested. Passing attachToParent true with a null parent throws at addView.
     */
    public static ActivityQqplayReadyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_qqplay_ready, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQqplayReadyBinding bind(View rootView) {
        // The root is cast before any lookup. A root that is not a RelativeLayout therefore fails
        // with ClassCastException even when every child is present, and before any missing child
        // can be reported.
        RelativeLayout activityQqplayReady = (RelativeLayout) rootView;
        // id follows the lookup in progress and is the only state shared across the nested checks.
        // At the throw it names the first absent view: for example, if the first eight views
        // resolve and vback is null, id equals R.id.vback.
        int id = R.id.gif_shower;
        GifView gifShower = (GifView) rootView.findViewById(R.id.gif_shower);
        if (gifShower != null) {
            id = R.id.qqplay_new_anim;
            ImageView qqplayNewAnim = (ImageView) rootView.findViewById(R.id.qqplay_new_anim);
            if (qqplayNewAnim != null) {
                id = R.id.qqplay_new_hint;
                TextView qqplayNewHint = (TextView) rootView.findViewById(R.id.qqplay_new_hint);
                if (qqplayNewHint != null) {
                    id = R.id.qqplay_ready_again;
                    CheckBox qqplayReadyAgain = (CheckBox) rootView.findViewById(R.id.qqplay_ready_again);
                    if (qqplayReadyAgain != null) {
                        id = R.id.qqplay_ready_back;
                        LinearLayout qqplayReadyBack = (LinearLayout) rootView.findViewById(R.id.qqplay_ready_back);
                        if (qqplayReadyBack != null) {
                            id = R.id.qqplay_ready_next;
                            Button qqplayReadyNext = (Button) rootView.findViewById(R.id.qqplay_ready_next);
                            if (qqplayReadyNext != null) {
                                id = R.id.qqplay_ready_vheader;
                                RelativeLayout qqplayReadyVheader = (RelativeLayout) rootView.findViewById(R.id.qqplay_ready_vheader);
                                if (qqplayReadyVheader != null) {
                                    id = R.id.qqplay_ready_web;
                                    TextView qqplayReadyWeb = (TextView) rootView.findViewById(R.id.qqplay_ready_web);
                                    if (qqplayReadyWeb != null) {
                                        id = R.id.vback;
                                        ImageView vback = (ImageView) rootView.findViewById(R.id.vback);
                                        if (vback != null) {
                                            id = R.id.vtitle;
                                            TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                                            if (vtitle != null) {
                                                id = R.id.vtxt_label1;
                                                TextView vtxtLabel1 = (TextView) rootView.findViewById(R.id.vtxt_label1);
                                                if (vtxtLabel1 != null) {
                                                    id = R.id.vtxt_label2;
                                                    TextView vtxtLabel2 = (TextView) rootView.findViewById(R.id.vtxt_label2);
                                                    if (vtxtLabel2 != null) {
                                                        id = R.id.vtxt_label3;
                                                        TextView vtxtLabel3 = (TextView) rootView.findViewById(R.id.vtxt_label3);
                                                        if (vtxtLabel3 != null) {
                                                            id = R.id.vtxt_label4;
                                                            TextView vtxtLabel4 = (TextView) rootView.findViewById(R.id.vtxt_label4);
                                                            if (vtxtLabel4 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null, so every public field of the new
                                                                // instance is non-null.
                                                                return new ActivityQqplayReadyBinding(activityQqplayReady, activityQqplayReady, gifShower, qqplayNewAnim, qqplayNewHint, qqplayReadyAgain, qqplayReadyBack, qqplayReadyNext, qqplayReadyVheader, qqplayReadyWeb, vback, vtitle, vtxtLabel1, vtxtLabel2, vtxtLabel3, vtxtLabel4);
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
            }
        }
        // Reached when any lookup returns null. The NullPointerException carries that view's full
        // resource name from getResourceName rather than its numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

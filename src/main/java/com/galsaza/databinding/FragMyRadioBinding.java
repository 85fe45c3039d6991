/*
 * Gives typed access to the frag_my_radio layout, a FrameLayout root holding twelve children: the
 * ImageView headpic, three RelativeLayout lines, a login TextView, three vMore images and four
 * vName texts. bind looks up the children in a fixed order and builds the object only when all of
 * them are present. If any child is missing, bind throws a NullPointerException whose message is
 * the resource name of the first missing id. The inflate overloads create the tree and route it
 * through bind, and getRoot returns the FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMyRadioBinding implements ViewBinding {
    /**
     * The root is private and is exposed only through getRoot, which narrows the return type to
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final ImageView headpic;
    /**
     * line1 and line3 are found with ids from com.youth.banner.R instead of the app's R, so the
     * layout must give those rows that class's id values.
     */
    public final RelativeLayout line1;
    public final RelativeLayout line2;
    public final RelativeLayout line3;
    public final TextView login;
    public final ImageView vMore1;
    public final ImageView vMore2;
    public final ImageView vMore3;
    public final TextView vName1;
    public final TextView vName2;
    public final TextView vName3;
    public final TextView vName4;

    private FragMyRadioBinding(FrameLayout rootView, ImageView headpic, RelativeLayout line1, RelativeLayout line2, RelativeLayout line3, TextView login, ImageView vMore1, ImageView vMore2, ImageView vMore3, TextView vName1, TextView vName2, TextView vName3, TextView vName4) {
        this.rootView = rootView;
        this.headpic = headpic;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.login = login;
        this.vMore1 = vMore1;
        this.vMore2 = vMore2;
        this.vMore3 = vMore3;
        this.vName1 = vName1;
        this.vName2 = vName2;
        this.vName3 = vName3;
        this.vName4 = vName4;
    }

    public static FragMyRadioBinding bind(View view) {
        // missingId is reassigned right before each lookup, so the error names the first child
        // found absent. If headpic and line1 exist but line2 does not, the message carries the
        // resource name of line2.
        int missingId = R.id.headpic;
        ImageView headpic = (ImageView) view.findViewById(R.id.headpic);
        if (headpic != null) {
            // When line1 is absent, the thrown message is built from this com.youth.banner.R id.
            missingId = com.youth.banner.R.id.line1;
            RelativeLayout line1 = (RelativeLayout) view.findViewById(com.youth.banner.R.id.line1);
            if (line1 != null) {
                missingId = R.id.line2;
                RelativeLayout line2 = (RelativeLayout) view.findViewById(R.id.line2);
                if (line2 != null) {
                    missingId = com.youth.banner.R.id.line3;
                    RelativeLayout line3 = (RelativeLayout) view.findViewById(com.youth.banner.R.id.line3);
                    if (line3 != null) {
                        missingId = R.id.login;
                        TextView login = (TextView) view.findViewById(R.id.login);
                        if (login != null) {
                            missingId = R.id.vMore1;
                            ImageView vMore1 = (ImageView) view.findViewById(R.id.vMore1);
                            if (vMore1 != null) {
                                missingId = R.id.vMore2;
                                ImageView vMore2 = (ImageView) view.findViewById(R.id.vMore2);
                                if (vMore2 != null) {
                                    missingId = R.id.vMore3;
                                    ImageView vMore3 = (ImageView) view.findViewById(R.id.vMore3);
                                    if (vMore3 != null) {
                                        missingId = R.id.vName1;
                                        TextView vName1 = (TextView) view.findViewById(R.id.vName1);
                                        if (vName1 != null) {
                                            missingId = R.id.vName2;
                                            TextView vName2 = (TextView) view.findViewById(R.id.vName2);
                                            if (vName2 != null) {
                                                missingId = R.id.vName3;
                                                TextView vName3 = (TextView) view.findViewById(R.id.vName3);
                                                if (vName3 != null) {
                                                    missingId = R.id.vName4;
                                                    TextView vName4 = (TextView) view.findViewById(R.id.vName4);
                                                    if (vName4 != null) {
                                                        // This line is reached only when all twelve lookups
                                                        // returned non-null views. The root cast requires
                                                        // the layout's top view to be a FrameLayout;
                                                        // otherwise it throws ClassCastException.
                                                        return new FragMyRadioBinding((FrameLayout) view, headpic, line1, line2, line3, login, vMore1, vMore2, vMore3, vName1, vName2, vName3, vName4);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragMyRadioBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragMyRadioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false lets viewGroup supply layout params without adding
        // the view. addView then runs here only on request, so passing true with a null viewGroup
        // throws.
        View root = layoutInflater.inflate(R.layout.frag_my_radio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps one inflated layout and gives typed access to its child views, which are looked up by ID
 * once and kept in final fields. Callers either inflate the layout through inflate, or pass an
 * existing view tree to bind. bind looks up every required child in a fixed order. It also builds
 * the nested header binding from its subview, and throws NullPointerException on the first ID it
 * cannot find. After a successful bind every field is non-null, and getRoot returns the view that
 * bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.GifView;

public final class FragAlexaDisableMicrophoneBinding implements ViewBinding {
    /**
     * The same view passed to bind, cast to LinearLayout, so the layout's top element must be a
     * LinearLayout or bind fails with ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * A nested binding built from the device_name_header subview, so the header's own children are
     * checked by its bind rather than here.
     */
    public final LayoutAlexaDeviceNameBinding deviceNameHeader;
    public final GifView gif;
    public final Button vbtn1;
    public final ImageView vimg1;
    public final ImageView vimg2;
    public final ImageView vimg3;
    public final RelativeLayout vlayout1;
    public final TextView vtxt1;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private FragAlexaDisableMicrophoneBinding(LinearLayout linearLayout, LayoutAlexaDeviceNameBinding layoutAlexaDeviceNameBinding, GifView gifView, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, TextView textView) {
        this.rootView = linearLayout;
        this.deviceNameHeader = layoutAlexaDeviceNameBinding;
        this.gif = gifView;
        this.vbtn1 = button;
        this.vimg1 = imageView;
        this.vimg2 = imageView2;
        this.vimg3 = imageView3;
        this.vlayout1 = relativeLayout;
        this.vtxt1 = textView;
    }

    public static FragAlexaDisableMicrophoneBinding bind(View view) {
        // i always holds the ID currently being looked up, so the single throw at the end can name
        // whichever lookup failed.
        int i = R.id.device_name_header;
        View headerView = view.findViewById(i);
        if (headerView != null) {
            // The nested bind runs before the remaining lookups, so a header missing its own
            // children throws from there first.
            LayoutAlexaDeviceNameBinding bind = LayoutAlexaDeviceNameBinding.bind(headerView);
            i = R.id.gif;
            GifView gifView = (GifView) view.findViewById(i);
            if (gifView != null) {
                i = R.id.vbtn1;
                Button button = (Button) view.findViewById(i);
                if (button != null) {
                    i = R.id.vimg1;
                    ImageView imageView = (ImageView) view.findViewById(i);
                    if (imageView != null) {
                        i = R.id.vimg2;
                        ImageView imageView2 = (ImageView) view.findViewById(i);
                        if (imageView2 != null) {
                            i = R.id.vimg3;
                            ImageView imageView3 = (ImageView) view.findViewById(i);
                            if (imageView3 != null) {
                                i = R.id.vlayout1;
                                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                                if (relativeLayout != null) {
                                    i = R.id.vtxt1;
                                    TextView textView = (TextView) view.findViewById(i);
                                    if (textView != null) {
                                        return new FragAlexaDisableMicrophoneBinding((LinearLayout) view, bind, gifView, button, imageView, imageView2, imageView3, relativeLayout, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. For example, if vimg1 and vimg2 both exist but
        // vimg3 does not, i equals R.id.vimg3 here, and the message ends with the full resource
        // name that getResourceName gives for it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragAlexaDisableMicrophoneBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attach false yields a detached tree with no layout params taken from
        // a parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragAlexaDisableMicrophoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater is always told not to attach; the parent is passed only so it can supply
        // layout params. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_alexa_disable_microphone, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a missing ID throws even though the view has
        // already been added to the parent.
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

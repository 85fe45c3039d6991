/*
 * Wraps the frag_amazon_alexa_option_far_field layout so callers reach its children through typed
 * final fields instead of repeated lookups. Both inflate methods build the view tree and pass its
 * root to bind. bind finds ten required children by ID and wraps the device_name_header child in a
 * LayoutAlexaDeviceNameBinding before calling the private constructor. A missing child makes bind
 * throw, so a returned binding never has a null field.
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

public final class FragAmazonAlexaOptionFarFieldBinding implements ViewBinding {

    /**
     * Root of the tree. bind gets it by casting the passed view itself, so the layout's top
     * element must be a LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a view, so the header's own children are reached through
     * it.
     */
    public final LayoutAlexaDeviceNameBinding deviceNameHeader;

    public final GifView gif;
    public final TextView tvLearnMore;
    public final Button vbtn1;
    public final ImageView vimg1;
    public final ImageView vimg2;
    public final ImageView vimg3;
    public final RelativeLayout vlayout1;
    public final TextView vtxt1;
    public final TextView vtxtLabel1;

    /**
     * Private, so instances only come from bind, which has already checked every argument. The
     * arguments are positional, so their order must match the call at the end of bind.
     */
    private FragAmazonAlexaOptionFarFieldBinding(LinearLayout linearLayout, LayoutAlexaDeviceNameBinding viewBinding, GifView gifView, TextView textView, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.deviceNameHeader = viewBinding;
        this.gif = gifView;
        this.tvLearnMore = textView;
        this.vbtn1 = button;
        this.vimg1 = imageView;
        this.vimg2 = imageView2;
        this.vimg3 = imageView3;
        this.vlayout1 = relativeLayout;
        this.vtxt1 = textView2;
        this.vtxtLabel1 = textView3;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot to a container
     * itself.
     */
    public static FragAmazonAlexaOptionFarFieldBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragAmazonAlexaOptionFarFieldBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false even when z is true. The parent only supplies layout
        // parameters, and the single attach is done by addView below.
        View inflate = layoutInflater.inflate(R.layout.frag_amazon_alexa_option_far_field,
                viewGroup, false);
        // When z is true, viewGroup must not be null, since addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragAmazonAlexaOptionFarFieldBinding bind(View view) {
        // Holds the ID of the lookup that failed, and is read only to build the exception message.
        int i;
        // Lookups run in alphabetical order of ID name, each nested inside the success of the one
        // before. If both gif and vimg2 are missing, the message names only gif.
        View findViewById = view
                .findViewById(R.id.device_name_header);
        if (findViewById != null) {
            // The whole header subtree goes to LayoutAlexaDeviceNameBinding.bind, which searches
            // inside it.
            LayoutAlexaDeviceNameBinding bind = LayoutAlexaDeviceNameBinding.bind(findViewById);
            GifView gifView = (GifView) view
                    .findViewById(R.id.gif);
            if (gifView != null) {
                TextView textView = (TextView) view
                        .findViewById(R.id.tv_learnMore);
                if (textView != null) {
                    Button button = (Button) view
                            .findViewById(R.id.vbtn1);
                    if (button != null) {
                        ImageView imageView = (ImageView) view
                                .findViewById(R.id.vimg1);
                        if (imageView != null) {
                            ImageView imageView2 = (ImageView) view
                                    .findViewById(R.id.vimg2);
                            if (imageView2 != null) {
                                ImageView imageView3 = (ImageView) view
                                        .findViewById(R.id.vimg3);
                                if (imageView3 != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) view
                                            .findViewById(R.id.vlayout1);
                                    if (relativeLayout != null) {
                                        TextView textView2 = (TextView) view
                                                .findViewById(R.id.vtxt1);
                                        if (textView2 != null) {
                                            TextView textView3 = (TextView) view
                                                    .findViewById(R.id.vtxt_label1);
                                            if (textView3 != null) {
                                                // All ten lookups succeeded. A ClassCastException
                                                // can still arise here if the root is not a
                                                // LinearLayout.
                                                return new FragAmazonAlexaOptionFarFieldBinding(
                                                        (LinearLayout) view, bind, gifView, textView,
                                                        button, imageView, imageView2, imageView3,
                                                        relativeLayout, textView2, textView3);
                                            }
                                            i = R.id.vtxt_label1;
                                        } else {
                                            i = R.id.vtxt1;
                                        }
                                    } else {
                                        i = R.id.vlayout1;
                                    }
                                } else {
                                    i = R.id.vimg3;
                                }
                            } else {
                                i = R.id.vimg2;
                            }
                        } else {
                            i = R.id.vimg1;
                        }
                    } else {
                        i = R.id.vbtn1;
                    }
                } else {
                    i = R.id.tv_learnMore;
                }
            } else {
                i = R.id.gif;
            }
        } else {
            i = R.id.device_name_header;
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing layout entry.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

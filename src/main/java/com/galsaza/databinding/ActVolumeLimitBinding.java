/*
 * Binds the act_volume_limit layout, a LinearLayout root holding a volume readout, minimum and
 * maximum labels, minus and plus icons, a reset row, a SeekBar, an included header, and a
 * controller row with tips. bind checks twelve views one by one in a fixed order, each lookup
 * nested in the previous success, and on the first null throws a NullPointerException naming that
 * ID. Both inflate overloads end in bind, so every field of a returned binding is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActVolumeLimitBinding implements ViewBinding {
    public final TextView displayVolume;
    public final TextView maxVolumeTv;
    public final TextView minVolumeTv;
    public final ImageView minusVolume;
    public final ImageView plusVolume;
    public final RelativeLayout resetContainer;
    public final ImageView resetIv;
    public final TextView resetTv;
    public final SeekBar seekBar;
    /**
     * Binding of the included header layout, built by ItemNavigationBarMuzo2Binding.bind rather
     * than held as a raw View.
     */
    public final ItemNavigationBarMuzo2Binding vheader;
    public final LinearLayout volumeLimitController;
    public final TextView volumeTips;
    /**
     * The inflated LinearLayout; getRoot returns it, and the cast in bind requires the layout's
     * root to be that type.
     */
    private final LinearLayout rootView;

    private ActVolumeLimitBinding(LinearLayout rootView, TextView displayVolume, TextView maxVolumeTv, TextView minVolumeTv, ImageView minusVolume, ImageView plusVolume, RelativeLayout resetContainer, ImageView resetIv, TextView resetTv, SeekBar seekBar, ItemNavigationBarMuzo2Binding vheader, LinearLayout volumeLimitController, TextView volumeTips) {
        this.rootView = rootView;
        this.displayVolume = displayVolume;
        this.maxVolumeTv = maxVolumeTv;
        this.minVolumeTv = minVolumeTv;
        this.minusVolume = minusVolume;
        this.plusVolume = plusVolume;
        this.resetContainer = resetContainer;
        this.resetIv = resetIv;
        this.resetTv = resetTv;
        this.seekBar = seekBar;
        this.vheader = vheader;
        this.volumeLimitController = volumeLimitController;
        this.volumeTips = volumeTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActVolumeLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActVolumeLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root instead of the parent, which
        // bind needs, so the parent only supplies layout params here. With attachToParent true the
        // root is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.act_volume_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActVolumeLimitBinding bind(View rootView) {
        // i is set to each ID right before that lookup and never reset, so when a check fails it
        // still holds the failing ID. For a layout missing only seekBar, the eight earlier checks
        // pass, i is R.id.seekBar, and the exception names it.
        int i = R.id.displayVolume;
        TextView displayVolume = (TextView) rootView.findViewById(R.id.displayVolume);
        if (displayVolume != null) {
            i = R.id.maxVolumeTv;
            TextView maxVolumeTv = (TextView) rootView.findViewById(R.id.maxVolumeTv);
            if (maxVolumeTv != null) {
                i = R.id.minVolumeTv;
                TextView minVolumeTv = (TextView) rootView.findViewById(R.id.minVolumeTv);
                if (minVolumeTv != null) {
                    i = R.id.minusVolume;
                    ImageView minusVolume = (ImageView) rootView.findViewById(R.id.minusVolume);
                    if (minusVolume != null) {
                        i = R.id.plusVolume;
                        ImageView plusVolume = (ImageView) rootView.findViewById(R.id.plusVolume);
                        if (plusVolume != null) {
                            i = R.id.resetContainer;
                            RelativeLayout resetContainer = (RelativeLayout) rootView.findViewById(R.id.resetContainer);
                            if (resetContainer != null) {
                                i = R.id.resetIv;
                                ImageView resetIv = (ImageView) rootView.findViewById(R.id.resetIv);
                                if (resetIv != null) {
                                    i = R.id.resetTv;
                                    TextView resetTv = (TextView) rootView.findViewById(R.id.resetTv);
                                    if (resetTv != null) {
                                        i = R.id.seekBar;
                                        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
                                        if (seekBar != null) {
                                            i = R.id.vheader;
                                            // Fetched as a plain View because it is an included
                                            // layout; it is handed to the header binding's bind
                                            // below.
                                            View vheader = rootView.findViewById(R.id.vheader);
                                            if (vheader != null) {
                                                // Anything this call throws propagates before
                                                // volumeLimitController and volumeTips are checked.
                                                ItemNavigationBarMuzo2Binding vheader2 = ItemNavigationBarMuzo2Binding.bind(vheader);
                                                i = R.id.volumeLimitController;
                                                LinearLayout volumeLimitController = (LinearLayout) rootView.findViewById(R.id.volumeLimitController);
                                                if (volumeLimitController != null) {
                                                    i = R.id.volumeTips;
                                                    TextView volumeTips = (TextView) rootView.findViewById(R.id.volumeTips);
                                                    if (volumeTips != null) {
                                                        // Reached only when all twelve lookups were
                                                        // non-null; the root is cast to LinearLayout here.
                                                        return new ActVolumeLimitBinding((LinearLayout) rootView, displayVolume, maxVolumeTv, minVolumeTv, minusVolume, plusVolume, resetContainer, resetIv, resetTv, seekBar, vheader2, volumeLimitController, volumeTips);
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
        // getResourceName turns the failing int ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

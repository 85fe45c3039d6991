/*
 * Gives typed access to the views of frag_bottom_play_pager_layout, whose root is a FrameLayout.
 * These are a sliding panel, three FrameLayouts, two RelativeLayouts, seven ImageViews, a progress
 * bar, two plain text views and a marquee text view. Two included layouts are also bound through
 * their own binding classes. Either inflate overload creates the tree and calls bind, which checks
 * all nineteen children in a fixed order and constructs the instance only when every one is
 * present. The first missing view aborts with an exception naming its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragBottomPlayPagerLayoutBinding implements ViewBinding {

    /**
     * A binding object for the include at item_ct_header, created in bind from that include's
     * root; its inner views are reached through it rather than through fields here.
     */
    @NonNull
    public final ItemCtHeaderBinding itemCtHeader;

    @NonNull
    public final ImageView ivEmptyClick;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ImageView minibarBg;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    @NonNull
    public final FrameLayout tuneinMainContent;

    @NonNull
    public final ImageView vcoverBlurFg;

    @NonNull
    public final TextView vdevName;

    @NonNull
    public final RelativeLayout vfooter;

    @NonNull
    public final FrameLayout vfrag;

    /**
     * Also a nested binding, for the include at vloading, built with DlgCustomLoadingBinding.bind
     * from the view found under that ID.
     */
    @NonNull
    public final DlgCustomLoadingBinding vloading;

    @NonNull
    public final FrameLayout vplayctrl;

    @NonNull
    public final ImageView vshadow;

    @NonNull
    public final ImageView vshadowFrontbg;

    @NonNull
    public final ImageView vsongAlbum;

    @NonNull
    public final ImageView vsongPlay;

    /**
     * Declared as the custom MarqueeTextView, so the view under vsong_singer must be of that class
     * for bind's lookup to succeed.
     */
    @NonNull
    public final MarqueeTextView vsongSinger;

    @NonNull
    public final TextView vsongTitle;

    @NonNull
    private final FrameLayout rootView;

    /**
     * Twenty arguments, among them seven ImageViews and three child FrameLayouts that share types.
     * The compiler cannot catch two of those being swapped, so this order must match the call in
     * bind.
     */
    private FragBottomPlayPagerLayoutBinding(
            @NonNull FrameLayout frameLayout, @NonNull ItemCtHeaderBinding itemCtHeaderBinding,
            @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
            @NonNull ImageView imageView2, @NonNull ProgressBar progressBar,
            @NonNull SlidingUpPanelLayout slidingUpPanelLayout,
            @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView3,
            @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2,
            @NonNull FrameLayout frameLayout3, @NonNull DlgCustomLoadingBinding dlgCustomLoadingBinding,
            @NonNull FrameLayout frameLayout4, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull MarqueeTextView marqueeTextView,
            @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.itemCtHeader = itemCtHeaderBinding;
        this.ivEmptyClick = imageView;
        this.loadingLayout = relativeLayout;
        this.minibarBg = imageView2;
        this.pbProgress = progressBar;
        this.slidingLayout = slidingUpPanelLayout;
        this.tuneinMainContent = frameLayout2;
        this.vcoverBlurFg = imageView3;
        this.vdevName = textView;
        this.vfooter = relativeLayout2;
        this.vfrag = frameLayout3;
        this.vloading = dlgCustomLoadingBinding;
        this.vplayctrl = frameLayout4;
        this.vshadow = imageView4;
        this.vshadowFrontbg = imageView5;
        this.vsongAlbum = imageView6;
        this.vsongPlay = imageView7;
        this.vsongSinger = marqueeTextView;
        this.vsongTitle = textView2;
    }

    @NonNull
    public static FragBottomPlayPagerLayoutBinding bind(@NonNull View view) {
        // id starts at the first ID and is reassigned before every later lookup, never after one.
        // Whichever findViewById returns null therefore leaves its own ID in id for the message at
        // the end of the method.
        int id = R.id.item_ct_header;
        View findViewById = view.findViewById(R.id.item_ct_header);
        if (findViewById != null) {
            // The first include is bound before any other child is checked, so an exception from
            // its binding comes before the search for iv_empty_click and the rest.
            ItemCtHeaderBinding bind = ItemCtHeaderBinding.bind(findViewById);
            id = R.id.iv_empty_click;
            ImageView imageView = view.findViewById(R.id.iv_empty_click);
            if (imageView != null) {
                id = R.id.loading_layout;
                RelativeLayout relativeLayout = view.findViewById(R.id.loading_layout);
                if (relativeLayout != null) {
                    id = R.id.minibar_bg;
                    ImageView imageView2 = view.findViewById(R.id.minibar_bg);
                    if (imageView2 != null) {
                        id = R.id.pb_progress;
                        ProgressBar progressBar = view.findViewById(R.id.pb_progress);
                        if (progressBar != null) {
                            id = R.id.sliding_layout;
                            // The panel type is declared under com.views.view.slideuplayout;
                            // findViewById's generic result is cast to it at this assignment.
                            SlidingUpPanelLayout slidingUpPanelLayout = view.findViewById(R.id.sliding_layout);
                            if (slidingUpPanelLayout != null) {
                                id = R.id.tunein_main_content;
                                FrameLayout frameLayout = view.findViewById(R.id.tunein_main_content);
                                if (frameLayout != null) {
                                    id = R.id.vcover_blur_fg;
                                    ImageView imageView3 = view.findViewById(R.id.vcover_blur_fg);
                                    if (imageView3 != null) {
                                        id = R.id.vdev_name;
                                        TextView textView = view.findViewById(R.id.vdev_name);
                                        if (textView != null) {
                                            id = R.id.vfooter;
                                            RelativeLayout relativeLayout2 = view.findViewById(R.id.vfooter);
                                            if (relativeLayout2 != null) {
                                                id = R.id.vfrag;
                                                FrameLayout frameLayout2 = view.findViewById(R.id.vfrag);
                                                if (frameLayout2 != null) {
                                                    id = R.id.vloading;
                                                    View findViewById2 = view.findViewById(R.id.vloading);
                                                    if (findViewById2 != null) {
                                                        // The second include is wrapped as soon as its root
                                                        // is found, and the lookups then continue with
                                                        // vplayctrl; it reaches the constructor as bind2,
                                                        // next to the first include's bind.
                                                        DlgCustomLoadingBinding bind2 = DlgCustomLoadingBinding.bind(findViewById2);
                                                        id = R.id.vplayctrl;
                                                        FrameLayout frameLayout3 = view.findViewById(R.id.vplayctrl);
                                                        if (frameLayout3 != null) {
                                                            id = R.id.vshadow;
                                                            ImageView imageView4 = view.findViewById(R.id.vshadow);
                                                            if (imageView4 != null) {
                                                                // The resource ID ends in an underscore, while the
                                                                // field it fills, vshadowFrontbg, does not. Renaming
                                                                // either one must keep this lookup and the layout
                                                                // file matching.
                                                                id = R.id.vshadow_frontbg_;
                                                                ImageView imageView5 = view.findViewById(R.id.vshadow_frontbg_);
                                                                if (imageView5 != null) {
                                                                    id = R.id.vsong_album;
                                                                    ImageView imageView6 = view.findViewById(R.id.vsong_album);
                                                                    if (imageView6 != null) {
                                                                        id = R.id.vsong_play;
                                                                        ImageView imageView7 = view.findViewById(R.id.vsong_play);
                                                                        if (imageView7 != null) {
                                                                            id = R.id.vsong_singer;
                                                                            MarqueeTextView marqueeTextView = view.findViewById(R.id.vsong_singer);
                                                                            if (marqueeTextView != null) {
                                                                                id = R.id.vsong_title;
                                                                                TextView textView2 = view.findViewById(R.id.vsong_title);
                                                                                if (textView2 != null) {
                                                                                    // The only return path, reached after nineteen
                                                                                    // successful lookups. Both include bindings go in as
                                                                                    // bind and bind2, and the root cast requires a
                                                                                    // FrameLayout, otherwise it throws
                                                                                    // ClassCastException.
                                                                                    return new FragBottomPlayPagerLayoutBinding((FrameLayout) view, bind, imageView,
                                                                                            relativeLayout, imageView2, progressBar, slidingUpPanelLayout,
                                                                                            frameLayout, imageView3, textView, relativeLayout2, frameLayout2,
                                                                                            bind2, frameLayout3, imageView4, imageView5, imageView6, imageView7,
                                                                                            marqueeTextView, textView2);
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
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this throw. For example, if all checks through vfrag
        // succeed but vloading is absent, id holds R.id.vloading and the message appends that
        // resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragBottomPlayPagerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root has no parent-derived layout params and is
        // returned detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBottomPlayPagerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach set to false, so it shapes the root's layout params
        // while attaching stays under this method's control.
        View inflate = layoutInflater.inflate(R.layout.frag_bottom_play_pager_layout, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, the parent must be non-null, since addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view bind received, already cast to FrameLayout, so callers can add it
        // to a container without another cast.
        return this.rootView;
    }
}

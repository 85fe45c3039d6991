package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Animations of this module's page changes: a page slides in from the right and out to it. */
public final class FragmentAnims {
    private FragmentAnims() {
    }

    public static final int enter = R.anim.frag_anim_right_in;
    public static final int exit = R.anim.frag_anim_right_out;
}

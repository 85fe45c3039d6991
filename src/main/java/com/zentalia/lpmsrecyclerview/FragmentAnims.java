package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/**
 * Animations of this module's page changes: a page fades in (fragment_enter, the enter animation whose
 * end the service pages wait for before they load) and slides out to the right.
 */
public final class FragmentAnims {
    private FragmentAnims() {
    }

    public static final int enter = R.anim.fragment_enter;
    public static final int exit = R.anim.frag_anim_right_out;
}

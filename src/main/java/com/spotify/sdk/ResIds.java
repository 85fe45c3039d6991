/*
 * Exposes Android string resource IDs from the app's generated R class as int constants. Three are
 * assigned in a static initializer and three inline, and both run when the class is first loaded.
 */
package com.spotify.sdk;

import com.galsaza.Stream.R;

/**
 * 字符串资源ID
 */
public final class ResIds {
    public static final int stringResId1;
    public static final int stringResId2;
    public static final int stringResId3;

    static {
        stringResId1 = R.string.spotify_scope_playlist_read_collaborative;
        stringResId2 = R.string.spotify_scope_user_read_email;
        stringResId3 = R.string.spotify_scope_ugc_image_upload;
    }
    public static final int firstCredential = R.string.firstCredential;
    public static final int secondCredential = R.string.secondCredential;
    public static final int thirdCredential = R.string.thirdCredential;
}

/*
 * Holds the Android string resource ids for the OAuth client id and secret.
 */
package com.k.amazon;

public final class AmazonResIds {
    public static final int clientIdRes;
    public static final int clientSecretRes;

    static {
        clientIdRes = 2131757829;
        clientSecretRes = 2131757830;
    }
}

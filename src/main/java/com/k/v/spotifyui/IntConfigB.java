/*
 * Holds nine mutable public int fields, each initialised to View.GONE and left unchanged until a
 * caller assigns it.
 */
package com.k.v.spotifyui;

import android.view.View;

public class IntConfigB {
    public int value1 = View.GONE;
    public int value2 = View.GONE;
    public int value3 = View.GONE;
    public int value4 = View.GONE;
    public int value5 = View.GONE;
    public int value6 = View.GONE;
    public int value7 = View.GONE;
    public int value8 = View.GONE;
    public int value9 = View.GONE;
}

package com.galsaza.model.ximalaya_new;

/**
 * An entry of a Ximalaya list; the kinds of entry extend it.
 */
public class XmlyNewBaseItem {
}

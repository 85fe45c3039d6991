/*
 * Declares an empty public class with no members or behaviour.
 */
package com.galsaza.action.skin;

public class SkinPlaceholder {
}

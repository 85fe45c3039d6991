/*
 * Sets text, and optionally a font loaded from assets, on TextViews and Buttons, and offers a
 * slot-based styling hook. applySlot picks one of three static slots by index. isSkinEnabled
 * returns false, though, so every call to applySlot returns at once and the WithSlot setters only
 * set text. The font setters stop early on a null view or empty text, leaving the view untouched.
 * They also stop on an empty font path or a font that fails to load, which leaves the new text
 * with the old typeface.
 */
package com.zalsabex;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class SkinTextHelper {

    static class Slot {
    }

    static Slot primarySlot;
    static Slot secondarySlot;
    static Slot tertiarySlot;

    public static Slot getPrimarySlot() {
        if (primarySlot != null) {
            return primarySlot;
        }
        return null;
    }

    public static Slot getSecondarySlot() {
        if (secondarySlot != null) {
            return secondarySlot;
        }
        return null;
    }

    public static Slot getTertiarySlot() {
        if (tertiarySlot != null) {
            return tertiarySlot;
        }
        return null;
    }

    /**
     * Index 0 selects the primary slot, 1 the secondary and -1 the tertiary; any other index
     * leaves slot null.
     */
    public static void applySlot(TextView textView, int i) {
        if (!isSkinEnabled()) {
            return;
        }

        if (textView == null) {
            return;
        }

        Slot slot = null;
        if (i == 0) {
            if (primarySlot == null) {
                slot = getPrimarySlot();
            } else {
                slot = primarySlot;
            }
        } else if (i == 1) {
            if (secondarySlot == null) {
                slot = getSecondarySlot();
            } else {
                slot = secondarySlot;
            }
        } else if (i == -1) {
            if (tertiarySlot == null) {
                slot = getTertiarySlot();
            } else {
                slot = tertiarySlot;
            }
        }

        if (slot != null) {
            throw null;
        }
    }

    public static void setButtonTextWithSlot(Button button, CharSequence text, int i) {
        if (button == null) {
            return;
        }
        button.setText(text);
        // The text is set before the slot is applied, so it changes even when applySlot returns
        // early.
        applySlot(button, i);
    }

    public static void setTextWithSlot(TextView textView, CharSequence text, int i) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        applySlot(textView, i);
    }

    static boolean isSkinEnabled() {
        return false;
    }

    public static void setButtonTextAndFont(Button button, String text, String fontAsset) {
        if (button == null) {
            return;
        }
        if (StringUtils2.isEmpty(text)) {
            return;
        }
        button.setText(text);

        if (StringUtils2.isEmpty(fontAsset)) {
            return;
        }

        Typeface typeface = null;
        // Any exception from loading the asset is swallowed; typeface then stays null and the
        // method returns after the text change alone.
        try {
            typeface = Typeface.createFromAsset(WAApplication.applicationInstance.getAssets(), fontAsset);
        } catch (Exception e) {
        }
        if (typeface == null) {
            return;
        }
        button.setTypeface(typeface);
    }

    /**
     * Follows the same steps as setButtonTextAndFont; a Button passed here behaves the same, since
     * Button extends TextView.
     */
    public static void setTextAndFont(TextView textView, String text, String fontAsset) {
        if (textView == null) {
            return;
        }
        if (StringUtils2.isEmpty(text)) {
            return;
        }
        textView.setText(text);

        if (StringUtils2.isEmpty(fontAsset)) {
            return;
        }

        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(WAApplication.applicationInstance.getAssets(), fontAsset);
        } catch (Exception e) {
        }
        if (typeface == null) {
            return;
        }
        textView.setTypeface(typeface);
    }

}

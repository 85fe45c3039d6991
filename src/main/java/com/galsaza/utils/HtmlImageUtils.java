/*
 * Builds localized hint strings that contain inline img tags whose src is a number, and provides
 * Html.ImageGetter implementations that turn such a src back into a Drawable when the markup is
 * rendered. The markup from the hint methods and getImageSpacerHtml needs to be rendered with one
 * of the create*ImageGetter getters, because each getter parses src with Integer.parseInt and
 * looks that number up as a resource id. colorToHex is a separate helper that formats an ARGB int
 * as a hex string.
 */
package com.galsaza.utils;

import com.zentalia.wiimu.common.utils.StringUtils2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import config.ThemeColors;

public class HtmlImageUtils {

    /**
     * Formats with %x, which prints the 32-bit pattern unsigned, in lowercase and without zero
     * padding. When the alpha byte is 0x10 or more the result has nine characters and the alpha
     * digits are cut: 0xFF112233 gives "#ff112233", then "#112233". A smaller alpha keeps its
     * digits, so 0x0F112233 stays "#f112233".
     */
    public static String colorToHex(int color) {
        String val = String.format("#%x", color);

        // guard case
        if (StringUtils2.isEmpty(val)) {
            return "";
        }

        String ret;
        if (val.length() == 9) {
            ret = "#" + val.substring(3);
        } else {
            ret = val;
        }

        return ret;
    }

    /**
     * Each hint method puts an img tag into the single format argument of a localized string. Some
     * variants pad the tag with a space on each side.
     */
    public static String getMyMusicAddHint() {
        return String.format(SkinUtils.localize("mymusic_Please_tap_the___button_to_add_a_song_to_the_playlist_when_you_browse_the_music"
            ), "<img src='2131232844'/>"
        );
    }

    public static String getAlarmAddHint() {
        return String.format(SkinUtils.localize("alarm_Please_tap_the___button_to_add_one"
        ), " <img src='2131232870'/> ");
    }

    public static String getMyMusicPlaylistHint() {
        return String.format(SkinUtils.localize("mymusic_Please_press___Edit___then___on_top_to_create_your_personal_playlist"
        ), "<img src='2131232870'/>"
        );
    }

    public static String getContentPlaylistHint() {
        return String.format(SkinUtils.localize("content_Please_press___on_top_to_create_your_personal_playlist"
        ), "<img src='2131232870'/>"
        );
    }

    public static String getFavoriteBrowseHint() {
        return String.format(SkinUtils.localize("favorite_1_When_browse_the_songs_you_could_tap___to_add_the_song_to_My_Favorite"
        ), " <img src='2131232844'/> ");
    }

    public static String getFavoriteNowPlayHint() {
        return String.format(SkinUtils.localize("favorite_2_In_Now_Play_screen_you_could_tap___to_add_the_song_to_My_Favorite"
        ), " <img src='2131232845'/> ");
    }

    /**
     * Turns a src into the drawable with that resource id and tints it with
     * ThemeColors.primaryColor through the application instance. A src that is not a decimal int
     * throws NumberFormatException out of getDrawable.
     */
    public static Html.ImageGetter createSkinImageGetter(Context context) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);

                Resources resources = context.getResources();
                Drawable d = resources.getDrawable(id);
                d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.primaryColor);

                if (d != null) {
                    // The image span takes its size from these bounds, so the drawable is given
                    // its intrinsic size.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }

                return d;
            }
        };
    }


    /**
     * Same lookup as createSkinImageGetter, but tinted with the caller's colour.
     */
    public static Html.ImageGetter createTintedImageGetter(Context context, final int tint) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                int id = Integer.parseInt(source);

                Resources resources = context.getResources();
                Drawable d = resources.getDrawable(id);
                d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, tint);

                if (d != null) {
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }
                return d;
            }
        };
    }

    /**
     * Untinted variant that forces every image into a 40 by 40 pixel box, whatever its intrinsic
     * size.
     */
    public static Html.ImageGetter createSizedImageGetter(Context context, final boolean DEBUG) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Resources resources = context.getResources();

                Drawable d = resources.getDrawable(id);

                if (d != null) {
                    d.setBounds(0, 0, 40, 40);
                }

                return d;
            }
        };
    }

    public static String getImageSpacerHtml() {
        return " <img src='2131232093'/> ";
    }
}

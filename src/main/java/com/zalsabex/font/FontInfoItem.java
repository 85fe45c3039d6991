package com.zalsabex.font;

import android.graphics.Typeface;

/**
 * One cached font of FontApplier: the asset path it was loaded from and the typeface (null when
 * loading failed).
 */
public class FontInfoItem
{
    private String font_key;

    private Typeface typeface;

    public String getFont_key()
    {
        return font_key;
    }

    public void setFont_key(String font_key)
    {
        this.font_key = font_key;
    }

    public Typeface getTypeface()
    {
        return typeface;
    }

    public void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
    }
}

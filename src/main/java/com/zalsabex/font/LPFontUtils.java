/*
 * Sets text size and a bold or normal default typeface on text views according to a named text
 * type. A lazily created shared instance reads four pixel sizes from dimension resources once, and
 * getTextSizePixels maps a size enum onto them. applyTextType holds the full type-to-style table,
 * while applyLargeTextStyle and applyMediumTextStyle cover a few types at a fixed size and back
 * the public shortcut methods. Views that are not a TextView, Button, EditText or RadioButton are
 * left untouched by every apply step.
 */
package com.zalsabex.font;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class LPFontUtils
{
    private static LPFontUtils instance = null;
    
    /**
     * Pixel sizes are read once in the constructor and stay fixed for the life of the instance, so
     * later resource changes are not picked up.
     */
    private int sizeXl;
    
    private int sizeL;
    
    private int sizeM;
    
    private int sizeS;
    
    /**
     * WAApplication.appResources must already be set when getInstance first runs, since it is
     * dereferenced here; getDimensionPixelSize rounds each dimension to whole pixels.
     */
    private LPFontUtils()
    {
        sizeXl = WAApplication.appResources.getDimensionPixelSize(R.dimen.font_18);
        sizeL = WAApplication.appResources.getDimensionPixelSize(R.dimen.font_16);
        sizeM = WAApplication.appResources.getDimensionPixelSize(R.dimen.font_14);
        sizeS = WAApplication.appResources.getDimensionPixelSize(R.dimen.font_12);
    }
    
    public static LPFontUtils getInstance()
    {
        // The second check under the class lock stops two first callers from both running the
        // resource reads.
        if (instance == null)
        {
            synchronized (LPFontUtils.class)
            {
                if (instance == null)
                {
                    instance = new LPFontUtils();
                }
            }
        }
        return instance;
    }
    
    
    /**
     * Public text roles; applyTextType turns each into a typeface style and one of the four pixel
     * sizes.
     */
    public enum LP_Enum_Text_Type
    {
        Text_Special_Regular,//sizeXL,Regular
        Text_Special_Bold,//sizeXL,Bold
        Text_Title,//sizeL,Regular
        Text_Body_Title,//sizeL,Bold
        Text_Tab,//sizeL,Regular
        Text_Button,//sizeL,Regular
        Text_Body_Normal,//sizeM,Regular
        Text_Caption,//sizeS,Regular
        Text_Song_Note,//sizeS,Regular
    }
    
    
    /**
     * Internal size scale, package-private, so callers outside this package choose sizes only
     * through a text type.
     */
    enum LP_Enum_Text_Size
    {
        Text_Size_XL,
        Text_Size_L,
        Text_Size_M,
        Text_Size_S
    }
    
    private int getTextSizePixels(LP_Enum_Text_Size size)
    {
        if (size == LP_Enum_Text_Size.Text_Size_XL)
        {
            return sizeXl;
        }
        else if (size == LP_Enum_Text_Size.Text_Size_L)
        {
            return sizeL;
        }
        else if (size == LP_Enum_Text_Size.Text_Size_M)
        {
            return sizeM;
        }
        else if (size == LP_Enum_Text_Size.Text_Size_S)
        {
            return sizeS;
        }
        // All four constants return above, so only a null size falls through to the large size.
        return sizeL;
    }
    
    private void applyBoldTypeface(View view)
    {
        // Typeface.defaultFromStyle gives the system default family, so any custom family set
        // earlier, such as by FontApplier, is replaced; a null view matches no instanceof test and
        // is left alone.
        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        if (view instanceof TextView)
        {
            ((TextView) view).setTypeface(boldTypeface);
        }
        else if (view instanceof Button)
        {
            ((Button) view).setTypeface(boldTypeface);
        }
        else if (view instanceof EditText)
        {
            ((EditText) view).setTypeface(boldTypeface);
        }
        else if (view instanceof RadioButton)
        {
            ((RadioButton) view).setTypeface(boldTypeface);
        }
    }
    
    private void applyNormalTypeface(View view)
    {
        if (view == null)
        {
            return;
        }
        // Same family replacement as the bold case, with the normal style.
        Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        if (view instanceof TextView)
        {
            ((TextView) view).setTypeface(normalTypeface);
        }
        else if (view instanceof Button)
        {
            ((Button) view).setTypeface(normalTypeface);
        }
        else if (view instanceof EditText)
        {
            ((EditText) view).setTypeface(normalTypeface);
        }
        else if (view instanceof RadioButton)
        {
            ((RadioButton) view).setTypeface(normalTypeface);
        }
    }
    
    private void applyTextSize(View view, LP_Enum_Text_Size size)
    {
        if (view == null)
        {
            return;
        }
        
        // The value is already in pixels, so it is passed as COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        int textSize = getTextSizePixels(size);
        if (view instanceof TextView)
        {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        else if (view instanceof Button)
        {
            ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        else if (view instanceof EditText)
        {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        else if (view instanceof RadioButton)
        {
            ((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
    
    /**
     * Size is set first; types other than Title, Tab and Body_Title get only the large size and
     * keep their current typeface.
     */
    private void applyLargeTextStyle(View view, LP_Enum_Text_Type type)
    {
        applyTextSize(view, LP_Enum_Text_Size.Text_Size_L);
        if (type == LP_Enum_Text_Type.Text_Title)
        {
            applyNormalTypeface(view);
        }
        else if (type == LP_Enum_Text_Type.Text_Tab)
        {
            applyNormalTypeface(view);
        }
        else if (type == LP_Enum_Text_Type.Text_Body_Title)
        {
            applyBoldTypeface(view);
        }
    }
    
    /**
     * Sets the medium size, then the normal typeface for Button and Body_Normal; any other type
     * changes only the size.
     */
    private void applyMediumTextStyle(View view, LP_Enum_Text_Type type)
    {
        applyTextSize(view, LP_Enum_Text_Size.Text_Size_M);
        if (type == LP_Enum_Text_Type.Text_Button)
        {
            applyNormalTypeface(view);
        }
        else if (type == LP_Enum_Text_Type.Text_Body_Normal)
        {
            applyNormalTypeface(view);
        }
    }
    
    
    public void applyBodyTitleStyle(View view)
    {
        applyLargeTextStyle(view, LP_Enum_Text_Type.Text_Body_Title);
    }
    
    /**
     * Gives a button the medium pixel size and the normal typeface.
     */
    public void applyButtonStyle(View view)
    {
        applyMediumTextStyle(view, LP_Enum_Text_Type.Text_Button);
    }
    
    /**
     * Body text: normal typeface at the medium size.
     */
    public void setTextFont(View view)
    {
        applyTextType(view, LP_Enum_Text_Type.Text_Body_Normal);
    }
    
    public void applyTitleStyle(View view)
    {
        applyLargeTextStyle(view, LP_Enum_Text_Type.Text_Title);
    }
    
    /**
     * Each branch sets the typeface before the size; the two calls touch separate properties, so
     * their order has no effect. For example, Text_Caption gives a normal typeface at sizeS. A
     * null type matches no branch and leaves the view unchanged.
     */
    public void applyTextType(View view, LP_Enum_Text_Type type)
    {
        if (type == LP_Enum_Text_Type.Text_Special_Regular)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_XL);
        }
        else if (type == LP_Enum_Text_Type.Text_Special_Bold)
        {
            applyBoldTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_XL);
        }
        else if (type == LP_Enum_Text_Type.Text_Title)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_L);
        }
        else if (type == LP_Enum_Text_Type.Text_Body_Title)
        {
            applyBoldTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_L);
        }
        else if (type == LP_Enum_Text_Type.Text_Tab)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_L);
        }
        else if (type == LP_Enum_Text_Type.Text_Button)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_L);
        }
        else if (type == LP_Enum_Text_Type.Text_Body_Normal)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_M);
        }
        else if (type == LP_Enum_Text_Type.Text_Caption)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_S);
        }
        else if (type == LP_Enum_Text_Type.Text_Song_Note)
        {
            applyNormalTypeface(view);
            applyTextSize(view, LP_Enum_Text_Size.Text_Size_S);
        }
    }
}

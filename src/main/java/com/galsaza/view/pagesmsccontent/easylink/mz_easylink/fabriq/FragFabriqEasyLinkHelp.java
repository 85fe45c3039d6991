/*
 * Shows a help page for the speaker linking flow. The layout is inflated once and kept in
 * rootView. Each onCreateView then binds the views and sets localized texts, attaches the button
 * listener, and applies skinned images. The first three step images come from SkinUtils and fall
 * back to a transparent background. The fourth picks one of two bitmaps by fabriqVariant through
 * the application's bitmap cache. Pressing the button asks the host LinkDeviceAddActivity to show
 * the device search step. bindViews has to run before applyImages, because applyImages reads
 * resources and the image fields it fills.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragFabriqEasyLinkHelp extends FragEasyLinkBackBase
{
    /**
     * Package-visible text views filled in bindViews; each may be null if the layout lacks its id,
     * so every setText on them is guarded.
     */
    TextView titleText;
    TextView descriptionText;
    TextView powerOnText;
    TextView powerDescriptionText;
    
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance,
     * while views are still rebound every time.
     */
    private View rootView = null;
    
    private ImageView step1Image = null;

    private ImageView step2Image = null;

    private ImageView step3Image = null;

    private ImageView step4Image = null;

    private Button searchAgainButton = null;
    
    private Resources resources = null;
    
    private void applyImages() {

        // Guards against refreshImages being called before onCreateView has inflated the layout,
        // when the image fields are still null.
        if (rootView == null)
            return;
        
        Drawable drawcharge = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "launchflow_help_fabriq_001");
        if(drawcharge!=null){
            step1Image.setBackgroundDrawable(drawcharge);
        }else{
            step1Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        
        Drawable drawpoweron = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "launchflow_help_fabriq_003");
        if(drawpoweron!=null){
            step2Image.setBackgroundDrawable(drawpoweron);
        }else{
            step2Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        
        Drawable drawball = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "launchflow_help_fabriq_002");
        if(drawball!=null){
            step3Image.setBackgroundDrawable(drawball);
        }else{
            step3Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        
        // The bitmap stays null when fabriqVariant is neither 1 nor 2, so the fourth image then
        // falls through to a transparent background.
        Bitmap bitmap = null;
        if(fabriqVariant == 1){
            // Cache lookup first; on a miss the bitmap is decoded from the drawable id and stored
            // under the same key, so the next call reuses it.
            bitmap = WAApplication.applicationInstance.getBitmap("launchflow_help_fabriq_004");
            if (bitmap == null) {
                bitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                        ResourceLookup.getDrawableId("launchflow_help_fabriq_004"));
                WAApplication.applicationInstance.addBitmap("launchflow_help_fabriq_004", bitmap);
            }
        }
        else if(fabriqVariant == 2 ){
            bitmap = WAApplication.applicationInstance.getBitmap("launchflow_help_fabriq_004_1");
            if (bitmap == null) {
                bitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                        ResourceLookup.getDrawableId("launchflow_help_fabriq_004_1"));
                WAApplication.applicationInstance.addBitmap("launchflow_help_fabriq_004_1", bitmap);
            }
        }
        
        if(bitmap!=null)
        {
            step4Image.setImageBitmap(bitmap);
        }
        else
        {
            step4Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        
        // A mutated drawable is tinted with the theme's selected and pressed colors; if
        // createColorStateList returns null the untinted drawable is kept.
        Drawable drawsearch = resources.getDrawable(R.drawable.alexa_button8);
        drawsearch = com.zalsabex.SkinUtils.mutateDrawable(drawsearch);
        ColorStateList colorStates = com.zalsabex.SkinUtils.createColorStateList(
                config.ThemeColors.selectedColor, config.ThemeColors.pressedColor);
        if (colorStates != null)
            drawsearch = com.zalsabex.SkinUtils.tintDrawable(drawsearch, colorStates);
        
        if(drawsearch!=null&&searchAgainButton!=null){
            searchAgainButton.setBackgroundDrawable(drawsearch);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // a container.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_fabriq_link_help, null);

        bindViews();

        setListeners();

        refreshImages();

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the cached fourth-step bitmap stored under this key when the fragment goes
        // away.
        WAApplication.applicationInstance.removeBitmap("launchflow_help_fabriq_004");
    }

    public void setListeners()
    {
        // The cast only succeeds when the host is a LinkDeviceAddActivity; any other host throws
        // ClassCastException on click.
        searchAgainButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((LinkDeviceAddActivity) getHostActivity())
                    .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, true);
            }
        });
    }

    public void refreshImages()
    {
        applyImages();
    }

    public void bindViews()
    {
        // Must be set here because applyImages uses it for the transparent fallback color.
        resources = WAApplication.applicationInstance.getResources();
        
        step1Image = (ImageView) rootView.findViewById(R.id.vimg1);
        step2Image = (ImageView) rootView.findViewById(R.id.vimg2);
        step3Image = (ImageView) rootView.findViewById(R.id.vimg3);
        step4Image = (ImageView) rootView.findViewById(R.id.vimg4);
        
        searchAgainButton = (Button) rootView.findViewById(R.id.vbtn1);
        
        titleText = (TextView)rootView.findViewById(R.id.vtxt1);
        descriptionText = (TextView)rootView.findViewById(R.id.vtxt2);
        powerOnText = (TextView)rootView.findViewById(R.id.vtxt3);
        powerDescriptionText = (TextView)rootView.findViewById(R.id.vtxt4);
        
        // Texts are run through SkinUtils.localize, so the literal strings act as lookup keys and
        // are shown as-is only if localize returns them unchanged.
        if(titleText!=null)
            titleText.setText(SkinUtils.localize("CHARGE YOUR \n SPEAKER"));
        if(descriptionText!=null)
            descriptionText.setText(SkinUtils.localize("if necessary plug in your speaker to charge it up."));
        if(powerOnText!=null)
            powerOnText.setText(SkinUtils.localize("POWER ON"));
        if(powerDescriptionText!=null)
            powerDescriptionText.setText(SkinUtils.localize("Press and hold the power button for&#x0A;3 seconds until you see the light&#x0A;begin to flash."));
        
        searchAgainButton.setText(SkinUtils.localize("SEARCH AGAIN"));
     }
    

}

/*
 * Shows the first getting-started page of the linking flow. The layout is inflated once. Each
 * onCreateView binds the views, sets the localized title and description, attaches a listener to
 * the next-arrow image, and applies images. The hero bitmap goes through the application's bitmap
 * cache and is scaled by BitmapLoader at 0.5. The other images are skinned drawables with a
 * transparent fallback: the first indicator uses its own asset and the other three share a default
 * asset. Tapping the arrow asks the host LinkDeviceAddActivity to show the LINK_ALEXA_2 step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragFabriqEasyLinkStartedStep1 extends FragEasyLinkBackBase
{
    /**
     * Kept across onCreateView calls so inflation happens once, while bindViews still refreshes
     * the view fields each time.
     */
    private View rootView = null;

    private ImageView nextButtonImage = null;

    private ImageView step2Image = null;

    private ImageView step3Image = null;

    private ImageView step4Image = null;

    private ImageView step5Image = null;

    private ImageView heroImage = null;

    private TextView titleText = null;

    private TextView descriptionText = null;

    private Resources resources = null;

    private Button primaryButton = null;

    private Button secondaryButton = null;

    private RelativeLayout containerLayout = null;

    @TargetApi(16)
    private void applyBackgrounds()
    {
        // Returns if the view has not been created, since every image field is still null then.
        if (rootView == null)
            return;

        Bitmap bitmap = WAApplication.applicationInstance.getBitmap("sourcemanage_alexa_001r");
        if (bitmap == null)
        {
            bitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                    ResourceLookup.getDrawableId("sourcemanage_alexa_001r"));
            WAApplication.applicationInstance.addBitmap("sourcemanage_alexa_001r", bitmap);
        }
        // Scaling is applied to the view first; setImageBitmap runs only when the cache or decoder
        // produced a bitmap.
        BitmapLoader.applyBitmapScale(heroImage, bitmap, 0.5f);
        if (bitmap != null)
            heroImage.setImageBitmap(bitmap);

        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button10);
        if(d!=null)
        {
            // Bounds are set to the drawable's minimum size, so it keeps its natural dimensions
            // when used as the arrow's background.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            nextButtonImage.setBackgroundDrawable(d);
        }

        Drawable draw2 = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_alexa_002");
        if(draw2!=null)
        {
            step2Image.setBackgroundDrawable(draw2);
        }else
        {
            step2Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        // Steps three to five all use the same default asset, while step two has its own, so only
        // the second indicator differs in look.
        Drawable draw3 = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_alexa_003_default");
        if(draw3!=null)
        {
            step3Image.setBackgroundDrawable(draw3);
        }else
        {
            step3Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        Drawable draw4 = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_alexa_003_default");
        if(draw4!=null)
        {
            step4Image.setBackgroundDrawable(draw4);
        }else
        {
            step4Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        Drawable draw5 = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_alexa_003_default");
        if(draw5!=null)
        {
            step5Image.setBackgroundDrawable(draw5);
        }else
        {
            step5Image.setBackgroundColor(resources.getColor(R.color.transparent));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_fabriq_link_started1, null);

        bindViews();

        setListeners();

        refreshBackgrounds();

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    public void setListeners()
    {
        nextButtonImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((LinkDeviceAddActivity) getHostActivity())
                    .showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_2, true);
            }
        });
    }

    public void refreshBackgrounds()
    {
        applyBackgrounds();
    }

    public void bindViews()
    {
        // Needed before applyBackgrounds, which uses it for the transparent fallback color.
        resources = WAApplication.applicationInstance.getResources();
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
        nextButtonImage = (ImageView) rootView.findViewById(R.id.vimg1);
        step2Image = (ImageView) rootView.findViewById(R.id.vimg2);
        step3Image = (ImageView) rootView.findViewById(R.id.vimg3);
        step4Image = (ImageView) rootView.findViewById(R.id.vimg4);
        step5Image = (ImageView) rootView.findViewById(R.id.vimg5);
        heroImage = (ImageView) rootView.findViewById(R.id.vimg6);

        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        descriptionText = (TextView) rootView.findViewById(R.id.vtxt2);

        // Unlike the help page, these setText calls are not null-checked, so the layout must
        // contain both text ids.
        titleText.setText(SkinUtils.localize("GETTING STARTED"));
        descriptionText.setText(SkinUtils.localize("Please take a moment to discover the awesome features of your speaker! Swipe to learn more."));

        // Forces the fourth indicator visible whatever visibility the layout gives it.
        step4Image.setVisibility(View.VISIBLE);
    }

}

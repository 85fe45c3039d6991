/*
 * Shows one page of the device-add walkthrough inside LinkDeviceAddActivity: a title, a formatted
 * description and an extra line of text over a half-transparent background bitmap, four small
 * images and two image buttons. onCreateView inflates the layout once per instance, then on every
 * call runs findViews, bindClickListeners and applySkinImages in that order, because the later two
 * use the views and the Resources that findViews stores. The two buttons only ask the host
 * activity to switch steps. The background bitmap is kept in the application-wide bitmap cache
 * under sourcemanage_alexa_006, so a later visit reuses it.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragFabriqEasyLinkStartedStep2 extends FragEasyLinkBackBase {
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance;
     * loadSkinImages returns early while it is still null.
     */
    private View rootView = null;
    private ImageView bgImage = null;
    private ImageView buttonImageOne = null;
    private ImageView buttonImageTwo = null;
    private ImageView imageOne = null;
    private ImageView imageTwo = null;
    private ImageView imageThree = null;
    private ImageView imageFour = null;
    private TextView titleText = null;
    private TextView descText = null;
    private TextView extraText = null;

    /**
     * Application Resources, set in findViews; loadSkinImages reads it for the transparent
     * fallback colour, so findViews must run first.
     */
    private Resources resources = null;

    public FragFabriqEasyLinkStartedStep2() {
    }

    /**
     * Fills every image view: a cached or freshly decoded background bitmap, fixed button
     * drawables, and skin drawables for the four small images, each falling back to a transparent
     * background when its lookup returns null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void loadSkinImages() {
        if (rootView == null) {
            return;
        }

        // Looks in the application bitmap cache first; on a miss the bitmap is decoded from the
        // drawable id found by name and stored under the same key, so re-creating this view or
        // returning to this step skips the decode. FragFabriqEasyLinkStartedStep4.onDestroy
        // removes this key.
        Bitmap sourcemanage_alexa_006_default = WAApplication.applicationInstance.getBitmap("sourcemanage_alexa_006");
        if (sourcemanage_alexa_006_default == null) {
            sourcemanage_alexa_006_default = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("sourcemanage_alexa_006"));
            WAApplication.applicationInstance.addBitmap("sourcemanage_alexa_006", sourcemanage_alexa_006_default);
        }

        // 将sourcemanage_alexa_006_default图片转为半透明
        BitmapLoader.applyAlpha(bgImage, sourcemanage_alexa_006_default, 0.5f);

        if (sourcemanage_alexa_006_default != null)
            bgImage.setImageBitmap(sourcemanage_alexa_006_default);
        else
            bgImage.setBackgroundColor(resources.getColor(R.color.transparent));

        // Button art comes straight from the app's drawables, not from the skin lookup; setBounds
        // sizes each one to its minimum width and height before it becomes the view background,
        // and a null drawable leaves the button's layout background unchanged.
        Drawable alexa_button11 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button11);

        if (alexa_button11 != null) {
            alexa_button11.setBounds(0, 0, alexa_button11.getMinimumWidth(), alexa_button11.getMinimumHeight());
            buttonImageOne.setBackgroundDrawable(alexa_button11);
        }

        Drawable alexa_button10 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button10);

        if (alexa_button10 != null) {
            alexa_button10.setBounds(0, 0, alexa_button10.getMinimumWidth(), alexa_button10.getMinimumHeight());
            buttonImageTwo.setBackgroundDrawable(alexa_button10);
        }

        // Of the four small images here only imageTwo gets sourcemanage_alexa_002; imageOne,
        // imageThree and imageFour all get sourcemanage_alexa_003_default. Step3 and Step4 move
        // the 002 image to the third and fourth slot.
        Drawable sourcemanage_alexa_003 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");
        if (sourcemanage_alexa_003 != null) {
            imageOne.setBackgroundDrawable(sourcemanage_alexa_003);
        } else
            imageOne.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_002 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_002");
        if (sourcemanage_alexa_002 != null) {
            imageTwo.setBackgroundDrawable(sourcemanage_alexa_002);
        } else
            imageTwo.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_003_b = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");
        if (sourcemanage_alexa_003_b != null) {
            imageThree.setBackgroundDrawable(sourcemanage_alexa_003_b);
        } else
            imageThree.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_003_a = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");

        if (sourcemanage_alexa_003_a != null) {
            imageFour.setBackgroundDrawable(sourcemanage_alexa_003_a);
        } else
            imageFour.setBackgroundColor(resources.getColor(R.color.transparent));
    }

    /**
     * Inflating with a null parent means the layout root gets no parent layout params; every later
     * call returns the same rootView, with its views rebound and its images reloaded.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_started2,
                    null);
        }

        findViews();
        bindClickListeners();
        applySkinImages();

        return rootView;
    }

    /**
     * Both taps cast the host to LinkDeviceAddActivity, so this fragment must be hosted there;
     * buttonImageOne requests step LINK_ALEXA_1 and buttonImageTwo requests LINK_ALEXA_3, each
     * passing true to showStep.
     */
    public void bindClickListeners() {
        buttonImageOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_1, true);
            }
        });
        buttonImageTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_3, true);
            }
        });

    }

    /**
     * Public entry point for reloading the images; it only delegates to loadSkinImages.
     */
    public void applySkinImages() {
        // 加载皮肤图片资源
        loadSkinImages();
    }

    /**
     * Binds every view field from rootView, so it must run after inflation and before
     * bindClickListeners and loadSkinImages. The texts are localized by key; descText is a
     * localized template whose %s receives the localized title_dev_add, e.g. "every %s speaker."
     * with title_dev_add "X" yields "every X speaker.".
     */
    public void findViews() {

        resources = WAApplication.applicationInstance.getResources();

        bgImage = (ImageView) rootView.findViewById(R.id.vimg1);
        buttonImageOne = (ImageView) rootView.findViewById(R.id.vimg2);
        buttonImageTwo = (ImageView) rootView.findViewById(R.id.vimg3);
        imageOne = (ImageView) rootView.findViewById(R.id.vimg4);
        imageTwo = (ImageView) rootView.findViewById(R.id.vimg5);
        imageThree = (ImageView) rootView.findViewById(R.id.vimg6);
        imageFour = (ImageView) rootView.findViewById(R.id.vimg7);

        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        descText = (TextView) rootView.findViewById(R.id.vtxt2);
        extraText = (TextView) rootView.findViewById(R.id.vtxt3);

        titleText.setText(SkinUtils.localize("AMAZON ALEXA"));
        descText.setText(String.format(SkinUtils.localize("Amazon Alexa voice control is built into every %s speaker."),SkinUtils.localize("title_dev_add") ));
        extraText.setText(SkinUtils.localize("Use it to control your music, access news and weather updates, and more."));

        // imageThree is made visible explicitly, whatever visibility the layout gives it.
        imageThree.setVisibility(View.VISIBLE);
    }

}

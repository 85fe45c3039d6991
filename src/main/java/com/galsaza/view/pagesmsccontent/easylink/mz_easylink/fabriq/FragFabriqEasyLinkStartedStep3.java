/*
 * Builds a walkthrough page inside LinkDeviceAddActivity laid out like
 * FragFabriqEasyLinkStartedStep2 but with only a title and a formatted description: a
 * half-transparent background bitmap, four small images and two image buttons that each ask the
 * host to switch steps. onCreateView inflates frag_fabriq_link_started3 only once per instance and
 * then always runs findViews, bindClickListeners and applySkinImages, in that order, since the
 * last two depend on the fields findViews sets. The background bitmap is cached application-wide
 * under sourcemanage_alexa_007 until FragFabriqEasyLinkStartedStep4.onDestroy removes it.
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

public class FragFabriqEasyLinkStartedStep3 extends FragEasyLinkBackBase {
    /**
     * Null until the first onCreateView; after that the same inflated tree is returned and
     * rebound, and loadSkinImages does nothing while it is still null.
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
    /**
     * Set at the start of findViews and used by loadSkinImages only for the transparent fallback
     * colour.
     */
    private Resources resources = null;

    public FragFabriqEasyLinkStartedStep3() {
    }

    /**
     * Each small image view ends with either its looked-up image or a transparent background; for
     * the two buttons a missing drawable simply leaves the layout's background.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void loadSkinImages() {
        if (rootView == null) {
            return;
        }

        // Cache-first lookup: a hit skips decoding, and a miss decodes the drawable found by name
        // and stores it under the same key for the next creation of this view.
        Bitmap sourcemanage_alexa_007_default = WAApplication.applicationInstance.getBitmap("sourcemanage_alexa_007");
        if (sourcemanage_alexa_007_default == null) {
            sourcemanage_alexa_007_default = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("sourcemanage_alexa_007"));
            WAApplication.applicationInstance.addBitmap("sourcemanage_alexa_007", sourcemanage_alexa_007_default);
        }

        // 将sourcemanage_alexa_007_default图片转为半透明
        BitmapLoader.applyAlpha(bgImage, sourcemanage_alexa_007_default, 0.5f);

        if (sourcemanage_alexa_007_default != null)
            bgImage.setImageBitmap(sourcemanage_alexa_007_default);
        else
            bgImage.setBackgroundColor(resources.getColor(R.color.transparent));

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
        // Here the sourcemanage_alexa_002 image goes to imageThree; imageOne, imageTwo and
        // imageFour get sourcemanage_alexa_003_default.
        Drawable sourcemanage_alexa_003 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");

        if (sourcemanage_alexa_003 != null) {
            imageOne.setBackgroundDrawable(sourcemanage_alexa_003);
        } else
            imageOne.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_003_b = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");
        if (sourcemanage_alexa_003_b != null) {
            imageTwo.setBackgroundDrawable(sourcemanage_alexa_003_b);
        } else
            imageTwo.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_002 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_002");
        if (sourcemanage_alexa_002 != null) {
            imageThree.setBackgroundDrawable(sourcemanage_alexa_002);
        } else
            imageThree.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_003_a = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");
        if (sourcemanage_alexa_003_a != null) {
            imageFour.setBackgroundDrawable(sourcemanage_alexa_003_a);
        } else
            imageFour.setBackgroundColor(resources.getColor(R.color.transparent));
    }

    /**
     * Because rootView survives view re-creation, repeated calls re-run the lookups and listener
     * binding on the same views instead of inflating again; the null parent keeps inflate from
     * attaching the tree itself.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_started3,
                    null);
        }

        findViews();
        bindClickListeners();
        applySkinImages();

        return rootView;
    }

    /**
     * buttonImageOne requests step LINK_ALEXA_2 and buttonImageTwo requests step LINK_ALEXA_4; the
     * cast requires the host activity to be a LinkDeviceAddActivity.
     */
    public void bindClickListeners() {
        buttonImageOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_2, true);
            }
        });
        buttonImageTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_4, true);
            }
        });

    }

    /**
     * Only forwards to loadSkinImages.
     */
    public void applySkinImages() {
        // 加载皮肤图片资源
        loadSkinImages();
    }

    /**
     * Must follow inflation, because every lookup reads rootView, and must precede loadSkinImages,
     * which needs resources and the image fields.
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

        titleText.setText(SkinUtils.localize("MULTIROOM CONNECTIVITY"));
        // The localized template's %s is replaced by the localized title_dev_add; if the template
        // has no %s, String.format ignores the extra argument and the title is dropped.
        descText.setText(String.format(SkinUtils.localize("Pair multiple %s speakers together for synchronized playback throughout your home."),SkinUtils.localize("title_dev_add")));

    }

}

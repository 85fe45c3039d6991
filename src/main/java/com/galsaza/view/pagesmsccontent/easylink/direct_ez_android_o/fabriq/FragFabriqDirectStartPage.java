/*
 * Shows the first page of the direct setup flow: a congratulation title, a line formatted with the
 * device title, a logo and two buttons. onCreateView reuses a once-inflated root and each time
 * runs findViews, bindClickListeners and setupLogo in that order, because the logo step needs the
 * resources field and views that findViews sets. Get started pushes FragFabriqDirectStep1 through
 * the host's showFragment with true, Help shows FragFabriqDirectHelp with false, and onReady asks
 * the host to show the device search step. Every host call casts to LinkDeviceAddActivity, so any
 * other host activity throws ClassCastException there.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.zalsabex.StateDrawableFactory;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

/**
 * Start page offering setup or help; it asks the host to switch to the device search step when
 * ready.
 */
public class FragFabriqDirectStartPage extends FragDirectLinkBase {

    /**
     * Inflated once and reused; texts and listeners are set again on each onCreateView.
     */
    private View rootView = null;
    private ImageView logoImage = null;
    private Button getStartedButton = null;
    TextView titleText;
    TextView line2Text;
    TextView line3Text;
    TextView line4Text;
    private Button helpButton = null;
    private Resources resources = null;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();


    /**
     * The logo bitmap is cached in the application under its key, so later pages reuse it; a
     * failed load leaves a transparent background.
     */
    private void loadLogo() {
        // Returns early if no root was inflated; otherwise it relies on logoImage and resources
        // already set by findViews.
        if (rootView == null) return;
        // The cache entry and the drawable id are both looked up under the shared static
        // deviceSearchFailKey, so changing that key changes both.
        Bitmap bitmap = WAApplication.applicationInstance.getBitmap(FragDirectLinkBase.deviceSearchFailKey);
        if (bitmap == null) {
            bitmap = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId(FragDirectLinkBase.deviceSearchFailKey));
            // The loaded result is stored even when it is null.
            WAApplication.applicationInstance.addBitmap(FragDirectLinkBase.deviceSearchFailKey, bitmap);
        }

        if (bitmap != null) logoImage.setImageBitmap(bitmap);
        else {
            // Only the background changes here; the image content of logoImage stays as the layout
            // set it.
            logoImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // The help button uses a pressed and normal state drawable; if none is created the default
        // background stays.
        StateListDrawable drawableHelp = StateDrawableFactory.getInstance(getHostActivity()).createStateDrawable(getResources(), ResourceLookup.getAppPackageName(), "launchflow_devicesearchfail_fabriq_003_default", "launchflow_devicesearchfail_fabriq_003_highlighted");
        if (helpButton != null && drawableHelp != null) {
            helpButton.setBackgroundDrawable(drawableHelp);
        }
    }

    /**
     * Left empty so back does nothing on this first page.
     */
    @Override
    public void onPrevClicked() {
    }

    public void onPostInit() {
        super.onPostInit();
    }

    /**
     * Runs after the base onReady, so the step switch follows whatever the base does when ready.
     */
    public void onReady() {
        super.onReady();
        ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, true);
    }

    public void bindClickListeners() {
        getStartedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get started is added to the back stack; help is shown without it.
                FragFabriqDirectStep1 frag = new FragFabriqDirectStep1();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new help fragment is created on each tap.
                FragFabriqDirectHelp frag = new FragFabriqDirectHelp();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
            }
        });
    }

    public void setupLogo() {
        loadLogo();
    }

    public void findViews() {
        // Fetched here rather than in onCreate, so loadLogo, which reads it for the transparent
        // color, depends on findViews running first.
        resources = WAApplication.applicationInstance.getResources();
        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        line2Text = (TextView) rootView.findViewById(R.id.vtxt2);
        line3Text = (TextView) rootView.findViewById(R.id.vtxt3);
        line4Text = (TextView) rootView.findViewById(R.id.vtxt4);

        logoImage = (ImageView) rootView.findViewById(R.id.vimg1);
        getStartedButton = (Button) rootView.findViewById(R.id.vbtn1);
        helpButton = (Button) rootView.findViewById(R.id.vbtn2);

        titleText.setText(SkinUtils.localize("CONGRATULATIONS!"));

        // The localized format gets the device title as its single argument.
        String line2Content = String.format(SkinUtils.localize("fabriq_txt_004"), deviceTitle);
        line2Text.setText(line2Content);

        line3Text.setText(SkinUtils.localize("In order to setup your speaker, we need to connect your speaker to a Wi-Fi network."));
        getStartedButton.setText(SkinUtils.localize("GET STARTED"));
        line4Text.setText(SkinUtils.localize("Already set up your speaker?"));
        helpButton.setText(SkinUtils.localize("HELP"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_start_page, null);
        }

        findViews();
        bindClickListeners();
        // Runs last so logoImage and helpButton already point at the current root's views.
        setupLogo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

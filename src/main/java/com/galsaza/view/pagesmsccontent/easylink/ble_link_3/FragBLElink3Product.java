/*
 * Lists the speaker products one per row and, when one is tapped, routes by pageType and the
 * product's project to one of three help fragments or to the host's power-on step. onCreateView
 * drives setup through the base hooks in a fixed order: onLocationGranted finds views and builds
 * the adapter, onPermissionsGranted attaches the click listener to that adapter, refreshView
 * colours the label, and onBluetoothDisabled sets its font. pageType is read only on a click and
 * on going back, so setPageType works any time before either happens.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter.ProductAdapter;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile;
import com.galsaza.view.pagesmsccontent.help.FragCannotControlstep1;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragBLElink3Product extends FragBLELink3Base {

    TextView labelView;
    RecyclerView recyclerView;
    /**
     * Built in onLocationGranted; onPermissionsGranted calls setListener on it without a null
     * check, so that hook must run second.
     */
    ProductAdapter productAdapter;
    /**
     * Any value other than the three listed, including this default, sends a click to the power-on
     * step and a back press through the device check; equals is called on it, so it must not be
     * null.
     */
    private String pageType = "unknow"; // CNC: cannot control, FAQ: FAQ help page, deviceadd: add device page
    private List<SpeakerProfile> productList = new ArrayList<>();


    /**
     * The clear or allocate step has no effect, because the list is always replaced by the result
     * of loadSpeakers.
     */
    private void initProductList() {
        if (productList != null) {
            productList.clear();
        } else {
            productList = new ArrayList<>();
        }
        productList = SpeakerProfile.loadSpeakers();
    }

    private void applyLabelColor() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.cardColor);
        }
    }

    @Override
    public void onPermissionsGranted() {
        productAdapter.setListener(new ProductAdapter.ProductClickListener() {
            @Override
            public void onProductClick(SpeakerProfile product) {
                // Stored in the static field of the base class before branching, so every route
                // leaves the tapped product there.
                FragBLELink3Base.connectHelper = product;
                if (pageType.equals("FAQ")) {
                    // The same project test picks the page in both URL branches: is75105AX gives
                    // the mirror entry, else is7148AX gives the baby fan entry, else the fan
                    // entry. Here the URL is read from ProjectConfig by key at click time.
                    String faqURL = DeviceProperty.AxModelChecks.is75105AX(product.productProject) ? ProjectConfig.Companion.getInstance().getConfigValue("homewerks_mirror_faq_url") :
                            (DeviceProperty.AxModelChecks.is7148AX(product.productProject) ? ProjectConfig.Companion.getInstance().getConfigValue("homewerks_baby_fan_faq_url") : ProjectConfig.Companion.getInstance().getConfigValue("homewerks_fan_faq_url"));
                    FAQFragment fagQ = new FAQFragment();
                    fagQ.setTitleText(SkinUtils.localize("setting_FAQ"));
                    fagQ.setUrl(faqURL);
                    FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, fagQ, true);
                } else if (pageType.equals("CNC")) {
                    FragCannotControlstep1 controlstep1 = new FragCannotControlstep1();
                    FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, controlstep1, true);
                } else if (pageType.equals("deviceadd")) {
                    FragBLELink3HelperH5 fragBLELink3HelperH5 = new FragBLELink3HelperH5();
                    // Same three-way project test as the FAQ branch, but with fixed addresses
                    // instead of config keys.
                    String redirectUrl = DeviceProperty.AxModelChecks.is75105AX(product.productProject) ?
                            "https://feedback.example/faq/index.html?projectUid=YOUR_MIRROR_PROJECT_UID" :
                            (DeviceProperty.AxModelChecks.is7148AX(product.productProject) ? " https://feedback.example/faq/faqView.html?faqId=16&category=deviceSetup&index=338&sign=sign" : "https://feedback.example/faq/index.html?projectUid=YOUR_FAN_PROJECT_UID");
                    fragBLELink3HelperH5.setUrl(redirectUrl);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vlink_add_frame, fragBLELink3HelperH5, true);
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON);
                }
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        bindButtons(rootView);
        applyLabelColor();
    }

    @Override
    public void onLocationGranted() {
        labelView = (TextView) rootView.findViewById(R.id.tv_label);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setTitleText(rootView, "");
        setPrevVisibleOrInvisible(rootView, true);
        //set product list
        initProductList();
        productAdapter = new ProductAdapter(getHostActivity());
        // Span count 1 gives one product per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(WAApplication.applicationInstance.getApplicationContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Handed the list that initProductList just loaded, not the empty list the field starts
        // with.
        productAdapter.setItems(productList);
        recyclerView.setAdapter(productAdapter);
        if (labelView != null) {
            String desText = SkinUtils.localize("Select the product you'd like to add to your home.");
            labelView.setText(desText);
        }
    }

    @Override
    public void onBluetoothDisabled() {
        // Runs after onLocationGranted, so labelView has already been looked up when the font is
        // applied.
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(labelView, FontConfig.getInstance().getDefaultFont());
        } else {
            LPFontUtils.getInstance().applyTextType(labelView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        }
    }

    public void setPageType(String val) {
        pageType = val;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "FragBLElink3Product";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_select_product, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        initPageView(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // FAQ and CNC pages simply close the host; other types close it only when DeviceManager
        // already has devices, and otherwise send the host back to the device search step.
        if (pageType.equals("FAQ") || pageType.equals("CNC")) {
            getHostActivity().finish();
        } else {
            if (DeviceManager.getInstance().hasDevices()) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        }
    }

}

/*
 * Shows speaker models built from two skin string arrays, lets the user check one, and enables
 * Continue to go to the next setup step. onCreateView runs initViews, which loads the speakers and
 * creates the adapter, before setListeners, which needs that adapter and the button. The checked
 * position is kept in the shared static LinkDeviceAddActivity.retryCount, so it stays readable
 * after this fragment is replaced. Back finishes the host activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加音箱速连设备选择页面
 *
 */
public class FragEasyLinkNewZoloSelect extends FragEasyLinkBackBase {
    private View rootView = null;
    private Button readyButton;
    private ListView deviceList;
    private List<ZoloDeviceInfo> speakers;
    private ZoloDeviceAdapter speakerAdapter;

    /**
     * Pairs names and images by index, so the image array must be at least as long as the name
     * array. Each entry gets its plain drawable and a highlight-tinted one for the checked state;
     * if the lookup returns null, both stay null.
     */
    private void loadSpeakers() {
        // Every rebuild of the list resets the shared selection to -1, meaning no speaker is
        // chosen.
        LinkDeviceAddActivity.retryCount = -1;
        speakers = new ArrayList<>();
        String[] listNames = SkinUtils.getStringArrayOrNull("zolo_speaker_name_array");
        String[] listImages = SkinUtils.getStringArrayOrNull("zolo_speaker_img_array");
        for (int i = 0; i < listNames.length; i++) {
            ZoloDeviceInfo model = new ZoloDeviceInfo();
            model.setName(SkinUtils.localize(listNames[i]));

            Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, listImages[i]);
            Drawable d1 = null;
            if (d != null) {
                d1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.highlightColor);
            }
            model.setDeviceNormalImg(d);
            model.setCheckedImg(d1);
            speakers.add(model);
        }
    }

    /**
     * Tints the button background with pressedColor in both states so it looks inactive before a
     * choice is made. The checked listener later swaps in the selectedColor version.
     */
    private void applyButtonTheme() {
        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable mutated = SkinUtils.mutateDrawable(d);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.pressedColor, ThemeColors.pressedColor);
        if (colorStateList != null) {
            mutated = SkinUtils.tintDrawable(mutated, colorStateList);
        }
        if (d != null && readyButton != null) {
            readyButton.setBackground(mutated);
            readyButton.setTextColor(ThemeColors.listTextColor);
        }

        rootView.setBackgroundColor(ThemeColors.navColor);
        View defaultView = rootView.findViewById(R.id.easy_link_step_btm);
        if (defaultView != null) {
            defaultView.setBackgroundColor(ThemeColors.toolbarColor);
        }
    }


    public void setListeners() {
        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        // Each check stores the position in the shared static field. A value of -1 changes nothing
        // else; any other value enables Continue and retints it with selectedColor and
        // pressedColor.
        speakerAdapter.setListener(new ZoloDeviceAdapter.OnDeviceCheckedListener() {
            @Override
            public void onDeviceChecked(int pos) {
                LinkDeviceAddActivity.retryCount = pos;
                if (pos != -1) {
                    readyButton.setEnabled(true);
                    Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
                    Drawable mutated = SkinUtils.mutateDrawable(d);
                    ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
                    if (colorStateList != null) {
                        mutated = SkinUtils.tintDrawable(mutated, colorStateList);
                    }
                    if (d != null && readyButton != null) {
                        readyButton.setBackground(mutated);
                        readyButton.setTextColor(ThemeColors.listTextColor);
                    }
                }
            }
        });
    }

    public void applyStyles() {
        applyButtonTheme();
    }

    public void initViews() {
        loadSpeakers();
        readyButton = (Button) rootView.findViewById(R.id.btn_ready);

        deviceList = (ListView) rootView.findViewById(R.id.dev_list);
        speakerAdapter = new ZoloDeviceAdapter(speakers, getActivity());
        deviceList.setAdapter(speakerAdapter);
        // Continue starts disabled and is enabled only through the checked listener.
        readyButton.setEnabled(false);

        readyButton.setText(SkinUtils.localize("adddevice_Continue"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the life of the instance, but initViews still runs on each
        // call and rebuilds the list and adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_easy_link_zolo_select, null);
        }

        initViews();

        setListeners();

        applyStyles();

        bindButtons(rootView);

        setTitleText(rootView, SkinUtils.localize("adddevice_Add_Device").toUpperCase());

        // Passes false to the base class's next-control helper, so the user advances through
        // Continue.
        setNextVisibleOrInvisible(rootView, false);

        return rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        // getActivity() may be null once the fragment is detached, so navigation is skipped in that case.
        if (getActivity() != null) {
            FragEasyLinkNewZoloDevice frag = new FragEasyLinkNewZoloDevice();
            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
        }
    }

    @Override
    public void onPrevClicked() {
        // Back on this step finishes the whole host activity instead of popping a fragment.
        super.onPrevClicked();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

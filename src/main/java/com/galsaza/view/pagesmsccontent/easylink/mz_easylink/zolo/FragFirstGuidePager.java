/*
 * Renders one page of the intro carousel. Pages 1 and 2 show an image and a hint; any other page
 * number also shows a button that opens the device-add activity. The host sets the page number
 * before display, and it is saved in instance state so a recreated fragment shows the same page. A
 * tap emits an empty Intent through RxJava after a short delay. On the main thread the Intent gets
 * a flag for the Wi-Fi state, the activity is started, and then the current activity finishes.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FragFirstGuidePager extends Fragment {
    private View rootView = null;
    private ImageView guideImage;
    private TextView hintText;
    private int page = 1;
    private Button nextButton;

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWithDelay();
            }
        });

    }

    /**
     * Reports true only when the Wi-Fi network info is in state CONNECTED; any other state, such
     * as CONNECTING, counts as not connected.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wiFiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wiFiInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    @SuppressLint("CheckResult")
    private void launchWithDelay() {
        Flowable.just(new Intent())
                .delay(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(getActivity()::finish)
                .subscribe(intent -> startLinkActivity(intent));
    }

    private void initContent() {
        nextButton = (Button) rootView.findViewById(R.id.next_btn);

        guideImage = (ImageView) rootView.findViewById(R.id.guide_pager_img);

        hintText = (TextView) rootView.findViewById(R.id.guide_pager_hint);

        Drawable d1;
        String strHint;
        nextButton.setText(SkinUtils.localize("adddevice_EXPERIENCE_NOW"));

        // Pages 1 and 2 hide the button with INVISIBLE, which keeps its layout space. Every other
        // value, including page 3, shows it.
        if (page == 1) {
            d1 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "lunch_hints_001");
            strHint = SkinUtils.localize("adddevice_lunch_hints_001");
            nextButton.setVisibility(View.INVISIBLE);
        } else if (page == 2) {
            d1 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "lunch_hints_002");
            strHint = SkinUtils.localize("adddevice_lunch_hints_002");
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            d1 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "lunch_hints_003");
            strHint = SkinUtils.localize("adddevice_lunch_hints_003");
            nextButton.setVisibility(View.VISIBLE);
        }
        if (guideImage != null) {
            guideImage.setImageDrawable(d1);
        }
        if (hintText != null) {
            hintText.setText(strHint);
        }

        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable mutated = SkinUtils.mutateDrawable(d);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (colorStateList != null) {
            mutated = SkinUtils.tintDrawable(mutated, colorStateList);
        }
        if (d != null && nextButton != null) {
            nextButton.setBackground(mutated);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void startLinkActivity(Intent intent) {
        intent.setClass(getActivity(), LinkDeviceAddActivity.class);
        // The LinkLoader extra carries one of two string values, chosen by the Wi-Fi state at the
        // moment of the tap.
        if (isWifiConnected())
            intent.putExtra("LinkLoader", "home oncreated");
        else {
            intent.putExtra("LinkLoader", "no wifi");
        }
        startActivity(intent);
    }

    public void setPage(int i) {
        page = i;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the page saved in onSaveInstanceState. If the key is missing, the value from
        // setPage, or the default 1, stays.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page", page);
        }
        rootView = inflater.inflate(R.layout.frag_first_guide_pager, container, false);
        initContent();
        setupNextButton();
        return rootView;
    }


}

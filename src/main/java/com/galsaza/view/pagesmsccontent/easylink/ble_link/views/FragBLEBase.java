package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.view.View;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

/**
 * Base of the BLE setup pages: the step buttons of FragEasyLinkBackBase plus a header with a back
 * button (vback, calls onBack) and a close button (vmore, leaves the setup).
 */
public class FragBLEBase extends FragEasyLinkBackBase {

    public void setBackVisible(View view, boolean visible) {
        setVisible(view.findViewById(R.id.vback), visible);
    }

    public void setCloseVisible(View view, boolean visible) {
        setVisible(view.findViewById(R.id.vmore), visible);
    }

    public void setHeaderVisible(View view, boolean visible) {
        setVisible(view.findViewById(R.id.vheader), visible);
    }

    public void applyHeaderTheme(View view) {
        View header = view.findViewById(R.id.vheader);
        if (header != null) {
            header.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }
        View title = view.findViewById(R.id.vtitle);
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Binds the header buttons and the step buttons of the page.
     */
    public void initPageView(View view) {
        View back = view.findViewById(R.id.vback);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
        View close = view.findViewById(R.id.vmore);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }
            });
        }
        bindButtons(view);
    }

    /**
     * The header back button; pages override it to pick the step to return to.
     */
    public void onBack() {
    }

    private static void setVisible(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Binds a SpinnerView indicator, passing the builder's animation speed and loading resource to it
 * on every attach. The cast to View requires the spinner to be a View.
 */
package com.zentalia.wiimu.common.widget.loadingview.indicator;

import android.view.View;

import com.zentalia.wiimu.common.widget.loadingview.LoadingView;
import com.zentalia.wiimu.common.widget.loadingview.view.SpinnerView;

public class SpinViewBinder extends ViewBinder {
    private SpinnerView spinView;


    public SpinViewBinder(SpinnerView spinner) {
        super((View) spinner);
        spinView = spinner;
    }

    @Override
    protected void applyBuilder(LoadingView.Builder builder) {
        spinView.setAnimationSpeed(builder.getAnimationSpeed());
        spinView.setLoadingResource(builder.getLoadingResource());
    }
}

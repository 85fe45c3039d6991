/*
 * Compound row view that inflates its own binding into itself and offers setters for the title and
 * subtitle texts. Every constructor chains to the four-argument one, which tints the more icon
 * from the theme subtitle color at 30 percent alpha; the listener hook is empty.
 */
package com.galsaza.view.pagesdevcenter.audioinput.digitalfilter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zalsabex.SkinUtils;
import com.galsaza.databinding.ItemCommonAudioInputBinding;

import config.ThemeColors;

public class AudioInputCommonItemView extends RelativeLayout {

    /**
     * As a field initializer this runs after the superclass constructor and before the constructor
     * body, so the layout is inflated and attached before bindViews reads it.
     */
    private ItemCommonAudioInputBinding viewBinding = ItemCommonAudioInputBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public AudioInputCommonItemView(Context context) {
        this(context, null);
    }

    private void bindListeners() {
    }

    private void bindViews() {
        viewBinding.more.setImageDrawable(SkinUtils.getDrawableWithTint("devicelist_settings_more_default", SkinUtils.withAlpha(0.3f, ThemeColors.subtitleColor)));
    }

    public void setSubTitle(String str) {
        viewBinding.subTitle.setText(str);
    }

    public void setTitle(String title, String subscription) {
        setTitle(title);
        setSubTitle(subscription);
    }

    public AudioInputCommonItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setTitle(String str) {
        viewBinding.title.setText(str);
    }

    public AudioInputCommonItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public AudioInputCommonItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        bindViews();
        bindListeners();
    }
}

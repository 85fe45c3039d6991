/*
 * Shows the setup notice that asks the user to power on the speaker, with a skinned speaker image
 * and a hint whose middle phrase is colored through HTML. onCreateView inflates the layout once,
 * fills the texts and footer buttons in initSpeakerViews, then binds the footer buttons. Next
 * opens FragEasySelectSpeaker in the host activity. Back either closes the host or returns to
 * device search, depending on the static LinkDeviceAddActivity.fromLinkLoader.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyPoweredSpeakerNotice extends FragEasyLinkBackBase{
	
	View rootView;
	TextView label1,label2;
	private ImageView speakerIcon;
	private TextView speakerNotice;
	
	public void initLayout(){
	 
		initFooter();
	}
	/*使用Html.fromHtml设置大字跟小子不同样式*/
	public void initSpeakerViews(){
		// The two labels are null-checked but speakerIcon and speakerNotice are not, so the layout
		// must contain both.
		speakerIcon = (ImageView)rootView.findViewById(R.id.iv_speaker_icon);
		speakerNotice = (TextView)rootView.findViewById(R.id.tv_speaker_notice);
		label1 =(TextView)rootView.findViewById(R.id.tv_label1);
		if (label1 != null)
			label1.setText(SkinUtils.localize("POWERING THE SPEAKER"));
		label2 =(TextView)rootView.findViewById(R.id.tv_label2);
		if (label2 != null)
			label2.setText(SkinUtils.localize("Ensure the speaker that you'd like to setup is fully charged or plugged into a power outlet. Turn on the speaker by pressing the power button"));
		
		Drawable speaker = 
				SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_002_varo");
		speakerIcon.setBackgroundDrawable(speaker);
		// The hint is assembled as opening text, line break, colored phrase, non-breaking space
		// and closing text. Each piece is localized separately before fromHtml parses the whole
		// string as markup.
		speakerNotice.setText(Html.fromHtml(SkinUtils.localize("Once you turn the speaker on, the ")+"<br/>"+"<font color=\"#01d5ed\">"+SkinUtils.localize("blue Wifi indicator light")+"</font>"+"&nbsp;"+SkinUtils.localize("will blink on the front of the VARO Speaker.")));
 
		setPrevText(rootView, SkinUtils.localize("adddevice_BACK").toUpperCase());
		setNextText(rootView, SkinUtils.localize("adddevice_Next").toUpperCase());
		
		setPrevVisibleOrInvisible(rootView, true);
		// The title is hidden on this page while both footer buttons stay visible.
		setTitleVisibleOrGone(rootView, false);
		setNextVisibleOrInvisible(rootView, true);
	}
	
	private void initFooter(){
	}

	public void initBack(){
		
	}
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_link_powered_speaker_notice, null);
		}
		initSpeakerViews();
		initBack();
		initLayout();
	 	bindButtons(rootView);
		return rootView;
	}
	 
	@Override
	public void onNextClicked() {
		super.onNextClicked();
		
			// With no host attached, the click only runs the base handling.
			if (getHostActivity() != null) {
				FragEasySelectSpeaker frag = new FragEasySelectSpeaker();
				((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
			}
		 
	}
 
	@Override
	public void onPrevClicked() {
		super.onPrevClicked();
		// When the user did not arrive from the loader page, Back closes the host and so leaves
		// setup; otherwise it returns to the device search step.
		if (getHostActivity() != null) {
			// fromLinkLoader=false表示不是从loader页面来到这儿的.
			if (!LinkDeviceAddActivity.fromLinkLoader)
				getHostActivity().finish();
			else
				((LinkDeviceAddActivity) getHostActivity())
						.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
		}
	}
 
}

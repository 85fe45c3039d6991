/*
 * Shows nine randomly chosen localized tips below a refresh button. onCreateView inflates the
 * layout once and keeps it in rootView. bindViews looks up the button and the container and fills
 * the container, and the refresh listener clears and refills it on each tap. Each line's text
 * comes from randomThingText, which turns a random digit into a localization key.
 */
package com.galsaza.view.pagesmsccontent.thingstotry;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

public class FragThingsToTry extends Fragment {
	/**
	 * Cached so that a repeated onCreateView returns the same tree without inflating or binding it
	 * again.
	 */
	private View rootView = null;
	private ImageButton refreshButton;
	private LinearLayout textLayout;
	
	private void runPostInflate(){
		onPostInflate();
	}
	
	private void onPostInflate(){}
	
	private void setRefreshListener(){
		refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cleared first, otherwise the nine new lines would be added below the old ones.
				textLayout.removeAllViews();
				populateTextViews();
			}
		});
	}
	
	/**
	 * Text size scales between the font_12 and font_18 skin dimensions, and each falls back to 0
	 * when it is absent.
	 */
	private void populateTextViews(){
		int textCount = 9;
		for (int i = 0; i < textCount; ++i){
			AutofitTextView textView = new AutofitTextView(getActivity());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0, "font_18"));
			textView.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
			textView.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0, "font_18"));
			textView.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0, "font_12"));
			String text = randomThingText();
			// An empty localization leaves the view blank, but the view is still added.
			if (!StringUtils2.isEmpty(text))
				textView.setText(text);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 0, (int)SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0, "width_30"));
			textLayout.addView(textView, layoutParams);
			
		}
	}
	
	private void bindViews(){
		refreshButton = (ImageButton)rootView.findViewById(R.id.btn_refresh);
		textLayout = (LinearLayout)rootView.findViewById(R.id.layout_txt);
		textLayout.removeAllViews();
		populateTextViews();
	}
	
	public int randomIndex(){
		Random random = new Random();
		int index = 0;
		// nextInt(8) gives 0 to 7, and adding 0 then taking modulo 9 leaves the value unchanged,
		// so 5 stays 5.
		int randomIndex = random.nextInt(8);
		randomIndex = (index + randomIndex) % 9;
		return randomIndex;
	}
	
	public String randomThingText(){
		// A digit of 3 gives the key thingstotry_003.
		String key = "thingstotry_00" + randomIndex();
		return SkinUtils.localize(key);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null){
			rootView = inflater.inflate(R.layout.frag_things_to_try, null);
			bindViews();
			setRefreshListener();
			runPostInflate();
		}
		return rootView;
	}
}

/*
 * Lists the languages a device reports in its language bitmask, marks the current one, and sends
 * the chosen language code to the last used device. onCreate builds the views, fills a two-way
 * name/code map, turns the static deviceProperty into display names, and gives them to a
 * LanguageAdapter. Tapping a row that is not already selected looks up its code and calls
 * setLanguage. On success the adapter selection and deviceProperty.language are updated, and a
 * toast reports the result either way.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.adapter.LanguageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseLanguageActivity extends LoadingBaseActivity {

	    /**
	     * Static, so the screen that opens this activity must set it first; loadLanguageList reads
	     * it, and a successful setLanguage writes the new code back into it.
	     */
	    public static DeviceProperty deviceProperty;
	    Handler handler = new Handler();
	    private Button backButton = null;
	    private TextView titleView = null;
	    private ListView listView = null;
	    private RelativeLayout contentLayout = null;
	    private Resources resources = null;
	    /**
	     * Display name of the selected language, or null when it cannot be resolved; used as the
	     * adapter's initial selected value.
	     */
	    private String currentLanguage; 
	    private ArrayList<String> languageNames;
	    /**
	     * One map holds both directions, code to localized name and localized name to code, so the
	     * lookup direction depends only on the key passed in.
	     */
	    private HashMap<String, String> languageCodes;
		
		LanguageAdapter languageAdapter;

	    /**
	     * Leaves languageNames and currentLanguage untouched when there is no property or the mask
	     * is 0, so the adapter then gets a null list; the click handler's null check covers that
	     * case.
	     */
	    private void loadLanguageList() {
	        if (deviceProperty == null) return;
	        if (deviceProperty.languages == 0) return;
	        
	        CapabilityFlags flagsLanguage = new CapabilityFlags(deviceProperty.languages);
	        languageNames = new ArrayList<String>();
	        // Flag indexes 1, 2, 3 and 5 to 8 are checked in this order, which is also the row
	        // order; index 4 is not checked, so a device setting only that flag gets an empty
	        // list.
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 1)) languageNames.add(SkinUtils.localize("content_Chinese"));
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 2)) languageNames.add(SkinUtils.localize("content_English"));
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 3)) languageNames.add(SkinUtils.localize("content_German"));
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 5)) languageNames.add(SkinUtils.localize("content_Spanish"));
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 6)) languageNames.add(SkinUtils.localize("content_French"));
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 7)) languageNames.add(SkinUtils.localize("content_Portuguese"));
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguage, 8)) languageNames.add(SkinUtils.localize("content_Italian"));
	        // With exactly one flag set (for example mask 4, which is 1 << 2), the name comes from
	        // the flag itself; with several flags (for example 6), the stored code is mapped
	        // through languageCodes, and an unknown code gives null.
	        if(isSingleLanguageFlag(deviceProperty.languages)){
	            currentLanguage = getCurrentLanguageName(deviceProperty);
	        }else {
	            currentLanguage = getLanguageName(deviceProperty.language);
	        }
	    }

	    /**
	     * language is the device code, such as "en_us", and languageName is the localized row text
	     * used to move the selection once the device accepts the change.
	     */
	    private void setLanguage(final String language, final String languageName) {
	        // Without a last device there is nowhere to send the setting, so nothing is shown or
	        // changed.
	        if (WAApplication.applicationInstance.lastDevice == null) return;

	        showLoadingText(SkinUtils.localize("content_Settings") + "...");
	        DeviceActions.setPlaybackSetting(WAApplication.applicationInstance.lastDevice, language, new EmptyCallback() {
	            @Override
	            public void onError(Exception e) {
	                super.onError(e);
	                hideLoading();
	                WAApplication.applicationInstance.showToast(ChooseLanguageActivity.this, true,
	                        SkinUtils.localize("devicelist_Set_fail"));
	            }

	            @Override
	            public void onSuccess(Object t) {
	                super.onSuccess(t);
	            	// The selection moves only after the device confirms, so a failed request
	            	// leaves the old row highlighted.
	            	languageAdapter.setSelectedValue(languageName);
	                languageAdapter.notifyDataSetChanged();
	                // Keeps the shared static property in step with the device, so reopening the
	                // screen highlights the new language.
	                deviceProperty.language = language;
	                hideLoading();
	                WAApplication.applicationInstance.showToast(ChooseLanguageActivity.this, true,
	                        SkinUtils.localize("devicelist_Successfully_Set"));
	            }
	        });
	    }

	    @Override
	    protected View getLoadingHost() {
	        return this.contentLayout;
	    }

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // resources must be set before initStyle, because applyTheme reads the divider color
	        // from it.
	        setContentView(R.layout.act_dev_content);
	        resources = WAApplication.applicationInstance.getResources();
	        // initViews must run before setListeners, because the listeners are attached to
	        // backButton, listView and languageAdapter, which initViews creates.
	        initViews();
	        setListeners();
	        initStyle();
	    }

	    public void setListeners() {
	        backButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                finish();
	            }
	        });

	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                // A tap is ignored when the list is empty or when the tapped row is already
	                // selected, so no request is sent in those cases.
	                ArrayList<String> languages = languageAdapter.getItems();
	                // Holds the currently selected display name, despite the variable name.
	                String currentPlayMode = languageAdapter.getSelectedValue();

	                // Also guards against the null list that loadLanguageList leaves when the mask
	                // is 0 or there is no property.
	                if (languages == null || languages.size() == 0) {
	                    return;
	                }

	                String languageName = languages.get(position);
	                // Tapping the row that is already selected sends no request; an empty
	                // selection lets any row through.
	                if (!StringUtils2.isEmpty(currentPlayMode) && currentPlayMode.equals(languageName)) {
	                    return;
	                }
	                // Maps the display name back to its code, for example the localized English
	                // name to "en_us"; because the map is two-way, a name-to-code lookup uses the
	                // same map as code-to-name.
	                String language = languageCodes.get(languageName);
	                ChooseLanguageActivity.this.setLanguage(language, languageName);
	            }
	        });

	    }
	    
	    public void initStyle() {
	        applyTheme();
	    }
	    
	    public void initViews() {
	        backButton = (Button) this.findViewById(R.id.vback);
	        titleView = (TextView) this.findViewById(R.id.vtitle);
	        listView = (ListView) this.findViewById(R.id.vlist);
	        contentLayout = (RelativeLayout) this.findViewById(R.id.vcontent);
	        titleView.setText(SkinUtils.localize("devicelist_Change_the_device_language"));
	        
	        
	        // Must come before loadLanguageList, which resolves the current code through
	        // languageCodes via getLanguageName.
	        initLanguageMap();
	        this.loadLanguageList();

	        languageAdapter = new LanguageAdapter(this);
	        languageAdapter.setItems(languageNames);
	        languageAdapter.setSelectedValue(currentLanguage);
	        listView.setAdapter(languageAdapter);
	    }

	    private void applyTheme() {
	        contentLayout.setBackgroundResource(R.drawable.global_backgound);

	        listView.setDivider(new ColorDrawable(resources.getColor(R.color.color_3f3f3f)));
	        listView.setDividerHeight(2);
	    }

	    /**
	     * Returns null for a null or empty code, and also for any code not in the map.
	     */
	    private String getLanguageName(String languageCode) {
	        if (languageCode == null || languageCode.length() == 0) {
	            return null;
	        }
	        return languageCodes.get(languageCode);
	    }

	    /**
	     * For a single-flag mask, returns the name of the first set flag in the same index order
	     * as loadLanguageList; for any other mask, returns deviceProperty.language unchanged,
	     * which is a code, not a display name.
	     */
	    private String getCurrentLanguageName(DeviceProperty deviceProperty) {
	        if (deviceProperty == null) {
	            return null;
	        }
	        String languageName = deviceProperty.language;

	        // loadLanguageList calls this only for single-flag masks, so from there this branch is
	        // not taken.
	        if(!isSingleLanguageFlag(deviceProperty.languages)){
	            return languageName;
	        }
	        CapabilityFlags flagsLanguages = new CapabilityFlags(deviceProperty.languages);
	        if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 1)){
	            languageName = SkinUtils.localize("content_Chinese");
	        }else if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 2)){
	            languageName = SkinUtils.localize("content_English");
	        }else if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 3)){
	            languageName = SkinUtils.localize("content_German");
	        }else if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 5)){
	            languageName = SkinUtils.localize("content_Spanish");
	        }else if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 6)){
	            languageName = SkinUtils.localize("content_French");
	        }else if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 7)){
	            languageName = SkinUtils.localize("content_Portuguese");
	        }else if (AudioCapabilityUtils.isFormatFlagSet(flagsLanguages, 8)){
	            languageName = SkinUtils.localize("content_Italian");
	        }

	        return languageName;
	    }

	    // Maps language codes to display names and display names back to codes
	    private void initLanguageMap() {
	        // Built again on each initViews, so names follow the localization active at that time.
	        languageCodes = new HashMap<String, String>();
	        languageCodes.put("zh_cn", SkinUtils.localize("content_Chinese"));
	        languageCodes.put("en_us", SkinUtils.localize("content_English"));
	        languageCodes.put("Ger_de", SkinUtils.localize("content_German"));
	        languageCodes.put("spanish", SkinUtils.localize("content_Spanish"));
	        languageCodes.put("french", SkinUtils.localize("content_French"));
	        languageCodes.put("portuguese", SkinUtils.localize("content_Portuguese"));
	        languageCodes.put("italian", SkinUtils.localize("content_Italian"));
	        languageCodes.put(SkinUtils.localize("content_Chinese"), "zh_cn");
	        languageCodes.put(SkinUtils.localize("content_English"), "en_us");
	        languageCodes.put(SkinUtils.localize("content_German"), "Ger_de");
	        languageCodes.put(SkinUtils.localize("content_Spanish"), "spanish");
	        languageCodes.put(SkinUtils.localize("content_French"), "french");
	        languageCodes.put(SkinUtils.localize("content_Portuguese"), "portuguese");
	        languageCodes.put(SkinUtils.localize("content_Italian"), "italian");
	    }
	    
		/**
		 * True for 0 or for a mask equal to exactly one of 1 << 0 through 1 << 14, for example 1,
		 * 8 or 16384; false for masks with two or more bits, such as 3, and for single bits 15 and
		 * above.
		 */
		private boolean isSingleLanguageFlag(int languages) {
			if (languages == 0) {
				return true;
			} else {
				for (int i = 0; i < 15; i++) {
					if (languages == (1 << i)) {
						return true;
					}
				}
				return false;
			}
		}
	    
	    

	}

/*
 * Shows the Alexa language picker for one device and applies the chosen language. onCreateView
 * inflates and wires the views, then fills the list. The list comes either from the built-in list
 * or, when FeatureFlags.deviceLanguageLookup is on, from the device's own JSON list, falling back
 * to the built-in one when that request fails or returns nothing usable. onActivityCreated then
 * asks the device for its current language (and, under the new UI, its country) so the current row
 * can be marked. Tapping another row opens a confirmation dialog whose LanguageChangeListener sets
 * the language; under the new UI setCountry then sets the country before navigateToOptions moves
 * on. FeatureFlags.newAlexaUi switches layouts, adds a header view, a heading entry and the
 * unsupported languages, and makes selection require both language and country to match.
 */
package com.zentalia.alexa;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.utils.GsonHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaOption;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callers pass the device through setDataInfo before the view is created; without it the device
 * lookups are skipped and the device name stays unset.
 */
public class AlexaLanguageChooseFragment extends BaseAlexaFragment {

    private View rootView2 = null;
    private TextView deviceNameView = null;
    private ListView listView = null;
    private TextView hintView = null;
    private TextView hintSubView = null;

    public Resources resources = null;
    DataInfo dataInfo = null;
    View headerView;
    private Button nextButton;
    private TextView descView;
    private ImageView settingIcon;

    /**
     * When true, navigateToOptions stops on a null device item, and openAlexaOption passes it on
     * as fromEasyLink.
     */
    private boolean optionFlag = false;

    private LanguageAdapter adapter;
    /**
     * The device's current choice as last read by loadLanguage and loadCountry; onLanguageSelected
     * compares taps against these to skip the dialog, while the adapter keeps its own copies for
     * drawing.
     */
    private String selectedLanguage = "";
    private String selectedCountry = "";

    /**
     * Replaces the list with the device's own language list: the JSON array of names is trimmed
     * into items, blank ones dropped, sorted and shown in a fresh adapter. The given languages
     * list, already prepared by setupLanguageList, is shown only when there is no device or the
     * reply can't be used.
     */
    private void loadLanguagesFromDevice(final List<AlexaLanItem> languages) {
        if (dataInfo != null && dataInfo.deviceItem != null) {
            showLoading();
            AlexaAction.getLanguageList(dataInfo.deviceItem, new EmptyCallback() {

                @Override
                public void onSuccess(Object arg0) {
                    // Every unusable reply, including the "unknown command" text, is routed
                    // through onFailure so the spinner is hidden and the prepared list is shown
                    // instead.
                    if (arg0 == null) {
                        onFailure(new Exception("response is null"));
                        return;
                    }
                    HttpResult responseItem = null;
                    if (arg0 instanceof HttpResult) {
                        responseItem = (HttpResult) arg0;
                    }
                    if (responseItem == null) {
                        onFailure(new Exception("responseitem is null"));
                        return;
                    }
                    String text = responseItem.text;

                    if (text.equals("unknown command")) {
                        onFailure(new Exception("unknown command"));
                        return;
                    }
                    List<AlexaLanItem> items = new ArrayList<>();
                    String[] names = GsonHelper.Companion.getInstance().fromJson(text, String[].class);
                    // A null or empty array falls back to the built-in list rather than leaving
                    // the screen empty.
                    if (names != null && names.length != 0) {
                        for (int i = 0; i < names.length; i++) {
                            AlexaLanItem item = new AlexaLanItem(names[i].trim());
                            if (!TextUtils.isEmpty(item.languageName)) {
                                items.add(item);
                            }
                        }
                    } else {
                        items = AlexaDeviceHelper.getAlexaLanguages();
                    }
                    // Orders by languageName, then by regionName when names are equal, so two
                    // entries with the same language appear in region order. Sorting runs before
                    // the heading and the unsupported entries are added, so the heading stays
                    // first and the unsupported languages stay last in their own order.
                    Collections.sort(items, (o1, o2) -> {
                        int result = o1.languageName.compareTo(o2.languageName);
                        if (o1.languageName.equals(o2.languageName)) {
                            result = o1.regionName.compareTo(o2.regionName);
                        }
                        return result;
                    });

                    // This adapter replaces the one set in setupLanguageList and starts with empty
                    // selection fields until loadLanguage or loadCountry fills them.
                    adapter = new LanguageAdapter();
                    listView.setAdapter(adapter);

                    LogManager.Logger.error("AMAZON-ALEXA", "getAlexaLanguage success body=" + text
                    );
                    // Only with a non-empty list: the heading entry goes to index 0 (type 2, drawn
                    // with the heading layout and ignored by clicks) and the unsupported languages
                    // are appended.
                    if (FeatureFlags.newAlexaUi && items.size()>0) {
                        items.add(0,new AlexaLanItem(SkinUtils.localize("alexa_Supported_Languages"),"",2));
                        items.addAll(AlexaDeviceHelper.getUnsupportedLanguages());
                    }
                    adapter.setItems(items);

                    // Adding the header view shifts every ListView position by one, which the
                    // click handler in bindListeners subtracts again.
                    if (FeatureFlags.newAlexaUi) {
                        if (headerView != null) {
                            listView.addHeaderView(headerView);
                        }
                    }
                    hideLoading();
                }

                // Reached both when the request fails and when onSuccess rejects the reply; either
                // way the prepared fallback list is shown.
                @Override
                public void onFailure(Exception arg0) {
                    hideLoading();
                    LogManager.Logger.error("AMAZON-ALEXA", "getAlexaLanguage error e:" + arg0);
                    showLanguages(languages);
                }
            });
        } else {
            // With no device no request is made and the fallback list is shown at once.
            showLanguages(languages);
            LogManager.Logger.error("AMAZON-ALEXA", "getAlexaLanguage deviceitem is null");
        }
    }


    /**
     * Reads the device's country and marks the row matching both localeCode and that country. It
     * is only called from loadLanguage after dataInfo was checked, and shows no spinner of its own
     * because loadLanguage has already hidden its spinner.
     */
    private void loadCountry(final String localeCode) {
        AlexaAction.getCountry(dataInfo.deviceItem, new EmptyCallback() {

            @Override
            public void onSuccess(Object arg0) {
                hideLoading();
                if (arg0 == null)
                    return;

                String country = ((HttpResult) arg0).text;
                LogManager.Logger.error("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + country);
                if (country == null)
                    return;
                // Both texts mean there is no country to report; with an empty country only rows
                // whose regionCode is empty can show the check.
                if (country.equals("unknown command") || country.equalsIgnoreCase("failed"))
                    country = "";

                selectedCountry = country;
                adapter.setSelectedLanguageAndCountry(localeCode, country);
            }

            @Override
            public void onFailure(Exception arg0) {
                LogManager.Logger.error("AMAZON-ALEXA", "getAlexaCountry:onFaulure:" + arg0);

                // Without a country only the adapter's language is updated; under the new UI a row
                // is checked only if its regionCode also equals the adapter's current country.
                adapter.setSelectedLanguage(localeCode);
                hideLoading();
            }
        });
    }

    /**
     * Asks the device for its current language. It runs from onActivityCreated, after onCreateView
     * has created the adapter the callback updates; under the new UI the country is fetched next,
     * since a row counts as selected only when both match.
     */
    private void loadLanguage() {
        if (dataInfo == null) {
            return;
        }

        showLoading();

        AlexaAction.getLanguage(dataInfo.deviceItem, new EmptyCallback() {

            @Override
            public void onSuccess(Object arg0) {
                hideLoading();
                if (arg0 == null)
                    return;

                String lan = ((HttpResult) arg0).text;

                if (lan == null)
                    return;

                selectedLanguage = lan;
                if (FeatureFlags.newAlexaUi) {
                    loadCountry(lan);
                }else {
                    adapter.setSelectedLanguage(lan);
                }
            }

            @Override
            public void onFailure(Exception arg0) {
                hideLoading();
            }
        });
    }

    /**
     * Builds the built-in list and a first adapter before any request, so the callbacks and the
     * click handler have a non-null adapter; the same list is the fallback if the device lookup
     * fails.
     */
    private void setupLanguageList() {

        List<AlexaLanItem> languages = AlexaDeviceHelper.getAlexaLanguages();
        if (FeatureFlags.newAlexaUi && languages.size()>0) {
            // The heading entry is placed at index 0 and the unsupported languages at the end,
            // only when there is at least one supported language.
            languages.add(0,new AlexaLanItem(SkinUtils.localize("alexa_Supported_Languages"),"",2));
            languages.addAll(AlexaDeviceHelper.getUnsupportedLanguages());
        }
        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);
        if (FeatureFlags.deviceLanguageLookup) {
            loadLanguagesFromDevice(languages);
        } else {
            showLanguages(languages);
        }
    }

    /**
     * Sets a prepared list on the current adapter, then attaches the header view under the new UI,
     * which shifts click positions by one.
     */
    private void showLanguages(List<AlexaLanItem> languages) {
        adapter.setItems(languages);
        if (FeatureFlags.newAlexaUi) {
            if (headerView != null) {
                listView.addHeaderView(headerView);
            }
        }
    }

    /**
     * Caches the views of one row. Language rows fill title, desc, divider, checkIcon and
     * infoLayout; heading rows fill title, subtitle and divider. findViewById gives null when a
     * layout lacks an id, hence the null checks in getView.
     */
    public static class ViewHolder {
        TextView titleView = null;
        ImageView checkIcon;
        TextView descView = null;
        RelativeLayout infoLayout;
        TextView subtitleView = null;
        View divider;
    }

    /**
     * Draws language rows and heading rows. Its selectedLanguage and selectedCountry shadow the
     * fragment's fields of the same names, change only through the setters below, and each setter
     * redraws the list.
     */
    class LanguageAdapter extends BaseAdapter {

        private List<AlexaLanItem> items;
        private String selectedLanguage = "";
        private String selectedCountry = "";
        /**
         * Item type values: 0 a supported language, 1 an unsupported one (which gets a warning
         * prompt in onLanguageSelected), 2 the heading entry.
         */
        private final int typeHeader =2;
        private final int typeNormal = 0;
        private final int typeUnsupported = 1;

        public void setSelectedLanguage(String language) {
            selectedLanguage = language;
            notifyDataSetChanged();
        }

        public void setSelectedLanguageAndCountry(String language, String country) {
            selectedLanguage = language;
            selectedCountry = country;
            notifyDataSetChanged();
        }

        public void setItems(List<AlexaLanItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, before setItems is called, reads as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler looks items up by position instead.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /** View type 0 is a language row, 1 is a section header. */
        @Override
        public int getItemViewType(int position) {
            // Types 0 and 1 both map to view type 0, so unsupported languages reuse the language
            // row layout; any other type, such as the heading's 2, maps to 1. A null or empty list
            // answers 0.
            if (items != null && items.size()>0) {
                int type = items.get(position).type;
                if (type != typeNormal && type != typeUnsupported) {
                    return 1;
                }
            }
            return typeNormal;

        }

        private Drawable getSelectedBackground() {
            // Both backgrounds load the same drawable, so in the legacy UI a selected row differs
            // only by text color, activeTextColor against subtitleColor.
            return SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.bg_ble3_device_uncheck_item));
        }

        private int getSelectedTextColor() {
            return ThemeColors.activeTextColor;
        }

        private Drawable getNormalBackground() {
            return SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.bg_ble3_device_uncheck_item));
        }

        private int getNormalTextColor() {
            return ThemeColors.subtitleColor;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AlexaLanItem item = items.get(position);
            View view;
            ViewHolder holder;
            if (type == typeNormal) {
                if (convertView == null) {
                    holder = new ViewHolder();
                    if (FeatureFlags.newAlexaUi) {
                        view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_alexa_language_row, null);

                    } else {
                        view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_alexa_language, null);
                    }
                    holder.titleView = view.findViewById(R.id.txt_lan);
                    holder.descView = view.findViewById(R.id.txt_des);
                    holder.divider = view.findViewById(R.id.vline);
                    holder.checkIcon = view.findViewById(R.id.iv_checked);
                    holder.infoLayout = view.findViewById(R.id.rl_lan_info);
                    view.setTag(holder);
                } else {
                    // With two view types declared, ListView only hands back a convertView of the
                    // same type, so the tagged holder matches the layout inflated for this branch.
                    holder = (ViewHolder) convertView.getTag();
                    view = convertView;
                }

                holder.titleView.setText(item.languageName);
                if (holder.descView != null) {
                    // Visibility and colors are set on every bind, in both branches, so a recycled
                    // row never keeps the state of the item it showed before.
                    if (!TextUtils.isEmpty(item.regionName)) {
                        holder.descView.setVisibility(View.VISIBLE);
                        holder.descView.setText(item.regionName);
                    } else {
                        holder.descView.setVisibility(View.GONE);
                    }
                }

                LPFontUtils.getInstance().applyTitleStyle(holder.titleView);
                // Legacy UI: selection matches localeCode only and is shown through background and
                // text color.
                if (!FeatureFlags.newAlexaUi) {
                    if (item.localeCode.equals(selectedLanguage)) {
                        if (holder.infoLayout != null) {
                            holder.infoLayout.setBackground(getSelectedBackground());
                        }
                        if (holder.titleView != null) {
                            holder.titleView.setTextColor(getSelectedTextColor());
                        }
                        if (holder.descView != null) {
                            holder.descView.setTextColor(getSelectedTextColor());
                        }
                    } else {
                        if (holder.infoLayout != null) {
                            holder.infoLayout.setBackground(getNormalBackground());
                        }
                        if (holder.titleView != null) {
                            holder.titleView.setTextColor(getNormalTextColor());
                        }
                        if (holder.descView != null) {
                            holder.descView.setTextColor(getNormalTextColor());
                        }
                    }
                } else {
                    // New UI: a row is checked only when localeCode and regionCode both match, so
                    // for one language offered in two regions only the row whose regionCode equals
                    // the device country shows the check. INVISIBLE rather than GONE keeps the
                    // icon's space reserved.
                    if (item.localeCode.equals(selectedLanguage)&&item.regionCode.equals(selectedCountry)) {
                        if (holder.checkIcon != null) {
                            holder.checkIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.checkIcon != null) {
                            holder.checkIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                    if (holder.divider != null) {
                        holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor));
                    }

                    if (holder.titleView != null) {
                        holder.titleView.setTextColor(ThemeColors.subtitleColor);
                    }
                    if (holder.descView != null) {
                        holder.descView.setTextColor(ThemeColors.subtitleColor);
                    }

                    // The row background is the subtitle color at 4% alpha and the divider at 8%,
                    // so both follow the theme.
                    view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
            } else {
                if (convertView == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_alexa_language_header, null);
                    holder.titleView = view.findViewById(R.id.txt_lan);
                    holder.subtitleView = view.findViewById(R.id.txt_lan_subtitle);
                    holder.divider = view.findViewById(R.id.vline);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    view = convertView;
                }
                // Heading rows show primaryCode as the title and secondaryCode as an optional
                // subtitle, both at 55% alpha; an empty secondaryCode hides the subtitle.
                if (holder.titleView != null) {
                    holder.titleView.setText(item.primaryCode);
                    holder.titleView.setTextColor(SkinUtils.withAlpha(0.55f,ThemeColors.subtitleColor));
                }
                if (!TextUtils.isEmpty(item.secondaryCode)) {
                    if (holder.subtitleView != null) {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(item.secondaryCode);
                        holder.subtitleView.setTextColor(SkinUtils.withAlpha(0.55f,ThemeColors.subtitleColor));
                    }
                } else {
                    if (holder.subtitleView != null) {
                        holder.subtitleView.setVisibility(View.GONE);
                    }
                }
            }
            return view;
        }

    }

    /**
     * Opens the options screen. With optionFlag set a null deviceItem stops here, otherwise the
     * item isn't checked. useOptionScreen chooses FragAmazonAlexaOption, else AlexaOptions_Far is
     * added with dataInfo.
     */
    final void navigateToOptions(DeviceItem deviceItem) {
        if (isOptionFlag()) {
            if (deviceItem == null)
                return;
            if (FeatureFlags.useOptionScreen) {
                openAlexaOption();
            } else {
                AlexaOptions_Far frag = new AlexaOptions_Far();
                frag.setDataInfo(dataInfo);
                addFragment(frag, false);
            }

        } else {
            if (FeatureFlags.useOptionScreen) {
                openAlexaOption();
            } else {
                AlexaOptions_Far frag = new AlexaOptions_Far();
                frag.setDataInfo(dataInfo);
                addFragment(frag, false);
            }
        }
    }

    /**
     * Handles a tap on a language row. Tapping the current choice skips the dialog and goes
     * straight to the options; the legacy UI compares localeCode only, the new UI also regionCode.
     * Otherwise a dialog shows the item's changePrompt, or a fixed warning for type 1 items under
     * the new UI.
     */
    private void onLanguageSelected(AlexaLanItem item) {
        if (getHostActivity() == null) {
            return;
        }

        if (dataInfo == null) {
            return;
        }

        final String lan = item.localeCode;

        String msg = item.changePrompt;

        String regionCode = item.regionCode;


        if (FeatureFlags.newAlexaUi) {
            if (item.type == 1) {
                msg = "The selected Alexa language is not supported in this country. As a result, some Alexa capabilities, skills, music, and content may be un-available. Are you sure you want to select this language?";
            }
            if ((lan.equals(selectedLanguage))&&regionCode.equals(selectedCountry)) {
                navigateToOptions(dataInfo.deviceItem);
                return;
            }
        }else{
            if ((lan.equals(selectedLanguage))) {
                navigateToOptions(dataInfo.deviceItem);
                return;
            }
        }

        MessageDlgItem dlgItem = new MessageDlgItem();
        dlgItem.activity = getHostActivity();
        dlgItem.btnConfimColor = ThemeColors.selectedColor;
        dlgItem.btnCancelColor = ThemeColors.selectedColor;
        if (FeatureFlags.newAlexaUi && item.type == 1) {
            dlgItem.btnCancelText = SkinUtils.localize("alexa_OK");
            dlgItem.title = SkinUtils.localize("Change Alexa’s Language");
        }else {
            dlgItem.btnCancelText = SkinUtils.localize("adddevice_Yes__change");
            dlgItem.title = SkinUtils.localize("adddevice_Are_you_sure_");
        }
        // The confirm button carries the Cancel label and the cancel button the change or OK
        // label; LanguageChangeListener matches this by applying the change in onCancel and only
        // closing in onConfirm.
        dlgItem.btnConfimText = SkinUtils.localize("alexa_Cancel");
        dlgItem.message = msg;

        // lan, the locale code, is passed as the listener's country argument; the item itself
        // later supplies regionCode for setCountry.
        MessageDlgHelper.showMessageDialog(dlgItem, new LanguageChangeListener(this, lan, item));

    }

    private void openAlexaOption() {
        FragAmazonAlexaOption frag = new FragAmazonAlexaOption();
        frag.setDataInfo(dataInfo);
        frag.setFromEasyLink(isOptionFlag());
        addFragment(frag, false);
    }

    /**
     * Must run after initViews, since it colors the views found there and sets rootView2's
     * background. The background is the content color when useSolidBackground is set, else an
     * image drawable; the settings icon is hidden either way.
     */
    private void applyTheme() {
        Drawable drawable;
        if (FeatureFlags.useSolidBackground) {
            drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
        } else {
            drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (drawable != null) {
            rootView2.setBackground(drawable);
        }
        if (deviceNameView != null) deviceNameView.setTextColor(ThemeColors.subtitleColor);
        if (hintSubView != null) hintSubView.setTextColor(ThemeColors.hintColor);
        if (settingIcon != null) {
            settingIcon.setVisibility(View.GONE);
        }
        if (hintView != null) {
            hintView.setTextColor(ThemeColors.subtitleColor);
        }

    }

    public void bindListeners() {
        // The handler reads the adapter field at click time, so it uses whichever adapter is
        // current even though bindListeners runs before setupLanguageList creates one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the header view but adapter.getItem does not, so one is
                // subtracted: the header at 0 becomes -1 and is ignored, and position 1 becomes
                // index 0, the heading entry, ignored as type 2.
                if(FeatureFlags.newAlexaUi){
                    position = position-1;
                }
                if (position < 0) {
                    return;
                }
                Object tag = adapter.getItem(position);
                if (tag == null) {
                    return;
                }
                if (!(tag instanceof AlexaLanItem)) {
                    return;
                }
                AlexaLanItem item = (AlexaLanItem) tag;
                if (item.type == 2) {
                    return;
                }
                onLanguageSelected(item);
            }
        });

        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToOptions(dataInfo.deviceItem);
                }
            });
        }
    }

    /**
     * Applies the theme and centers the device name row in its parent.
     */
    public void centerDeviceName() {
        applyTheme();
        LinearLayout favorite_Check = rootView2.findViewById(R.id.ll_devname);
        if (favorite_Check != null) {
            // The cast needs the device name row to sit inside a RelativeLayout in the inflated
            // layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) favorite_Check.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            favorite_Check.setLayoutParams(params);
        }
    }

    /**
     * Must run after rootView2 is inflated. Under the new UI hintView is re-pointed to the tip
     * view in headerView, so applyTheme and applyFonts style the header's text rather than the
     * root's txt_hint.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        listView = (ListView) rootView2.findViewById(R.id.vlist_lan);
        hintView = (TextView) rootView2.findViewById(R.id.txt_hint);
        hintSubView = (TextView) rootView2.findViewById(R.id.txt_hint_2);
        deviceNameView = (TextView) rootView2.findViewById(R.id.device_name);
        settingIcon = rootView2.findViewById(R.id.alexa_setting);

        if (hintSubView != null) hintSubView.setText(SkinUtils.localize("alexa_You_can_change_the_language_later_in___Amazon_Alexa_Settings___"));



        // Inflated in both UIs, but attached to the list only under newAlexaUi.
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_alexa_lan_header,null);
        if (FeatureFlags.newAlexaUi) {
            descView = headerView.findViewById(R.id.tv_desc);
            hintView = headerView.findViewById(R.id.tip);

            if (hintView != null) {
                SkinTextHelper.setTextWithSlot(hintView, SkinUtils.localize("newadddevice_Choose_language_for_Alexa"), 1);
                hintView.setTextColor(ThemeColors.subtitleColor);
            }
            if (descView != null) {
                descView.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                descView.setText(SkinUtils.localize("newadddevice_You_can_change_the_language_later_in___Alexa_settings__"));
            }
        }else {
            if (hintView != null) hintView.setText(SkinUtils.localize("alexa_Please_choose_your_preferred_language_for_Alexa_"));
        }


        if (dataInfo != null && dataInfo.deviceItem != null) {
            String name = dataInfo.deviceItem.Name;
            // Falls back to ssidName when the device has no Name; the name is shown upper-cased.
            if (StringUtils2.isEmpty(name)) name = dataInfo.deviceItem.ssidName;
            if (deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, name.toUpperCase(), 0);
            }
        }
    }

    public boolean isOptionFlag() {
        return optionFlag;
    }

    /**
     * Second step of a change under the new UI, called by SetCountryCallback after the language is
     * set. An empty country is sent as the same text that loadCountry turns back into an empty
     * string. On success it toasts and opens the options; on failure it toasts and stays on this
     * screen with the spinner hidden.
     */
    public void setCountry(String country) {
        if (dataInfo == null || country == null) {
            hideLoading();
            return;
        }
        String country1 = TextUtils.isEmpty(country) ? "unknown command" : country;

        AlexaAction.setCountry(dataInfo.deviceItem, country1, new EmptyCallback() {

            @Override
            public void onSuccess(Object arg0) {
                if (arg0 == null) {
                    return;
                }
                LogManager.Logger.error("AMAZON-ALEXA", "setAlexaCountry onSuccess arg0:" + ((HttpResult) arg0).text);
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Successfully_Set"));
                navigateToOptions(dataInfo.deviceItem);
            }

            @Override
            public void onFailure(Exception arg0) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Set_fail"));
                LogManager.Logger.error("AMAZON-ALEXA", "setAlexaCountry onFailure:" + arg0);
                hideLoading();
            }
        });

    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setOptionFlag(boolean optionFlag) {
        this.optionFlag = optionFlag;
    }

    public void applyFonts() {
        LPFontUtils.getInstance().applyTitleStyle(deviceNameView);
        LPFontUtils.getInstance().applyBodyTitleStyle(hintView);
        LPFontUtils.getInstance().applyTitleStyle(hintSubView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter from setupLanguageList exists when
        // loadLanguage's callback marks the selection.
        loadLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(FeatureFlags.newAlexaUi?R.layout.frag_amazon_chooselanguage_row:R.layout.frag_amazon_chooselanguage, null);
        // The order matters: initViews needs rootView2, applyTheme (via centerDeviceName) and
        // applyFonts style views found by initViews, and setupLanguageList needs listView and
        // headerView.
        initViews();
        bindListeners();
        centerDeviceName();
        setupLanguageList();
        applyFonts();
        return rootView2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the background and status bar color are restored whenever
        // this screen shows again.
        ViewUtils.setBackgroundEnabled(rootView2, true);
        ViewUtils.setStatusBarColor(getHostActivity(), true, ThemeColors.toolbarColor);
    }

}

/*
 * Runs the screen of the Alexa setup flow where the user picks the language Alexa speaks on a
 * device. onCreateView builds the list, either from AlexaDeviceHelper or from the device's own
 * reply. onActivityCreated then asks the device for its current locale and, in the new style, its
 * country, so the matching row can be marked. Tapping a row that differs from
 * currentLocale/currentCountry opens a confirm dialog backed by LanguageConfirmListener, and
 * SetLanguageCallback reports the result back into setAlexaCountry or openNextStep. Tapping the
 * current row goes straight on. dataInfo must be set through setDataInfo before the view is
 * created, because the device requests and navigation all read its deviceItem and frameId.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.FragEasySpeakerBase;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragAmazonLanguageChoose extends FragEasySpeakerBase {

    private ListView listView;
    private TextView hintView;
    private Button continueButton;
    private LanguageAdapter adapter;
    /**
     * Locale the device reported, filled in by fetchAlexaLocale. It stays empty until that reply
     * arrives, so before then no row counts as the current one in onLanguageSelected.
     */
    private String currentLocale = "";
    /**
     * Country the device reported in the new style, with "unknown command" and "failed" replies
     * stored as "". onLanguageSelected compares it with the tapped item's regionCode.
     */
    private String currentCountry = "";
    /**
     * List header inflated in initViews. It is only attached to the ListView in the new style,
     * which is why the click listener shifts positions by one there.
     */
    View headerView;
    private ImageView settingView;
    private TextView descView;
    private TextView subHintView;
    private TextView deviceNameView = null;

    /**
     * Carries the device being set up and the frame id that follow-up fragments are added into.
     * Every device request and every navigation step reads it.
     */
    DataInfo dataInfo = null;

    /**
     * True when the host is the EasyLink add-device activity. openNextStep picks the showFragment
     * route for that case and passes the flag on as the logged-in state.
     */
    private boolean fromEasyLink = false;

    /**
     * Runs after initViews, so applyTheme colors whichever hint view initViews kept. The
     * device-name row is then centred, and the cast assumes that row sits inside a RelativeLayout.
     */
    public void applyLayout() {
        SkinStyleHelper.applyStyle(rootView, true);
        applyTheme();
        LinearLayout llDevname = rootView.findViewById(R.id.ll_devname);

        if (llDevname != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llDevname.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            llDevname.setLayoutParams(lp);
        }
    }

    private void applyTheme() {
        Drawable bg;
        // Either a flat theme color or the launch image fills the whole fragment background.
        if (FeatureFlags.useSolidBackground) {
            bg = new ColorDrawable(ThemeColors.contentBackgroundColor);
        } else {
            bg = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (bg != null) {
            rootView.setBackground(bg);
        }
        if (deviceNameView != null) {
            deviceNameView.setTextColor(ThemeColors.subtitleColor);
        }
        if (subHintView != null) {
            subHintView.setTextColor(ThemeColors.hintColor);
        }
        if (settingView != null) {
            settingView.setVisibility(View.GONE);
        }
        if (hintView != null) {
            hintView.setTextColor(ThemeColors.subtitleColor);
        }
    }

    /**
     * Looks up the views, fills in the localized texts and shows the device name. It must run
     * before bindListeners and loadLanguages, which use listView and headerView.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        listView = rootView.findViewById(R.id.vlist_lan);
        hintView = rootView.findViewById(R.id.txt_hint);
        subHintView = rootView.findViewById(R.id.txt_hint_2);
        deviceNameView = rootView.findViewById(R.id.device_name);
        settingView = rootView.findViewById(R.id.alexa_setting);
        if (subHintView != null) {
            subHintView.setText(SkinUtils.localize("alexa_You_can_change_the_language_later_in___Amazon_Alexa_Settings___"));
        }
        // Inflated with no parent each time onCreateView runs, so a recreated view gets a fresh
        // header object.
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_alexa_lan_header, null);
        if (FeatureFlags.alexaNewStyle) {
            descView = headerView.findViewById(R.id.tv_desc);
            // In the new style hintView is replaced by the tip inside the list header, so later
            // theming targets the header text instead of the layout's txt_hint.
            hintView = headerView.findViewById(R.id.tip);
            if (hintView != null) {
                SkinTextHelper.setTextWithSlot(hintView, SkinUtils.localize("newadddevice_Choose_language_for_Alexa"), 1);
                hintView.setTextColor(ThemeColors.subtitleColor);
            }
            if (descView != null) {
                descView.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                descView.setText(SkinUtils.localize("newadddevice_You_can_change_the_language_later_in___Alexa_settings__"));
            }
        } else {
            if (hintView != null) {
                hintView.setText(SkinUtils.localize("alexa_Please_choose_your_preferred_language_for_Alexa_"));
            }
        }
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String name = dataInfo.deviceItem.Name;
            // A device with a blank Name is shown by its ssidName instead.
            if (StringUtils2.isBlank(name)) {
                name = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, name, 0);
            }
        }
    }

    public void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {
                // the list header view takes the first position
                if (FeatureFlags.alexaNewStyle) {
                    position = position - 1;
                }
                // After the shift a tap on the header gives -1 and is ignored. In the new style
                // position 1 maps to adapter index 0, which is the "Supported Languages" section
                // row.
                if (position >= 0) {
                    Object obj = adapter.getItem(position);
                    AlexaLanItem item = null;
                    if (obj instanceof AlexaLanItem) {
                        item = (AlexaLanItem) obj;
                        // Type 2 marks section rows, which cannot be chosen. Types 0 and 1 are
                        // supported and unsupported languages.
                        if (item.type == 2) {
                            return;
                        }
                        onLanguageSelected(item);
                    }
                }

            }
        });

        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openNextStep(dataInfo.deviceItem);
                }
            });
        }
    }

    public boolean getFromEasyLink() {
        return fromEasyLink;
    }

    public void setDataInfo(DataInfo data) {
        dataInfo = data;
    }

    public void setFromEasyLink(boolean flag) {
        fromEasyLink = flag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has built the adapter, so the reply in fetchAlexaLocale has an
        // adapter to mark.
        fetchAlexaLocale();
    }

    /**
     * Reads the device's current language. In the old style the reply selects the matching row
     * right away. In the new style it chains into fetchAlexaCountry and leaves the loading
     * indicator up until that second reply arrives. A null response or null text leaves the
     * selection unchanged, and nothing happens without dataInfo.
     */
    private void fetchAlexaLocale() {
        if (dataInfo == null) {
            return;
        }

        showLoading();
        AlexaAction.getLanguage(dataInfo.deviceItem, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                if (!FeatureFlags.alexaNewStyle) {
                    hideLoading();
                }
                if (obj == null) return;
                HttpResult rsp = (HttpResult) obj;
                String text = rsp.text;
                if (text == null) return;

                currentLocale = text;
                if (FeatureFlags.alexaNewStyle) {
                    // Passes the language along so the row can be matched on locale and country
                    // together once the country is known.
                    fetchAlexaCountry(text);
                } else {
                    adapter.setSelectedLocale(text);
                }
            }
        });
    }

    /**
     * Gets the device's country so the new-style check mark can match on both locale and region.
     * If the request fails, only the locale is applied, through setSelectedLocale.
     */
    private void fetchAlexaCountry(final String language) {
        AlexaAction.getCountry(dataInfo.deviceItem, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                LogManager.logger.error("AMAZON-ALEXA", "getAlexaCountry:onFaulure:" + e);
                adapter.setSelectedLocale(language);
                hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                if (obj == null) return;
                HttpResult rsp = (HttpResult) obj;
                String text = rsp.text;
                LogManager.logger.error("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + text);
                if (text == null) return;
                // These two replies mean the device has no country set. They become "", which then
                // matches items whose regionCode is empty.
                if (text.equals("unknown command") || text.equalsIgnoreCase("failed")) {
                    text = "";
                }
                currentCountry = text;
                // Locale and country are set in one call, so the adapter redraws once with both
                // values in place.
                adapter.setSelection(language, text);
            }
        });
    }

    /**
     * Builds the list shown before any device reply. In the new style, and only for a non-empty
     * list, a type-2 "Supported Languages" row goes first and the unsupported languages follow.
     * For example, [English US, German] becomes [section, English US, German, unsupported...]. The
     * adapter is created here, so the fetch callbacks and showLanguages always have one to fill.
     */
    private void loadLanguages() {
        List<AlexaLanItem> list = AlexaDeviceHelper.getAlexaLanguages();
        if (FeatureFlags.alexaNewStyle && list.size() > 0) {
            AlexaLanItem item = new AlexaLanItem(SkinUtils.localize("alexa_Supported_Languages"), "", 2);
            list.add(0, item);
            List<AlexaLanItem> langs = AlexaDeviceHelper.getUnsupportedLanguages();
            list.addAll(langs);
        }
        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);
        if (FeatureFlags.alexaLanguagesFromDevice) {
            fetchLanguageList(list);
        } else {
            showLanguages(list);
        }

    }

    /**
     * Asks the device which languages it supports. fallbackList is shown instead when there is no
     * device item, the request fails, or the reply is empty or "unknown command". Each error case
     * goes through onError, so loading is hidden and the fallback shown on one path.
     */
    private void fetchLanguageList(final List<AlexaLanItem> fallbackList) {
        if (dataInfo == null || dataInfo.deviceItem == null) {
            showLanguages(fallbackList);
            LogManager.logger.error("AMAZON-ALEXA", "getAlexaLanguage deviceitem is null");
            return;
        }
        showLoading();
        AlexaAction.getLanguage(dataInfo.deviceItem, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                hideLoading();
                LogManager.logger.error("AMAZON-ALEXA", "getAlexaLanguage error e:" + e);
                showLanguages(fallbackList);
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onError(new Exception("response is null"));
                    return;
                }
                HttpResult rsp = null;

                if (obj instanceof HttpResult) {
                    rsp = (HttpResult) obj;
                }
                if (rsp == null) {
                    onError(new Exception("responseitem is null"));
                    return;
                }

                String body = rsp.text;
                if (body == null || body.equals("unknown command")) {
                    onError(new Exception("unknown command"));
                    return;
                }

                List<AlexaLanItem> list = new ArrayList<AlexaLanItem>();
                // The body is parsed as a JSON array of strings. Each entry is trimmed and turned
                // into an AlexaLanItem, and any entry whose languageName comes out empty is
                // dropped. A null or empty array falls back to AlexaDeviceHelper's list.
                String[] items = GsonHelper.Companion.getInstance().fromJson(body, String[].class);
                if (items == null || items.length == 0) {
                    list = AlexaDeviceHelper.getAlexaLanguages();
                } else {
                    for (int i = 0; i < items.length; i++) {
                        AlexaLanItem item = new AlexaLanItem(items[i].trim());
                        if (!TextUtils.isEmpty(item.languageName)) {
                            list.add(item);
                        }
                    }
                }
                // Sorts by languageName and, for equal names, by regionName. Two "English" entries
                // are therefore ordered by their region. This runs before the section row is
                // inserted, so that row stays at index 0.
                Collections.sort(list, (o1, o2) -> {
                    int cmp = o1.languageName.compareTo(o2.languageName);
                    if (o1.languageName.equals(o2.languageName)) {
                        cmp = o1.regionName.compareTo(o2.regionName);
                    }
                    return cmp;
                });
                // A new adapter replaces the one attached in loadLanguages before the device list
                // is filled in.
                adapter = new LanguageAdapter();
                listView.setAdapter(adapter);
                LogManager.logger.error("AMAZON-ALEXA", "getAlexaLanguage success body=" + body);
                if (FeatureFlags.alexaNewStyle && list.size() > 0) {
                    AlexaLanItem item = new AlexaLanItem(SkinUtils.localize("alexa_Supported_Languages"), "", 2);
                    list.add(0, item);
                    List<AlexaLanItem> langs = AlexaDeviceHelper.getUnsupportedLanguages();
                    list.addAll(langs);
                }
                adapter.setItems(list);
                if (FeatureFlags.alexaNewStyle && headerView != null && listView.getHeaderViewsCount() == 0) {
                    // The header is added only when the list has none yet, and the shown code never
                    // removes it. The position shift in the click listener relies on there
                    // being exactly one header.
                    listView.addHeaderView(headerView);
                }
                hideLoading();
            }
        });
    }

    /**
     * Fills the current adapter. The new-style header is attached only if none is there yet, so
     * calling this more than once never stacks headers.
     */
    private void showLanguages(List<AlexaLanItem> list) {
        adapter.setItems(list);
        if (FeatureFlags.alexaNewStyle && headerView != null && listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Decides whether a tap needs confirming. Choosing the language already active (in the new
     * style, the same locale and the same region) skips the dialog and moves to the next step. Any
     * other choice opens a dialog whose listener holds the fragment, the locale code and the item.
     */
    private void onLanguageSelected(final AlexaLanItem item) {
        if (getHostActivity() == null || dataInfo == null) return;
        final String localeCode = item.localeCode;
        String message = item.changePrompt;
        String country = item.regionCode;

        if (FeatureFlags.alexaNewStyle) {
            // Type 1 items are languages marked as unsupported in the current country, so they get
            // a warning instead of the item's own changePrompt.
            if (item.type == 1) {
                message = "The selected Alexa language is not supported in this country. As a result, some Alexa capabilities, skills, music, and content may be un-available. Are you sure you want to select this language?";
            }
            if (localeCode.equals(currentLocale) && country.equals(currentCountry)) {
                openNextStep(dataInfo.deviceItem);
                return;
            }
        } else {
            if (localeCode.equals(currentLocale)) {
                openNextStep(dataInfo.deviceItem);
                return;
            }
        }

        MessageDlgItem msg = new MessageDlgItem();
        msg.activity = getHostActivity();
        // The affirmative label ("Yes, change" or "OK") is placed in btnCancelText and the
        // "Cancel" label in btnConfimText. The button fields therefore carry the opposite labels
        // of their names.
        msg.btnConfimColor = msg.btnCancelColor = ThemeColors.selectedColor;
        if (FeatureFlags.alexaNewStyle && item.type == 1) {
            msg.btnCancelText = SkinUtils.localize("alexa_OK");
            msg.title = SkinUtils.localize("Change Alexa’s Language");
        } else {
            msg.btnCancelText = SkinUtils.localize("adddevice_Yes__change");
            msg.title = SkinUtils.localize("adddevice_Are_you_sure_");
        }
        msg.btnConfimText = SkinUtils.localize("alexa_Cancel");
        msg.message = message;
        MessageDlgHelper.showMessageDialog(msg, new LanguageConfirmListener(this, localeCode, item));
    }

    /**
     * Caches a row's child views in its tag. Language rows fill titleText, descText, divider,
     * checkedIcon and infoLayout. Section rows fill titleText, subtitleText and divider.
     */
    public static class ViewHolder {
        TextView titleText = null;
        TextView descText = null;
        TextView subtitleText = null;
        RelativeLayout infoLayout;
        ImageView checkedIcon;
        View divider;
    }

    /**
     * Second step of a new-style language change, called from SetLanguageCallback with the chosen
     * item's regionCode. On success it shows a toast and moves to the next step. On failure it
     * shows a failure toast and stays on this screen. A null dataInfo or null code just hides the
     * loading indicator.
     */
    public void setAlexaCountry(String countryCode) {
        if (dataInfo == null || countryCode == null) {
            hideLoading();
            return;
        }

        if (TextUtils.isEmpty(countryCode)) {
            // An empty region is sent as the same "unknown command" text that fetchAlexaCountry
            // reads back as "no country".
            countryCode = "unknown command";
        }
        AlexaAction.setCountry(dataInfo.deviceItem, countryCode, new EmptyCallback() {

            @Override
            public void onError(Exception e) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Set_fail"));

                LogManager.logger.error("AMAZON-ALEXA", "setAlexaCountry onFailure:" + e);
                hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) return;
                HttpResult responseItem = (HttpResult) obj;
                LogManager.logger.error("AMAZON-ALEXA", "setAlexaCountry onSuccess arg0:" + responseItem.text);

                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Successfully_Set"));

                openNextStep(dataInfo.deviceItem);
            }

        });
    }

    /**
     * Routes by the device's Alexa setup mode: 3 or 4 opens the far-field success page, 1 or 2 the
     * login success page, and 0 FragAmazonAlexa. Any other mode leaves the screen as it is. In the
     * EasyLink case the host must be LinkDeviceAddActivity and the success pages go through its
     * showFragment. Otherwise the option page takes priority when its flag is on, and every page
     * is added into dataInfo.frameId.
     */
    final void openNextStep(DeviceItem dev) {
        if (getFromEasyLink()) {
            if (getHostActivity() == null || !(getHostActivity() instanceof LinkDeviceAddActivity))
                return;
            LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getHostActivity();
            if (dev == null) return;
            int alexaMode = AlexaDeviceHelper.getAlexaSetupMode(dev);
            if (alexaMode == 3 || alexaMode == 4) {
                FragAmazonAlexaLoginSuccess_FarField frag = new FragAmazonAlexaLoginSuccess_FarField();
                frag.setDeviceInfo(dataInfo);
                frag.setLoggedIn(getFromEasyLink());
                activity.showFragment(frag, false);
            } else if (alexaMode == 2 || alexaMode == 1) {
                FragAmazonAlexaLoginSuccess frag = new FragAmazonAlexaLoginSuccess();
                frag.setDeviceInfo(dataInfo);
                frag.setLoggedIn(getFromEasyLink());
                activity.showFragment(frag, false);
            } else if (alexaMode == 0) {
                FragAmazonAlexa frag = new FragAmazonAlexa();
                frag.setDataInfo(dataInfo);
                frag.setLoggedIn(getFromEasyLink());
                FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, frag, false);
            }
        } else {
            if (FeatureFlags.showAlexaOptionPage) {
                openAlexaOption();
                return;
            }
            // Here getFromEasyLink() is false, so every page below gets setLoggedIn(false). The
            // mode is read from dataInfo.deviceItem, not from the dev argument.
            int alexaMode = AlexaDeviceHelper.getAlexaSetupMode(dataInfo.deviceItem);
            Log.d("MYAlexaMode", "mode=" + alexaMode);
            if (alexaMode == 4 || alexaMode == 3) {
                FragAmazonAlexaLoginSuccess_FarField frag = new FragAmazonAlexaLoginSuccess_FarField();
                frag.setDeviceInfo(dataInfo);
                frag.setLoggedIn(getFromEasyLink());
                FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, frag, false);
            } else if (alexaMode == 2 || alexaMode == 1) {
                FragAmazonAlexaLoginSuccess frag = new FragAmazonAlexaLoginSuccess();
                frag.setDeviceInfo(dataInfo);
                frag.setLoggedIn(getFromEasyLink());
                FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, frag, false);
            } else if (alexaMode == 0) {
                FragAmazonAlexa frag = new FragAmazonAlexa();
                frag.setDataInfo(dataInfo);
                frag.setLoggedIn(getFromEasyLink());
                FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, frag, false);
            }
        }
    }

    /**
     * Hands dataInfo and the EasyLink flag on to the options page, which is added into the same
     * frame.
     */
    private void openAlexaOption() {
        FragAmazonAlexaOption frag = new FragAmazonAlexaOption();
        frag.setDataInfo(dataInfo);
        frag.setFromEasyLink(getFromEasyLink());
        FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, frag, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across calls, but the steps below run on every call. They look
        // views up again, inflate a new header and replace the adapter. The order matters: views
        // must be found before listeners and theming, and loadLanguages needs listView and
        // headerView.
        if (rootView == null) {
            rootView = inflater.inflate(FeatureFlags.alexaNewStyle ? R.layout.frag_amazon_chooselanguage_row : R.layout.frag_amazon_chooselanguage, null);
        }
        initViews();
        bindListeners();
        applyLayout();
        loadLanguages();
        return rootView;
    }

    /**
     * Draws two kinds of rows. View type 0 is for language items (AlexaLanItem.type 0 or 1), and
     * view type 1 is for section rows (type 2). The selection fields drive the highlight in the
     * old style and the check mark in the new style.
     */
    class LanguageAdapter extends BaseAdapter {
        private List<AlexaLanItem> items;
        private String selectedLocale = "";
        private String selectedCountry = "";
        private final int headerType = 2;
        private final int languageType = 0;
        private final int unsupportedType = 1;


        private Drawable selectedBackground() {
            Drawable bg = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.bg_ble3_device_uncheck_item);
            bg = SkinUtils.mutateDrawable(bg);
            return bg;
        }

        private int selectedTextColor() {
            return ThemeColors.activeTextColor;
        }

        private Drawable normalBackground() {
            Drawable bg = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.bg_ble3_device_uncheck_item);
            bg = SkinUtils.mutateDrawable(bg);
            return bg;
        }

        private int normalTextColor() {
            return ThemeColors.subtitleColor;
        }

        /**
         * Old-style selection uses the locale alone. The redraw re-runs getView, which compares
         * every row's localeCode against it.
         */
        public void setSelectedLocale(String locale) {
            selectedLocale = locale;
            notifyDataSetChanged();
        }

        public void setSelection(String locale, String country) {
            selectedLocale = locale;
            selectedCountry = country;
            notifyDataSetChanged();
        }

        public void setItems(List<AlexaLanItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Until setItems runs the list is empty, so the adapter can be attached before any
            // data exists.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // An item of type 2 gets view type 1. An empty or unset list reports 0, since getView
            // is not called for it.
            if (items != null && items.size() > 0) {
                int type = items.get(position).type;
                // supported and unsupported languages share the language row
                boolean languageRow = type == languageType || type == unsupportedType;
                return languageRow ? 0 : 1;
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns (0 and 1), so
            // ListView only hands back a convertView of the same kind.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View fv = convertView;
            ViewHolder holder;
            int viewType = getItemViewType(position);
            final AlexaLanItem item = items.get(position);
            if (viewType == 0) { //language
                if (fv == null) {
                    holder = new ViewHolder();
                    int rowLayoutId = FeatureFlags.alexaNewStyle ? R.layout.item_alexa_language_row : R.layout.item_alexa_language;
                    fv = LayoutInflater.from(getHostActivity()).inflate(rowLayoutId, null);
                    holder.titleText = fv.findViewById(R.id.txt_lan);
                    holder.descText = fv.findViewById(R.id.txt_des);
                    holder.divider = fv.findViewById(R.id.vline);
                    holder.checkedIcon = fv.findViewById(R.id.iv_checked);
                    holder.infoLayout = fv.findViewById(R.id.rl_lan_info);
                    fv.setTag(holder);
                } else {
                    holder = (ViewHolder) fv.getTag();
                }
                holder.titleText.setText(item.languageName);
                if (holder.descText != null) {
                    if (!TextUtils.isEmpty(item.regionName)) {
                        holder.descText.setVisibility(View.VISIBLE);
                        holder.descText.setText(item.regionName);
                    } else {
                        holder.descText.setVisibility(View.GONE);
                    }
                }
                LPFontUtils.getInstance().applyTextType(holder.titleText, LPFontUtils.LP_Enum_Text_Type.Text_Tab);
                // Old style marks the row whose localeCode matches by swapping the background and
                // text colors. New style instead shows the check icon only when both localeCode
                // and regionCode match. It uses INVISIBLE rather than GONE for other rows, so they
                // keep the icon's space.
                if (!FeatureFlags.alexaNewStyle) {
                    if (item.localeCode.equals(selectedLocale)) {
                        if (holder.infoLayout != null) {
                            holder.infoLayout.setBackground(selectedBackground());
                        }
                        if (holder.titleText != null) {
                            holder.titleText.setTextColor(selectedTextColor());
                        }
                        if (holder.descText != null) {
                            holder.descText.setTextColor(selectedTextColor());
                        }
                    } else {
                        if (holder.infoLayout != null) {
                            holder.infoLayout.setBackground(normalBackground());
                        }
                        if (holder.titleText != null) {
                            holder.titleText.setTextColor(normalTextColor());
                        }
                        if (holder.descText != null) {
                            holder.descText.setTextColor(normalTextColor());
                        }
                    }
                } else {
                    if (item.localeCode.equals(selectedLocale) && item.regionCode.equals(selectedCountry)) {
                        if (holder.checkedIcon != null) {
                            holder.checkedIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.checkedIcon != null) {
                            holder.checkedIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (holder.divider != null) {
                        holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor));
                    }
                    if (holder.titleText != null) {
                        holder.titleText.setTextColor(ThemeColors.subtitleColor);
                    }
                    if (holder.descText != null) {
                        holder.descText.setTextColor(ThemeColors.subtitleColor);
                    }
                    // New-style rows get a light translucent tint of the subtitle color rather
                    // than a per-state background.
                    fv.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
            } else {
                if (fv == null) {
                    holder = new ViewHolder();
                    fv = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_alexa_language_header, null);
                    holder.titleText = fv.findViewById(R.id.txt_lan);
                    holder.subtitleText = fv.findViewById(R.id.txt_lan_subtitle);
                    holder.divider = fv.findViewById(R.id.vline);
                    fv.setTag(holder);
                } else {
                    holder = (ViewHolder) fv.getTag();
                }
                if (holder.titleText != null) {
                    // Section rows show primaryCode as the title, and secondaryCode as a subtitle
                    // only when it is non-empty.
                    holder.titleText.setText(item.primaryCode);
                    holder.titleText.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                }

                if (!TextUtils.isEmpty(item.secondaryCode)) {
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        holder.subtitleText.setText(item.secondaryCode);
                        holder.subtitleText.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                    }
                } else {
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setVisibility(View.GONE);
                    }
                }
            }

            return fv;
        }
    }
}

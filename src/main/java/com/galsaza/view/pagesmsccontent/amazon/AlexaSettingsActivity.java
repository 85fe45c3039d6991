/*
 * Shows and edits the Alexa settings of one device, which setDevice stores in a static field
 * before launch and onDestroy clears. onCreate builds a fixed list of setting rows, then
 * refreshAllStatus starts the device status reads. Each reply edits the matching row in
 * settingItems and reports to checkAllLoaded, which counts replies against expectedRequests and,
 * once enough have arrived, fills the language row and posts message 0. The handler copies the
 * rows marked visible into the adapter, so every list redraw goes through that message. Switch
 * changes and row taps from the adapter start setter requests; the row flips at once and the
 * request's reply confirms or reverts it.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.AlexaSettingAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.model.alexa.AlexaSettingItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.permission.PermissionMessages;
import com.galsaza.utils.DateFormatUtil;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.AlexaLanguageDialog;
import com.galsaza.view.dialog.AlexaLanguageSelectListener;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * Extends LoadingBaseActivity. Its showLoading, showLoadingText and hideLoading calls bracket the
 * device requests below, and getLoadingHost supplies its host view.
 */
public class AlexaSettingsActivity extends LoadingBaseActivity {
    /**
     * Static, so setDevice can fill it before the activity exists. Most fetches and setters return
     * early while it is null; showLanguageDialog and fetchAlexaCountry read it without that check.
     */
    private static DeviceItem currentDevice;
    private Button backButton;
    View contentView;
    /**
     * Kept so that confirming the language warning can also close the picker. It is replaced each
     * time showLanguageDialog opens a new picker.
     */
    AlexaLanguageDialog languageDialog;
    private TextView titleView;
    private Button moreButton;
    RecyclerView recyclerView;
    View headerView;
    /**
     * Master list of every built row, visible or hidden. The lookups below scan it by id and act
     * on the first match only. The adapter never receives this list itself, only the filtered copy
     * from getVisibleItems.
     */
    List<AlexaSettingItem> settingItems = new ArrayList<>();
    AlexaSettingAdapter settingsAdapter = null;
    private final int unusedState = 0;
    String pendingText = "";
    /**
     * Raw text of the last sound status reply, passed to parseAlexaSound.
     */
    String alexaSoundJson = "";
    /**
     * Display text for the language row. checkAllLoaded enables the row with this text when it is
     * non-empty, and blanks and disables the row when it is empty. A failed language or country
     * read leaves the previous value in place.
     */
    String alexaLanguage = "";
    String pendingValue = "";
    /**
     * Number of counted status reads that have answered. checkAllLoaded clamps it to
     * expectedRequests and nothing in this class resets it, so after the first full load every
     * later reply passes the check at once.
     */
    private int completedRequests = 0;
    /**
     * How many counted replies checkAllLoaded waits for; refreshAllStatus sets it to 4 before
     * starting the reads.
     */
    private int expectedRequests = 0;

    // Message 0 pushes the currently visible items to the adapter
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The no-argument Handler binds to the looper of the thread that creates the activity,
            // which is the main thread. Posting message 0 from a request callback therefore moves
            // the adapter update onto that thread. The same handler also runs the delayed runnable
            // in setBetaEnable.
            super.handleMessage(message);
            // settingsAdapter stays null until initViews creates it, so a message that arrives
            // earlier is dropped.
            if (message.what == 0 && AlexaSettingsActivity.this.settingsAdapter != null) {
                // The list starts hidden in initViews and becomes visible at the
                // first refresh.
                if (AlexaSettingsActivity.this.recyclerView.getVisibility() == View.GONE) {
                    AlexaSettingsActivity.this.recyclerView.setVisibility(View.VISIBLE);
                }
                // A fresh filtered list is built on every refresh, so a visibility change only
                // takes effect here. The rows are the same objects as in settingItems, so checked
                // state and description edits show up too.
                List<AlexaSettingItem> visibleItems = AlexaSettingsActivity.this.getVisibleItems();
                AlexaSettingsActivity.this.settingsAdapter.setItems(visibleItems);
                AlexaSettingsActivity.this.settingsAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sets the voice control row's switch and its description, either always on or on only while
     * the sound bar is on. The refresh message at the end is sent even when no voice control row
     * is in the list; it then just redraws the current rows.
     */
    private void updateVoiceControl(boolean checked) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_VOICE_CONTROL)) {
                alexaSettingItem.setInChecked(checked);
                if (checked) {
                    alexaSettingItem.setDesc(SkinUtils.localize("alexa_Always_ON"));
                } else {
                    alexaSettingItem.setDesc(SkinUtils.localize("alexa_ON_only_when_sound_bar_is_ON"));
                }
                break;
            }
        }
        this.messageHandler.sendEmptyMessage(0);
    }

    /**
     * Items of type 2 are ignored. An empty locale code returns before loading is shown, so
     * nothing is sent. With country support on, a success keeps the loading state up until
     * setAlexaCountry finishes. Otherwise a toast reports the result and fetchAlexaLanguage
     * reloads the row text. Errors also reload the row, so it shows what the device reports rather
     * than the failed choice.
     */
    private void applyLanguage(final AlexaLanItem lanItem) {
        if (currentDevice == null) {
            return;
        }
        String localeCode = lanItem.localeCode;
        // This check comes after reading localeCode, so a type 2 item returns without showing
        // loading.
        if (lanItem.type == 2) {
            return;
        }
        if (!TextUtils.isEmpty(localeCode)) {
            showLoadingText(SkinUtils.localize("adddevice_Setting____"));
            AlexaAction.setLanguage(currentDevice, localeCode, new EmptyCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The chain continues with the item's region code; setAlexaCountry hides
                    // loading and reloads the language itself.
                    if (FeatureFlags.alexaCountryEnabled) {
                        AlexaSettingsActivity.this.setAlexaCountry(lanItem.regionCode);
                    } else {
                        WAApplication.applicationInstance.showToast(AlexaSettingsActivity.this, true, SkinUtils.localize("adddevice_Successfully_Set"));
                        AlexaSettingsActivity.this.fetchAlexaLanguage();
                        AlexaSettingsActivity.this.hideLoading();
                    }
                }

                @Override
                public void onError(Exception exc) {
                    WAApplication.applicationInstance.showToast(AlexaSettingsActivity.this, true, SkinUtils.localize("adddevice_Set_fail"));
                    AlexaSettingsActivity.this.fetchAlexaLanguage();
                    AlexaSettingsActivity.this.hideLoading();
                }
            });
        }
    }

    /**
     * Reads the device language and turns the reply into display text. "unknown command" becomes
     * empty, and any other locale code goes through AlexaLanItem.getLanguageNameForLocale. In
     * country mode the raw code is handed to fetchAlexaCountry, which builds the text from both
     * replies. It is also called after each language or country change; the counter is already
     * full then, so checkAllLoaded refreshes the row at once.
     */
    private void fetchAlexaLanguage() {
        if (currentDevice == null) {
            return;
        }
        AlexaAction.getLanguage(currentDevice, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                // In country mode a successful reply does not add to the count. fetchAlexaCountry,
                // or a null reply here, adds the single count for the language-and-country chain,
                // so the pair counts once toward expectedRequests.
                if (FeatureFlags.alexaCountryEnabled) {
                    // A null response in country mode clears the language row and counts the chain
                    // once. fetchAlexaCountry is not started.
                    if (obj == null) {
                        AlexaSettingsActivity.this.setLanguageItem(false, "");
                        AlexaSettingsActivity.this.completedRequests += 1;
                        AlexaSettingsActivity.this.alexaLanguage = "";
                        AlexaSettingsActivity.this.checkAllLoaded();
                        return;
                    }
                    // The reply object is cast to HttpResult. Its text is either a locale code or
                    // "unknown command", and fetchAlexaCountry handles both.
                    String str = ((HttpResult) obj).text;
                    LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLan:onSuccess:" + str);
                    AlexaSettingsActivity.this.fetchAlexaCountry(str);
                } else {
                    AlexaSettingsActivity.this.completedRequests += 1;
                    // A null reply leaves the language row blank and then calls checkAllLoaded.
                    if (obj == null) {
                        AlexaSettingsActivity.this.setLanguageItem(false, "");
                        AlexaSettingsActivity.this.alexaLanguage = "";
                        AlexaSettingsActivity.this.checkAllLoaded();
                        return;
                    }
                    String str = ((HttpResult) obj).text;
                    LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLan:onSuccess:" + str);
                    if (str.equals("unknown command")) {
                        AlexaSettingsActivity.this.alexaLanguage = "";
                    } else {
                        AlexaSettingsActivity.this.alexaLanguage = AlexaLanItem.getLanguageNameForLocale(str);
                    }
                    AlexaSettingsActivity.this.checkAllLoaded();
                }
            }

            @Override
            public void onError(Exception exc) {
                // alexaLanguage is left untouched here, so a failed reload after a change still
                // shows the earlier language.
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaLan:onFailure:" + exc.getLocalizedMessage());
                AlexaSettingsActivity.this.completedRequests += 1;
                AlexaSettingsActivity.this.checkAllLoaded();
            }
        });
    }

    /**
     * Decides both the visibility and the switch state of the AVS music row. A null reply or
     * "unknown command" is routed to onError, which counts the request and hides the row; the
     * success path returns after that, so the read counts once either way. Only the exact text
     * "AvsMusicHDEnable:1" turns the switch on; any other text, including empty, stores "0".
     */
    private void fetchAvsMusicState() {
        if (currentDevice == null) {
            return;
        }
        DeviceActions.getAvsMusicHdEnable(currentDevice, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    onError(new Exception("response is null"));
                    return;
                }
                String str = ((HttpResult) obj).text;
                if (str.equals("unknown command")) {
                    onError(new Exception("unknown command"));
                    return;
                }
                AlexaSettingsActivity.this.completedRequests += 1;
                setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC);
                if (TextUtils.isEmpty(str) || !str.equals("AvsMusicHDEnable:1")) {
                    // The stored state, not the switch, decides which value the next tap sends;
                    // see setListeners.
                    AvsMusicState = "0";
                    setAvsMusicChecked(false);
                } else {
                    setAvsMusicChecked(true);
                    AvsMusicState = "1";
                }
                LogManager.Logger.e("AMAZON-ALEXA", "getAvsMusicHDEnable onSuccess:" + str);
                checkAllLoaded();
            }

            @Override
            public void onError(Exception exc) {
                AlexaSettingsActivity.this.completedRequests += 1;
                LogManager.Logger.e("AMAZON-ALEXA", "getAvsMusicHDEnable onFailed:" + exc.getLocalizedMessage());
                AlexaSettingsActivity.this.checkAllLoaded();
                setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC);
            }
        });
    }

    /**
     * Second half of the language chain, and the step that adds the chain's count in country mode.
     * The text depends on both replies. If lan is "unknown command", the text is empty whatever
     * the country. If the country is "unknown command" or "Failed", the text is the language name
     * alone. Otherwise AlexaLanItem.getRegionName combines the two.
     */
    private void fetchAlexaCountry(final String lan) {
        AlexaAction.getCountry(currentDevice, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The count is added before the null check, so a null reply still counts once but
                // keeps the old text.
                AlexaSettingsActivity.this.completedRequests += 1;
                if (obj == null) {
                    AlexaSettingsActivity.this.checkAllLoaded();
                    return;
                }
                String str = ((HttpResult) obj).text;
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + str);
                // The language reply is checked first, so an unsupported language command blanks
                // the row even when a country came back.
                if (lan.equals("unknown command")) {
                    AlexaSettingsActivity.this.alexaLanguage = "";
                } else if (str.equals("unknown command") || str.equals("Failed")) {
                    AlexaSettingsActivity.this.alexaLanguage = AlexaLanItem.getLanguageNameForLocale(lan);
                } else {
                    AlexaSettingsActivity.this.alexaLanguage = AlexaLanItem.getRegionName(lan, str);
                }
                AlexaSettingsActivity.this.checkAllLoaded();
            }

            @Override
            public void onError(Exception exc) {
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaCountry:onFailure:" + exc);
                AlexaSettingsActivity.this.completedRequests += 1;
                AlexaSettingsActivity.this.checkAllLoaded();
                // hideLoading is called here as well as by checkAllLoaded, so loading also goes
                // away when the counter is not yet full.
                AlexaSettingsActivity.this.hideLoading();
            }
        });
    }

    /**
     * Appends rows to settingItems without clearing it. It runs once, from initViews; a second
     * call would add another copy of each row. Type 1 marks rows the click listener handles and
     * type 2 marks switch rows the check listener handles. Rows whose visibility depends on a
     * status reply start hidden.
     */
    private List<AlexaSettingItem> buildSettingItems() {
        if (this.settingItems == null) {
            this.settingItems = new ArrayList();
        }
        AlexaSettingItem languageItem = new AlexaSettingItem();
        languageItem.setTitle(SkinUtils.localize("alexa_Choose_Alexa_Language"));
        languageItem.setDesc("");
        // Starts disabled and blank; setLanguageItem enables it once a language name arrives.
        languageItem.setInEnable(false);
        languageItem.setbVisible(true);
        languageItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_LAN);
        languageItem.setType(1);
        this.settingItems.add(languageItem);
        AlexaSettingItem requestSoundItem = new AlexaSettingItem();
        requestSoundItem.setTitle(SkinUtils.localize("alexa_Request_Sounds"));
        requestSoundItem.setDesc(SkinUtils.localize("alexa_Play_a_sound_when_you_say_something_to_Alexa"));
        requestSoundItem.setInEnable(false);
        requestSoundItem.setInChecked(false);
        // Stays hidden until parseAlexaSound decides from the sound status reply.
        requestSoundItem.setbVisible(false);
        requestSoundItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
        requestSoundItem.setType(2);
        this.settingItems.add(requestSoundItem);
        if (FeatureFlags.alexaExtraSettings) {
            AlexaSettingItem linkSkillItem = new AlexaSettingItem();
            linkSkillItem.setTitle("Link Skill");
            linkSkillItem.setDesc("");
            linkSkillItem.setInEnable(false);
            // Link skill and device list stay hidden unless fetchAlexaStatus shows them.
            linkSkillItem.setbVisible(false);
            linkSkillItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
            linkSkillItem.setType(1);
            this.settingItems.add(linkSkillItem);
            AlexaSettingItem deviceListItem = new AlexaSettingItem();
            deviceListItem.setTitle("Device List");
            deviceListItem.setDesc("");
            deviceListItem.setInEnable(false);
            deviceListItem.setbVisible(false);
            deviceListItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
            deviceListItem.setType(1);
            this.settingItems.add(deviceListItem);
            AlexaSettingItem softMuteItem = new AlexaSettingItem();
            softMuteItem.setTitle(SkinUtils.localize("Mute Microphones"));
            softMuteItem.setDesc(SkinUtils.localize("To better protect your privacy, you can also mute the device from the button on the grill."));
            softMuteItem.setInEnable(false);
            softMuteItem.setInChecked(false);
            softMuteItem.setbVisible(true);
            softMuteItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE);
            softMuteItem.setType(2);
            DeviceItem deviceItem = currentDevice;
            // The soft mute row is only added when DeviceProperty.AxModelChecks.is7148AX accepts
            // the device's project. On other devices the row never exists, so the soft mute
            // setters and refreshSoftMuteItem find nothing to change.
            if (deviceItem != null && DeviceProperty.AxModelChecks.is7148AX(deviceItem.devStatus.project)) {
                this.settingItems.add(softMuteItem);
            }
        }
        // The beta row is added only when the device reports a non-empty alexa_beta_enable, and
        // the switch starts on only for "1". This line checks currentDevice for null first.
        if (FeatureFlags.alexaBetaEnabled && currentDevice != null && !TextUtils.isEmpty(currentDevice.devStatus.alexa_beta_enable)) {
            AlexaSettingItem betaItem = new AlexaSettingItem();
            betaItem.setTitle(SkinUtils.localize("Alexa Beta Enable"));
            betaItem.setDesc(SkinUtils.localize(""));
            betaItem.setInEnable(true);
            // Any other non-empty value, such as "0", starts the switch off.
            betaItem.setInChecked(TextUtils.equals(currentDevice.devStatus.alexa_beta_enable, "1"));
            betaItem.setbVisible(true);
            betaItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_ALEXA_ENABLE_BETA);
            betaItem.setType(2);
            this.settingItems.add(betaItem);
        }
        return this.settingItems;
    }

    /**
     * Not one of the four counted reads: neither callback touches completedRequests, they only
     * call checkAllLoaded. A soft mute reply therefore never holds back the first list refresh. If
     * it arrives before the counted four, its row state is set now and shows at the later refresh.
     */
    private void fetchSoftMute() {
        if (currentDevice == null) {
            return;
        }
        DeviceActions.getSoftMute(currentDevice, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    onFailure(null);
                    return;
                }
                String str = ((HttpResult) obj).text;
                // Only the exact text "1" means muted; empty or any other text stores "0".
                if (TextUtils.isEmpty(str) || !str.equals("1")) {
                    AlexaSettingsActivity.this.softMuteState = "0";
                    AlexaSettingsActivity.this.setSoftMuteChecked(false);
                } else {
                    AlexaSettingsActivity.this.softMuteState = "1";
                    AlexaSettingsActivity.this.setSoftMuteChecked(true);
                }
                LogManager.Logger.e("AMAZON-ALEXA", "getSoftMute onSuccess:" + str);
                AlexaSettingsActivity.this.checkAllLoaded();
            }

            @Override
            public void onError(Exception exc) {
                super.onError(exc);
                LogManager.Logger.e("AMAZON-ALEXA", "getSoftMute onFailed:" + (exc != null ? exc.getLocalizedMessage() : null));
                AlexaSettingsActivity.this.checkAllLoaded();
            }
        });
    }

    /**
     * Counts one of the four expected reads. The raw text is stored in alexaSoundJson, and
     * parseAlexaSound sets the request sound row from it before checkAllLoaded runs.
     */
    private void fetchAlexaSound() {
        if (currentDevice == null) {
            return;
        }
        AlexaAction.getAsrStatus(currentDevice, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The count is added before the null check, so even an empty reply counts toward
                // the first refresh.
                AlexaSettingsActivity.this.completedRequests += 1;
                if (obj == null) {
                    onFailure(null);
                    return;
                }
                AlexaSettingsActivity activity = AlexaSettingsActivity.this;
                activity.alexaSoundJson = ((HttpResult) obj).text;
                LogManager.Logger.e("AMAZON-ALEXA", "getDeviceAlexaSound onSuccess:" + AlexaSettingsActivity.this.alexaSoundJson);
                AlexaSettingsActivity.this.parseAlexaSound(AlexaSettingsActivity.this.alexaSoundJson);
                AlexaSettingsActivity.this.checkAllLoaded();
            }

            @Override
            public void onError(Exception exc) {
                LogManager.Logger.e("AMAZON-ALEXA", "getDeviceAlexaSound onFailed:" + (exc != null ? exc.getLocalizedMessage() : null));
                AlexaSettingsActivity.this.completedRequests += 1;
                AlexaSettingsActivity.this.checkAllLoaded();
            }
        });
    }

    /**
     * Returns a new list on each call, in settingItems order, holding only rows whose visible flag
     * is set. A null master list gives an empty result.
     */
    private List<AlexaSettingItem> getVisibleItems() {
        ArrayList arrayList = new ArrayList();
        List<AlexaSettingItem> list = this.settingItems;
        if (list != null) {
            for (AlexaSettingItem alexaSettingItem : list) {
                if (alexaSettingItem.isbVisible()) {
                    arrayList.add(alexaSettingItem);
                }
            }
        }
        return arrayList;
    }

    /**
     * Bound through a lambda in setListeners. It only closes the page; each change has already
     * been sent to the device when its switch was toggled.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Shown for language items of type 1. Confirming applies the language and closes both this
     * dialog and the picker. Cancelling closes only the warning and leaves the picker as it was.
     */
    private void showLanguageWarning(final AlexaLanItem lanItem) {
        MessageDlgItem messageDlgItem = new MessageDlgItem();
        messageDlgItem.activity = this;
        messageDlgItem.btnCancelText = SkinUtils.localize("alexa_Cancel");
        messageDlgItem.btnConfimText = SkinUtils.localize("alexa_OK");
        messageDlgItem.btnConfimColor = ThemeColors.selectedColor;
        messageDlgItem.btnCancelColor = ThemeColors.selectedColor;
        messageDlgItem.title = SkinUtils.localize("Change Alexa’s Language");
        messageDlgItem.message = "The selected Alexa language is not supported in this country. As a result, some Alexa capabilities, skills, music, and content may be un-available. Are you sure you want to select this language?";
        MessageDlgHelper.showMessageDialog(messageDlgItem, new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                AlexaSettingsActivity.this.applyLanguage(lanItem);
                if (languageDialog != null) {
                    languageDialog.dismiss();
                }
                MessageDlgHelper.dismissDialog();
            }

            @Override
            public void onCancel() {
                MessageDlgHelper.dismissDialog();
            }
        });
    }

    /**
     * Device states, each -1 until the first reply. softMuteState and AvsMusicState then hold "0"
     * or "1" and decide what the next tap sends, so a tap while still "-1" sends "1".
     */
    String softMuteState = "-1";
    String AvsMusicState = "-1";
    /**
     * Holds the last have_prompt value and drives setAlexaSound. From -1, setListeners computes
     * (-1 + 1) % 2 = 0, so a tap before any reply turns request sounds off.
     */
    int promptState = -1;

    /**
     * Sets the request sound row from a JSON reply with the optional integer keys hands_free and
     * have_prompt. have_prompt goes into promptState before any visibility rule, so the next
     * toggle uses it even if the row ends up hidden. The row is hidden for projects accepted by
     * DeviceProperty.isMUZOHomeProject, and also when pin checks are on and the device failed its
     * pin check. Checked means have_prompt equals 1. A reply that is not a JSON object, or a key
     * whose value cannot be read as an int, hides the row.
     */
    private void parseAlexaSound(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int handsFree = -1;
            boolean promptOn = true;
            if (jSONObject.has("hands_free")) {
                handsFree = jSONObject.getInt("hands_free");
            }
            boolean has = jSONObject.has("have_prompt");
            if (has) {
                this.promptState = jSONObject.getInt("have_prompt");
            }
            // A null currentDevice takes this first branch, where the pin check is skipped and the
            // flags alone decide.
            if (currentDevice == null || !DeviceProperty.isMUZOHomeProject(currentDevice.devStatus.project)) {
                if (FeatureFlags.accessPinCheckEnabled && currentDevice != null && !currentDevice.checkAccessPin) {
                    setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
                } else if (!FeatureFlags.requestSoundAlwaysAvailable) {
                    // With requestSoundAlwaysAvailable off, the row needs both keys. For example,
                    // {"hands_free":1,"have_prompt":0} gives a visible, unchecked row with
                    // promptState 0, while {"have_prompt":1} alone stays hidden. With the flag on,
                    // that second reply shows a checked row.
                    if (jSONObject.has("hands_free") && handsFree == 1) {
                        if (has) {
                            setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
                            setRequestSoundChecked(this.promptState == 1);
                            return;
                        }
                        setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
                        return;
                    }
                    setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
                } else if (has) {
                    setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
                    if (this.promptState != 1) {
                        promptOn = false;
                    }
                    setRequestSoundChecked(promptOn);
                } else {
                    setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
                }
            } else {
                setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
        }
    }

    /**
     * Starts all five status reads at once; each answers on its own. Language (once for its whole
     * chain), sound, Alexa status and AVS music each add one count, while soft mute adds none.
     * That is why the first list refresh and hideLoading wait for 4 replies.
     */
    private void refreshAllStatus() {
        showLoadingText(SkinUtils.localize("content_Loading____"));
        // Set before the calls. A reply arriving before the assignment would compare against 0 and
        // refresh early.
        expectedRequests = 4;
        fetchAlexaLanguage();
        fetchAlexaSound();
        fetchAlexaStatus();
        fetchSoftMute();
        fetchAvsMusicState();
    }

    /**
     * Changes only the AVS music row's switch flag and posts no refresh; callers redraw through
     * refreshAvsMusicItem or checkAllLoaded.
     */
    private void setAvsMusicChecked(boolean checked) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC)) {
                alexaSettingItem.setInChecked(checked);
                return;
            }
        }
    }

    /**
     * When pin checks are on and the device failed its check, it shows a toast and opens nothing.
     * The chosen item goes to the warning dialog for type 1 and straight to applyLanguage
     * otherwise.
     */
    private void showLanguageDialog() {
        if (FeatureFlags.accessPinCheckEnabled && !currentDevice.checkAccessPin) {
            ToastUtils.showShort(PermissionMessages.noPermissionMessage);
            return;
        }
        AlexaLanguageDialog alexaLanguageDialog = new AlexaLanguageDialog(this, currentDevice, new AlexaLanguageSelectListener() {

            @Override
            public void onLanguageSelected(AlexaLanItem item) {
                // Types other than 1 pass to applyLanguage, which drops type 2 and sends the rest.
                if (item.type == 1)
                    showLanguageWarning(item);
                else
                    applyLanguage(item);
            }

        });
        languageDialog = alexaLanguageDialog;
        languageDialog.show();
    }

    /**
     * Sends to the application's selected remote device; currentDevice only gates the call. On
     * success it waits 3000 ms on messageHandler, then refreshes that device by uuid and closes
     * this page. onDestroy removes the pending runnable if the page closes first. An error only
     * hides loading.
     */
    private void setBetaEnable(boolean enable) {
        if (currentDevice == null) {
            return;
        }
        showLoading();
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
        // A final copy, so the delayed runnable refreshes the device that was selected when the
        // call was made.
        final DeviceItem selectedDevice = deviceItem;
        if (deviceItem == null) {
            hideLoading();
            return;
        }
        DeviceActions.setDeviceSetting(deviceItem, enable ? 1 : 0, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    onFailure(null);
                    return;
                }
                LogManager.Logger.e("AMAZON-ALEXA", "setAmazonAlexaEnableBetaId onSuccess:" + ((HttpResult) obj).text);
                // enable true was sent as 1 and false as 0. The delay runs on the main looper
                // through the shared handler, which is why onDestroy clears it.
                AlexaSettingsActivity.this.messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlexaSettingsActivity.this.hideLoading();
                        WAApplication.deviceServiceManager.refreshDevice(selectedDevice.uuid);
                        AlexaSettingsActivity.this.finish();
                    }
                }, 3000);
            }

            @Override
            public void onError(Exception exc) {
                super.onError(exc);
                AlexaSettingsActivity.this.hideLoading();
                if (exc != null) {
                    LogManager.Logger.e("AMAZON-ALEXA", "setAmazonAlexaEnableBetaId failed:" + exc.getMessage());
                }
            }
        });
    }

    private void setBetaEnableChecked(boolean checked) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_ALEXA_ENABLE_BETA)) {
                alexaSettingItem.setInChecked(checked);
                return;
            }
        }
    }

    /**
     * ret is "0" or "1", the opposite of AvsMusicState chosen in setListeners. On success the
     * state becomes ret and the switch follows it. On error the switch returns to its state before
     * the tap and AvsMusicState is unchanged, so the next tap sends the same value again.
     */
    private void setAvsMusicHd(final String ret) {
        if (currentDevice == null) {
            return;
        }
        showLoading();
        DeviceActions.setAvsMusicHdEnable(currentDevice, ret, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onError(new Exception("response is null"));
                    return;
                }
                LogManager.Logger.e("AMAZON-ALEXA", "setAvsMusicHDEnable response:" + ((HttpResult) obj).text);
                AvsMusicState = ret;
                if (AvsMusicState.equals("0")) {
                    setAvsMusicChecked(false);
                } else if (ret.equals("1")) {
                    setAvsMusicChecked(true);
                }
                refreshAvsMusicItem();
                AlexaSettingsActivity.this.hideLoading();
            }

            @Override
            public void onError(Exception exc) {
                LogManager.Logger.e("AMAZON-ALEXA", "setAvsMusicHDEnable e:" + exc);
                AlexaSettingsActivity.this.hideLoading();
                // Example: with state "1" the tap sends "0"; if that fails the switch goes back
                // on, and the next tap again sends "0".
                if (ret.equals("0")) {
                    AlexaSettingsActivity.this.setAvsMusicChecked(true);
                } else if (ret.equals("1")) {
                    AlexaSettingsActivity.this.setAvsMusicChecked(false);
                }
                refreshAvsMusicItem();
            }
        });
    }

    /**
     * Must be called before the activity starts. showLanguageDialog reads this field without a
     * null check.
     */
    public static void setDevice(DeviceItem deviceItem) {
        currentDevice = deviceItem;
    }

    /**
     * Only the first row with the matching id changes, and a missing id changes nothing. No
     * refresh is posted, so the new visibility appears at the next message 0.
     */
    private void setItemVisible(boolean visible, AlexaSettingItem.SETTINGITEM_ID id) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId() == id) {
                alexaSettingItem.setbVisible(visible);
                return;
            }
        }
    }

    /**
     * Records the soft mute switch only; the caller decides when to redraw.
     */
    private void setSoftMuteChecked(boolean checked) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE)) {
                alexaSettingItem.setInChecked(checked);
                return;
            }
        }
    }

    /**
     * Records the request sound switch only; the redraw comes from refreshRequestSoundItem or
     * checkAllLoaded.
     */
    private void setRequestSoundChecked(boolean checked) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND)) {
                alexaSettingItem.setInChecked(checked);
                return;
            }
        }
    }

    /**
     * Same pattern as setAvsMusicHd. Success stores ret in softMuteState and sets the switch;
     * failure returns the switch to its state before the tap and leaves the state. The redraw goes
     * through refreshRequestSoundItem. That method posts message 0 whenever the request sound row
     * exists, and the message redraws every visible row, soft mute included.
     */
    private void setSoftMute(final String ret) {
        if (currentDevice == null) {
            return;
        }
        SkinUtils.localize("alexa_Successfully_Set");
        DeviceActions.setSoftMute(currentDevice, ret, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogManager.Logger.e("AMAZON-ALEXA", "setSoftMute response:" + obj);
                softMuteState = ret;
                if (softMuteState.equals("0")) {
                    setSoftMuteChecked(false);
                } else if (ret.equals("1")) {
                    setSoftMuteChecked(true);
                }
                refreshRequestSoundItem();
                AlexaSettingsActivity.this.hideLoading();
            }

            @Override
            public void onError(Exception exc) {
                LogManager.Logger.e("AMAZON-ALEXA", "setSoftMute e:" + exc);
                AlexaSettingsActivity.this.hideLoading();
                if (ret.equals("0")) {
                    AlexaSettingsActivity.this.setSoftMuteChecked(true);
                } else if (ret.equals("1")) {
                    AlexaSettingsActivity.this.setSoftMuteChecked(false);
                }
                refreshRequestSoundItem();
            }
        });
    }

    /**
     * value is 0 or 1 from setListeners. On success it becomes promptState, so the next tap sends
     * the other value. On error the switch returns to its earlier state and promptState stays
     * unchanged. Example: with promptState 0 the tap sends 1; a failure leaves the switch off, and
     * the next tap sends 1 again.
     */
    private void setAlexaSound(final int value) {
        if (currentDevice == null) {
            return;
        }
        SkinUtils.localize("alexa_Successfully_Set");
        AlexaAction.setPrompt(currentDevice, value, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                promptState = value;
                if (promptState == 0) {
                    setRequestSoundChecked(false);
                } else if (value == 1) {
                    setRequestSoundChecked(true);
                }
                refreshRequestSoundItem();
                AlexaSettingsActivity.this.hideLoading();
            }

            @Override
            public void onError(Exception exc) {
                AlexaSettingsActivity.this.hideLoading();
                if (value == 0) {
                    AlexaSettingsActivity.this.setRequestSoundChecked(true);
                } else if (value == 1) {
                    AlexaSettingsActivity.this.setRequestSoundChecked(false);
                }
                refreshRequestSoundItem();
            }
        });
    }

    /**
     * Sends a config JSON to the selected remote device, built from the key "voice control" and
     * "1" or "0". The row is updated by updateVoiceControl in setListeners, not from this reply,
     * so a failure only logs and hides loading.
     */
    private void setVoiceControl(boolean enable) {
        if (currentDevice == null) {
            return;
        }
        SkinUtils.localize("alexa_Successfully_Set");
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
        if (deviceItem == null) {
            hideLoading();
            return;
        }
        // On success, loading is hidden before the null check, so a null reply does not leave it
        // showing.
        DeviceActions.setDeviceConfig(deviceItem, DeviceCommands.buildJson("voice control", enable ? "1" : "0"), new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                AlexaSettingsActivity.this.hideLoading();
                if (obj == null) {
                    onFailure(null);
                    return;
                }
                LogManager.Logger.e("AMAZON-ALEXA", "setYamahaData onSuccess:" + ((HttpResult) obj).text);
            }

            @Override
            public void onError(Exception exc) {
                super.onError(exc);
                if (exc != null) {
                    LogManager.Logger.e("AMAZON-ALEXA", "setYamahaData failed:" + exc.getMessage());
                }
                AlexaSettingsActivity.this.hideLoading();
            }
        });
    }

    /**
     * Posts message 0 only when a row with the given id exists. The message redraws every visible
     * row, not just this one.
     */
    private void refreshItem(AlexaSettingItem.SETTINGITEM_ID id) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            if (this.settingItems.get(i).getId() == id) {
                this.messageHandler.sendEmptyMessage(0);
                return;
            }
        }
    }

    // Updates the list once every expected status request has reported back
    private void checkAllLoaded() {
        if (this.completedRequests >= this.expectedRequests) {
            // Clamping keeps the counter equal to expectedRequests, so later replies, such as a
            // language reload or a late soft mute reply, pass the check and refresh the list
            // again. Example: after 4 of 4, a reload adds 1 to make 5, which is clamped back to 4
            // before the refresh runs.
            this.completedRequests = this.expectedRequests;
            hideLoading();
            LogManager.Logger.e("AMAZON-ALEXA", "AlexaSettingsActivity:updateItemsValues++");
            // An empty text both blanks and disables the language row.
            if (!TextUtils.isEmpty(this.alexaLanguage)) {
                setLanguageItem(true, this.alexaLanguage);
            } else {
                setLanguageItem(false, "");
            }
            refreshRequestSoundItem();
            refreshItem(AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
            refreshSoftMuteItem();
            refreshAvsMusicItem();
        }
    }

    /**
     * Updates the first language row, then always posts a refresh, even when that row is absent.
     */
    private void setLanguageItem(boolean enabled, String str) {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            AlexaSettingItem alexaSettingItem = this.settingItems.get(i);
            if (alexaSettingItem.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_LAN)) {
                alexaSettingItem.setInEnable(enabled);
                alexaSettingItem.setDesc(str);
                break;
            }
        }
        this.messageHandler.sendEmptyMessage(0);
    }

    /**
     * Posts message 0 only if a request sound row exists. Besides the request sound setter, the
     * soft mute setter and checkAllLoaded also use it to redraw the list.
     */
    public void refreshRequestSoundItem() {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            if (this.settingItems.get(i).getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND)) {
                this.messageHandler.sendEmptyMessage(0);
                return;
            }
        }
    }

    public void refreshSoftMuteItem() {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            if (this.settingItems.get(i).getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE)) {
                this.messageHandler.sendEmptyMessage(0);
                return;
            }
        }
    }

    /**
     * Needs initViews to have run first, since it reads backButton and settingsAdapter. For
     * request sound, soft mute and AVS music, the value sent comes from the stored state
     * (promptState, softMuteState, AvsMusicState), not from the row. Voice control and beta send
     * the row's checked flag. Each branch records the row's checked flag right after the request
     * starts, and the request's callback later confirms or reverts it.
     */
    public void setListeners() {
        this.backButton.setOnClickListener(view -> this.onBackClicked(view));
        this.settingsAdapter.setCheckListener(new AlexaSettingAdapter.ItemCheckListener() {
            @Override
            public void onItemCheck(int position, AlexaSettingItem alexaSettingItem) {
                if (alexaSettingItem.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND) {
                    // Example: promptState 1 gives (1 + 1) % 2 = 0, so sounds are turned off.
                    setAlexaSound((promptState + 1) % 2);
                    setRequestSoundChecked(alexaSettingItem.isInChecked());
                } else if (alexaSettingItem.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_VOICE_CONTROL) {
                    setVoiceControl(alexaSettingItem.isInChecked());
                    updateVoiceControl(alexaSettingItem.isInChecked());
                } else if (alexaSettingItem.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_ALEXA_ENABLE_BETA) {
                    setBetaEnable(alexaSettingItem.isInChecked());
                    setBetaEnableChecked(alexaSettingItem.isInChecked());
                } else if (alexaSettingItem.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE) {
                    // The value sent is the opposite of the stored state; a state of "-1" from
                    // before any reply sends "1".
                    if (softMuteState.equals("1")) {
                        AlexaSettingsActivity.this.setSoftMute("0");
                    } else {
                        AlexaSettingsActivity.this.setSoftMute("1");
                    }
                    AlexaSettingsActivity.this.setSoftMuteChecked(alexaSettingItem.isInChecked());
                } else if (alexaSettingItem.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC) {
                    if (AvsMusicState.equals("1")) {
                        AlexaSettingsActivity.this.setAvsMusicHd("0");
                    } else {
                        AlexaSettingsActivity.this.setAvsMusicHd("1");
                    }
                    setAvsMusicChecked(alexaSettingItem.isInChecked());
                }
            }

        });
        this.settingsAdapter.setClickListener(new AlexaSettingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, AlexaSettingItem alexaSettingItem) {
                AlexaSettingItem.SETTINGITEM_ID id = alexaSettingItem.getId();
                if (id == AlexaSettingItem.SETTINGITEM_ID.ID_LAN) {
                    // The language picker opens unless both alexaExtraSettings and
                    // alexaLanguageFixed are on.
                    if (!FeatureFlags.alexaExtraSettings || !FeatureFlags.alexaLanguageFixed) {
                        AlexaSettingsActivity.this.showLanguageDialog();
                    }
                } else if (id == AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL) {
                    Intent intent = new Intent(AlexaSettingsActivity.this, AccountLoginActivity.class);
                    intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                    intent.putExtra("IOT_CURRENT_DEVICE", AlexaSettingsActivity.currentDevice);
                    intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                    AlexaSettingsActivity.this.startActivity(intent);
                } else if (id == AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST) {
                    // CloudDeviceListActivity takes its device through a static setter, which must
                    // be filled before startActivity.
                    CloudDeviceListActivity.setDeviceItem(currentDevice);
                    Intent intent = new Intent(AlexaSettingsActivity.this, CloudDeviceListActivity.class);
                    AlexaSettingsActivity.this.startActivity(intent);
                } else if (id != AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND) {
                    AlexaSettingItem.SETTINGITEM_ID voiceControlId = AlexaSettingItem.SETTINGITEM_ID.ID_VOICE_CONTROL;
                }
            }

        });
    }

    /**
     * Counts one expected read in both callbacks and decides whether the link skill and device
     * list rows are shown. Any status other than "login" hides both. For "login" they are shown
     * only with iotServiceEnabled on and mqtt_support equal to "1". The device list row is touched
     * only with alexaExtraSettings on, the only case where that row is built.
     */
    void fetchAlexaStatus() {
        if (currentDevice == null) {
            return;
        }
        AlexaAction.getUserInfo(currentDevice, "ALEXA", new AlexaAction.AlexaCallback() {
            @Override
            public void onSuccess(AlexaAuthInfo alexaAuthInfo) {
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaStatus:onSuccess:" + alexaAuthInfo.status);
                AlexaSettingsActivity.this.completedRequests += 1;
                if (alexaAuthInfo.status.equals("login")) {
                    // Logged-in devices with the extra settings and firmware newer than the given
                    // release return here. The count was already added, but the skill and device
                    // list rows keep their built-in hidden state, and checkAllLoaded still runs
                    // before returning.
                    if (FeatureFlags.alexaExtraSettings && currentDevice != null && DateFormatUtil.isNewerThan(AlexaSettingsActivity.currentDevice.devStatus.release, "20201028")) {
                        AlexaSettingsActivity.this.checkAllLoaded();
                        return;
                    }
                    // Any of the three conditions failing hides the rows, including a null
                    // currentDevice.
                    if (!FeatureFlags.iotServiceEnabled || currentDevice == null || !TextUtils.equals(AlexaSettingsActivity.currentDevice.devStatus.mqtt_support, "1")) {
                        setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
                        if (FeatureFlags.alexaExtraSettings) {
                            setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
                        }
                    } else {
                        setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
                        if (FeatureFlags.alexaExtraSettings) {
                            setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
                        }
                    }
                } else {
                    setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
                    if (FeatureFlags.alexaExtraSettings) {
                        setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
                    }
                }
                AlexaSettingsActivity.this.checkAllLoaded();
            }

            @Override
            public void onError(int i, Exception exc) {
                LogManager.Logger.e("AMAZON-ALEXA", "getAlexaStatus:onFailed:" + exc.getLocalizedMessage());
                AlexaSettingsActivity.this.completedRequests += 1;
                AlexaSettingsActivity.this.checkAllLoaded();
            }
        });
    }

    /**
     * Runs after initViews in onCreate, so with isFragmentNavigationDisabled on, its colors
     * replace those set by initPageView. Without that flag only the status bar adjustment applies.
     * The background is a solid color when solidBackground is on and a drawable resource
     * otherwise.
     */
    public void applySkin() {
        ViewUtils.adjustForStatusBar(this.contentView, true);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable drawable;
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setTextColor(ThemeColors.surfaceColorAlt);
            }
            View view = this.headerView;
            if (view != null) {
                view.setBackgroundColor(ThemeColors.toolbarColor);
            }
            if (FeatureFlags.solidBackground) {
                drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                drawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null) {
                this.contentView.setBackground(drawable);
            }
        }
    }

    /**
     * Order matters here. Views are looked up first, because initPageView reads titleView,
     * headerView, contentView and backButton. The adapter gets its rows before it is attached, and
     * the list stays hidden until the first message 0.
     */
    public void initViews() {
        this.contentView = findViewById(R.id.content);
        this.headerView = findViewById(R.id.vheader);
        this.backButton = (Button) findViewById(R.id.vback);
        this.titleView = (TextView) findViewById(R.id.vtitle);
        this.moreButton = (Button) findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.INVISIBLE);
        SkinTextHelper.setTextWithSlot(titleView, SkinUtils.localize("devicelist_AMAZON_ALEXA_SETTINGS"), 0);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        initPageView(this.contentView);
        if (FeatureFlags.formatTitleText) {
            String charSequence = this.titleView.getText().toString();
            this.titleView.setText(SkinUtils.formatTitle(charSequence));
        }
        this.settingsAdapter = new AlexaSettingAdapter(this);
        this.settingsAdapter.setItems(buildSettingItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(WAApplication.appResources.getColor(R.color.color_9B9B9B)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(settingsAdapter);
        // Made visible again by the handler at the first refresh, so no half-filled list is shown
        // while loading.
        recyclerView.setVisibility(View.GONE);
        // Last, because the replies look rows up by id in settingItems, which buildSettingItems
        // has just filled.
        refreshAllStatus();
    }

    /**
     * In initViews it receives contentView itself, so the white background set first is replaced
     * at once by buttonBackgroundColor below. With leftAlignedHeader on, it replaces the layout
     * params of the back button container and the title: the container is pinned to the left edge
     * and the title placed to its right, both centered vertically.
     */
    public void initPageView(View view) {
        view.setBackgroundColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
        titleView.setTextColor(ThemeColors.buttonTextColor);
        View header = headerView;
        if (header != null) {
            header.setBackgroundColor(ThemeColors.buttonColor);
        }

        View content = contentView;
        if (content != null) {
            content.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }
        SkinUtils.applyMenuBackground(backButton);
        if (FeatureFlags.leftAlignedHeader) {
            View left = view.findViewById(R.id.rl_back);
            if (left != null) {
                RelativeLayout.LayoutParams leftLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                leftLP.addRule(RelativeLayout.CENTER_VERTICAL);
                leftLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                leftLP.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                left.setLayoutParams(leftLP);
            }

            View title = view.findViewById(R.id.vtitle);
            if (title != null) {
                RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleLP.addRule(RelativeLayout.CENTER_VERTICAL);
                titleLP.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                titleLP.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(titleLP);
            }
        }
    }

    /**
     * Returns contentView, which stays null until initViews assigns it.
     */
    @Override
    protected View getLoadingHost() {
        return this.contentView;
    }


    /**
     * Last step of a language change in country mode. A null device or country skips the request
     * and only hides loading. Either reply hides loading and reloads the language, which in
     * country mode reads the country back as well.
     */
    public void setAlexaCountry(String country) {
        if (currentDevice != null && country != null) {
            Log.i("SSSFFGG","country="+country);
            // An empty country is sent as the text "unknown command".
            if (TextUtils.isEmpty(country)) {
                country = "unknown command";
            }
            AlexaAction.setCountry(currentDevice, country, new EmptyCallback(){
                @Override
                public void onSuccess(Object response) {
                    hideLoading();
                    fetchAlexaLanguage();
                    if (response == null)
                        return;
                    LogManager.Logger.e("AMAZON-ALEXA", "setAlexaCountry onSuccess arg0:" + ((HttpResult) response).text);
                }

                @Override
                public void onError(Exception e) {
                    fetchAlexaLanguage();
                    LogManager.Logger.e("AMAZON-ALEXA", "setAlexaCountry onFailure:" + e);
                    hideLoading();
                }
            });
            return;
        }
        hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.alexa_settings_layout);
        initViews();
        setListeners();
        applySkin();
    }

    /**
     * Clearing the static device means a later launch needs setDevice again. From then on, fetches
     * and setters on this instance return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentDevice != null) {
            currentDevice = null;
        }
        if (messageHandler != null) {
            // Passing null drops every queued refresh message and the delayed beta runnable, so
            // none of them runs after the page is destroyed.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.updateStatusBar(this);
    }

    /**
     * Posts message 0 only if an AVS music row exists; used after each AVS music change and by
     * checkAllLoaded.
     */
    public void refreshAvsMusicItem() {
        List<AlexaSettingItem> list = this.settingItems;
        if (list == null || list.size() == 0) {
            return;
        }
        int size = this.settingItems.size();
        for (int i = 0; i < size; i++) {
            if (this.settingItems.get(i).getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC)) {
                this.messageHandler.sendEmptyMessage(0);
                return;
            }
        }
    }

}

/*
 * A fragment that collects a feedback form, checks it, and uploads app logs, plus device firmware
 * logs when a device is selected. onCreateView inflates the layout once, then fills view fields,
 * wires listeners and applies theme colours. onActivityCreated disables the issue-type row and
 * loads issue types in the background; the result reaches messageHandler, which turns the row on
 * or off. Tapping the row opens a picker, loading the list first if needed; the pick is kept in
 * selectedIssueType. Submit checks the fields, shows progress with a two-minute timeout, builds a
 * LogInfoItem and uploads it, and resultHandler shows the outcome toast.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinResources;
import com.galsaza.Stream.R;
import com.galsaza.action.feedback.FeedbackIssueType;
import com.galsaza.action.feedback.IssueOption;
import com.galsaza.action.feedback.IssueTypeLoader;
import com.galsaza.action.feedback.LocaleHelper;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogInfoStore;
import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.AppUtils;
import com.galsaza.utils.http.UploadResult;
import com.galsaza.view.dlg.IssueTypeDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.utils.http.HttpResult;
import com.zentalia.wiimu.common.utils.StringUtils2;

import config.ThemeColors;

import java.util.List;
import java.util.Locale;

public class SubmitFeedbackFragment extends Fragment {

    /**
     * Inflated only on the first onCreateView; later calls reuse the same view tree, so text
     * already typed into the form stays.
     */
    private View rootView;
    private Resources resources = null;
    Button moreButton;
    Button backButton;
    private View headerView;
    private TextView titleView;
    private TextView issueTypeView;
    private TextView issueLabelView;
    private TextView descriptionView;
    private TextView retailerView;
    private EditText subjectEdit;
    private EditText nameEdit;
    private EditText emailEdit;
    private EditText descriptionEdit;
    private EditText musicServiceEdit;
    private TextView musicServiceLabel;
    private RelativeLayout issueTypeLayout;
    private IssueTypeDialog issueTypeDialog;
    /**
     * Set only by the picker dialog's listener. Its getValue() is what the upload carries, while
     * issueTypeView only shows its name.
     */
    private IssueOption selectedIssueType;
    /**
     * Null until a load succeeds. showIssueTypePicker treats null as "not loaded yet" and fetches
     * the list before showing the dialog.
     */
    private List<FeedbackIssueType> issueTypes;
    /**
     * The only picker type the code acts on. showIssueTypePicker and the dialog listener do
     * nothing for any other value.
     */
    private final int defaultIssueType = 1;
    public SubmitFeedbackFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so layout params from container are not applied to the
            // root.
            rootView = inflater.inflate(R.layout.frag_submit_feedback, null);
        }
        // initViews must run first, because bindListeners and applyTheme use the view fields it
        // fills.
        initViews();
        bindListeners();
        applyTheme();
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The row stays unclickable until loadIssueTypes reports back through messageHandler.
        setIssueTypeEnabled(false);
        loadIssueTypes();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void loadIssueTypes() {
        // Both callbacks only post a message code, so the row state is changed by messageHandler
        // on its own thread and not inside the callback.
        IssueTypeLoader.loadIssueTypes(new IssueTypeLoader.IssueTypeCallback() {
            @Override
            public void onSuccess(List<FeedbackIssueType> list) {
                issueTypes = list;
                // A null list, or one with 0 entries, sends MSG_ISSUE_TYPES_EMPTY and keeps the
                // row disabled.
                if(issueTypes == null || issueTypes.size() == 0) {
                    messageHandler.sendEmptyMessage(MSG_ISSUE_TYPES_EMPTY);
                } else {
                    messageHandler.sendEmptyMessage(MSG_ISSUE_TYPES_OK);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The row is enabled so a tap fetches the list again through loadIssueTypesThen.
                messageHandler.sendEmptyMessage(MSG_ISSUE_TYPES_OK);
            }
        });
    }
    public void initViews() {
        // Resources come from the application, not from the hosting activity.
        resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        issueTypeView = (TextView) rootView.findViewById(R.id.tv_issue_type);
        issueLabelView = rootView.findViewById(R.id.tv_issue_label);
        descriptionView = rootView.findViewById(R.id.tvdescrip);
        retailerView = rootView.findViewById(R.id.tv_retailer);
        subjectEdit = rootView.findViewById(R.id.et_subject);
        nameEdit = rootView.findViewById(R.id.et_name);
        emailEdit = rootView.findViewById(R.id.et_email);
        musicServiceEdit = rootView.findViewById(R.id.et_music_service);
        descriptionEdit = rootView.findViewById(R.id.et_desc);
        issueTypeLayout = rootView.findViewById(R.id.rl_issue_type);
        musicServiceLabel = rootView.findViewById(R.id.setting_Music_Service_);

        // Only this label is null-checked. Every other view found above is used below without a
        // check, so the layout must contain all of them.
        if (musicServiceLabel != null) {
            musicServiceLabel.setText(com.zalsabex.SkinUtils.localize("setting_Music_Service_"));
        }
        musicServiceEdit.setHint(com.zalsabex.SkinUtils.localize("Ex:Spotify, music stored on Phone, NAS, etc*"));
        nameEdit.setHint(com.zalsabex.SkinUtils.localize("setting_Your_name_"));
        descriptionView.setText(com.zalsabex.SkinUtils.localize("setting_Description_"));
        issueLabelView.setText(com.zalsabex.SkinUtils.localize("setting_Issue_Type_"));
        descriptionEdit.setHint(com.zalsabex.SkinUtils.localize("setting_Please_enter_the_details_of_your_request__A_member_of_our_support_staff_will_respond_as_soon_as_poss"));
        titleView.setText(com.zalsabex.SkinUtils.localize("setting_Feedback").toUpperCase());
        emailEdit.setHint(com.zalsabex.SkinUtils.localize("setting_Your_email_address") + "*");
        // Any asterisk in the localized subject is removed before one is appended, so a label that
        // already ends in "*" still shows only one.
        subjectEdit.setHint(com.zalsabex.SkinUtils.localize("setting_Subject").replaceAll("\\*", "") + "*");
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(com.zalsabex.SkinUtils.localize("setting_Submit"));
        // The header's right button serves as a text-only Submit button with no background.
        moreButton.setBackground(null);
    }

    /**
     * Turning clickability off stops taps from reaching issueTypeClickListener. The label colour
     * (listTextColor or hintColor) shows the state.
     */
    private void setIssueTypeEnabled(boolean enabled) {
        if (enabled) {
            if (issueTypeLayout != null) {
                issueTypeLayout.setClickable(true);
            }
            if (issueLabelView != null) {
                issueLabelView.setTextColor(ThemeColors.listTextColor);
            }
        } else {
            if (issueTypeLayout != null) {
                issueTypeLayout.setClickable(false);
            }
            if (issueLabelView != null) {
                issueLabelView.setTextColor(ThemeColors.hintColor);
            }
        }
    }
    public void bindListeners() {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            //请勿删除，防止穿透
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the root, so the screen under this page
                // gets none of them.
                return true;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this page when the back stack has entries. Otherwise it finishes the
                // activity.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentUtils.popBackStack(getActivity());
                } else {
                    getActivity().finish();
                }
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit stays disabled for 2000 ms whatever submitFeedback does. That includes an
                // early return on a validation toast, so taps within those 2 s start no second
                // submission.
                moreButton.setEnabled(false);
                submitFeedback();
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreButton.setEnabled(true);
                    }
                }, 2000);
            }
        });
        issueTypeLayout.setOnClickListener(issueTypeClickListener);
    }
    /**
     * Goes through refreshTheme to applyThemeColors. Nothing else happens on this path.
     */
    public void applyTheme() {
        refreshTheme();
    }
    private void applyThemeColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.listTextColor);
        }

        nameEdit.setTextColor(ThemeColors.listTextColor);
        emailEdit.setTextColor(ThemeColors.listTextColor);
        descriptionEdit.setTextColor(ThemeColors.listTextColor);
        musicServiceEdit.setTextColor(ThemeColors.listTextColor);
        subjectEdit.setTextColor(ThemeColors.listTextColor);

        issueTypeView.setTextColor(ThemeColors.subtitleColor);

        issueLabelView.setTextColor(ThemeColors.listTextColor);
        descriptionView.setTextColor(ThemeColors.listTextColor);

        Drawable drawable = com.zalsabex.SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        // The same colour state list (listTextColor, hintColor) tints the back icon and colours
        // the back text. Both are set only when the list and the drawable are non-null.
        ColorStateList csl = com.zalsabex.SkinUtils.createColorStateList(ThemeColors.listTextColor, ThemeColors.hintColor);
        if (csl != null) {
            if (drawable != null) {
                drawable = com.zalsabex.SkinUtils.tintDrawable(drawable, csl);
                backButton.setTextColor(csl);
                backButton.setBackground(drawable);
            }
        }

        ColorStateList cur = com.zalsabex.SkinUtils.createColorStateList(ThemeColors.listTextColor, ThemeColors.hintColor);
        if (moreButton != null && cur != null) {
            moreButton.setTextColor(cur);
        }
    }
    private void refreshTheme() {
        applyThemeColors();
    }
    /**
     * With no list loaded it fetches first, and loadIssueTypesThen calls back in here with the
     * same type. With a list loaded, only defaultIssueType opens a dialog.
     */
    private void showIssueTypePicker(int type) {
        if(issueTypes == null) {
            loadIssueTypesThen(type);
        } else {
            if(type == defaultIssueType) {
                // The entry must be named exactly "Issue Type", because findIssueType compares
                // names with case-sensitive equals.
                FeedbackIssueType tmp = findIssueType("Issue Type");
                List<IssueOption> list = tmp.getOptions();
                showIssueTypeDialog(type, list);
            }
        }
    }

    /**
     * Linear scan that returns the first entry with a matching name, or null when none matches. It
     * needs issueTypes to be non-null.
     */
    private FeedbackIssueType findIssueType(String type) {
        for(int i = 0; i < issueTypes.size(); ++i) {
            if(issueTypes.get(i).getName().equals(type)) {
                return issueTypes.get(i);
            }
        }
        return null;
    }

    /**
     * Shows a progress dialog that is hidden on success or failure, or by the 15 s task below
     * (1000 * 15 = 15000 ms), whichever comes first.
     */
    private void loadIssueTypesThen(int action) {
        WAApplication.applicationInstance.showProgressDialog(getActivity(), true, com.zalsabex.SkinUtils.localize("playview_Loading____"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
            }
        }, 1000 * 15);

        IssueTypeLoader.loadIssueTypes(new IssueTypeLoader.IssueTypeCallback() {
            @Override
            public void onSuccess(List<FeedbackIssueType> list) {
                issueTypes = list;
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
                // Now that issueTypes is set, the second pass through showIssueTypePicker goes
                // straight to the dialog.
                showIssueTypePicker(action);
            }

            @Override
            public void onFailure(Throwable e) {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
            }
        });
    }


    /**
     * A new dialog is built on each call. Picking an item dismisses it and, for defaultIssueType,
     * stores the option and shows its name in issueTypeView.
     */
    private void showIssueTypeDialog(final int type, List<IssueOption> list) {
        issueTypeDialog = new IssueTypeDialog(getActivity(), list);
        issueTypeDialog.setOnItemSelectListener(new SubmitRequestFragment.ItemSelectListener() {
            @Override
            public void onItemSelected(IssueOption issueType) {
                issueTypeDialog.dismiss();
                if(type == defaultIssueType) {
                    selectedIssueType = issueType;
                    issueTypeView.setText(issueType.getName());
                }
            }
        });
        if(issueTypeDialog.isShowing()) {
            return;
        }
        issueTypeDialog.show();
    }

    /**
     * Reads every field first, then checks the required ones in this order: name, email, subject,
     * issue type, description. Only the first empty field gets a toast; for example, an empty name
     * stops here before the email is checked.
     */
    private void submitFeedback() {
        final String subject = subjectEdit.getText().toString();
        final String name = nameEdit.getText().toString();
        final String email = emailEdit.getText().toString();
        final String issueType = issueTypeView.getText().toString();
        final String musicService = musicServiceEdit.getText().toString();
        final String description = descriptionEdit.getText().toString();
        final FragmentActivity activity = getActivity();
        // A detached fragment returns without a toast and before any check.
        if(activity == null) {
            return;
        }
        // Joins the localized "Please enter" to the field label in each validation tip.
        final String app = AppUtils.getWordSeparator();
        if(TextUtils.isEmpty(name)) {
            // The tip is "Please enter" + separator + the label with asterisks removed, so a label
            // of "Your name*" produces a tip ending in "Your name".
            String tip = com.zalsabex.SkinUtils.localize("setting_Please_enter") + app + com.zalsabex.SkinUtils.localize("setting_Your_name_").replace("*", "");
            WAApplication.applicationInstance.showToast(activity, true, tip);
            return;
        }
        if(TextUtils.isEmpty(email)) {
            String tip = com.zalsabex.SkinUtils.localize("setting_Please_enter") + app + com.zalsabex.SkinUtils.localize("setting_Your_email").replace("*", "");
            WAApplication.applicationInstance.showToast(activity, true, tip);
            return;
        }
        if(TextUtils.isEmpty(subject)) {
            String tip = com.zalsabex.SkinUtils.localize("setting_Please_enter") + app + com.zalsabex.SkinUtils.localize("setting_Subject").replace("*", "");
            WAApplication.applicationInstance.showToast(activity, true, tip);
            return;
        }
        if(TextUtils.isEmpty(issueType)) {
            String tip = com.zalsabex.SkinUtils.localize("setting_Please_enter") + app + com.zalsabex.SkinUtils.localize("setting_Issue_Type_").replace("*", "");
            WAApplication.applicationInstance.showToast(activity, true, tip);
            return;
        }
        if(TextUtils.isEmpty(description)) {
            String tip = com.zalsabex.SkinUtils.localize("setting_Please_enter") + app + com.zalsabex.SkinUtils.localize("setting_Description_").replace("*", "");
            WAApplication.applicationInstance.showToast(activity, true, tip);
            return;
        }
        // The email format is checked only after all five required fields are non-empty.
        if(!StringUtils2.isValidEmail(email)) {
            WAApplication.applicationInstance.showToast(activity, true, com.zalsabex.SkinUtils.localize("setting_Please_enter_a_valid_email_address_"));
            return;
        }

        WAApplication.applicationInstance.showProgressDialog(activity, true, com.zalsabex.SkinUtils.localize("playview_Loading____"));

        // 60000 * 2 = 120000 ms, so the progress dialog closes after two minutes if no upload
        // callback has hidden it. onDestroy removes this task.
        messageHandler.postDelayed(submitTimeoutTask, 60000 * 2);
        final LogInfoItem logInfo = new LogInfoItem();
        // Every submission from this page is tagged with this fixed feedback type.
        logInfo.feedback_type = "FeedbackDebug"; 
        logInfo.subject = subject;
        logInfo.email = email;
        logInfo.desc = description;
        logInfo.name = name;
        // The upload takes the value of the option picked in the dialog. issueTypeView's text was
        // only checked for being non-empty.
        logInfo.issueType = selectedIssueType.getValue();
        logInfo.filePath = LogPaths.logsDir;

        Resources resources = WAApplication.applicationInstance.getResources();
        // Resources are switched to Spanish just long enough to read app_name, then set back to
        // the saved locale. For example, "My App" is stored as appName unchanged and as appNameES
        // as "my_app".
        Locale originalLocale = resources.getConfiguration().locale;
        LocaleHelper.applyLanguage(resources, "es");
        String appNameEs = com.zalsabex.SkinUtils.localize("app_name");
        logInfo.appName = appNameEs;
        appNameEs = appNameEs.toLowerCase().replaceAll(" ", "_");
        Logger.debug("MUZO-UI", "APP NAME EN: " + appNameEs);
        logInfo.appNameES = appNameEs;
        // Must run before anything else is localized, or the rest of the UI would keep reading
        // Spanish strings.
        LocaleHelper.applyLocale(resources, originalLocale);

        DeviceItem selectDevice = WAApplication.applicationInstance.selectedDevice;
        // With a selected device, firmware logs are downloaded first. The app-log upload runs on
        // either callback, so a failed firmware download still uploads.
        if(selectDevice != null) {
            logInfo.project = selectDevice.devStatus.project;
            List<DeviceInfoParam> params = LogPaths.getDeviceInfoList();
            FeedbackManager.getInstance().downloadFirmwareLogs(params, new FeedbackManager.FeedbackCallback() {
                @Override
                public void onSuccess(HttpResult result) {
                    uploadLog(logInfo);
                }

                @Override
                public void onError(Exception e) {
                    uploadLog(logInfo);
                }
            });
        } else  {
            // With no selected device, the upload starts at once without firmware logs.
            uploadLog(logInfo);
        }
    }

    private void uploadLog(final LogInfoItem logInfo) {
        // Both outcomes post a code to resultHandler for the toast and hide the progress dialog.
        // Only success leaves the page.
        FeedbackManager.getInstance().uploadAppLogs(logInfo, new FeedbackManager.FeedbackCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                resultHandler.sendEmptyMessage(MSG_TYPE_UPLOAD_SUCCESS);
                // On success the page leaves the back stack, unless it is no longer attached.
                FragmentActivity activity = getActivity();
                WAApplication.applicationInstance.showProgressDialog(activity, false, null);
                if (activity != null) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                Logger.info("Feedback", "uploadLogs onSuccess: " + result.text);
            }
            @Override
            public void onError(Exception e) {
                // A failed upload is kept as a draft in LogInfoStore, and the page stays open so
                // the user can retry.
                LogInfoStore.getInstance().saveDraft(logInfo);
                if(e != null) {
                    Logger.info("Feedback", "uploadLogs onFailure: " + e.getMessage());
                }
                resultHandler.sendEmptyMessage(MSG_TYPE_UPLOAD_FAIL);
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
            }
        });
    }

    /**
     * The two pairs go to different handlers, so the shared value 1 never mixes up. Upload codes
     * go to resultHandler and issue-type codes go to messageHandler.
     */
    private static final int MSG_TYPE_UPLOAD_SUCCESS = 1;
    private static final int MSG_TYPE_UPLOAD_FAIL = -1;
    private static final int MSG_ISSUE_TYPES_OK = 0;
    private static final int MSG_ISSUE_TYPES_EMPTY = 1;

    /**
     * Besides the issue-type codes, this handler queues the 2 s Submit re-enable and
     * submitTimeoutTask. That is why onDestroy removes the timeout from it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ISSUE_TYPES_OK:
                    setIssueTypeEnabled(true);
                    break;
                case MSG_ISSUE_TYPES_EMPTY:
                    setIssueTypeEnabled(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches on the tapped view's id. Only rl_issue_type is handled, and it always opens the
     * defaultIssueType picker.
     */
    private View.OnClickListener issueTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_issue_type:
                    showIssueTypePicker(defaultIssueType);
                    break;
            }
        }
    };

    /**
     * Hides the progress dialog if the upload has not answered within the two minutes posted in
     * submitFeedback.
     */
    private Runnable submitTimeoutTask = new Runnable() {
        @Override
        public void run() {
            WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
        }
    };

    /**
     * Turns an upload result code into a localized toast. The toast uses the application context,
     * so it still shows after a successful upload pops this page.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String text = "";
            switch (msg.what) {
                case MSG_TYPE_UPLOAD_SUCCESS:
                    text = com.zalsabex.SkinUtils.localize("setting_Thanks_for_your_feedback_");
                    break;
                case MSG_TYPE_UPLOAD_FAIL:
                    text = com.zalsabex.SkinUtils.localize("setting_Submit_unsucceeded");
                    break;
                default:
                    break;
            }
            Toast.makeText(WAApplication.applicationInstance, text, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending two-minute timeout so it does not run once the fragment is
        // destroyed.
        messageHandler.removeCallbacks(submitTimeoutTask);
    }
}

/*
 * Collects a feedback or support-ticket form (subject, email, description, optional type and up to
 * five photos), validates it, asks for confirmation, then uploads it together with device firmware
 * logs and shows a thank-you dialog. Log collection starts on a background thread when the view is
 * created, and sending starts when the user confirms. submitFeedbackTicket returns until both
 * logsCollected and sendStarted are set, so whichever side finishes second triggers the upload.
 * With ticket support on, a ticket is created first and its id travels with the upload. A
 * main-thread timeout message and the resultHandled and thankYouShown flags limit result handling
 * and the thank-you dialog to one pass.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.LogInfoStore;
import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.ImagePickerAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SupportSolutionsInfo;
import com.galsaza.model.TicketInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.FileUtils;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.SdkVersionChecks;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.device.FeedbackUtil;
import com.galsaza.utils.device.MDNSUtil;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.SelectDialog;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setTicketMode, setTicketReply and setDeviceUuid only take effect if called before onCreateView,
 * because onLayoutReady and applyColors read them while building the view; closeOnExit and
 * popOnBack are read later, when the page is left.
 */
public class SendDebugLogFragment extends FragTabBackBase {

    private View rootView11;
    private TextView ticketTypeText;
    private EditText subjectEdit = null;
    private EditText emailEdit = null;
    private EditText descEdit = null;
    private TextView titleView = null;
    private Button moreButton = null;
    /**
     * Static, so every instance shares it; it is stamped on each Send tap before validation runs,
     * whether or not the input passes.
     */
    public static long lastSubmitTime;
    private ImageView nextButton = null;
    private RelativeLayout ticketTypeLayout;
    private LinearLayout contentLayout;
    private EditText phoneEdit;
    private EditText supportNameEdit;
    /**
     * When true and timeLabel exists, the time label's text is appended to the description as a
     * "time:" line, both in validateAndSubmit and in submitFeedbackTicket.
     */
    boolean showTime = false;
    View divider1, divider2, divider3, divider4, divider5, divider6 ;
    private Resources resources4;
    private View headerView;
    TextView phoneLabel, timeLabel;
    private Button backButton ;
    /**
     * Photos picked for the ticket. The adapter is given this same list, picker results are
     * appended to it, and openImagePicker reads its size to compute the remaining selection limit.
     */
    private ArrayList<ImageItem> selectedImages;
    private ImagePickerAdapter imageAdapter;
    private Button submitButton;
    TextView feedbackLabel;
    private TextView bottomLabel;
    View editDivider1,editDivider2,editDivider3;
    MessageDialog messageDialog;

    /**
     * The what-code of the timeout message; only messages with this code are sent, checked,
     * removed and handled.
     */
    private final int timeoutWhat = 4132;
    /**
     * Timeout delay in milliseconds: 150000 ms is 150 seconds, counted from the moment the user
     * confirms sending.
     */
    private int timeoutMillis = 150000;
    /**
     * Set by the uploadLogs paths once the firmware log step ends, on download error as well as
     * success; submitFeedbackTicket waits for it.
     */
    private boolean logsCollected; // 日志是否下载成功
    /**
     * Set by uploadLogs when the first pass finds no devices. Once true, later uploadLogs calls
     * skip the mDNS search and directory wipe, and startFeedbackSend routes through uploadLogs
     * again instead of going straight to submitFeedbackTicket.
     */
    private boolean logsRequested; // 是否已经开始下载日志(避免并发请求)
    /**
     * Set in startFeedbackSend after the user confirms; together with logsCollected it gates
     * submitFeedbackTicket.
     */
    private boolean sendStarted; // 是否启动反馈流程
    /**
     * The first onFeedbackResult call sets it and every later call returns at once, so a timeout
     * result and a late server answer are never both processed.
     */
    private boolean resultHandled; // 是否已处理结果回调(避免并发请求)
    /**
     * When true, leaving the page finishes the host activity instead of popping the back stack.
     */
    private boolean closeOnExit = false;
    /**
     * When true, onPageShown pops the back stack regardless of the host activity type.
     */
    private boolean popOnBack = false;
    /**
     * Only changes the page title to the ticket wording in onLayoutReady.
     */
    private boolean ticketMode = false;
    /**
     * Reply to an existing ticket: applyColors locks the subject and type to ticketDetail,
     * startFeedbackSend skips ticket creation, and onFeedbackResult replies instead of updating.
     * ticketDetail must be non-null when sending with this set, since its seat info and location
     * are read.
     */
    private boolean ticketReply = false;
    /**
     * Device whose hardware error flags prefill the form in onLayoutReady; an empty value skips
     * the lookup.
     */
    String deviceUuid2 = "";
    private TicketInfo ticketDetail;
    /**
     * Type chosen by the user or prefilled from a hardware error; passed to createTicket and
     * updateTicket.
     */
    private String ticketType = "";
    /**
     * Filled from the "id" field of the createTicket response, then sent as the item's ticketid
     * and shown in the ticket thank-you text; it stays empty if no ticket id was received.
     */
    private String ticketId = "";
    private Timer refreshTimer;
    /**
     * Bound to the main looper so the timeout handling runs on the UI thread, where the dialogs
     * are shown.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == timeoutWhat) {
                Logger.d("Feedback", "Feedback timeout!");
                // With ticket support the thank-you dialog is shown directly, without going
                // through onFeedbackResult. resultHandled stays false, so a later server answer
                // still updates or replies to the ticket, while thankYouShown keeps the dialog
                // from appearing twice.
                if (FeatureFlags.ticketSupportEnabled) {
                    showThankYouDialog("");
                } else {
                    // Without ticket support a timeout counts as an empty result: JSON parsing
                    // fails, the id stays empty, the draft is kept, and resultHandled then blocks
                    // any later real answer.
                    onFeedbackResult(null, "");
                }
            }
        }
    };

    /**
     * Opens the type picker on top of the container; the choice comes back through
     * SelectedTypeEvent to onRecvEventMessage.
     */
    private void openChooseType(View v){
        hideKeyboard();
        ChooseTypeFragment frag = new ChooseTypeFragment();
        FragmentUtils.addFragment(getActivity(), R.id.activity_container, frag, true);
    }

    /**
     * Synchronized on the fragment because it is reached from network callbacks as well as from
     * the main-thread timeout.
     */
    private synchronized void onFeedbackResult(final LogInfoItem item, String result) {
        if (resultHandled) return;
        resultHandled = true;
        // These defaults stay empty when the response lacks the keys or is not JSON. The error and
        // timeout paths pass an empty string, which makes the JSONObject constructor throw; the
        // exception is caught below.
        String id = "";
        String downUrl = "";
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("confirmationID")) {
                id = json.getString("confirmationID");
            }
            if (json.has("downloadUrl")) {
                downUrl = json.getString("downloadUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String newDownUrl = downUrl;
        // The confirmationID and downloadUrl from the upload response are passed on to the ticket
        // call, so the ticket carries the upload's identifiers.
        if (FeatureFlags.ticketSupportEnabled) {
            // 发送用户信息
            if (item != null) {
                // A reply reads seat info and location from ticketDetail; otherwise the ticket
                // created earlier is updated using ticketId and ticketType. Both callbacks only
                // log their outcome and do not affect the dialog.
                if (ticketReply) {
                    FeedbackManager.replyTicket(item, ticketDetail.getSeatInfo(), ticketDetail.getLocation(), downUrl, id, new EmptyCallback() {
                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            Logger.d("Feedback", "replyTicket: e=" + e);
                        }

                        @Override
                        public void onSuccess(Object arg0) {
                            super.onSuccess(arg0);
                            Logger.d("Feedback", "replyTicket: " + "success");
                        }
                    });
                } else {
                    FeedbackManager.updateTicket(getActivity(), item, id, newDownUrl, ticketType, ticketId, new EmptyCallback() {
                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            Logger.d("Feedback", "updateTicket: e=" + e);
                        }

                        @Override
                        public void onSuccess(Object arg0) {
                            super.onSuccess(arg0);
                            Logger.d("Feedback", "updateTicket: " + "success");
                        }
                    });
                }
            }
        }
        // An effectively final copy for the Runnable below. The UI work is posted to the
        // main-looper handler because this method may run on a network callback thread.
        String finalId = id;
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.customLoadingEnabled) {
                    stopFeedbackTimer(false, "");
                } else {
                    hideLoading();
                }
                String msgId = finalId;
                // TextUtils.isEmpty also covers null, so showThankYouDialog never receives a null
                // id.
                if (TextUtils.isEmpty(msgId)) {
                    msgId = "";
                }
                // The draft is cleared only when a response was received, so a draft saved after an
                // error is kept.
                if (!TextUtils.isEmpty(result)) {
                    LogInfoStore.getInstance().clearDraft();
                }
                // Shows nothing if the timeout has already displayed the thank-you dialog.
                showThankYouDialog(msgId);
            }
        });
    }

    private void stopFeedbackTimer(boolean toShow, String message) {
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem: subject, description,
     * ticket type (ticket support only), empty email (support contact only), then email format.
     * Each failure sets hasInputError so that closing its dialog does not leave the page. On
     * success it builds the item and asks for confirmation; nothing is sent until the user
     * confirms.
     */
    private void validateAndSubmit() {
        Context context = getActivity();
        if (context == null) return;
        // Stamped before validation, so failed attempts update it too.
        lastSubmitTime = System.currentTimeMillis();
        String subject = subjectEdit.getText().toString();
        String desc = descEdit.getText().toString();
        String email = emailEdit.getText().toString();
        if (StringUtils2.isEmpty(subject)) {
            String title = SkinUtils.localize("setting_Hint");
            hasInputError=true;
            showMessageDialog(getActivity(), title, SkinUtils.localize("setting_Please_enter_the_subject_of_the_problem"), SkinUtils.localize("setting_Confirm"));
        } else if (StringUtils2.isEmpty(desc)) {
            String title = SkinUtils.localize("setting_Hint");
            hasInputError=true;
            showMessageDialog(getActivity(), title, SkinUtils.localize("setting_Please_describe_the_problem_you_have_"), SkinUtils.localize("setting_Confirm"));
        } else if (FeatureFlags.ticketSupportEnabled && StringUtils2.isEmpty(ticketTypeText.getText().toString())) {
            String title = SkinUtils.localize("setting_Hint");
            hasInputError=true;
            showMessageDialog(getActivity(), title, SkinUtils.localize("setting_Please_choose_the_type_of_the_problem"), SkinUtils.localize("setting_Confirm"));
        } else if (StringUtils2.isEmpty(email) && FeatureFlags.supportContactEnabled) {
            hasInputError=true;
            String noAccount = SkinUtils.localize("setting_Can_t_find_an_email_account");

            String value = FeatureFlags.supportContactEnabled ? SkinUtils.localize("setting_Please_enter_a_valid_email_address_") : noAccount;
            showMessageDialog(getActivity(), "", value, SkinUtils.localize("setting_Confirm"));
        } else if (!StringUtils2.isValidEmail(email)) {
            hasInputError=true;
            showMessageDialog(getActivity(), SkinUtils.localize("setting_Invalid_Email_Address"), SkinUtils.localize("setting_Please_enter_a_valid_email_address_"), SkinUtils.localize("setting_Confirm"));
        } else {
            // The email is stored before confirmation, so onLayoutReady prefills it next time even
            // if the user cancels.
            FeedbackManager.saveTicketEmail(getActivity(), email);
            LogInfoItem item = new LogInfoItem();
            item.subject = subject;
            item.email = email;
            item.desc = desc;
            // The extra contact fields are appended as labeled lines. For example, desc "No sound"
            // with phone "555" and customer "agent1" becomes "No
            // sound\nphoneNumber:555\nCustomer:agent1". Absent fields add nothing.
            if (FeatureFlags.supportContactEnabled) {
                StringBuffer desc1 = new StringBuffer();
                if (phoneEdit != null) {
                    String number = phoneEdit.getText().toString();
                    if (!TextUtils.isEmpty(number)) {
                        desc1.append("\nphoneNumber:" + number);
                    }
                }
                if (timeLabel != null && showTime) {
                    desc1.append("\ntime:" + timeLabel.getText().toString());
                }
                String name;
                if (supportNameEdit != null) {
                    name = supportNameEdit.getText().toString();
                    // A present but empty support-name field blocks sending; the return skips the
                    // confirmation dialog.
                    if (TextUtils.isEmpty(name)) {

                        String title = SkinUtils.localize("setting_Hint");
                        hasInputError=true;
                        showMessageDialog(getActivity(), title, SkinUtils.localize("Please leave the customer support name"), SkinUtils.localize("setting_Confirm"));
                        return;
                    }
                    desc1.append("\nCustomer:" + name);
                }
                item.desc = desc + desc1.toString();
            }
            // Cleared so that the thank-you dialog later shown through showMessageDialog is
            // allowed to close the page.
            hasInputError=false;
            showConfirmDialog(item,getActivity(), SkinUtils.localize("setting_Hint"), SkinUtils.localize("setting_Send_us_feedback"), SkinUtils.localize("setting_Cancel"), SkinUtils.localize("setting_Confirm"));

        }
    }
    /**
     * Runs after applySkinColors so that the reply-mode colors below override the skin colors for
     * the subject and type.
     */
    private void applyColors(){
        applySkinColors();
        if(FeatureFlags.ticketSupportEnabled){
            if(ticketReply && ticketDetail != null){
                subjectEdit.setEnabled(false);
                subjectEdit.setText(ticketDetail.getEventName());
                subjectEdit.setTextColor(ThemeColors.hintColor);
                ticketTypeText.setEnabled(false);
                // The price is shown as the type only when it is non-empty and not the literal
                // text "null"; otherwise the type view keeps its hint or its prefilled value.
                if(!TextUtils.isEmpty(ticketDetail.getPrice()) && !ticketDetail.getPrice().equals("null")){
                    ticketTypeText.setText(ticketDetail.getPrice());
                }
                ticketTypeText.setTextColor(ThemeColors.hintColor);
            }else {
                subjectEdit.setEnabled(true);
                subjectEdit.setTextColor(ThemeColors.subtitleColor);
            }
        }
    }


    /**
     * @param item not null, 不一定有文件要上传
     */
    private void startFeedbackSend(LogInfoItem item) {
        // Called on the main thread from the confirm button. The logged JSON is only a preview
        // built from the confirmed item; it is not what gets uploaded.
        Logger.d("Feedback", "sendFeedback: context = " + buildTicketJson(item));
        // loading
        if (FeatureFlags.customLoadingEnabled) {
            stopFeedbackTimer(true, "");
        } else {
            showLoading();
        }

        // timeout保护
        if (timeoutHandler.hasMessages(timeoutWhat)) {
            timeoutHandler.removeMessages(timeoutWhat);
        }
        timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, timeoutMillis);

        // From here on, submitFeedbackTicket proceeds as soon as logsCollected is true; if the
        // logs are already in, the calls below reach it directly.
        sendStarted = true;
        // Images are rescaled synchronously on this thread before anything is sent.
        compressImages();
        // A new ticket is created first, and its callback continues on to the log path; replies
        // skip creation because the ticket already exists.
        if (FeatureFlags.ticketSupportEnabled && !ticketReply) {
            submitTicket(item);
        } else {
            // logsRequested means the first pass found no devices, so uploadLogs runs again to
            // mark the logs collected. Otherwise the background pass has already started or
            // finished a download, and submitFeedbackTicket either proceeds now or waits for that
            // download's callback.
            if (logsRequested) {
                uploadLogs();
            } else {
                submitFeedbackTicket();
            }
        }
    }
    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showShareDialog(SelectDialog.ItemClickListener itemClickListener, List<String> nameList) {
        SelectDialog shareDialog = new SelectDialog(getActivity(), R.style.ShareDialog, itemClickListener, nameList);
        if (!getActivity().isFinishing()) {
            shareDialog.show();
        }
        return shareDialog;
    }

    /**
     * A single-button, non-cancelable dialog used for both validation errors and the thank-you
     * message. The messageDialog field is shared with showConfirmDialog, so any open dialog is
     * dismissed before the new one replaces it.
     */
    private void showMessageDialog(Context context, String title, String message, String msgContent) {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        // Checked after the old dialog is dismissed, so a null context still closes whatever was
        // showing.
        if (context == null) return;
        messageDialog = new MessageDialog(context, com.galsaza.Stream.R.style.CustomDialog);
        messageDialog.show();
        messageDialog.setTitleText(title);
        messageDialog.setMessageText(message);
        messageDialog.setMessageButtonTextColor(msgContent, ThemeColors.primaryColor);
        messageDialog.setTwoButtonMode(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(false);
        // Pressing the button decides whether to leave the page. hasInputError tells the two uses
        // apart: after a validation error, the exit paths return early and the user stays on the
        // form.
        messageDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                if (FeatureFlags.ticketSupportEnabled) {
                    // With ticket support, McuInfoEvent is posted on every press of this dialog's
                    // button, including after validation errors.
                    EventBus.getDefault().post(new FragMyTicketDetails.McuInfoEvent());
                    if(FeatureFlags.supportContactEnabled){
                        showLoading();
                        // Looks up help articles that match the subject before leaving; the
                        // loading indicator stays on until the request returns.
                        FeedbackManager.searchSolutions(subjectEdit.getText().toString(),new EmptyCallback(){
                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                                Logger.e("Feedback", " supportSolutions e=" + e);
                                hideLoading();
                                if(hasInputError) return;
                                if (closeOnExit) {
                                    getActivity().finish();
                                } else {
                                    FragmentUtils.popBackStack(getActivity());
                                }
                            }

                            @Override
                            public void onSuccess(Object arg0) {
                                super.onSuccess(arg0);
                                hideLoading();
                                if (arg0 == null) {
                                    // A null response goes through onError, so it exits the same
                                    // way as a network failure.
                                    onError(new Exception("response is null"));
                                    return;
                                }
                                String result = ((HttpResult) arg0).text;
                                Logger.e("Feedback", " supportSolutions success arg0=" + result);
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    List<SupportSolutionsInfo> supportSolutionsInfoList = new ArrayList<>();
                                    // Each array entry needs "title" and "url", and the url is
                                    // appended to FeedbackManager.baseUrl; an entry with url
                                    // "/a/1" becomes baseUrl + "/a/1". A non-empty list opens the
                                    // solutions page and returns before the hasInputError check.
                                    if(jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            SupportSolutionsInfo solutionsInfo = new SupportSolutionsInfo();
                                            solutionsInfo.setSolutionName(jsonObject.getString("title"));
                                            solutionsInfo.setSolutionUrl(FeedbackManager.baseUrl + jsonObject.getString("url"));
                                            supportSolutionsInfoList.add(solutionsInfo);
                                        }
                                        FragSupportSolutions solutions = new FragSupportSolutions();
                                        solutions.setSolutions(supportSolutionsInfoList);
                                        FragmentUtils.addFragment(getActivity(), R.id.activity_container, solutions, true);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    Logger.e("Feedback", " supportSolutions success e=" + e);
                                    e.printStackTrace();
                                    // onFailure handles the exit, so the exit code below is
                                    // skipped.
                                    onError(e);
                                    return;
                                }
                                // Reached for an empty array: the page is left, as in the other
                                // branches, unless the dialog reported a validation error.
                                if(hasInputError) return;
                                if (closeOnExit) {
                                    getActivity().finish();
                                } else {
                                    FragmentUtils.popBackStack(getActivity());
                                }
                            }

                        });
                    }else {
                        // Without support contact, the page is left as soon as the button is
                        // pressed, unless the dialog reported a validation error.
                        if(hasInputError) return;
                        if (closeOnExit) {
                            getActivity().finish();
                        } else {
                            FragmentUtils.popBackStack(getActivity());
                        }
                    }
                } else {
                    // Without ticket support, no solution search runs: a non-error dialog leaves
                    // the page at once.
                    if(hasInputError) return;
                    if (closeOnExit) {
                        getActivity().finish();
                    } else {
                        FragmentUtils.popBackStack(getActivity());
                    }
                }

            }
        });
    }
    /**
     * Offers Photos (position 0) or Camera (position 1). Both open the same picker activity with
     * request code 100, the camera option adding the "TAKE" extra. The selection limit is what
     * remains of five; with 3 photos already chosen, only 2 more can be picked.
     */
    private void openImagePicker(){
        List<String> urls = new ArrayList<>();
        urls.add(SkinUtils.localize("setting_Photos"));
        urls.add(SkinUtils.localize("setting_Camera"));

        showShareDialog(new SelectDialog.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(5 - selectedImages.size());
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(5 - selectedImages.size());
                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, 100);
                        break;

                    default:
                        break;
                }
            }
        }, urls);
    }
    /**
     * A two-button confirmation. Only onConfirm starts sending the already validated item; cancel
     * just closes the dialog and leaves the form as it is.
     */
    private void showConfirmDialog(LogInfoItem item,Context context, String title, String message, String cancelContent,String msgContent) {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (context == null) return;
        messageDialog = new MessageDialog(context, com.galsaza.Stream.R.style.CustomDialog);
        messageDialog.show();
        messageDialog.setTitleText(title);
        messageDialog.setMessageText(message);
        messageDialog.setCancelTextColor(cancelContent, ThemeColors.activeTextColor);
        messageDialog.setOptionTextColor(msgContent, ThemeColors.activeTextColor);
        messageDialog.setTwoButtonMode(true);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                messageDialog.dismiss();
                startFeedbackSend(item);
            }

            @Override
            public void onCancel() {
                messageDialog.dismiss();

            }
        });
    }

    /**
     * Set once the thank-you dialog is requested and never reset, so this fragment instance shows
     * it at most once.
     */
    private boolean thankYouShown;
    /**
     * True while the dialog on screen reports a validation problem; validateAndSubmit and
     * submitFeedbackTicket set it, and the dialog button handlers read it to stay on the page.
     */
    private boolean hasInputError = false;
    private void showThankYouDialog(String confirmationID) {
        if (thankYouShown) return;
        thankYouShown = true;
        String id = confirmationID;
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        // The ticket text embeds ticketId, not the confirmation id; if no ticket id was received,
        // the placeholder is filled with an empty string.
        String ticketTips = String.format("Thank you very much for your feedback - %s! Within the next 24 hours, one of our support agents will contact you at this email address. Please stay tuned!", ticketId);
        // Without ticket support, the localized confirmation-ID line is used, with an empty id
        // after a timeout or a failed upload.
        String content = FeatureFlags.ticketSupportEnabled ? ticketTips : SkinUtils.localize("setting_Thanks_for_your_feedback_") + "\n" + String.format(SkinUtils.localize("setting_Your_confirmation_ID_is___"), id);
        String title = SkinUtils.localize("setting_Hint");
        showMessageDialog(getActivity(), title, content, SkinUtils.localize("OK"));
    }

    /**
     * The flags choose between a background drawable and a solid color, with matching header and
     * text colors. Optional views are null-checked, while rootView11 and backButton must exist
     * because they are used without checks.
     */
    private void applySkinColors() {
        if (FeatureFlags.customBackgroundEnabled) {
            Drawable background;
            if (FeatureFlags.solidBackgroundEnabled) {
                background = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                background = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (background != null) {
                rootView11.setBackground(background);
            }
        } else {
            rootView11.setBackgroundColor(ThemeColors.surfaceColor);
        }
        if (headerView != null) {
            if (FeatureFlags.customBackgroundEnabled) {
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            } else {
                headerView.setBackgroundColor(ThemeColors.buttonColor);
            }
        }
        if (titleView != null) {
            if (FeatureFlags.customBackgroundEnabled) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            } else {
                titleView.setTextColor(ThemeColors.buttonTextColor);
            }
        }
        // The back button gets a state color list built from the input and hint colors, used for
        // its text and for its tinted icon; nothing is applied if either piece comes back null.
        Drawable backDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList backTextColor = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (backTextColor != null && backDrawable != null) {
            Drawable tintedBack = SkinUtils.tintDrawable(backDrawable, backTextColor);
            backButton.setTextColor(backTextColor);
            backButton.setBackground(tintedBack);
        }
        if (FeatureFlags.customBackgroundEnabled) {
            if (feedbackLabel != null) {feedbackLabel.setTextColor(ThemeColors.subtitleColor);}
            if (subjectEdit != null) {subjectEdit.setTextColor(ThemeColors.subtitleColor);}
            if (emailEdit != null) {emailEdit.setTextColor(ThemeColors.subtitleColor);}
            if (descEdit != null) {descEdit.setTextColor(ThemeColors.subtitleColor);}
            if (phoneEdit != null) {phoneEdit.setTextColor(ThemeColors.subtitleColor);}
            if (ticketTypeText != null) {ticketTypeText.setTextColor(ThemeColors.hintColor);}
        } else {
            if (feedbackLabel != null) {feedbackLabel.setTextColor(ThemeColors.blackColor);}
            if (subjectEdit != null) {subjectEdit.setTextColor(ThemeColors.blackColor);}
            if (emailEdit != null) {emailEdit.setTextColor(ThemeColors.blackColor);}
            if (descEdit != null) {descEdit.setTextColor(ThemeColors.blackColor);}
            if (phoneEdit != null) {phoneEdit.setTextColor(ThemeColors.blackColor);}
            if (supportNameEdit != null) {supportNameEdit.setTextColor(ThemeColors.blackColor);}
        }
        if (timeLabel != null) {
            timeLabel.setTextColor(ThemeColors.blackColor);
        }
        if (phoneLabel != null) {
            phoneLabel.setTextColor(ThemeColors.borderGrayColor);
        }
        if (nextButton != null) {
            nextButton.setImageDrawable(SkinUtils.getDrawableWithTint("icon_my_ticket",ThemeColors.subtitleColor));
        }
        ColorStateList buttonTextColor = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        if (moreButton != null && buttonTextColor != null) {
            moreButton.setTextColor(buttonTextColor);
        }
        if (divider1 != null) {
            divider1.setBackgroundColor(ThemeColors.primaryColor);
        }
        if (divider2 != null) {
            divider2.setBackgroundColor(ThemeColors.primaryColor);
        }
        if (divider3 != null) {
            divider3.setBackgroundColor(ThemeColors.primaryColor);
        }
        if (divider4 != null) {
            divider4.setBackgroundColor(ThemeColors.primaryColor);
        }
    if (divider5 != null) {
        divider5.setBackgroundColor(ThemeColors.primaryColor);
    }
    if (divider6 != null) {
        divider6.setBackgroundColor(ThemeColors.primaryColor);
    }
}

    /**
     * 提交feedback ticket (上传日志 + 提交文本信息)
     */
    private synchronized void submitFeedbackTicket() {
        // Returns silently until the logs are collected and the user has confirmed. Both the log
        // callbacks and the send path call this method, and synchronized keeps a log-callback
        // thread and the main thread from running it at the same moment.
        if (!logsCollected || !sendStarted) return;
        String packageName = WAApplication.applicationInstance.getShortPackageName().replaceAll(" ", "");

        // A fresh item is built from the current field values rather than reusing the confirmed
        // one. filePath points at the log directory, and ticketid carries the id from
        // createTicket, empty when no ticket id was received.
        final LogInfoItem item = new LogInfoItem();
        item.feedback_type = "FeedbackDebug";
        item.appName = packageName;
        item.subject = subjectEdit.getText().toString();
        item.email = emailEdit.getText().toString();
        item.desc = descEdit.getText().toString();
        item.issueType = "custom_feedback";
        item.filePath = LogPaths.logsDir;
        item.ticketid = ticketId;
        item.isUserSend = true;
        // The appended contact lines repeat the format used in validateAndSubmit. An empty name
        // here returns before the upload, and the pending timeout message then ends the flow.
        if(FeatureFlags.supportContactEnabled){
            StringBuffer desc1 = new StringBuffer();
            if (phoneEdit != null) {
                String number = phoneEdit.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    desc1.append("\nphoneNumber:" + number);
                }
            }
            if (timeLabel != null && showTime) {
                desc1.append("\ntime:" + timeLabel.getText().toString());
            }
            String name;
            if (supportNameEdit != null) {
                name = supportNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    String title = SkinUtils.localize("setting_Hint");
                    hasInputError=true;
                    showMessageDialog(getActivity(), title, SkinUtils.localize("Please leave the customer support name"), SkinUtils.localize("setting_Confirm"));
                    return;
                }
                desc1.append("\nCustomer:" + name);
            }
            item.desc = descEdit.getText().toString() + desc1.toString();
        }

        // Uploads the log directory with the item. On error the item is saved as a draft and an
        // empty result is passed on; on success the response text is passed on. Both callbacks
        // cancel the timeout first so it does not also fire.
        FeedbackManager.getInstance().uploadAppLogs(item, new FeedbackManager.FeedbackCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // 关闭定时器
                if (timeoutHandler.hasMessages(timeoutWhat)) {
                    timeoutHandler.removeMessages(timeoutWhat);
                }

                LogInfoStore.getInstance().saveDraft(item);
                onFeedbackResult(item, "");

            }

            @Override
            public void onSuccess(HttpResult arg0) {
                // 关闭定时器
                if (timeoutHandler.hasMessages(timeoutWhat)) {
                    timeoutHandler.removeMessages(timeoutWhat);
                }
                // Logs are removed only after a successful upload, so a failed attempt keeps them
                // on disk.
                FileUtils.deletePath(LogPaths.logsDir);
                onFeedbackResult(item, arg0.text);
            }
        });
    }

    /**
     * Rescales each chosen image, passing 1000 and 1000 to saveScaledImage. A failure on one image
     * is printed and the loop goes on, and the work runs on the caller's thread.
     */
    private void compressImages() {
        if(selectedImages != null && selectedImages.size() > 0){
            for(ImageItem item : selectedImages){
                try {
                    FileUtils.saveScaledImage(FileUtils.getFilePathFromUri(getActivity(), item.uri), 1000, 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the ticket, then continues to the log upload whatever the outcome, so feedback is
     * still sent when ticket creation fails; in that case ticketId keeps its previous value.
     */
    private void submitTicket(LogInfoItem item) {
        FeedbackManager.createTicket(item,ticketType, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                Logger.e("Feedback", " SubmitTicket e =" + e);
                if (logsRequested) {
                    uploadLogs();
                } else {
                    submitFeedbackTicket();
                }
            }

            @Override
            public void onSuccess(Object arg0) {
                if (arg0 == null) {
                    onError(new Exception("response is null"));
                    return;
                }
                String result = ((HttpResult) arg0).text;
                Logger.e("Feedback", " SubmitTicket success arg0=" + result);
                if (!TextUtils.isEmpty(result)) {
                    // JSON is parsed only when the text contains "id". A parse error continues
                    // through onFailure only.
                    if (result.contains("id")) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // getString throws if the "id" key is missing, and that case also
                            // continues through onError.
                            ticketId = json.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                            return;
                        }
                    }
                }
                // Same branching as in startFeedbackSend: logsRequested sends the flow back
                // through uploadLogs, and otherwise it goes straight to submitFeedbackTicket.
                if (logsRequested) {
                    uploadLogs();
                } else {
                    submitFeedbackTicket();
                }
            }
        });
    }

    /**
     * 收集设备固件日志
     */
    private synchronized void uploadLogs() {

        // Preparation runs only while logsRequested is false: the optional mDNS service search and
        // clearing of the firmware log directory. A later pass therefore keeps whatever the first
        // pass downloaded.
        if (!logsRequested) {
            if (FeatureFlags.mdnsSearchEnabled || FeatureFlags.mdnsLogEnabled) {
                MDNSUtil.INSTANCE.searchAllServices();
            }
            FileUtils.deletePath(LogPaths.firmwareLogDir);
        }

        List<DeviceInfoParam> list = getDeviceInfoParams();
        // Empty list on the first pass: logsRequested is set and FeedbackUtil is asked for a
        // device list to download from, with no callback, so logsCollected stays false. On a later
        // pass from startFeedbackSend or submitTicket, the logs are marked collected and
        // submission is tried.
        if (list.isEmpty()) {
            Logger.d("Feedback", "downloadLogs : null device list.");
            if (logsRequested) {
                logsCollected = true;
                submitFeedbackTicket();
            } else {
                logsRequested = true;
                FeedbackUtil.INSTANCE.getDeviceList(deviceList -> {
                    FeedbackManager.getInstance().downloadFirmwareLogs(deviceList, null);
                    return null;
                });
            }
            return;
        }
        // Used only to log how long the firmware log download took.
        long startTime = System.currentTimeMillis();
        // For a non-empty list, the callback marks the logs collected on success or error and then
        // tries to submit; the submit only proceeds if the user has already confirmed.
        FeedbackManager.getInstance().downloadFirmwareLogs(list, new FeedbackManager.FeedbackCallback() {
            @Override
            public void onError(Exception e) {
                logsCollected = true;
                submitFeedbackTicket();
            }

            @Override
            public void onSuccess(HttpResult arg0) {
                long currentTime = System.currentTimeMillis();
                long requestTime = currentTime - startTime;
                Logger.d("Feedback", "collectLog cost = " + requestTime);
                logsCollected = true;
                submitFeedbackTicket();
            }
        });
    }

    /**
     * A thin wrapper around LogPaths.getDeviceInfoList; uploadLogs calls isEmpty on its result, so
     * it must not return null.
     */
    private List<DeviceInfoParam> getDeviceInfoParams() {
        return LogPaths.getDeviceInfoList();
    }

    /**
     * Builds {"ticket":{"subject":…,"comment":{"body":…}}} from the item. A JSONException is
     * printed, and whatever was built up to that point is returned.
     */
    private String buildTicketJson(LogInfoItem item) {
        JSONObject json = new JSONObject();
        JSONObject ticket = new JSONObject();
        try {
            JSONObject comment = new JSONObject();
            comment.put("body", item.desc);
            JSONObject requester = new JSONObject();
            requester.put("locale_id", 1);
            requester.put("email", item.email);
            ticket.put("subject", item.subject);
            ticket.put("comment", comment);
            json.put("ticket",ticket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A four-column grid backed by selectedImages; the adapter's maximum of 5 matches the picker
     * limit in openImagePicker. onLayoutReady calls this only with ticket support, so
     * selectedImages and imageAdapter stay null otherwise.
     */
    private void initImageList() {
        RecyclerView recyclerView = (RecyclerView) rootView11.findViewById(R.id.v_rv);
        selectedImages = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(getActivity(), selectedImages, 5);
        imageAdapter.setListener(new ImagePickerAdapter.ImagePickerListener() {
            @Override
            public void onDeleteClicked(int position) {
                // Removes the item at the adapter position, then hands the same list back to the
                // adapter to refresh the grid.
                selectedImages.remove(position);
                imageAdapter.setImages(selectedImages);
            }

            @Override
            public void onAddClicked() {
                // Android 13 and later check READ_MEDIA_IMAGES and request the camera along with
                // it; older versions use the external storage permissions. Request code 10 is
                // matched in onRequestPermissionsResult, which opens the picker once access is
                // granted.
                if(SdkVersionChecks.VersionCheck.isAtLeastAndroid13()) {
                    if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[] {
                                "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}, 10);
                    } else {
                        openImagePicker();
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[] {
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
                    } else {
                        openImagePicker();
                    }
                }
            }
        });
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(imageAdapter);
        }
    }

    /**
     * Colors the form, then applies the shared view and status bar styling; onCreateView calls it
     * last.
     */
    @Override
    public void showContent() {
        applyColors();
        ViewUtils.styleView(rootView11, true);
        ViewUtils.styleStatusBar(getActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onLayoutReady() {
        // Finds the views and fills texts, hints and visibility from the feature flags and setter
        // values. It must run before onViewsReady, which attaches listeners to these views.
        resources4 = WAApplication.applicationInstance.getResources();
        headerView = rootView11.findViewById(R.id.vheader);
        titleView = (TextView) rootView11.findViewById(R.id.vtitle);
        backButton = (Button) rootView11.findViewById(R.id.vback);
        divider1 = rootView11.findViewById(R.id.vline1);
        feedbackLabel = rootView11.findViewById(R.id.tv_feedback_label);
        divider2 = rootView11.findViewById(R.id.vline2);
        divider3 = rootView11.findViewById(R.id.vline3);
        divider6 = rootView11.findViewById(R.id.vline6);
        subjectEdit = (EditText) rootView11.findViewById(R.id.et_subject);
        emailEdit = (EditText) rootView11.findViewById(R.id.et_email);
        // Prefills the email saved by a previous send through saveTicketEmail in
        // validateAndSubmit.
        if(getActivity()!=null && !TextUtils.isEmpty(FeedbackManager.getTicketEmail(getActivity()))){
            emailEdit.setText(FeedbackManager.getTicketEmail(getActivity()));
        }
        descEdit = (EditText) rootView11.findViewById(R.id.et_desc);
        moreButton = (Button) rootView11.findViewById(R.id.vmore);
        nextButton = (ImageView) rootView11.findViewById(R.id.vnext);
        submitButton = (Button) rootView11.findViewById(R.id.feedback_send_audiopro);
        ticketTypeText = (TextView) rootView11.findViewById(R.id.tv_ticket_type);
        ticketTypeLayout = (RelativeLayout) rootView11.findViewById(R.id.rl_ticket_type);
        if(ticketTypeLayout!=null){
            if(FeatureFlags.ticketSupportEnabled){
                ticketTypeLayout.setVisibility(View.VISIBLE);
            }else {
                ticketTypeLayout.setVisibility(View.GONE);
            }
        }
        if(ticketTypeText!=null){
            ticketTypeText.setHint(SkinUtils.localize("setting_Choose_type"));
            ticketTypeText.setHintTextColor(ThemeColors.hintColor);
        }
        editDivider1 = rootView11.findViewById(R.id.vedit_line1);
        editDivider2 = rootView11.findViewById(R.id.vedit_line2);
        editDivider3 = rootView11.findViewById(R.id.vedit_line3);
        bottomLabel = (TextView) rootView11.findViewById(R.id.tv_feedback_bottom);
        contentLayout = rootView11.findViewById(com.lzy.imagepicker.R.id.ll_content);
        if(submitButton != null){
            submitButton.setText(SkinUtils.localize("setting_Send"));
        }
        // With ticket support, the styled submit button and the my-tickets button take the place
        // of the more button; both send buttons call validateAndSubmit.
        if(FeatureFlags.ticketSupportEnabled){
            moreButton.setVisibility(View.GONE);
            if(nextButton != null){
                nextButton.setVisibility(View.VISIBLE);
            }
            submitButton.setVisibility(View.VISIBLE);
            Drawable drawable = SkinUtils.getTintedDrawable("btn_background",ThemeColors.buttonColor,ThemeColors.pressedColor);
            if(drawable != null) {
                submitButton.setBackground(drawable);
            }
            submitButton.setTextColor(ThemeColors.subtitleColor);
        }else {
            moreButton.setVisibility(View.VISIBLE);
        }
        if(FeatureFlags.supportContactEnabled){
            // The img tag's src holds a drawable id looked up by name; Html.fromHtml hands that
            // src string to the image getter passed below.
            String faqTip = " <img src='" + ResourceLookup.getDrawableId("icon_sourcemanage_setting_pressed") + "'/> ";
            String content = String.format(SkinUtils.localize("We always listen to you, our users. If you‘ve any question, check FAQ at Setting (%s), or call us at 1-877-319-3757, 7:30am-4:30pm, CST, Monday-Friday. After call, pls leave the customer support's name here, we'll follow up your case."), faqTip);
            String tips = FeatureFlags.ticketSupportEnabled ? "If our FAQ can't help you, you can put more details in below feedback and add photos to help us understand" : content;
            feedbackLabel.setText(Html.fromHtml(tips, HtmlImageUtils.createSizedImageGetter(getActivity(), false), null));
        }else {
            feedbackLabel.setText(SkinUtils.localize("setting_We_always_listen_to_you__our_users__nIf_you_have_any_feedback_to_help_us_improve_our_app__pl"));
        }
        subjectEdit.setHint(SkinUtils.localize("setting_Subject"));
        emailEdit.setHint(SkinUtils.localize("setting_Your_email"));
        descEdit.setHint(SkinUtils.localize("setting_Please_describe_your_problem_here"));
        subjectEdit.setHintTextColor(ThemeColors.hintColor);
        emailEdit.setHintTextColor(ThemeColors.hintColor);
        descEdit.setHintTextColor(ThemeColors.hintColor);
        titleView.setText(SkinUtils.localize("setting_Send_us_feedback"));
        if(ticketMode) titleView.setText(SkinUtils.localize("Submit a ticket"));
        new PageViewInitializer().initPageView(rootView11);
        // The locale values are only logged and do not change the form.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if(!FeatureFlags.ticketSupportEnabled){
            moreButton.setText(SkinUtils.localize("setting_Send"));
            moreButton.setBackground(null);
        }
        Resources res = WAApplication.applicationInstance.getResources();
        Configuration conf = res.getConfiguration();
        locale = conf.locale;
        String currCountry = locale.getCountry();
        String currLanguage = locale.getLanguage();
        Logger.e("HALO-UI", "currentLanguage：" + currLanguage + ", currentCountry：" + currCountry);
        if(FeatureFlags.ticketSupportEnabled){
            initImageList();
        }

        // Prefills the form for a device that reports a hardware error. The sound card error is
        // checked first, so a device with both flags gets the no-sound text. ticketType is set as
        // well, so the ticket carries a type without the user choosing one.
        if(!TextUtils.isEmpty(deviceUuid2)){
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceUuid2);
            if(deviceItem != null){
                if(deviceItem.hwErrorInfo.getSoundCardError() == 1){
                    subjectEdit.setText(SkinUtils.localize("setting_No_Sound"));
                    ticketTypeText.setText(SkinUtils.localize("setting_Defective_device"));
                    ticketType = SkinUtils.localize("setting_Defective_device");
                    descEdit.setText(SkinUtils.localize("setting_Please_send_us_your_order_number_and_full_shipping_address__We_ll_arrange_a_replacement_unit_for_you"));
                }else if(deviceItem.hwErrorInfo.getMfiChipError() == 1){
                    subjectEdit.setText(SkinUtils.localize("setting_Can_t_work_with_AirPlay_2"));
                    ticketTypeText.setText(SkinUtils.localize("setting_Defective_device"));
                    ticketType = SkinUtils.localize("setting_Defective_device");
                    descEdit.setText(SkinUtils.localize("setting_Please_send_us_your_order_number_and_full_shipping_address__We_ll_arrange_a_replacement_unit_for_you"));
                }
            }
        }
    }

    /**
     * Read when the page is left, in showMessageDialog and onPageShown.
     */
    public void setCloseOnExit(boolean closeOnExit) {
        this.closeOnExit = closeOnExit;
    }

    public void setDeviceUuid(String uuid){
        deviceUuid2 = uuid;
    }

    /**
     * Checked first in onPageShown, ahead of the host and closeOnExit checks.
     */
    public void setPopOnBack(boolean popOnBack) {
        this.popOnBack = popOnBack;
    }

    public void setTicketMode(boolean ticketMode) {
        this.ticketMode = ticketMode;
    }

    /**
     * ticket may be null only when ticketReply is false. applyColors skips the locked fields when
     * it is null, but onFeedbackResult reads it when replying.
     */
    public void setTicketReply(boolean ticketReply,TicketInfo ticket) {
        this.ticketReply = ticketReply;
        this.ticketDetail = ticket;
    }

    @Override
    public void onPageShown() {
        // popOnBack forces a pop. Otherwise, a host that is not a ContainerActivity pops unless
        // closeOnExit is set, and a ContainerActivity host or closeOnExit finishes the activity.
        if (popOnBack) {
            FragmentUtils.popBackStack(getActivity());
        } else if (!(getActivity() instanceof ContainerActivity) && !closeOnExit) {
            FragmentUtils.popBackStack(getActivity());
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加图片返回
        if (data != null && requestCode == 100) {
            // Only picker results with request code 100 and this result code are taken. The list
            // under "extra_result_items" is appended, so repeated picks add up.
            if (resultCode == 1004) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImages.addAll(images);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity()!=null){
            // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Registered here and unregistered in onDestroy, so a type chosen in ChooseTypeFragment
        // still arrives while that fragment covers this one.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the layout choice is fixed at
        // the first inflation. On reuse, the view is detached from its old parent first, since a
        // view can have only one parent.
        if (rootView11 == null) {
            if (FeatureFlags.ticketSupportEnabled) {
                rootView11 = inflater.inflate(R.layout.frag_submit_ticket, null);
            } else {
                rootView11 = inflater.inflate(R.layout.frag_send_debug_log, null);
            }
        } else if (rootView11.getParent() != null) {
            ((ViewGroup) rootView11.getParent()).removeView(rootView11);
        }

        // 先获取日志
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so uploadLogs and its callbacks can touch the shared
                // flags at the same time as the UI; this is why uploadLogs and
                // submitFeedbackTicket are synchronized. A new thread starts on every
                // onCreateView.
                uploadLogs();
            }
        }).start();
        // The order matters: views are found first, then listeners are attached, then colors are
        // applied.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView11;
    }

    @Override
    public void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (FeatureFlags.customLoadingEnabled) {
            stopFeedbackTimer(false, "");
        } else {
            hideLoading();
        }
        // Removing the pending timeout keeps it from firing and showing a dialog after the
        // fragment is destroyed.
        if (timeoutHandler.hasMessages(timeoutWhat)) {
            timeoutHandler.removeMessages(timeoutWhat);
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvEventMessage(ChooseTypeFragment.SelectedTypeEvent event) {
        // The key is localized before it is stored, so ticketType holds display text, the same
        // form as the hardware-error prefill.
        String type = SkinUtils.localize(event.getKey());
        if(ticketTypeText != null){
            ticketTypeText.setTextColor(ThemeColors.subtitleColor);
            ticketTypeText.setText(type);
        }
        ticketType = type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the media or storage read permission decides; camera and write results are ignored.
        // Each request contains just one of the two read permissions, so the picker opens at most
        // once per result.
        if (requestCode == 10 && permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (TextUtils.equals(permission, Manifest.permission.READ_MEDIA_IMAGES)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    }
                } else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("UI", "page=" + getClass().getSimpleName());
    }

    /*** 隐藏软键盘*/
    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) return;
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            //从控件所在的窗口中隐藏
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onViewsReady() {
        // Returning false lets the touch continue to normal handling; only the keyboard is hidden.
        rootView11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        feedbackLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (FeatureFlags.customLoadingEnabled) {
                    stopFeedbackTimer(false, "");
                }
                onPageShown();
            }
        });
        // Opens the list of the user's tickets, using addFragmentConditional with both flags set
        // to true.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                FragMyTicket frag = new FragMyTicket();
                FragmentUtils.addFragmentConditional(getActivity(), R.id.activity_container, frag, true, true);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        if(phoneEdit != null){
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(TextUtils.isEmpty(s)){
                        if(timeLabel != null) timeLabel.setVisibility(View.GONE);
                        if(phoneLabel != null) phoneLabel.setVisibility(View.GONE);
                    }else {
                        if(timeLabel != null) timeLabel.setVisibility(View.VISIBLE);
                        if(phoneLabel != null) phoneLabel.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        if(emailEdit != null){
            // Rejects inserted text that is blank after trimming: typing a space returns "" and
            // nothing is inserted, while null keeps the input as typed. Pasting "a b" is kept
            // because it is not blank. setFilters replaces any filters the layout had set on this
            // field.
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    if(TextUtils.isEmpty(source.toString().trim())){
                        return "";
                    }
                    return null;
                }
            };
            emailEdit.setFilters(new InputFilter[]{inputFilter});
        }

        if(timeLabel != null){
            timeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if(ticketTypeText != null){
            // Tapping the type opens the type picker fragment.
            ticketTypeText.setOnClickListener( v-> {
                openChooseType(v);
            });
        }
    }
}

/*
 * Shows a feedback form, checks what the user typed and sends it as a JSON support ticket.
 * IssueTypeLoader fetches a list of FeedbackIssueType entries into itemList, in the background
 * when the view is created and again on demand if a picker is opened before that load finishes.
 * The issue type and retailer pickers read their options from that list and keep the chosen
 * IssueOption in selectedIssueType and selectedRetailer. Submitting checks the text fields and
 * both choices, then builds the ticket. The ids of its custom fields come from itemList and from
 * the selections. The ticket goes out through IssueTypeLoader.submitTicket, and the outcome is
 * reported through resultHandler toasts.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.feedback.FeedbackIssueType;
import com.galsaza.action.feedback.IssueOption;
import com.galsaza.action.feedback.IssueTypeLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.UploadCallback;
import com.galsaza.utils.http.UploadResult;
import com.galsaza.view.dlg.IssueTypeDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields shared by the callbacks below, so the loader callbacks,
 * pickers and submit handler all read and write the same itemList and selections.
 */
public class SubmitRequestFragment extends Fragment {
	View headerView;
    private View rootView;
    private TextView titleView;
    private Button moreButton;
    private Button backButton;
    private TextView issueTypeValue;
    private TextView retailerValue;
    private EditText subjectInput;
    private EditText nameInput;
    private EditText emailInput;
    private EditText musicServiceInput;
    private EditText descriptionInput;
    private RelativeLayout issueTypeLayout;
    private RelativeLayout retailerLayout;
    TextView issueTypeLabel;
	TextView retailerLabel;
	TextView musicServiceLabel;
	TextView descriptionLabel;

    /**
     * Stays null until a loader callback succeeds. showPicker and submitRequest both treat null as
     * not yet loaded.
     */
    private List<FeedbackIssueType> itemList;
    /**
     * These two codes travel from the click listener through showPicker and showSelectionDialog,
     * and decide which field a picked option fills. They are unrelated to the 1 and -1 message
     * codes in resultHandler.
     */
    private final int issueTypeCode = 1;
    private final int retailerCode = 2;
    /**
     * Replaced with a new dialog on each showSelectionDialog call, so it always refers to the
     * latest picker.
     */
    private IssueTypeDialog selectDialog;

    /**
     * Both stay null until the user picks from the matching dialog, and submitRequest refuses to
     * send while either is null.
     */
    private IssueOption selectedIssueType;
    private IssueOption selectedRetailer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        // The hierarchy is inflated once and kept in the field, so a recreated view reuses the
        // same widgets and the text already typed. It is inflated without a parent, so the
        // container supplies no layout params.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_submit_request, null);
        }
        // Order matters: bindListeners and applyColors use the fields that initViews assigns, so
        // it must run first.
        initViews();
        bindListeners();
        refreshTheme();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading early so the list is usually ready before a picker is opened. A failure
        // leaves itemList null, and showPicker then loads again on demand.
        loadItems();
    }

    private void loadItems() {
        // On success the new list replaces any earlier one. A failure is ignored here.
        IssueTypeLoader.loadIssueTypes(new IssueTypeLoader.IssueTypeCallback() {

            @Override
            public void onSuccess(List<FeedbackIssueType> l) {
                itemList = l;
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private Resources resources = null;

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        backButton = (Button) rootView.findViewById(R.id.vback);
        issueTypeValue = (TextView) rootView.findViewById(R.id.tv_issue_type);
        retailerValue = (TextView) rootView.findViewById(R.id.tv_retailer);
        subjectInput = (EditText) rootView.findViewById(R.id.et_subject);
        nameInput = (EditText) rootView.findViewById(R.id.et_name);
        emailInput = (EditText) rootView.findViewById(R.id.et_email);
        musicServiceInput = (EditText) rootView.findViewById(R.id.et_music_service);
        descriptionInput = (EditText) rootView.findViewById(R.id.et_desc);
        issueTypeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_issue_type);
        retailerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_retailer);
        
		issueTypeLabel = (TextView) rootView.findViewById(R.id.setting_Issue_Type_);
		retailerLabel = (TextView) rootView.findViewById(R.id.setting_Retailer_);
		musicServiceLabel = (TextView) rootView.findViewById(R.id.setting_Music_Service_);
		descriptionLabel = (TextView) rootView.findViewById(R.id.setting_Description_);
        
		// The labels are null-checked and may be absent from the layout. The inputs below are not
		// checked, so the layout must contain them.
		if (issueTypeLabel != null) issueTypeLabel.setText(SkinUtils.localize("setting_Issue_Type_"));
		if (retailerLabel != null) retailerLabel.setText(SkinUtils.localize("setting_Retailer_"));
		if (musicServiceLabel != null) musicServiceLabel.setText(SkinUtils.localize("setting_Music_Service_"));
		if (descriptionLabel != null) descriptionLabel.setText(SkinUtils.localize("setting_Description_"));
		
		subjectInput.setHint(SkinUtils.localize("setting_Subject"));
		nameInput.setHint(SkinUtils.localize("setting_Your_name_"));
		emailInput.setHint(SkinUtils.localize("setting_Your_email"));
		descriptionInput.setHint(SkinUtils.localize("setting_Please_enter_the_details_of_your_request__A_member_of_our_support_staff_will_respond_as_soon_as_poss"));
		musicServiceInput.setHint(SkinUtils.localize("Ex:Spotify, music stored on Phone, NAS, etc*"));
        
        titleView.setText(SkinUtils.localize("setting_Feedback").toUpperCase());
        moreButton.setVisibility(View.VISIBLE);
        // Clearing the background leaves the submit button shown as plain localized text in the
        // header.
        moreButton.setBackground(null);
        moreButton.setText(SkinUtils.localize("setting_Submit"));
    }

	public void bindListeners() {
		// Returning true consumes touches that reach the root, so taps on empty parts of the form
		// stop here.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
        rootView.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getActivity());
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button stays disabled for 2000 ms to absorb repeated taps. The timer
                // re-enables it whether or not the submission has finished.
                moreButton.setEnabled(false);
                submitRequest();
                // A Handler built with no Looper binds to the current thread's looper, which here
                // is the thread that delivered the click.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        moreButton.setEnabled(true);
                    }
                }, 2000);
            }
        });

        issueTypeLayout.setOnClickListener(itemClickListener);
        retailerLayout.setOnClickListener(itemClickListener);
    }

    /**
     * One listener serves both rows and picks the picker type from the clicked view's id. Any
     * other id does nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            switch (id){
                case  R.id.rl_issue_type:
                    showPicker(issueTypeCode);
                    break;
                case R.id.rl_retailer:
                    showPicker(retailerCode);
                    break;
            }
        }
    };

    public void refreshTheme() {
        applyColors();
    }

    /**
     * Applies the current ThemeColors. The header and title are null-checked, but backButton is
     * used directly once a color list and icon exist.
     */
    private void applyColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.listTextColor);
        }

        Drawable backIcon = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        // The state list pairs the normal list text color with the pressed color. The back button
        // uses it both for its text and to tint its icon background.
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.listTextColor, ThemeColors.pressedColor);
        if (colorStateList != null && backIcon != null) {
            backIcon = SkinUtils.tintDrawable(backIcon, colorStateList);
            backButton.setTextColor(colorStateList);
            backButton.setBackground(backIcon);
        }

        ColorStateList moreColorStateList = SkinUtils.createColorStateList(ThemeColors.listTextColor, ThemeColors.pressedColor);
        if (moreButton != null && moreColorStateList != null) {
            moreButton.setTextColor(colorStateList);
        }
    }

    public boolean isValidEmail(String emailaddress) {
        Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher emailMatcher = emailPattern.matcher(emailaddress);
        return emailMatcher.matches();
    }

    /**
     * With no list yet, it defers to loadItemsThenShow, which calls back here once loaded.
     * Otherwise it finds the entry named exactly "Issue Type" or "Retailer" and offers that
     * entry's options. Any other type code does nothing.
     */
    private void showPicker(int type){
        if (itemList == null) {
            loadItemsThenShow(type);
        } else {
            switch (type) {
                case issueTypeCode:
                    FeedbackIssueType issueTp = findItemByName("Issue Type");
                    showSelectionDialog(type ,issueTp.getOptions());
                    break;
                case retailerCode:
                    FeedbackIssueType ret = findItemByName("Retailer");
                    showSelectionDialog(type, ret.getOptions());
                    break;
            }
        }
    }

    /**
     * A case-sensitive linear search that returns the first entry whose name equals the argument,
     * or null if none does. Callers must make sure itemList is non-null first.
     */
    private FeedbackIssueType findItemByName(String name){
        for (int i = 0; i < itemList.size(); i++){
            if(itemList.get(i).getName().equals(name)){
                return itemList.get(i);
            }
        }
        return null;
    }


    /**
     * For example, tapping the retailer row before the first load finishes calls this with type 2.
     * On success, itemList is set and showPicker(2) runs again, now taking its else branch to look
     * up "Retailer". On failure, only the progress dialog is hidden and no picker opens.
     */
    private void loadItemsThenShow(final int type){
        WAApplication.applicationInstance.showProgressDialog(getActivity(), true, SkinUtils.localize("playview_Loading____"));
        // This fallback hides the progress dialog after 15000 ms even if the loader never calls
        // back. The loader callbacks hide it sooner.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
            }
        }, 15000);
        IssueTypeLoader.loadIssueTypes(new IssueTypeLoader.IssueTypeCallback() {

            @Override
            public void onSuccess(List<FeedbackIssueType> l) {
                itemList = l;
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);

                showPicker(type);
            }

            @Override
            public void onFailure(Throwable t) {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
            }
        });
    }

    /**
     * A fresh dialog is built for every call with the given options. Its listener dismisses it and
     * stores the picked option according to the captured type, showing the option's name in the
     * matching row.
     */
    private void showSelectionDialog(final int type, List<IssueOption> list) {
        selectDialog = new IssueTypeDialog(getActivity(), list);
        selectDialog.setOnItemSelectListener(new SubmitRequestFragment.ItemSelectListener() {
            @Override
            public void onItemSelected(IssueOption opt) {
                selectDialog.dismiss();
                switch (type) {
                    case issueTypeCode:
                        selectedIssueType = opt;
                        issueTypeValue.setText(opt.getName());
                        break;
                    case retailerCode:
                        selectedRetailer = opt;
                        retailerValue.setText(opt.getName());
                        break;
                }
            }
        });
        if (selectDialog.isShowing()) {
            return;
        }
        selectDialog.show();
    }

    // for save ok or failed message;
    private Handler resultHandler = new Handler() {
        // A what of 1 shows the thanks message and -1 the failure message. Any other value falls
        // through and shows an empty toast. The handler binds to the looper of the thread that
        // constructs the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = "";
            switch (msg.what) {
                case 1:
                    message = SkinUtils.localize("setting_Thanks_for_your_feedback_");
                    break;
                case -1:
                    message =  SkinUtils.localize("setting_Submit_unsucceeded");
                    break;
            }
            Toast.makeText(getActivity() , message , Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The checks run in a fixed order: subject, name, email, music service and description must be
     * non-empty, then the email must match isValidEmail, then both picks must exist. The first
     * failing check shows one toast and stops. For example, with the subject filled and the name
     * empty, the toast is the "setting_Please_enter" format filled with the name label.
     */
    private void submitRequest() {
        String subjectStr = subjectInput.getText().toString();
        String nameStr = nameInput.getText().toString();
        String emailStr = emailInput.getText().toString();
        String musicServiceStr = musicServiceInput.getText().toString();
        String descStr = descriptionInput.getText().toString();

        if (TextUtils.isEmpty(subjectStr)) {
            // The '*' used to mark a field as required is stripped from the localized label before
            // it is inserted into the prompt format.
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Subject").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(nameStr)) {
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Your_name_").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(emailStr)) {
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Your_email").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(musicServiceStr)) {
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Music_Service_").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(descStr)) {
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Description_").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isValidEmail(emailStr)) {
            Toast.makeText(getActivity(), SkinUtils.localize("setting_Please_enter_a_valid_email_address_"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedIssueType == null) {
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Issue_Type_").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedRetailer == null) {
            Toast.makeText(getActivity(), String.format(SkinUtils.localize("setting_Please_enter"), SkinUtils.localize("setting_Retailer_").replace("*","")), Toast.LENGTH_SHORT).show();
            return;
        }
        // The music service, description and subject custom fields take their ids from itemList,
        // so sending waits until all three entries are present. If any is missing, a reload starts
        // and failure is reported, so a later tap can succeed.
        if (itemList == null || findItemByName("Music Service") == null
                || findItemByName("Description") == null || findItemByName("Subject") == null) {
            loadItems();
            resultHandler.sendEmptyMessage(-1);
            return;
        }

        // The same 15000 ms fallback as in loadItemsThenShow guards the progress dialog during the
        // upload.
        WAApplication.applicationInstance.showProgressDialog(getActivity(), true, SkinUtils.localize("playview_Loading____"));
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
            }
        }, 15000);

        String ticketJson = buildTicketJson(subjectStr, nameStr, emailStr, musicServiceStr, descStr);
        IssueTypeLoader.submitTicket(ticketJson, new UploadCallback() {
            @Override
            public void onSuccess(Object result) {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
                // A null result is routed through onFailure, so the user sees the failure message.
                if (result == null) {
                    onFailure(new Exception("error"));
                } else {
                    UploadResult rs = (UploadResult) result;
                    if (rs == null) {
                        onFailure(new Exception("error"));
                    } else {
                        // Success is judged by the response body containing the submitted subject
                        // text. Only then does the thanks toast appear and the form close through
                        // popBackStack.
                        String str = rs.body;
                        if (str.contains(subjectStr)) {
                            resultHandler.sendEmptyMessage(1);
                            FragmentUtils.popBackStack(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                WAApplication.applicationInstance.showProgressDialog(getActivity(), false, null);
                resultHandler.sendEmptyMessage(-1);
            }
        });
    }


    /**
     * Produces {"ticket":{"subject", "comment":{"body"}, "requester":{"locale_id":1, "name",
     * "email"}, "custom_fields":[...]}}. The description is sent both as the comment body and as a
     * custom field. If a JSONException is thrown, it is printed and whatever rootObj holds by then
     * is returned, which is "{}" unless the final put already ran.
     */
    private String buildTicketJson(String subject, String name, String email,
                                   String musicService, String description) {
        JSONObject rootObj = new JSONObject();
        JSONObject ticketObj = new JSONObject();
        try {
            JSONObject commentObj = new JSONObject();
            commentObj.put("body", description);
            JSONObject requesterObj = new JSONObject();
            requesterObj.put("locale_id", 1);
            requesterObj.put("name", name);
            requesterObj.put("email", email);

            JSONArray customFields = buildCustomFields(subject, musicService, description);

            ticketObj.put("subject", subject);
            ticketObj.put("comment", commentObj);
            ticketObj.put("requester", requesterObj);
            ticketObj.put("custom_fields", customFields);
            rootObj.put("ticket", ticketObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj.toString();
    }

    /**
     * The fields are added in this order: issue type, retailer, music service, description,
     * subject, platform, OS, firmware and app version. Both selections must be non-null and
     * itemList must hold the three named entries, which submitRequest checks beforehand. Every
     * array put happens after all nine objects are built, so an exception in any lookup or put
     * yields an empty array rather than a partial one.
     */
    private JSONArray buildCustomFields(String subject, String musicServiceStr, String descStr) {
        JSONArray customFields = new JSONArray();
        try {
            JSONObject issueTypeField = new JSONObject();
            issueTypeField.put("id", selectedIssueType.getId());
            issueTypeField.put("value", selectedIssueType.getValue());

            JSONObject retailerField = new JSONObject();
            retailerField.put("id", selectedRetailer.getId());
            retailerField.put("value", selectedRetailer.getValue());

            FeedbackIssueType musicServiceItem = findItemByName("Music Service");
            JSONObject musicServiceField = new JSONObject();
            musicServiceField.put("id", musicServiceItem.getId());
            musicServiceField.put("value", musicServiceStr);

            FeedbackIssueType descItem = findItemByName("Description");
            JSONObject descField = new JSONObject();
            descField.put("id", descItem.getId());
            descField.put("value", descStr);

            FeedbackIssueType subjectItem = findItemByName("Subject");
            JSONObject subjectField = new JSONObject();
            subjectField.put("id", subjectItem.getId());
            subjectField.put("value", subject);

            // Platform, OS, firmware and app version use fixed ids written here rather than ids
            // from itemList.
            JSONObject platform = new JSONObject();
            platform.put("id", "27316478");
            platform.put("value", "android");

            JSONObject os = new JSONObject();
            os.put("id", "29881348");
            // Build.VERSION.RELEASE is the user-visible Android release string of the device.
            os.put("value", Build.VERSION.RELEASE);

            JSONObject firmware = new JSONObject();
            firmware.put("id", "27320077");
            // This reads the current device's status, so it needs currentDevice and its devStatus
            // to be set. Otherwise the exception is caught and the array comes back empty.
            firmware.put("value", WAApplication.applicationInstance.currentDevice.devStatus.firmware);

            JSONObject appVersion = new JSONObject();
            appVersion.put("id", "27320128");
            appVersion.put("value", WAApplication.applicationInstance.getAppIdentifier());

            customFields.put(issueTypeField);
            customFields.put(retailerField);
            customFields.put(musicServiceField);
            customFields.put(descField);
            customFields.put(subjectField);
            customFields.put(platform);
            customFields.put(os);
            customFields.put(firmware);
            customFields.put(appVersion);

        } catch (Exception e) {
            return customFields;
        }
        return customFields;
    }


    /**
     * Callback for an option picked in the selection dialog.
     */
    public static interface ItemSelectListener {
        /**
         * The implementation installed in showSelectionDialog receives the option the user tapped
         * and records it for the type the dialog was opened with.
         */
        public void onItemSelected(IssueOption opt);
    }

}

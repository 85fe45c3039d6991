/*
 * Shows one support ticket as a conversation. When the view is created, the code binds the views,
 * wires the back and reply buttons, applies theme colours, and requests the ticket's messages from
 * FeedbackManager using the ticket given to setTicket. The JSON reply becomes a stack of HTML
 * message cards, which are placed in htmlTemplate and loaded into a WebView on the UI thread. The
 * asynchronous callback later reads two shared fields, ticket and screenWidth, so setTicket must
 * be called before the view is created. A McuInfoEvent posted on the EventBus repeats the request.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.TicketInfo;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.custom_view.display.util.ScreenUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root view and every view reference are kept in fields, so a second onCreateView call on the
 * same instance reuses them instead of inflating again.
 */
public class FragMyTicketDetails extends FragTabBackBase {
    private final String tag = "FragMyTicket_TAG";
    private WebView webView;
    ImageView backButton;
    TicketInfo   ticket;
    private View rootView;
    private TextView titleView;
    /**
     * String.format fills this page shell with two arguments: first the number used as the image
     * max-width, then the messages HTML. Each doubled percent sign is a format escape that becomes
     * a single one.
     */
    private String htmlTemplate = "<html>\n" +
            "<header>\n" +
            "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\n" +
            "</header>\n" +
            "<head>\n" +
            "<style>html,body{margin:0;padding:0;}</style>\n" +
            "<style>img{max-width:%s !important;height:auto !important}</style>\n" +
            "<style>.replyHidden{display:none}</style>\n" +
            "<style> input{display: none;padding: 0;margin: 0;} blockquote{max-height:0;overflow: hidden;transition: all 500ms;} input:checked + blockquote{max-height:10000;overflow: visible;transition: all 500ms;}}</style>\n" +
            "</head>\n" +
            "<div style=\"display: flex;flex-direction: column;width: 100%%;\">\n" +
            "<div style=\"background-color:transparent;width:100%%; height:15px;\">\n" +
            "%s\n" +
            "<div style=\"height:100px;width:100%%;\"></div>\n" +
            "<div style=\"width: 100px;height:50px\"></div>\n" +
            "</div><br><br>\n" +
            "<html/>";
    private Button replyButton;
    private int screenWidth;

    @Override
    public void showContent() {
        // The request is started before the colours are applied, and its result reaches the
        // WebView later through the callback.
        loadTicketDetails();
        applyColors();
        SkinStyleHelper.ViewUtils.applyViewTheme(rootView,true);
        SkinStyleHelper.ViewUtils.applyActivityTheme(getActivity(),true, ThemeColors.buttonColor);
    }

    private void applyColors() {
        // The background and title colours are changed only when this flag is set. In light mode a
        // plain colour replaces the drawable.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bgDrawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (FeatureFlags.isLightMode) {
                bgDrawable = new ColorDrawable(Color.parseColor("#F2F2F7"));
            }
            if (bgDrawable != null) {
                rootView.setBackground(bgDrawable);
            }

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            }
        }

        // The back icon is mutated before tinting so the tint does not spread to other users of
        // the same drawable. It is tinted with a state list built from the two input colours.
        Drawable iconDraw = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        iconDraw = SkinUtils.mutateDrawable(iconDraw);
        ColorStateList cl = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (cl != null && iconDraw != null) {
            iconDraw = SkinUtils.tintDrawable(iconDraw, cl);
            backButton.setImageDrawable(iconDraw);
        }

        View vHeader = rootView.findViewById(R.id.vheader);
        if(vHeader != null) {
            if(FeatureFlags.isLightMode) {
                vHeader.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                vHeader.setBackgroundColor(ThemeColors.toolbarColor);
            }
        }

        // The reply button keeps its layout background if no tinted drawable can be built, but its
        // text colour is always set.
        Drawable drawable = SkinUtils.getTintedDrawable("btn_background", ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (drawable != null) {
            replyButton.setBackground(drawable);
        }
        replyButton.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void onLayoutReady() {

        // These lookups must run before onViewsReady and showContent, which use the fields without
        // null checks apart from titleView in applyColors.
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (ImageView) rootView.findViewById(R.id.vback);
        webView = rootView.findViewById(R.id.webview);
        replyButton = rootView.findViewById(R.id.feedback_send_reply);

        titleView.setText(SkinUtils.localize("My tickets"));
        initWebView();
    }
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Without an attached activity the WebView settings are not applied and screenWidth stays
        // 0.
        if (getActivity() == null) {
            return;
        }
        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setDomStorageEnabled(true);
        set.setDatabaseEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        screenWidth = ScreenUtils.getScreenWidth();
        // The pixel width is converted to dp and kept for the callback in loadTicketDetails, which
        // turns it into the image max-width.
        screenWidth = ScreenUtils.pxToDp(screenWidth);

        Log.i("FragMyTicket_TAG",  "screenWidth=" + screenWidth);

    }

    public void setTicket(TicketInfo ticket){
        this.ticket = ticket;
    }


    private void loadTicketDetails() {
        // With no ticket set, no request is made and the WebView stays empty.
        if(ticket== null){
            return;
        }
        FeedbackManager.getMyTicketDetails(ticket.getSeatInfo(), new EmptyCallback(){

            @Override
            public void onSuccess(Object response) {
                if(response == null){
                    return;
                }
                String jsonResponse = ((HttpResult)response).text;
                LogManager.Logger.e("Feedback", "FragMyTicket_TAG getMyticketDetails success");
                StringBuilder haml = new StringBuilder();
                haml.append("<div style=\"background-color:transparent;width:100%%; height:15px;\"></div>");
                // This is a substring test on the raw text, so any response that does not contain
                // "body" is treated as having no replies.
                if(jsonResponse.contains("body")){
                    try {
                        JSONArray json = new JSONArray(jsonResponse);

                        // The array is walked from the last element to the first, so the cards
                        // appear in the reverse of the server's order.
                        for (int i = json.length()-1; i >= 0; i--) {
                            JSONObject message = json.getJSONObject(i);
                            boolean incoming = message.getBoolean("incoming");
                            String messageTime = AlarmMusicUtils.DateParser.parseDate(message.getString("created_at"), "yyyy-MM-dd'T'HH:mm:ss'Z'");
                            String messageBody = message.getString("body");
                            haml.append(buildMessageHtml(incoming, messageTime, messageBody));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The ticket itself is drawn last as an incoming card. Its event time is the
                    // header time and its event date is the card body.
                    haml.append(buildMessageHtml(true, ticket.getEventTime(), ticket.getEventDate()));
                }else{
                    // without replies only the ticket itself is shown, replacing the leading spacer
                    haml = new StringBuilder(buildMessageHtml(true, ticket.getEventTime(), ticket.getEventDate()));
                }

                final StringBuilder content = haml;
                android.app.Activity activity = getActivity();
                // The fragment may have been detached while the request was running; in that case
                // the result is dropped.
                if (activity == null) {
                    return;
                }
                // The WebView is loaded through runOnUiThread, because Android views may only be
                // touched on the UI thread, whatever thread the callback runs on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Subtracting 50 and 36 matches the card width and text margins used in
                        // buildMessageHtml. For example, a screenWidth of 360 gives 274 as the
                        // image max-width.
                        String html = String.format(htmlTemplate, screenWidth - 50 - 36, content.toString());
                        webView.loadData(html, "text/html", "UTF-8");
                    }
                });

            }

            @Override
            public void onError(Exception error) {
                LogManager.Logger.e("Feedback", "FragMyTicket_TAG getMyticketDetails success e=" + error);
            }
        });
    }

    /**
     * Builds one card. An incoming message gets a white card indented 10px, and any other message
     * gets a tinted card indented 40px, followed by a 15px spacer.
     */
    private String buildMessageHtml(boolean incoming, String messageTime,String messageBody) {
        String name = incoming ? "User" : "Aurelo Support";
        String messageHaml = "";
        if(!incoming){
            messageHaml +="<div style=\"width:calc(100%% - 50px);border-radius: 10px;background-color:rgba(252, 242, 230, 1);overflow: hidden;margin-left:40px\">";
        }else{
            messageHaml +="<div style=\"width:calc(100%% - 50px);border-radius: 10px;background-color:rgba(255, 255, 255, 1);overflow: hidden;margin-left:10px\">";
        }
        // Only the opening div and the header pass through format, so the doubled percent signs
        // before this point collapse here. The name and time are inserted as the two arguments.
        messageHaml =String.format(messageHaml +
                    "<div style=\"width:calc(100%% - 36px);height: 16.5px;display: flex;align-items: center;flex-direction: row;justify-content: space-between; margin: 18px;\">\n" +
                    "<p style=\"color: rgba(0, 0, 0, 1);font-size: 16px;font-weight:bold;\">%s</p>\n" +
                    "<p style=\"color: rgba(170,170,170,1);font-size: 11px;\">%s</p>\n" +
                    "</div>", name, messageTime);
        messageHaml +="<div style=\"margin:18px;width:calc(100%% - 36px); overflow: scroll;\">";
        // The message body is inserted as-is, so any markup it contains is rendered by the
        // WebView.
        messageHaml +=messageBody+"</div></div>";
        messageHaml += "<div style=\"background-color:transparent;width:100%%; height:15px;\"></div>";

        return  messageHaml;
    }


    private void onBackClicked(View v){
        if(getActivity() !=null){
            FragmentUtils.popBackStack(getActivity());
        }
    }

    public static class McuInfoEvent {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per instance and reused if onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.frag_faq_freshdesk_ticket_details, null);

        }
        // Registering only when not already registered avoids an EventBus error when onCreateView
        // runs more than once on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: views are bound first, then listeners are attached, then content and
        // colours are applied.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the single registration, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event reloads the current ticket on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMCUInfoParamEvent(McuInfoEvent info) {
        loadTicketDetails();
    }
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClicked);

        // Opens the reply screen in ticket mode with the current ticket. The last two flags passed
        // to addFragmentConditional are both true.
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendDebugLogFragment fragmentSendDebugLog = new SendDebugLogFragment();
                fragmentSendDebugLog.setTicketMode(true);
                fragmentSendDebugLog.setTicketReply(true,ticket);
                FragmentUtils.addFragmentConditional(getActivity(), R.id.activity_container, fragmentSendDebugLog, true, true);
            }
        });
    }
}

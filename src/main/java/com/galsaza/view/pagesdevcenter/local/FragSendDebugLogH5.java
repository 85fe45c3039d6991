/*
 * Hosts a web feedback form in a WebView and connects it to native log upload. On the first resume
 * a handler message loads the localized index URL, and the WebViewClient's flags then let page
 * finish pass the app's MAC address to the page's feedbackTypes function. The page calls the
 * "Android" JsBridge. Its send starts a firmware log fetch and then an app log upload, whose
 * outcome returns to the page through ForeignData, and its feedbackFinish closes the screen. File
 * inputs on the page are answered by an image chooser and onActivityResult, and each WebView
 * update from a callback is posted through handler or runOnUiThread.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FragTabBackBase; onCreateView below calls its onLayoutReady, onViewsReady and
 * showContent hooks in that order.
 */
public class FragSendDebugLogH5 extends FragTabBackBase {

    private TextView titleText = null;
    private WebView webView = null;
    WebSettings webSettings = null;
    private RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;// 加载图片
    private TextView loadingText = null;// 加载文字
    TextView refreshText;
    private View rootView9;

    private View headerView;
    private Button backButton;

    /**
     * When true, closing finishes the host activity even if it is not a ContainerActivity; set
     * through setStandalone.
     */
    private boolean standalone = false;
    /**
     * Checked first in onPageShown: when true, closing pops the back stack instead of finishing
     * the activity.
     */
    private boolean closeToContainer = false;

    /**
     * Single-Uri callback stored by the openFileChooser overloads; onActivityResult answers it
     * with intent.getData() and then clears it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Multi-Uri callback from onShowFileChooser; when a result arrives it takes priority over
     * fileCallback.
     */
    private ValueCallback<Uri[]> fileCallbacks;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * created the fragment; the loading overlay and WebView updates in this class are posted here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Message 1 is the only case handled; startIndexLoad sends it to load the URL that
                // SkinUtils.localize returns for the feedback index key.
                case 1:
                    String loadIndexUrl = SkinUtils.localize("feedback_h5_index_url");
                    webView.loadUrl(loadIndexUrl);
                    break;
            }
        }
    };


    /**
     * Makes onResume load the index only once per fragment instance, so returning from the image
     * chooser does not reload the form.
     */
    private boolean firstResume = true;

    /**
     * Set in onPageStarted once loading is already shown, which is the case for the load started
     * by startIndexLoad; onPageFinished injects feedbackTypes only after this is true.
     */
    public boolean pageLoaded = false;
    public boolean loadingShown = false;

    /**
     * Passes the MAC address string to the page as javascript:feedbackTypes('<mac>'), posted
     * through handler like the other WebView calls here.
     */
    private void loadFeedbackTypes(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                String macAddr = WAApplication.applicationInstance.appMacAddress;
                String js = String.format("javascript:feedbackTypes('%s')",macAddr);
                webView.loadUrl(js);
            }
        });
    }

    /**
     * Builds the result object for the page and hands it to ForeignData. On success, result must
     * be the server's JSON text: a missing confirmationID or downloadUrl becomes an empty string,
     * and if result is not valid JSON the JSONException is caught and nothing reaches the page. On
     * failure, only appPlatform and upLogResult=false are sent.
     */
    private void notifyUploadResult(final String result,boolean success){
        try {
            final JSONObject json = new JSONObject();
            if (success) {
                // 服务器返回数据
                JSONObject jsonObj = new JSONObject(result);
                String confirmCode = jsonObj.has("confirmationID") ? jsonObj.getString("confirmationID") : "";
                String logUrl = jsonObj.has("downloadUrl") ? jsonObj.getString("downloadUrl") : "";
                // Spaces are stripped from the short package name, so "My App" becomes "MyApp".
                String appName = WAApplication.applicationInstance.getShortPackageName().replaceAll(" ", "");
                json.put("systemVersion", Build.VERSION.RELEASE);
                json.put("cellModel", Build.BRAND + " " + Build.MODEL);
                json.put("appName", appName);
                json.put("appVersion", WAApplication.applicationInstance.getAppIdentifier());
                json.put("logUrl", logUrl);
                json.put("confirmCode", confirmCode);
                json.put("appPlatform", "Android");
                json.put("upLogResult", true);
            } else{
                json.put("appPlatform", "Android");
                json.put("upLogResult", false);
            }

            // The thread that runs the FeedbackManager callback is not fixed here, so the WebView
            // call is posted to handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String data = json.toString();
                    Logger.debug(data);
                    // escape single quotes so the data cannot leave the JavaScript string literal
                    String js = String.format("javascript:ForeignData('%s')",data.replace("'", "\\'"));
                    webView.loadUrl(js);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets loadingShown before the load so that onPageStarted for this load takes its else branch
     * and sets pageLoaded; the refresh text reuses it to retry after an error.
     */
    private void startIndexLoad(){
        loadingShown = true;
        setLoadingVisible(true);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data){
        if (requestCode == 1) {
            if (null == fileCallbacks) return;
            Uri[] results = null;
            if (resultCode== Activity.RESULT_OK){
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }

            fileCallbacks.onReceiveValue(results);
            fileCallbacks = null;
        }
    }

    /**
     * Drives the loading overlay and the refresh text from page events, and calls
     * loadFeedbackTypes once the index load has finished.
     */
    final class FeedbackWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            if (pageLoaded){
                loadFeedbackTypes();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any new page start hides the refresh text left by an earlier error.
            refreshText.setVisibility(View.GONE);
            // A start not preceded by startIndexLoad shows the overlay and sets loadingShown, so
            // only a later start sets pageLoaded; after startIndexLoad the first start sets it at
            // once.
            if (!loadingShown){
                loadingShown = true;
                setLoadingVisible(true);
            } else{
                pageLoaded = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.debug("FragSendDebugLogH5 onReceivedError:" + description);
            setLoadingVisible(false);
            refreshText.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.debug("FragSendDebugLogH5 shouldOverrideUrlLoading:" + url);

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Sends each file input request to openImageChooser and keeps the page's callback until
     * onActivityResult answers it.
     */
    class FileChooserChromeClient extends WebChromeClient{

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            fileCallbacks = filePathCallback;

            openImageChooser();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            fileCallback = valueCallback;
            openImageChooser();
        }

        public void openFileChooser( ValueCallback valueCallback, String acceptType ) {
            fileCallback = valueCallback;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileCallback = valueCallback;
            openImageChooser();
        }

    }

    private void openImageChooser(){
        Intent intent1=new Intent(Intent.ACTION_GET_CONTENT);
        intent1.addCategory(Intent.CATEGORY_OPENABLE);
        intent1.setType("image/*");
        Intent intent2 = Intent.createChooser(intent1,"Image Chooser");
        startActivityForResult(intent2,1);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);

        if (requestCode==1){
            if (fileCallback==null&&fileCallbacks==null) return;

            Uri uri = null;
            if (intent!=null && resultCode==Activity.RESULT_OK){
                uri = intent.getData();
            }

            if (null != fileCallbacks) {
                handleFileChooserResult(requestCode,resultCode,intent);
            } else if (fileCallback != null){
                fileCallback.onReceiveValue(uri);
                fileCallback = null;
            }
        }
    }

    /**
     * Registered under the name "Android" in onLayoutReady, so page script calls Android.send(...)
     * and the other methods here. These methods run on a WebView background thread, so each one
     * moves its work to the host activity with runOnUiThread and does nothing when there is no
     * host activity.
     */
    public class JsBridge{

        Context context;

        public JsBridge(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void getFeedbackType(Object type){
            Logger.debug("JavaScript getFeedbackType");
            if (getHostActivity() == null) return;

            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(false);
                }
            });
        }
        @JavascriptInterface
        public void send(final String data){
            Logger.debug("JavaScript Send data:" + data);
            if (TextUtils.isEmpty(data)) return;
            if (getHostActivity() == null) return;

            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadLogs(data);
                }
            });

        }
        @JavascriptInterface
        public void feedbackFinish(Object type){
            Logger.debug("JavaScript feedbackFinish");
            if (getHostActivity() == null) return;

            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPageShown();
                }
            });


        }
    }

    /**
     * Fetches firmware logs for the devices listed by LogPaths first, then submits the feedback
     * whether that fetch fails or succeeds, so a firmware log error does not stop the app log
     * upload.
     */
    private void uploadLogs(final String json){
        List<DeviceInfoParam> deviceInfoList = LogPaths.getDeviceInfoList();
        FeedbackManager.getInstance().downloadFirmwareLogs(deviceInfoList, new FeedbackManager.FeedbackCallback() {
            @Override
            public void onError(Exception e) {
                submitFeedback(json);
            }

            @Override
            public void onSuccess(HttpResult result) {
                submitFeedback(json);
            }
        });

    }

    /**
     * Posted so callers on any thread can toggle the overlay; hiding uses GONE, so the overlay
     * takes no layout space.
     */
    private void setLoadingVisible(final boolean show){
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * With fragment navigation disabled, the root gets a solid color or the launch image, chosen
     * by useSolidColorBackground, and toolbar and surface colors; otherwise it uses button colors.
     * The back button gets a tinted background and text colors from a two-color state list, but
     * only when both SkinUtils calls return non-null.
     */
    private void applySkin2() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bgImage = null;
            if (FeatureFlags.useSolidColorBackground) {
                bgImage = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                bgImage = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bgImage != null) rootView9.setBackground(bgImage);
        } else {
            rootView9.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // Apply header background
        if (headerView != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            } else {
                headerView.setBackgroundColor(ThemeColors.buttonColor);
            }
        }

        // Apply title text color
        if (titleText != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                titleText.setTextColor(ThemeColors.surfaceColorAlt);
            } else {
                titleText.setTextColor(ThemeColors.buttonTextColor);
            }
        }

        Drawable backNormalIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backNormalIcon = SkinUtils.mutateDrawable(backNormalIcon);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);

        if (colorStateList != null && backNormalIcon != null){
            Drawable tintDrawable = SkinUtils.tintDrawable(backNormalIcon, colorStateList);

            backButton.setTextColor(colorStateList);
            backButton.setBackground(tintDrawable);
        }
    }

    /**
     * Reads subject, feedbackType, email and description from the page's JSON, each defaulting to
     * an empty string; if json is malformed the JSONException leaves all four empty and the upload
     * still goes ahead. Both callback outcomes end in notifyUploadResult, which reports back to
     * the page.
     */
    private void submitFeedback(String json){
        // 提交反馈日志数据
        String subject = "", email = "", feedbackType = "", description = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            subject = jsonObject.has("subject") ? jsonObject.getString("subject") : "";
            feedbackType = jsonObject.has("feedbackType") ? jsonObject.getString("feedbackType") : "";
            email = jsonObject.has("email") ? jsonObject.getString("email") : "";
            description = jsonObject.has("description") ? jsonObject.getString("description") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String appName = WAApplication.applicationInstance.getShortPackageName().replaceAll(" ", "");
        LogInfoItem item = new LogInfoItem();
        item.feedback_type = feedbackType;
        item.appName = appName;
        item.subject = subject;
        item.email = email;
        item.desc = description;
        item.issueType = "custom_feedback";
        item.filePath = LogPaths.logsDir;
        FeedbackManager.getInstance().uploadAppLogs(item, new FeedbackManager.FeedbackCallback() {
            @Override
            public void onError(Exception e) {
                // e may be null here, in which case an empty message is logged.
                Logger.logWithTag("Feedback", "uploadLogs onFailure: " + (e != null ? e.getMessage() : ""));
                notifyUploadResult("", false);
            }

            @Override
            public void onSuccess(HttpResult result) {
                Logger.logWithTag("Feedback", "uploadLogs onSuccess: " + result.text);
                notifyUploadResult(result.text, true);
            }
        });
    }

    @Override
    public void showContent() {
        applySkin2();
    }

    @Override
    public void onLayoutReady() {
        // Initialize header components
        headerView = rootView9.findViewById(R.id.vheader);
        titleText = (TextView) rootView9.findViewById(R.id.vtitle);
        backButton = (Button) rootView9.findViewById(R.id.vback);
        
        webView = (WebView) rootView9.findViewById(R.id.id_webView);
        loadingLayout = (RelativeLayout) rootView9
                .findViewById(R.id.vlayout);
        loadingImage = (ImageView) rootView9.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView9.findViewById(R.id.txt_loading);
        refreshText = (TextView) rootView9.findViewById(R.id.tv_refresh);


        webSettings = webView.getSettings();
        // The form and JsBridge depend on JavaScript, and DOM storage lets the page keep local
        // storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new FeedbackWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
        webView.addJavascriptInterface(new JsBridge(getHostActivity()),"Android");


        titleText.setText(SkinUtils.localize("setting_SEND_US_FEEDBACK"));

        // Expects the background of iv_loading to be an AnimationDrawable; it is set to loop
        // rather than play once.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage
                .getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();


        // Reset so that the next load sequence in the WebViewClient starts from a known state.
        pageLoaded = false;
        loadingShown = false;

    }

    @Override
    public void onPageShown() {
        if (closeToContainer){
            FragmentUtils.popBackStack(getHostActivity());
        } else if (getHostActivity() instanceof ContainerActivity || standalone) {
            getHostActivity().finish();
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept. A reused view is detached from its previous
        // parent first, because a View that still has a parent cannot be added to a new container.
        if(rootView9 == null){
            rootView9 = inflater.inflate(R.layout.frag_send_debug_log_h5, null);
        }else{
            ViewGroup oldParent = (ViewGroup) rootView9.getParent();
            if (oldParent != null) oldParent.removeView(rootView9);
        }

        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView9;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            startIndexLoad();
            firstResume = false;
        }

    }


    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPageShown();
            }
        });

        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIndexLoad();
            }
        });
    }
}

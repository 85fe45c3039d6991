/*
 * Shows an OAuth login page in a WebView and turns the authorization code it redirects to into the
 * next step of the Dueros login flow. onCreateView finds and configures the views. The first
 * onResume calls loadAuthPage, and a Handler message then builds the authorize URL from the
 * AlexaConfig and loads it, or opens FragDuerosLoginFailed when no config was set.
 * DuerosLoginWebViewClient watches each navigation. When a URL carries a code query parameter, it
 * stops that load and onAuthCodeReceived hands the code, data and config to
 * FragDuerosLoginRequest.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.AlexaConfig;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

public class FragDuerosLogin extends FragDuerosBase {
	TextView titleView;
	Button backButton;
	private WebView webView;
	private RelativeLayout loadingLayout = null;
	private ImageView loadingImage = null;
	private TextView loadingText = null;
	WebSettings webSettings = null;
	private DuerosDataInfo currentDataInfo = null;
	AlexaConfig authInfo = null;
	DuerosLoginInfo currentLoginInfo = null;
	/**
	 * Only message what==1 is handled, and loadAuthPage sends it. currentDataInfo must be non-null
	 * here, since fromAddr is read without a check.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				if(authInfo==null){
					FragDuerosLoginFailed f = new FragDuerosLoginFailed();
					f.setDataInfo(currentDataInfo);
					f.setAlexaConfig(null);
					f.setLoginInfo(null);
					// fromAddr 1 shows the next fragment through LinkDeviceAddActivity, and 2 and
					// 0 replace the fragment in frameId. Any other value leaves this page in
					// place.
					if(currentDataInfo.fromAddr==1){
						((LinkDeviceAddActivity)getHostActivity()).showFragment(f, true);
					}else if(currentDataInfo.fromAddr==2){
						FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId, f, false);
					}else if(currentDataInfo.fromAddr==0){
						FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId,f, false);
					}
					return;
				}

				StringBuffer authUrl = new StringBuffer();
				authUrl.append("https://openapi.baidu.com/oauth/2.0/authorize?client_id=");
				authUrl.append(authInfo.clientId);
				authUrl.append("&display=mobile&scope=basic&response_type=code&redirect_uri=");
				try {
					// The stored redirect URL is decoded before it is appended. If the UTF-8
					// exception were thrown, it is caught and the redirect part is left off the
					// URL.
					authUrl.append(URLDecoder.decode(authInfo.redirectUrl, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Logger.error("MUZO-UI", "Dueros Login url:  "+authUrl.toString());
				webView.loadUrl(authUrl.toString());
			}
		}
	};
	private boolean firstResume = true;


	/**
	 * Drives the loading overlay from page events and catches the redirect that carries the
	 * authorization code.
	 */
	final class DuerosLoginWebViewClient extends WebViewClient {
		String codeParamName = "code";
		boolean loadFlag = false;

		@Override
		public void onPageFinished(WebView view, String url) {
			// loadAuthPage sets loadStarted before the URL loads, so the first onPageStarted takes
			// the else branch and sets pageLoadFinished. Finishing that page then hides the
			// overlay.
			if (pageLoadFinished) {
				setLoadingVisible(false);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// This branch runs only for a page that starts while loadStarted is still false. It
			// shows the overlay and marks the load as started, and later page starts set
			// pageLoadFinished.
			if (!loadStarted) {
				loadStarted = true;
				setLoadingVisible(true);
			} else {
				pageLoadFinished = true;
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Logger.error("MUZO-UI", "Dueros onReceivedError:");
			setLoadingVisible(false);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.error("DUEROS_TAG", "shouldOverrideUrlLoading url: "+ url);
			// Intercept the OAuth redirect that carries the authorization code
			if(url.contains("?"+codeParamName+"=") == true){
				Uri uri = Uri.parse(url);
				Set<String> queryNames = uri.getQueryParameterNames();
				for(String name: queryNames){
					if(name.equals( codeParamName)){
						String code = uri.getQueryParameter(codeParamName);
						onAuthCodeReceived(code);
						// Returning true keeps the WebView from loading the redirect target, and
						// the code is handed on once.
						return true;
					}
				}
			}
			return super.shouldOverrideUrlLoading(view, url);
		}



	}



	/**
	 * Does nothing without data info or a device item, and then no page is loaded. The URL itself
	 * is built on the handler, not here.
	 */
	private synchronized void loadAuthPage(){
		if(currentDataInfo==null)
			return;
		if(currentDataInfo.deviceItem==null)
			return;

		loadStarted = true;
		setLoadingVisible(true);
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
	private void onAuthCodeReceived(String code){
		Logger.error("DUEROS_TAG", "FragDuerosLogin setCode code: "+ code);
		// Reuses the login info if one was set; otherwise it creates one to carry the code.
		if(currentLoginInfo==null)
			currentLoginInfo = new DuerosLoginInfo();
		currentLoginInfo.code = code;

		FragDuerosBase f = new FragDuerosLoginRequest();
		f.setDataInfo(currentDataInfo);
		f.setAlexaConfig(authInfo);
		f.setLoginInfo(currentLoginInfo);

		// Uses the same fromAddr routing as the failure path in the handler.
		if(currentDataInfo.fromAddr==1){
			((LinkDeviceAddActivity)getHostActivity()).showFragment(f, true);
		}else if(currentDataInfo.fromAddr==2){
			FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId, f, false);
		}else if(currentDataInfo.fromAddr==0){
			FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId, f, false);
		}
	}
	/**
	 * Needs onLayoutReady to have run, since loadingLayout is null before that.
	 */
	private void setLoadingVisible(boolean isVisible) {
		loadingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
	/**
	 * Both flags are reset in onLayoutReady and read by DuerosLoginWebViewClient to decide when
	 * the overlay hides.
	 */
	public boolean pageLoadFinished = false;
	public boolean loadStarted = false;



	@Override
	public void onLayoutReady() {
		webView = (WebView)contentView.findViewById(R.id.id_webView);
		loadingLayout = (RelativeLayout)contentView.findViewById(R.id.vlayout);
		loadingImage = (ImageView)contentView.findViewById(R.id.iv_loading);
		loadingText = (TextView)contentView.findViewById(R.id.txt_loading);
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		backButton = (Button) contentView.findViewById(R.id.vback);


		loadingText.setText(SkinUtils.localize("adddevice_Please_wait"));
		AnimationDrawable loadingDrawable = (AnimationDrawable) loadingImage
				.getBackground();
		// setOneShot(false) keeps the spinner frames looping until the overlay is hidden.
		loadingDrawable.setOneShot(false);
		loadingDrawable.start();
		pageLoadFinished = false;
		loadStarted = false;

		initPageView(contentView);
		backButton.setVisibility(View.VISIBLE);
		if(titleView!=null){
			SkinTextHelper.setTextWithSlot(titleView, SkinUtils.localize("dueros_login"), 0);
		}

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setDomStorageEnabled(true);

		// All cookies are removed before any page loads, so the login page starts with no stored
		// session cookies.
		CookieSyncManager.createInstance(getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		webView.requestFocus();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		// This client must be set before the handler calls loadUrl, or the code redirect would not
		// be caught.
		webView.setWebViewClient(new DuerosLoginWebViewClient());
	}


	@Override
	public void setDataInfo(DuerosDataInfo dataInfo) {
		this.currentDataInfo = dataInfo;
	}

	@Override
	public void setAlexaConfig(AlexaConfig authInfo) {
		this.authInfo = authInfo;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.frag_dueros_login, container ,false);

		onLayoutReady();
		onViewsReady();
		showContent();
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page loads only on the first resume, so returning to this fragment later does not
		// reload it.
		if(firstResume){
			loadAuthPage();
			firstResume = false;
		}

	}


	@Override
	public void showContent() {

	}

	@Override
	public void onViewsReady() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(getHostActivity()==null){
					return;
				}
				if(currentDataInfo==null)
					return;

				// From fromAddr 1 the back stack is popped. Any other origin replaces this page
				// with FragDuerosReadyInfo.
				if(currentDataInfo.fromAddr==1){
					FragmentManager fm = getHostActivity().getSupportFragmentManager();
					fm.popBackStack();
				}else{
					FragDuerosReadyInfo f = new FragDuerosReadyInfo();
					f.setDataInfo(currentDataInfo);
					FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId, f, false);
				}
			}
		});

	}
}

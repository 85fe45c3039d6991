/*
 * Shows a help page in a WebView. The page is loaded once, on the first onResume, either from a
 * localized URL string or, when remoteHelpUrlEnabled is set, from the configured
 * "how_to_connect_url" template filled with the ISO3 language code. Views and buttons are set up
 * only when the layout is first inflated, and going back pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.utils.UiText;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;

public class FragWiFiConnectHelperH5 extends FragDirectLinkBase {
	Resources resources;
	View rootView = null;
	WebView webView;
	/**
	 * Set on the first onResume, so later resumes keep the current page instead of reloading it.
	 */
	boolean pageLoaded = false;

	private void loadHelpPage() {
		String url = SkinUtils.localize("http_wifi_connect_helper");
		if (FeatureFlags.remoteHelpUrlEnabled) {
			String lastOne = ProjectConfig.Companion.getInstance().getConfigValue("how_to_connect_url");
			String lang = LanguageUtils.getIso3LanguageCode();
			// The template's format specifier is filled with the language code. For example, a
			// template with one %s and code "eng" gives a URL with "eng" in that place.
			url = String.format(lastOne, lang);
		}
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	public void initViews() {
		webView = (WebView) rootView.findViewById(R.id.webview_help);
		setTitleText(rootView, UiText.translate("adddevice_Help"));
		setNextVisibleOrInvisible(rootView, false);
		setPrevVisibleOrInvisible(rootView, true);
	}

	public void initData() {
	}

	public void initListeners() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resources = WAApplication.applicationInstance.getResources();
		// Setup runs only on the first inflation; later calls return the cached view with its
		// existing WebView and state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_wificonnect_helperh5,null);
			initViews();
			initListeners();
			bindButtons(rootView);
			initData();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!pageLoaded) {
			pageLoaded = true;
			loadHelpPage();
		}
	}

	@Override
	public void onPrevClicked() {
		super.onPrevClicked();
		// Without a host activity there is no back stack to pop, so only the base handling runs.
		if (getHostActivity() == null) return;
		FragmentUtils.popBackStack(getHostActivity());
	}
}

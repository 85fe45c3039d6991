/*
 * Shows an HTML fragment in a WebView and routes its link clicks to the system. buildHtml turns
 * anchors into <i> elements, which are not followed when tapped, and wraps the fragment in a page
 * with styling, a Content-Security-Policy whose script-src allows only the one nonce, and an
 * inline script carrying that nonce. loadHtml enables JavaScript, registers HrefClickHandler as
 * "Android" and loads the page. The script sends each clicked element's href to onHrefClick, which
 * opens it with an ACTION_VIEW intent.
 */
package com.k.v.spotifyui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.k.state.MusicManager;

import java.security.SecureRandom;

/**
 * 加载显示Html的WebView
 */
public class WebHtmlView {
    /**
     * Empty or null input gives an empty page. Only the tag names change, so each href attribute
     * stays on its element and the click script can still read it.
     */
    private static String buildHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        html = html.replace("<a", "<i");
        html = html.replace("</a>", "</i>");
        String nonce = createNonce();
        return  "<!DOCTYPE html>"
                + "<html><head>"
                + "<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'nonce-" + nonce
                + "'; object-src 'none'; base-uri 'none'\">"
                + "<meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0\">" +
                "<style>" +
                "  i { color: #00b28e;font-style:normal; } " +
                "</style>" +
                "</head>" +
                "<body style= \"color:#B3B5B7; font-size:14px; font-family: sans-serif; " +
                "line-height:30px;\">"
                + html
                + "<script nonce=\"" + nonce + "\">Array.prototype.forEach.call(document.querySelectorAll('i'), " +
                "function(el){el.addEventListener('click', function(){let href = el.getAttribute('href');" +
                "if(href){window.Android.onHrefClick(href)}})})</script>"
                + "</body></html>";
    }

    /**
     * 16 random bytes encoded as Base64 without line breaks give a 24-character token; each page
     * built gets a new one.
     */
    private static String createNonce() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 加载显示Html数据
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadHtml(WebView webView, String html) {
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.requestFocus();
        // The name "Android" must match window.Android in the script built by buildHtml.
        webView.addJavascriptInterface(new HrefClickHandler(), "Android");
        // A null base URL and explicit text/html with utf-8 let the markup load straight from the
        // string.
        webView.loadDataWithBaseURL(null, buildHtml(html), "text/html", "utf-8", null);
    }

    /**
     * 响应Html内的网址点击事件
     */
    private static class HrefClickHandler {
        /**
         * Called from the page script with the href of the clicked element; FLAG_ACTIVITY_NEW_TASK
         * is added so startActivity works from a context that need not be an Activity, and a URL
         * with no handling app is logged instead of thrown.
         */
        @JavascriptInterface
        public void onHrefClick(String url) {
            Log.e("LPMSSpotifyUI", "url = " + url);
            Uri uri = Uri.parse(url);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                MusicManager.context.startActivity(in);
            } catch (ActivityNotFoundException e) {
                Log.e("LPMSSpotifyUI", "no activity for url = " + url, e);
            }
        }
    }
}

/*
 * Shows an artist biography in a WebView and turns the links inside it into navigation. setBioData
 * stores the raw text and title. initViews shows the title and enables JavaScript with a bridge
 * named Android. loadData converts the link markup to HTML tags and loads the page. A script in
 * the page sends each tapped tag's text and its artistId or albumId to the bridge, which opens a
 * FragTidalDetail for it.
 */
package com.zentalia.lpmstidalui.page;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mediacore.ui.R;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

public class FragTidalArtistBioWeb extends FragTidalBase {

    private ImageView backButton;
    private ImageView moreButton;
    private WebView webView;
    private String bioTitle;
    private String bioBody;


    /**
     * Returns an empty string when no body was set, so the WebView loads a blank page. The
     * converted text is written back to bioBody, so a later call finds no markup left to replace.
     */
    private String buildPageHtml()  {
        if (TextUtils.isEmpty(bioBody)) {
            return "";
        }
        // turn [wimpLink ...] markup into <i> tags that the page script makes clickable
        bioBody = bioBody.replace("[wimpLink", "<i");
        // For example, [wimpLink artistId="42"]Name[/wimpLink] becomes <i artistId="42">Name</i>.
        // All three replacements must run for the tag to be opened and closed correctly.
        bioBody = bioBody.replace("[/wimpLink]", "</i>");
        bioBody = bioBody.replace("\"]", "\">");
        LogUtils.logDebug("FragTidalArtistBioWeb","body data = "+bioBody);

        // The page loads jQuery and colours every i tag. It also binds a click handler that calls
        // onArtistClick when artistId is present and onAlbumClick when albumId is present, so a
        // tag carrying both calls both.
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>  i { color: #00b28e;font-style:normal; } </style><script src=\"https://libs.baidu.com/jquery/2.0.0/jquery.min.js\"></script></head><body style= \"color:white; font-size:17px; font-family: sans-serif; line-height:30px; background:#17171a;\"><p>"+bioBody+"</p><script>$('i').click(function(){let name = $(this).text();let artistId = $(this).attr('artistId');let albumId = $(this).attr('albumId');if(artistId){window.Android.onArtistClick(name, artistId)}if(albumId){window.Android.onAlbumClick(name, albumId)}})</script></body></html>";
        return html;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lpms_fragment_tidal_bio_web;
    }

    @Override
    protected void loadData() {
        // Uses the webView found in initViews, so initViews must run before this.
        webView.loadDataWithBaseURL(null, buildPageHtml(), "text/html", "utf-8", null);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragTidalArtistBioWeb.this);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initViews() {
        backButton = rootView.findViewById(R.id.imageview_back);
        moreButton = rootView.findViewById(R.id.iv_more);
        ((TextView) rootView.findViewById(R.id.textview_bio_title)).setText(bioTitle);
        webView = rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        // The name Android matches window.Android in the page script. Without it, taps in the page
        // reach no Java code.
        webView.addJavascriptInterface(new AndroidBridge(), "Android");
    }

    public void setBioData(String body, String title) {
        bioBody = body;
        bioTitle = title;
    }

    /**
     * Methods run when the page script calls them. Each builds a TidalPlayItem with layout type
     * Reveal and the tapped name and id. It then replaces this fragment with the detail fragment,
     * passing true to replaceFragment.
     */
    private class AndroidBridge {
        @JavascriptInterface
        public void onArtistClick(String name, String id) {
            Log.e("webview", "artist name = " + name + " id = " + id);
            FragTidalDetail fragment = new FragTidalDetail();
            TidalPlayItem playItem = new TidalPlayItem();
            playItem.setLayoutType("Reveal");
            playItem.setItemType(3);
            playItem.setTrackName(name);
            playItem.setTrackId(id);
            fragment.setItem(playItem);
            FragmentUtils.replaceFragment(FragTidalArtistBioWeb.this, fragment, true);
        }

        @JavascriptInterface
        public void onAlbumClick(String name, String id) {
            Log.e("webview", "album name = " + name + " id = " + id);
            FragTidalDetail fragment = new FragTidalDetail();
            TidalPlayItem playItem = new TidalPlayItem();
            playItem.setLayoutType("Reveal");
            // Differs from onArtistClick only in the item type, 2 here and 3 there.
            playItem.setItemType(2);
            playItem.setTrackName(name);
            playItem.setTrackId(id);
            fragment.setItem(playItem);
            FragmentUtils.replaceFragment(FragTidalArtistBioWeb.this, fragment, true);
        }
    }
}

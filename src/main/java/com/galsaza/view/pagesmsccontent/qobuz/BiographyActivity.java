package com.galsaza.view.pagesmsccontent.qobuz;

import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.qobuz.artist.ArtistAlbumItem;

import java.io.Serializable;

import config.ThemeColors;

/**
 * Shows an artist's or album's biography text. The text comes in the "BiographyActivity" extra: the
 * biography itself (HTML from the catalogue), or an artist, whose name is shown.
 */
public class BiographyActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("BiographyActivity");
        String text = "";
        if (extra instanceof String) {
            text = (String) extra;
        } else if (extra instanceof ArtistAlbumItem) {
            text = ((ArtistAlbumItem) extra).name;
        }

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ThemeColors.subtitleColor);
        textView.setText(Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY));

        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }
}

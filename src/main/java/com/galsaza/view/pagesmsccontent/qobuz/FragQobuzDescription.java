/*
 * Shows a detail page for one Qobuz new-release item. The item is handed in through
 * setReleaseItem, and onLayoutReady then looks up the views and fills in the title, artist,
 * format, release date and label, and genre text. showContent recolours the labels, and
 * onViewsReady wires up back navigation and the booklet link. Both showContent and onViewsReady
 * use view fields that stay null until onLayoutReady assigns them, so that method must have run
 * first. If no item was set, getReleaseItem substitutes an empty one, so the page renders default
 * field values instead of failing.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.DurationFormatter;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.Observable;

public class FragQobuzDescription extends FragQobuzBase {

    private Handler handler;
    private Resources resources;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    private RelativeLayout labelLayout;
    private TextView firstLabel;
    private TextView artistLabel;
    private TextView hiResLabel;
    private TextView formatLabel;
    private TextView releaseLabel;
    private TextView genreLabel;
    private TextView bookletLink;

    /**
     * Null until setReleaseItem is called or getReleaseItem creates a default item; onLayoutReady
     * calls getReleaseItem first, so the field is set by the time the booklet checks read it
     * directly.
     */
    private QobuzNewReleasesItem releaseItem;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_description;
    }

    public FragQobuzDescription() {
        this.handler = new Handler();
        this.titleView = null;
        this.backButton = null;
        this.labelLayout = null;
        this.firstLabel = null;
        this.artistLabel = null;
        this.hiResLabel = null;
        this.formatLabel = null;
        this.releaseLabel = null;
        this.genreLabel = null;
        this.bookletLink = null;
        this.releaseItem = null;
    }

    @Override
    public void showContent() {
        // The label colours are set after applyStyle, so any text colour it gives these labels is
        // replaced by the theme colours below.
        ViewUtils.applyStyle(this.rootView, true);
        firstLabel.setTextColor(ThemeColors.subtitleColor);
        artistLabel.setTextColor(ThemeColors.hintColor);
        hiResLabel.setTextColor(ThemeColors.subtitleColor);
        formatLabel.setTextColor(ThemeColors.subtitleColor);
        releaseLabel.setTextColor(ThemeColors.subtitleColor);
        genreLabel.setTextColor(ThemeColors.subtitleColor);
        bookletLink.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void onLayoutReady() {
        // Kept in a field because the clickable span's updateDrawState reads it later, long after
        // this method returns.
        this.resources = WAApplication.applicationInstance.getResources();
        this.titleView = (TextView) rootView.findViewById(R.id.vtitle);
        this.backButton = (Button) rootView.findViewById(R.id.vback);
        this.moreButton = (Button) rootView.findViewById(R.id.vmore);
        this.firstLabel = (TextView) rootView.findViewById(R.id.vlabel1);
        this.artistLabel = (TextView) rootView.findViewById(R.id.vlabel2);
        this.hiResLabel = (TextView) rootView.findViewById(R.id.vlabel3);
        this.formatLabel = (TextView) rootView.findViewById(R.id.vlabel4);
        this.releaseLabel = (TextView) rootView.findViewById(R.id.vlabel5);
        this.genreLabel = (TextView) rootView.findViewById(R.id.vlabel6);
        this.bookletLink = (TextView) rootView.findViewById(R.id.vlabel7);
        this.labelLayout = (RelativeLayout) rootView.findViewById(R.id.vlabellayout);
        this.hiResLabel.setText(SkinUtils.localize("HI-RES"));
        // getReleaseItem never returns null, so this cast and the reads below work even when no
        // item was supplied; they then show the empty item's default values.
        this.titleView.setText(((AlbumInfo) getReleaseItem()).title);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.bookletLink.setText(SkinUtils.localize("qobuz_See_digital_booklet"));
        QobuzNewReleasesItem releaseItem = this.releaseItem;
        // The booklet link is shown only when the item has a non-empty goodies_original_url,
        // because its click handler opens that URL.
        if (StringUtils2.isEmpty(releaseItem == null ? "" : releaseItem.goodies_original_url)) {
            this.bookletLink.setVisibility(View.GONE);
        } else {
            this.bookletLink.setVisibility(View.VISIBLE);
        }
        this.firstLabel.setText(((AlbumInfo) getReleaseItem()).title);
        this.artistLabel.setText(getReleaseItem().artist_name);
        // The text is plain concatenation: a bit depth of 24 and a sampling rate of 96 give "24
        // bits / 96 kHz - " followed by the localized stereo word.
        String format = getReleaseItem().maximum_bit_depth + " bits / " + getReleaseItem().maximum_sampling_rate + " kHz - " + SkinUtils.localize("qobuz_Stereo");
        this.formatLabel.setText(format);
        // The label layout is visible only for items flagged hires and is removed from the layout
        // otherwise.
        if (getReleaseItem().hires) {
            this.labelLayout.setVisibility(View.VISIBLE);
        } else {
            this.labelLayout.setVisibility(View.GONE);
        }
        // The label name is placed last so that the span below can run from its position to the
        // end of the text, giving "<Released> <date>\nat <label>".
        this.releaseLabel.setText(SkinUtils.localize("qobuz_Released") + " " + DurationFormatter.formatDate(getReleaseItem().released_at, resources) + "\nat " + getReleaseItem().label_name);
        // indexOf returns the first match. If the label name also occurs earlier in the text, for
        // example inside the date, the span starts there instead of on the last line.
        int start = this.releaseLabel.getText().toString().indexOf(getReleaseItem().label_name);
        SpannableString spanableInfo = new SpannableString(this.releaseLabel.getText().toString());
        // The span only changes how the text is drawn: the label name is dark gray and not
        // underlined. Its onClick is empty, so tapping the name does nothing.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(resources.getColor(R.color.dark_gray));
                tp.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, start, spanableInfo.length(), 33);
        this.releaseLabel.setText(spanableInfo);
        this.genreLabel.setText(getReleaseItem().genre_name);
        // INVISIBLE hides the button but keeps its space in the layout, so the title bar's
        // arrangement does not shift.
        this.moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
    }

    public void onAlbumDetail(NewReleaseDetailAlbumInfoItem info) {
    }

    /**
     * Creates a default item once and stores it, so later calls return the same object until
     * setReleaseItem replaces it.
     */
    public QobuzNewReleasesItem getReleaseItem() {
        if (this.releaseItem == null) {
            this.releaseItem = new QobuzNewReleasesItem();
        }
        return this.releaseItem;
    }

    public void setReleaseItem(QobuzNewReleasesItem newReleasesItem) {
        this.releaseItem = newReleasesItem;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored while the fragment has no host activity. Otherwise the back
                // stack is popped through the parent fragment when this page is nested, or through
                // the host activity when it is not.
                if (getHostActivity() != null) {
                    if (FeatureFlags.useProgressDialog) {
                        dismissProgressDialog();
                    }
                    if (FragQobuzDescription.this.getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(FragQobuzDescription.this.getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(FragQobuzDescription.this.getHostActivity());
                    }
                }
            }
        });
        bookletLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The URL is passed to an ACTION_VIEW intent, so whichever app handles that URI
                // opens the booklet.
                if (FragQobuzDescription.this.releaseItem == null) {
                    return;
                }
                Uri uri = Uri.parse(FragQobuzDescription.this.releaseItem.goodies_original_url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                FragQobuzDescription.this.startActivity(intent);
            }
        });
    }
}

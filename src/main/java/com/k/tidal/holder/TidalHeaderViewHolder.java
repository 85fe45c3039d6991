package com.k.tidal.holder;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.app.res.StringIds;
import com.app.tidalui.ViewIds;
import com.k.tidal.adapter.TidalCommonAdapter;
import com.k.x.viewfactory.ViewHolderFactory;
import com.k.x.tidal.TidalPlaylists;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalArtistBioWeb;
import com.zentalia.lpmstidalui.page.FragTidalIndex;

import java.util.Collections;

public class TidalHeaderViewHolder extends BaseViewHolder {

    /**
     * Holds the headless title; the whole row is hidden when that title is empty, and in list mode
     * its click opens the index page.
     */
    private RelativeLayout rowContainer;

    private ImageView headerImage;

    private TextView headlessTitleText;

    private TextView artistBioText;

    private TextView detailText;

    private RecyclerView itemList;

    private TextView releaseInfoText;

    private TextView copyrightText;

    /**
     * Host fragment for every replaceFragment navigation, also handed to the nested adapter's
     * ViewHolderFactory.
     */
    private Fragment fragment;

    public TidalHeaderViewHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.rowContainer = view.findViewById(ViewIds.header_container);
        this.headerImage = view.findViewById(ViewIds.iv_header_image);
        this.headlessTitleText = view.findViewById(ViewIds.text_headless_title);
        this.artistBioText = view.findViewById(ViewIds.text_artist_bio);
        this.detailText = view.findViewById(ViewIds.text_detail);
        this.itemList = view.findViewById(ViewIds.item_list);
        this.releaseInfoText = view.findViewById(ViewIds.text_release_info);
        this.copyrightText = view.findViewById(ViewIds.text_copyright);
    }

    // Turns the wimpLink markup of the bio into HTML tags
    private String formatBody(String body) {
        // Null or empty bio gives "", so Html.fromHtml never receives null from here.
        if(TextUtils.isEmpty(body)) {
            return "";
        }
        // Example: [wimpLink artistId="7"]Name[/wimpLink] becomes <i artistId="7"]Name[/wimpLink],
        // then <i artistId="7"]Name</i>, then <i artistId="7">Name</i>, which Html.fromHtml
        // renders in italics; any other "] in the text is rewritten too.
        body = body.replace("[wimpLink", "<i");
        body = body.replace("[/wimpLink]", "</i>");
        body = body.replace("\"]", "\">");
        Log.e("RevealViewHolder", "body data = " + body);
        return body;
    }

    // Copies the list, keeping at most its first four items
    private LPPlayMusicList copyFirstItems(LPPlayMusicList lpPlayMusicList) {
        // Returns a new list object that shares the source's account, header and index, so the
        // page's own list keeps its full size while the nested view shows fewer items.
        LPPlayMusicList lpPlayMusicList2 = new LPPlayMusicList();
        if(lpPlayMusicList != null) {
            lpPlayMusicList2.setAccount(lpPlayMusicList.getAccount());
            lpPlayMusicList2.setHeader(lpPlayMusicList.getHeader());
            if(lpPlayMusicList.getList() != null) {
                // For 10 items this keeps indices 0 to 3; subList is a view backed by the source
                // list rather than a separate list.
                if(lpPlayMusicList.getList().size() > 4) {
                    lpPlayMusicList2.setList(lpPlayMusicList.getList().subList(0, 4));
                } else {
                    lpPlayMusicList2.setList(lpPlayMusicList.getList());
                }
            }
            lpPlayMusicList2.setIndex(lpPlayMusicList.getIndex());
        }
        return lpPlayMusicList2;
    }

    @Override
    public void bindData(LPPlayMusicList lpPlayMusicList, int position) {
        if(lpPlayMusicList == null) {
            return;
        }
        // The header must be a TidalHeader for the cast to succeed; musicList2 starts as the full
        // list and is replaced only in the type 3 case below.
        TidalHeader header = (TidalHeader)lpPlayMusicList.getHeader();
        LPPlayMusicList musicList2 = lpPlayMusicList;
        if(header == null) {
            return;
        }
        if(TextUtils.isEmpty(header.getHeadLessTitle())) {
            this.rowContainer.setVisibility(View.GONE);
        } else {
            this.rowContainer.setVisibility(View.VISIBLE);
            this.headlessTitleText.setText(header.getHeadLessTitle());
        }
        this.releaseInfoText.setVisibility(View.GONE);
        this.copyrightText.setVisibility(View.GONE);
        // Bio mode hides the detail label and the nested list, so only the bio text is shown below
        // the title.
        if(!TextUtils.isEmpty(header.getArtistBio())) {
            this.artistBioText.setVisibility(View.VISIBLE);
            this.detailText.setVisibility(View.GONE);
            this.itemList.setVisibility(View.GONE);
            this.artistBioText.setText(Html.fromHtml(formatBody(header.getArtistBio())));
            this.artistBioText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragTidalArtistBioWeb artistBioWeb = new FragTidalArtistBioWeb();
                    // The listener captures this bind's header, so a tap opens the bio and title
                    // that were bound at the time the listener was set.
                    artistBioWeb.setBioData(header.getArtistBio(), header.getHeadTitle());
                    FragmentUtils.replaceFragment(fragment, artistBioWeb, true);
                }
            });
        } else {
            TidalPlayItem tidalPlayItem = header.getFatherPlayItem();
            // Release info and trimming apply only when a parent item exists and the first list
            // item has type 5.
            if(tidalPlayItem != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()
                    && lpPlayMusicList.getList().get(0).getItemType() == 5) {
                if(tidalPlayItem.getItemType() == 2) {
                    // Example: date D, 12 tracks and a positive duration give "D 12 <tracks label>
                    // (<formatted duration>)"; with no date the text starts at the count, and when
                    // every part is missing the line stays hidden.
                    StringBuilder releaseInfoStr = new StringBuilder();
                    if(!TextUtils.isEmpty(tidalPlayItem.getReleaseDate())) {
                        releaseInfoStr.append(tidalPlayItem.getReleaseDate()).append(" ");
                    }
                    if(tidalPlayItem.getNumberOfTracks() > 0) {
                        releaseInfoStr.append(tidalPlayItem.getNumberOfTracks()).append(" ").append(MusicManager.getStringRes(StringIds.tracks));
                    }
                    if(tidalPlayItem.getTrackDuration() > 0) {
                        releaseInfoStr.append(" (").append(TidalPlaylists.formatDuration(tidalPlayItem.getTrackDuration())).append(")");
                    }
                    if(releaseInfoStr.length() > 0) {
                        this.releaseInfoText.setVisibility(View.VISIBLE);
                        this.releaseInfoText.setText(releaseInfoStr.toString());
                    }
                    if(!TextUtils.isEmpty(tidalPlayItem.getCopyright())) {
                        this.copyrightText.setVisibility(View.VISIBLE);
                        this.copyrightText.setText(tidalPlayItem.getCopyright());
                    }
                } else if(tidalPlayItem.getItemType() == 3) {
                    musicList2 = copyFirstItems(lpPlayMusicList);
                }
            }
            this.artistBioText.setVisibility(View.GONE);
            this.detailText.setVisibility(View.VISIBLE);
            this.itemList.setVisibility(View.VISIBLE);
            this.detailText.setText(MusicManager.getStringRes(StringIds.list_label));
            // The layout type is compared case-insensitively, and a null value matches neither
            // name, so it falls back to the linear layout.
            boolean gridLayout = "Gallery".equalsIgnoreCase(header.getLayoutType()) ||
                    "Artists_Gallery".equalsIgnoreCase(header.getLayoutType());
            TidalCommonAdapter commonAdapter = new TidalCommonAdapter(new ViewHolderFactory(this.fragment), true);
            // A new adapter and layout manager are built on every bind; gallery types use a
            // 2-column grid.
            this.itemList.setLayoutManager(gridLayout ? new GridLayoutManager(MusicManager.context, 2) : new LinearLayoutManager(MusicManager.context));
            // The nested adapter gets exactly one list: the full one, or the copy trimmed by
            // copyFirstItems.
            commonAdapter.setMusicLists(Collections.singletonList(musicList2));
            this.itemList.setAdapter(commonAdapter);
            this.rowContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragTidalIndex index = new FragTidalIndex();
                    index.setPlayItem(header.getFatherPlayItem());
                    FragmentUtils.replaceFragment(fragment, index, true);
                }
            });
        }
    }

}

/*
 * Shows a preview of Deezer playlists as a two-column grid under a title and a subtitle button,
 * for a source entry given by the host. The host calls setSourceEntry and setTitles first.
 * onLayoutReady then builds the views, onViewsReady wires the clicks, and each onResume loads
 * entries through DeezerRepository when the grid is empty. The direct return of getEntry and the
 * results of PlaylistEntryCallback both pass through showEntries, which reveals the section and
 * replaces sourceEntry with the loaded entry. A grid tap opens that playlist's detail page, and
 * the button opens the full playlist list for sourceEntry.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerAlbumCountAdapter;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

import java.util.List;

public class DeezerPlaylistsFrag extends FragDeezerBase {
     private String title = "";
     private String subtitle = "";
    /**
     * Set by the host before onResume; while it is null onResume loads nothing. After a successful
     * load showEntries replaces it with the loaded entry, so the button and later retries use that
     * entry's url.
     */
    private DeezerEntry sourceEntry = null;

     private LinearLayout genreLayout = null;
    private Button playlistsButton = null;
    private ExpendGridView gridView3 = null;
    private DeezerAlbumCountAdapter adapter = null;

    private TextView titleView = null;

    @Override
    protected int getContentLayoutId() {
        return com.galsaza.Stream.R.layout.deezer_part_playlists;
    }

    public void setSourceEntry(DeezerEntry sourceEntry) {
        this.sourceEntry = sourceEntry;
    }

    public void setTitles(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onLayoutReady() {
        titleView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.txt_playlists);
        titleView.setText(this.title);

        initPageView(rootView);
        rootView.setBackground(new ColorDrawable(ThemeColors.contentBackgroundColor));

        genreLayout = (LinearLayout)rootView.findViewById(com.galsaza.Stream.R.id.layout_genre_playlists);
        // Stays hidden until showEntries receives at least one entry, so an empty or failed load
        // leaves no blank section on screen.
        genreLayout.setVisibility(View.GONE);

        playlistsButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.btn_playlists);
        // With a subtitle of "All" the button reads "All >".
        playlistsButton.setText(this.subtitle + " >");
        gridView3 = (ExpendGridView) rootView.findViewById(com.galsaza.Stream.R.id.vgrid_playlists);
        gridView3.setNumColumns(2);
        gridView3.setHorizontalSpacing(DeezerConstants.itemWidth);
        gridView3.setVerticalSpacing(0);
        gridView3.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);
        adapter = new DeezerAlbumCountAdapter(this);
        adapter.setMaxCount(4);
        gridView3.setAdapter(adapter);
    }

    @Override
    public void showContent() {
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.subtitleColor);
        }
        if (playlistsButton != null) {
            playlistsButton.setTextColor(ThemeColors.subtitleColor);
        }
    }

    private void showEntries(DeezerEntry entry, boolean fromCache) {
        // A null entry, null content, null list or empty list all hide the section and leave the
        // adapter and sourceEntry untouched, so entries shown earlier stay in the adapter.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            genreLayout.setVisibility(View.GONE);
        } else {
            genreLayout.setVisibility(View.VISIBLE);
            sourceEntry = entry;
            List<DeezerEntry> entries = entry.content.entries;
            adapter.setEntries(entries);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sourceEntry == null) {
            return;
        }
        // Loads only while the adapter holds nothing, so coming back to this page keeps the shown
        // entries without a new request.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            genreLayout.setVisibility(View.GONE);
            // Whatever getEntry returns directly is shown at once; a null return just keeps the
            // section hidden, and the callback may deliver a result later.
            DeezerEntry entry = DeezerRepository.getEntry(sourceEntry.url, new PlaylistEntryCallback());
            showEntries(entry, true);
        } else {
            genreLayout.setVisibility(View.VISIBLE);
        }
    }

    class PlaylistEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        /**
         * Counts consecutive errors for this callback instance; a success resets it to zero.
         */
        private int retryCount = 0;
        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) {
                return;
            }
            retryCount = 0;
            showEntries(result, false);
        }

        @Override
        public void onError(Throwable error) {
            // Retry up to three times before giving up
            retryCount++;
            // Errors one to three each re-request the same url with this same callback; the fourth
            // consecutive error logs and calls ensureDeezerLogin instead of retrying.
            if (retryCount <= 3) {
                DeezerRepository.getEntry(sourceEntry.url, this);
            } else {
                LogManager.e("MUZO-UI", "Deezer DeezerPlaylistsFrag中获取playlistEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }


    @Override
    public void onViewsReady() {
        playlistsButton.setOnClickListener(buttonClickListener);
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which is the list last handed over
                // by showEntries.
                DeezerEntry entry = adapter.getEntries().get(position);
                FragDeezerPlaylistDetail frag = new FragDeezerPlaylistDetail();
                frag.setPlaylistEntry(entry);
                // Navigates through the root fragment when one exists; otherwise it replaces the
                // activity's vfrag container directly.
                Fragment rootFragment = FragmentUtils.getRootFragment(DeezerPlaylistsFrag.this);
                if(rootFragment!=null){
                    FragmentUtils.replaceFragment(rootFragment, frag,true);
                }else {
                    FragTabBackBase.replaceFragment2(getActivity(),com.galsaza.Stream.R.id.vfrag, frag, true);
                }
            }
        });
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == playlistsButton) {
                FragDeezerPlaylists frag = new FragDeezerPlaylists();
                frag.setEntry(sourceEntry);
                frag.setShowHeader(true);
                // A title of "Top playlists" becomes the header "TOP PLAYLISTS"; title must be
                // non-null here.
                frag.setTitle(title.toUpperCase());
                Fragment rootFragment = FragmentUtils.getRootFragment(DeezerPlaylistsFrag.this);
                if(rootFragment!=null){
                    FragmentUtils.replaceFragment(rootFragment, frag,true);
                }else {
                    FragTabBackBase.replaceFragment2(getActivity(),com.galsaza.Stream.R.id.vfrag, frag, true);
                }
            }
        }
    };

}

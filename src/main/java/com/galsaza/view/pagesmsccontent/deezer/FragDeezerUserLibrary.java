/*
 * Shows a user's library as a list of section rows and opens the matching detail page when one is
 * tapped. A caller sets the title and entry before the page is built; onLayoutReady creates the
 * header and adapter. onResume either hands the entry's own child entries to loadEntries or asks
 * DeezerRepository for them, and UserEntryCallback delivers late results and retries failures.
 * onViewsReady wires the back button and the row click, which picks a fragment from the tapped
 * entry's id and shows it in the parent fragment or the host activity.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

import config.ThemeColors;

public class FragDeezerUserLibrary extends FragDeezerBase {
    private Button backButton;
    private Button moreButton;
    View headerView;
    LibraryAdapter libraryAdapter;
    private TextView titleView;
    private String title = "";
    /**
     * Stays null until setEntry receives a non-null value, and onResume does nothing while it is
     * null; when it already carries child entries they are shown without a request.
     */
    private DeezerEntry entry = null;
    /**
     * Both header buttons share this listener, but it acts only when the clicked view is the back
     * button, so a click on the more button does nothing. With a parent fragment, that fragment's
     * back stack is popped; otherwise the host activity's is.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == FragDeezerUserLibrary.this.backButton && FragDeezerUserLibrary.this.getParentFragment() != null) {
                FragmentUtils.popBackStack(FragDeezerUserLibrary.this.getParentFragment());
            } else if (v == FragDeezerUserLibrary.this.backButton && FragDeezerUserLibrary.this.getParentFragment() == null) {
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }
        }
    };
    /**
     * Created on the first fetch in onResume and reused afterwards, so its retry count carries
     * across resumes until a success resets it.
     */
    UserEntryCallback userEntryCallback = null;

    @Override
    public void showContent() {
        ViewUtils.applySkin(this.rootView, true);
    }

    @Override
    public void onLayoutReady() {
        this.headerView = this.rootView.findViewById(R.id.vheader);
        // The header is hidden in the shared layout unless shown.
        this.headerView.setVisibility(View.VISIBLE);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        // The title is copied into the view only here, so setTitle must be called before the
        // layout is built for the title to appear.
        this.titleView.setText(this.title);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        // INVISIBLE, so the button keeps its space in the header but cannot be seen.
        this.moreButton.setVisibility(View.INVISIBLE);
        initPageView(this.rootView);
        this.listView5 = (PTRListView) this.rootView.findViewById(R.id.vlist);
        ListView list = this.listView5.getRefreshableView();
        list.setDivider(null);
        this.libraryAdapter = new LibraryAdapter();
        this.listView5.setAdapter(this.libraryAdapter);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        // An entry with the same url as the stored one is ignored, so the first object and any
        // content it already holds are kept. The comparison needs the stored entry's url to be
        // non-null.
        if (this.entry != null && this.entry.url.equals(entry.url)) {
            return;
        }
        this.entry = entry;
    }

    /**
     * The child list is shown only when it has at least one item, and the spinner is then hidden.
     * waiting is true for a value returned straight from the repository call while a callback may
     * still deliver; an empty result then leaves the spinner up. An empty final result, with
     * waiting false, hides it.
     */
    private void loadEntries(DeezerEntry libraryEntry, boolean waiting) {
        if (libraryEntry != null && libraryEntry.content != null && libraryEntry.content.entries != null && libraryEntry.content.entries.size() != 0) {
            this.libraryAdapter.setEntries(libraryEntry.content.entries);
            hideLoading();
        } else if (!waiting) {
            hideLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.entry == null) {
            return;
        }
        // Content already carried by the entry is not fetched again; it is handed straight to
        // loadEntries instead.
        if (this.entry.content == null || this.entry.content.entries == null || this.entry.content.entries.size() == 0) {
            String url = this.entry.url;
            if (this.userEntryCallback == null) {
                this.userEntryCallback = new UserEntryCallback(url);
            }
            showLoading();
            // A returned value that already has entries is shown at once; otherwise the callback
            // fills the list later.
            DeezerEntry libraryEntry = DeezerRepository.getEntry(url, this.userEntryCallback);
            loadEntries(libraryEntry, true);
        } else {
            loadEntries(this.entry, false);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void onViewsReady() {
        this.backButton.setOnClickListener(this.backClickListener);
        this.moreButton.setOnClickListener(this.backClickListener);
        this.libraryAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                if (entries == null || entries.get(position) == null) {
                    return;
                }
                DeezerEntry entry = entries.get(position);
                Fragment frag = null;
                // The section is chosen from the lower-cased id. For example,
                // "user.42.library.albums" fails the tracks and playlists patterns and matches the
                // albums one, so a FragDeezerAlbums page opens. An id that matches none of the
                // five patterns opens nothing.
                boolean isTrack = entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]tracks.*");
                boolean isPlaylist = entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]playlists.*");
                boolean isAlbum = entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]albums.*");
                boolean isArtist = entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]artists.*");
                boolean isUserMixes = entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]programs.*");
                if (isTrack) {
                    FragDeezerTracks frag2 = new FragDeezerTracks();
                    frag2.setShowHeader(true);
                    frag2.setEntry(entry);
                    // The JSON round trip yields a separate DeezerEntry, so the album entry can
                    // take a prefixed title while the entry passed to setEntry keeps its plain
                    // one.
                    String jEntryInfo = GsonUtils.toJson2(entry);
                    DeezerEntry albumEntry = GsonUtils.fromJson(jEntryInfo, DeezerEntry.class);
                    albumEntry.title = "Deezer User library " + entry.title;
                    frag2.setAlbumEntry(albumEntry);
                    frag2.setTitle(entry.title.toUpperCase());
                    frag2.setEmptyMessage("");
                    frag = frag2;
                } else if (isPlaylist) {
                    FragDeezerPlaylists frag3 = new FragDeezerPlaylists();
                    frag3.setEntry(entry);
                    frag3.setShowHeader(true);
                    frag3.setCompactItems(true);
                    frag3.setTitle(entry.title.toUpperCase());
                    frag3.setEmptyMessage("");
                    frag = frag3;
                } else if (isAlbum) {
                    FragDeezerAlbums frag4 = new FragDeezerAlbums();
                    frag4.setShowHeader(true);
                    frag4.setTitle(entry.title.toUpperCase());
                    frag4.setEmptyMessage("");
                    frag4.setEntry(entry);
                    frag = frag4;
                } else if (isArtist) {
                    FragDeezerArtists fragArtists = new FragDeezerArtists();
                    fragArtists.setShowHeader(true);
                    fragArtists.setTitle(entry.title.toUpperCase());
                    fragArtists.setEmptyMessage("");
                    fragArtists.setEntry(entry);
                    frag = fragArtists;
                } else if (isUserMixes) {
                    FragDeezerUserMixes fragMixes = new FragDeezerUserMixes();
                    fragMixes.setTitle(entry.title.toUpperCase());
                    fragMixes.setEmptyMessage("");
                    fragMixes.setEntry(entry);
                    frag = fragMixes;
                }
                // Inside a parent fragment the new page replaces this one there; otherwise it
                // replaces the content of the activity's R.id.vfrag container.
                if (frag != null) {
                    if (FragDeezerUserLibrary.this.getParentFragment() != null) {
                        FragmentUtils.replaceFragment(FragDeezerUserLibrary.this.getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    // Retries the request up to three times before giving up.
    class UserEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        String url;

        UserEntryCallback(String url) {
            this.url = url;
        }

        /**
         * Counts consecutive failures. The first three each resend the same url with this
         * callback, and the fourth stops, hides the spinner and calls ensureDeezerLogin. That
         * gives at most four requests in all.
         */
        @Override
        public void onError(Throwable error) {
            int i = this.retryCount + 1;
            this.retryCount = i;
            if (i <= 3) {
                DeezerRepository.getEntry(this.url, this);
                return;
            }
            Logger.e("MUZO-UI", "FragDeezerUserInfo中获取userEntry失败超过3次");
            FragDeezerUserLibrary.this.hideLoading();
            FragDeezerUserLibrary.this.ensureDeezerLogin(null);
        }

        /**
         * A null response is dropped without resetting the count or hiding the spinner. Any other
         * response resets the retries and is shown as a final result.
         */
        @Override
        public void onSuccess(DeezerEntry response) {
            if (response == null) {
                return;
            }
            this.retryCount = 0;
            FragDeezerUserLibrary.this.loadEntries(response, false);
        }
    }

    /**
     * Keeps the list it is given rather than a copy, and getCount stays zero until setEntries
     * receives a list.
     */
    class LibraryAdapter extends DeezerBaseAdapter {
        List<DeezerEntry> entries;
        private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);

        LibraryAdapter() {
        }

        public void setEntries(List<DeezerEntry> data) {
            this.entries = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.entries == null ? 0 : this.entries.size();
        }

        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            TextView nameView;
            // A new row is inflated only when no recycled view is offered. The title TextView is
            // stored as the tag, so recycled rows skip findViewById.
            if (arg1 == null) {
                arg1 = this.inflater.inflate(R.layout.rhapsody_menu_item1, null);
                nameView = (TextView) arg1.findViewById(R.id.tv_name);
                arg1.setTag(nameView);
            } else {
                nameView = (TextView) arg1.getTag();
            }
            DeezerEntry entry = this.entries.get(position);
            nameView.setText(entry.title);
            nameView.setTextColor(ThemeColors.subtitleColor);
            // A fresh listener is set on every bind, so a recycled row reports its current
            // position rather than the position it was first built for.
            arg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeezerBaseAdapter.ItemClickListener itemClickListener = LibraryAdapter.this.clickListener;
                    if (itemClickListener != null) {
                        LibraryAdapter.this.clickListener.onItemClick(position, LibraryAdapter.this.entries);
                    }
                }
            });
            return arg1;
        }
    }
}

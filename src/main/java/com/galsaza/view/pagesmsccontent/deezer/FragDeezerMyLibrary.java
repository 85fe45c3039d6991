/*
 * Shows the Deezer "My Library" menu as a list of titled entries and opens a dedicated screen for
 * whichever entry the user taps. onLayoutReady finds the header and list and attaches an
 * EntryAdapter, and onViewsReady then wires clicks onto those same views, so it must run after.
 * setEntry has to be called before the page resumes, because onResume only loads when it holds an
 * entry whose children are missing. The load takes any immediate result from DeezerRepository, and
 * RetryEntryCallback applies the later result or retries the same URL. A tap is routed by a
 * substring of the tapped entry's id to a tracks, playlists, albums, artists, mixes, following or
 * follower fragment, pushed through the parent fragment or the host activity.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

/**
 * Acts as a menu page: it holds one library entry and lists that entry's child entries.
 */
public class FragDeezerMyLibrary extends FragDeezerBase {
    View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    /**
     * Created once per layout by setupAdapter. Its list is the one item clicks index into.
     */
    private EntryAdapter adapter = null;

    /**
     * Starts as the entry passed to setEntry. A successful load replaces it with the loaded entry,
     * whose content holds the child rows.
     */
    private DeezerEntry libraryEntry = null;

    /**
     * Shared by the back and more buttons, but it only acts when the back button is the source, so
     * clicks on the hidden more button do nothing. When nested, it pops the parent fragment's
     * stack; otherwise it pops the host activity's.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };

    /**
     * Created lazily and reused across resumes. Its retry count carries over between loads and
     * resets only on a successful non-null result.
     */
    RetryEntryCallback retryCallback = null;

    /**
     * Needs listView5 to be assigned already, which is why onLayoutReady calls it last.
     */
    private void setupAdapter() {
        adapter = new EntryAdapter();
        listView5.setAdapter(adapter);
    }

    /**
     * Only an entry with at least one child changes the list. Example: an entry with 3 children
     * becomes libraryEntry, the adapter shows 3 rows, and loading is hidden. A null or childless
     * entry with softFailure true changes nothing and leaves loading visible for the callback to
     * settle. With softFailure false, it just hides loading and keeps whatever rows were already
     * shown.
     */
    private void applyEntries(DeezerEntry entry, boolean softFailure) {
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() != 0) {
            libraryEntry = entry;
            List<DeezerEntry> entries = libraryEntry.content.entries;
            adapter.setEntries(entries);
            hideLoading();
        } else if (!softFailure) {
            hideLoading();
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applySkin(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The title comes from a localized string key rather than from the entry's own title.
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_My_Library"));

        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE keeps the button's space in the header, so the title layout does not shift.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        ListView list = listView5.getRefreshableView();
        // A null divider removes the separator lines between rows.
        list.setDivider(null);

        setupAdapter();
    }


    /**
     * Ignores null. It also ignores an entry with the same URL as the one held, so content that is
     * already loaded is not thrown away; a different URL replaces the held entry.
     */
    public void setEntry(DeezerEntry e) {
        if (e == null) {
            return;
        }
        if (libraryEntry != null && libraryEntry.url.equals(e.url)) {
            return;
        }
        libraryEntry = e;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is loaded until setEntry has supplied an entry.
        if (libraryEntry == null) {
            return;
        }
        // Fetches only while the entry has no children, so coming back to a page that is already
        // filled does not reload it.
        if (libraryEntry.content == null || libraryEntry.content.entries == null || libraryEntry.content.entries.size() == 0) {
            if (retryCallback == null) {
                retryCallback = new RetryEntryCallback();
            }
            showLoading();
            // The immediate return value is applied as a soft failure: if it is null or empty, the
            // loading view stays up and retryCallback is left to deliver the result.
            DeezerEntry entry = DeezerRepository.getEntry(libraryEntry.url, retryCallback);
            applyEntries(entry, true);
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);

        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<DeezerEntry> list = adapter.getEntries();
                if (list == null || list.size() == 0) {
                    return;
                }

                // the list has a header row, so item positions are shifted by one
                int index = position - 1;
                if (index < 0 || index >= list.size()) {
                    return;
                }

                DeezerEntry entry = list.get(index);
                // The branches are tested in order against the lower-cased id, so an id containing
                // more than one key goes to the first match. Example: an id of
                // "User.Library.Tracks" lower-cases to contain "library.tracks" and opens the
                // tracks screen.
                if (entry.id.toLowerCase().contains("library.tracks")) {
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setShowHeader(true);
                    frag.setEntry(entry);

                    // A JSON round trip produces a separate object, so retitling it below does not
                    // change the entry shown in this list.
                    DeezerEntry entryCopy = GsonUtils.fromJson(GsonUtils.toJson2(entry), DeezerEntry.class);
                    // Example: an entry titled "Favourites" gives an album entry titled "Deezer My
                    // library Favourites".
                    entryCopy.title = "Deezer My library " + entry.title;
                    frag.setAlbumEntry(entryCopy);

                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.localize("Empty"));
                    // Only this tracks branch asks the tracks screen to drop rows on unfavorite;
                    // the history and personal branches below do not.
                    frag.setRemoveOnUnfavorite(true);

                    // A nested page swaps content in its parent fragment; otherwise the new
                    // fragment replaces the activity's vfrag container.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.playlists")) {
                    FragDeezerPlaylists frag = new FragDeezerPlaylists();
                    frag.setEntry(entry);
                    frag.setShowHeader(true);
                    frag.setCompactItems(true);
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_Favorite_Playlists"));
                    frag.setFromDetail(true);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }

                } else if (entry.id.toLowerCase().contains("library.albums")) {
                    FragDeezerAlbums frag = new FragDeezerAlbums();
                    frag.setShowHeader(true);
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_Favorite_Albums"));

                    frag.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.artists")) {
                    FragDeezerArtists frag = new FragDeezerArtists();
                    frag.setShowHeader(true);
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_Favorite_Artists"));

                    frag.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.programs")) {
                    // Unlike the other branches, the mixes screen is not asked to show a header.
                    FragDeezerUserMixes frag = new FragDeezerUserMixes();
                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_Favorite_Mixes"));

                    frag.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.history")) {
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setShowHeader(true);
                    frag.setEntry(entry);

                    DeezerEntry entryCopy = GsonUtils.fromJson(GsonUtils.toJson2(entry), DeezerEntry.class);
                    entryCopy.title = "Deezer My library " + entry.title;
                    frag.setAlbumEntry(entryCopy);

                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.localize("Empty"));

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.personal")) {
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setShowHeader(true);
                    frag.setEntry(entry);

                    DeezerEntry entryCopy = GsonUtils.fromJson(GsonUtils.toJson2(entry), DeezerEntry.class);
                    entryCopy.title = "Deezer My library " + entry.title;
                    frag.setAlbumEntry(entryCopy);

                    frag.setTitle(entry.title);
                    frag.setEmptyMessage(SkinUtils.localize("Empty"));

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.followings")) {
                    // Neither following nor followers gets a header flag or an empty message.
                    FragDeezerUserFollowing frag = new FragDeezerUserFollowing();
                    frag.setTitle(entry.title);

                    frag.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (entry.id.toLowerCase().contains("library.followers")) {
                    FragDeezerUserFollower frag = new FragDeezerUserFollower();
                    frag.setTitle(entry.title);

                    frag.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }


    /**
     * Each error re-requests the same libraryEntry URL. Errors 1 to 3 each trigger a retry, so a
     * request gets four attempts in all. The fourth error hides loading and calls
     * ensureDeezerLogin(null).
     */
    class RetryEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onError(Throwable e) {
            retryCount++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(libraryEntry.url, this);
            } else {
                LogManager.INSTANCE.e("MUZO-UI", "Deezer FragDeezerMyLibrary中获取libraryEntry失败超过3次");
                hideLoading();
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null success is ignored without resetting the count, and the loading view stays
            // up.
            if (entry == null) {
                return;
            }
            retryCount = 0;
            // Applied as a hard result, so an empty entry still hides the loading view.
            applyEntries(entry, false);
        }
    }

    /**
     * Binds each child entry to a single-text row. It inflates through the application context, so
     * it needs no fragment reference.
     */
    public static class EntryAdapter extends BaseAdapter {
        private List<DeezerEntry> entries;

        private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);

        public List<DeezerEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<DeezerEntry> list) {
            entries = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view can render before any data arrives.
            return entries == null ? 0 : entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across setEntries calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convertView1;
            TextView textView;
            // The row's TextView is stored as the view tag, so a recycled row skips findViewById.
            if (convertView == null) {
                convertView1 = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                textView = (TextView) convertView1.findViewById(R.id.tv_name);
                convertView1.setTag(textView);
            } else {
                convertView1 = convertView;
                textView = (TextView) convertView.getTag();
            }
            DeezerEntry e = entries.get(position);
            textView.setText(e.title);
            // The colour is read from the theme config on every bind, so rebinding picks up theme
            // changes.
            textView.setTextColor(config.ThemeColors.subtitleColor);

            return convertView1;
        }
    }
}

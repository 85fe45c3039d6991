/*
 * Shows the child entries of one entry as a titled list with a back button, and opens a deeper
 * page when a row is tapped. The caller sets the title and entry before the layout is built,
 * because onLayoutReady reads the title and creates the adapter that onViewsReady later wires up.
 * On resume, an entry with no loaded children is fetched through DeezerRepository.getEntry, and
 * any result it returns at once is shown as old data. A single callback instance retries failed
 * fetches and feeds successful results into the same showEntry path. Row ids are matched against
 * four patterns to choose which fragment to push.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

import java.util.List;

/**
 * The title and entry setters must be called before the fragment is shown, or the header keeps an
 * empty title and onResume does nothing.
 */
public class FragDeezerUsers extends FragDeezerBase {

    private TextView titleView;
    private Button backButton, moreButton;
    View header;
    EntryAdapter adapter;
    private String title = "";
    private DeezerEntry entry = null;

    /**
     * The more button shares this listener but has no branch, so its clicks are ignored. The back
     * button pops the enclosing fragment's back stack when nested, and the host activity's
     * otherwise.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void showContent() {
        ViewUtils.setup(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        // The header is hidden in the shared layout by default and is made visible only for this
        // page.
        header = rootView.findViewById(R.id.vheader);
        header.setVisibility(View.VISIBLE);
        titleView = rootView.findViewById(R.id.vtitle);
        titleView.setText(title);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the header's layout space for the unused button.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        listView5.getRefreshableView().setDivider(null);
        // The adapter is created here and not in a field initializer, so it exists before
        // onViewsReady attaches the click listener to it.
        adapter = new EntryAdapter();
        listView5.setAdapter(adapter);

    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null is ignored, and so is an entry with the same url as the current one, so an entry that
     * already has loaded content is not replaced by a bare copy.
     */
    public void setEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (this.entry != null && this.entry.url.equals(entry.url)) {
            return;
        }
        this.entry = entry;
    }

    /**
     * isOldData marks a result returned at once while a network fetch is still pending. If that
     * result is empty, the spinner stays up for the fetch; an empty network result hides it.
     */
    private void showEntry(DeezerEntry entry, boolean isOldData) {
        if (entry == null
                || entry.content == null
                || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            if (!isOldData)
                hideLoading();
            return;
        }
        adapter.setEntries(entry.content.entries);
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an entry there is nothing to load.
        if (entry == null) {
            return;
        }
        // An entry that already holds children needs no fetch.
        if (entry.content != null
                && entry.content.entries != null
                && entry.content.entries.size() != 0) {
            return;
        }
        final String key = entry.url;
        // The callback is created only on the first fetch and then reused, so its url and retry
        // count carry over to later resumes.
        if (callback == null)
            callback = new UserEntryCallback(key);
        showLoading();
        // getEntry can return data it already has while also reporting to the callback, so the
        // list can fill twice: first from old data, then from the fresh result.
        DeezerEntry oldEntry = DeezerRepository.getEntry(key, callback);
        showEntry(oldEntry, true);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> data) {
                // Only data is null-checked; the position comes from the adapter's own getCount,
                // so it is in range for the same list.
                if (data == null || data.get(position) == null) {
                    return;
                }
                final DeezerEntry model = data.get(position);
                // Ids are lowercased and matched anywhere in the string. For example, "User:42"
                // routes here, "user.42.library" goes to the library page, and
                // "user.42.followings" or "user.42.followers" go to the matching follow page.
                // Other ids do nothing.
                if (model.id.toLowerCase().matches(".*[u][s][e][r][:][0-9]+.*")) {
                    FragDeezerUserFlow frag = new FragDeezerUserFlow();
                    frag.setTitle(model.title.toUpperCase());
                    frag.setEntry(model);
                    if (getParentFragment() != null) {
                        // Nested, the new page replaces this one inside the parent fragment.
                        // Otherwise it goes into the host activity's vfrag container; both calls
                        // pass true as their last argument.
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (model.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][l][i][b][r][a][r][y].*")) {
                    FragDeezerUserLibrary frag = new FragDeezerUserLibrary();
                    frag.setTitle(model.title.toUpperCase());
                    frag.setEntry(model);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (model.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][i][n][g][s].*")) {
                    FragDeezerUserFollowing frag = new FragDeezerUserFollowing();
                    frag.setTitle(model.title.toUpperCase());
                    frag.setEntry(model);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                } else if (model.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][e][r][s].*")) {
                    FragDeezerUserFollower frag = new FragDeezerUserFollower();
                    frag.setTitle(model.title.toUpperCase());
                    frag.setEntry(model);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    class EntryAdapter extends DeezerBaseAdapter {
        /**
         * The list is shared with the owning entry's content, not copied, and is handed whole to
         * the click listener.
         */
        List<DeezerEntry> entries;
        private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);

        public void setEntries(List<DeezerEntry> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public View getView(final int position, View v, ViewGroup viewGroup) {
            TextView label;
            // The label is kept in the row's tag, so recycled rows skip the findViewById lookup.
            if (v == null) {
                v = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                label = v.findViewById(R.id.tv_name);
                v.setTag(label);
            } else {
                label = (TextView) v.getTag();
            }

            label.setText(entries.get(position).title);
            label.setTextColor(ThemeColors.primaryColor);
            // The listener is set again on each bind, so a recycled row reports its current
            // position and not the one it was created for.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after rows
                    // were bound still applies.
                    ItemClickListener<DeezerEntry> listener = EntryAdapter.this.clickListener;
                    if (listener != null) {
                        listener.onItemClick(position, entries);
                    }
                }
            });
            return v;
        }
    }

    private UserEntryCallback callback = null;

    class UserEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        String url;
        private int retryCount = 0;

        UserEntryCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable t) {
            // The count goes up before the check, so errors one to three each trigger a retry and
            // the fourth gives up: four attempts in all, counting the first.
            if (++retryCount > 3) {
                // 重试超过3次
                LogManager.Logger.e("PLAYER-UI","FragDeezerUserInfo中获取userEntry失败超过3次");
                hideLoading();
                // After giving up, the spinner is hidden and a login check is started with no
                // follow-up action.
                ensureDeezerLogin(null);
            } else {
                reTry();
            }
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null result is ignored without resetting the retry count or hiding the spinner.
            if (result == null) {
                return;
            }
            // A success resets the counter, so a later failure on the reused callback again gets
            // three retries.
            retryCount = 0;
            showEntry(result, false);
        }

        // 重新获取条目
        private void reTry() {
            // The callback passes itself again, so the retry result comes back to the same onError
            // or onSuccess.
            DeezerRepository.getEntry(url, this);
        }
    }
}

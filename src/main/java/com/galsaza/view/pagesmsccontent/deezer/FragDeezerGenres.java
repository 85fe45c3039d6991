/*
 * Shows a two-column grid of genres for one content entry and opens a genre's detail page when a
 * cell is tapped. setEntry supplies the entry, and onResume asks the repository for its full
 * contents. Any value returned at once is applied, and so is a later result delivered to
 * GenreEntryCallback, which retries failed requests. Both paths go through applyEntry, which fills
 * the adapter and hides the loading indicator.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerGenreAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

/**
 * Genre列表
 */
public class FragDeezerGenres extends FragDeezerBase {
    private Button backButton;
    private Button    moreButton;
    private TextView titleView;

    private DeezerEntry entry = null;
    View headerView;

    private DeezerGenreAdapter adapter = null;
    /**
     * Only the back button acts: it pops the parent fragment's stack when this page is nested,
     * otherwise the host activity's stack.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };

    @Override
    public void showContent() {
        ViewUtils.setupFragment(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Genres"));
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        // 标题栏
        initPageView(rootView);

        gridView2 = (PTRGridView) rootView.findViewById(R.id.vgrid);
        // Two columns, with column spacing from itemWidth, equal side padding from itemMargin and
        // no vertical gap between rows.
        gridView2.getRefreshableView().setHorizontalSpacing(DeezerConstants.itemWidth);
        gridView2.getRefreshableView().setVerticalSpacing(0);
        gridView2.getRefreshableView().setNumColumns(2);
        gridView2.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);

        adapter = new DeezerGenreAdapter(this);
        gridView2.setAdapter(adapter);
    }

    /**
     * Ignores null. Also ignores an entry with the same url as the current one, so an entry
     * already filled by applyEntry is not swapped for a bare one.
     */
    public void setEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (this.entry != null) {
            if (this.entry.url.equals(entry.url)) {
                return;
            }
        }

        this.entry = entry;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing loads until setEntry has run, and a grid that already has items is not reloaded
        // on every resume.
        if (this.entry == null) {
            return;
        }

        if (adapter.getEntries() != null && adapter.getEntries().size() != 0) {
            return;
        }

        if (callback == null) {
            callback = new GenreEntryCallback();
        }

        // The value getEntry returns at once is applied with cached true. If it is empty, the
        // loading indicator stays up until the callback answers.
        showLoading();
        applyEntry(DeezerRepository.getEntry(this.entry.url, callback), true);
    }

    /**
     * An entry is usable only with content holding at least one child entry. An unusable callback
     * result (cached false) still hides the loading indicator.
     */
    private void applyEntry(DeezerEntry entry, boolean cached) {
        boolean valid = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;

        if (!valid) {
            if (!cached) {
                hideLoading();
            }
            return;
        }

        this.entry = entry;
        adapter.setEntries(entry.content.entries);
        hideLoading();
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(navClickListener);
        moreButton.setOnClickListener(navClickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> data) {
                DeezerEntry entry = data.get(position);
                if (entry == null) {
                    return;
                }

                // The tapped genre opens in a detail fragment added to the back stack, inside the
                // parent fragment when nested, otherwise in the activity's vfrag container.
                FragDeezerGenreDetail frag = new FragDeezerGenreDetail();
                frag.setGenreEntry(entry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    GenreEntryCallback callback = null;
    class GenreEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) {
                return;
            }

            // A success resets the failure count, so later errors get a fresh set of retries.
            retryCount = 0;
            applyEntry(result, false);
        }

        @Override
        public void onError(Throwable err) {
            // Errors one to three each re-request the same url. The fourth consecutive error
            // (count 4) logs, hides loading and falls back to ensureDeezerLogin.
            retryCount++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(entry.url, this);
            } else {
                LogManager.logger.e("MUZO-UI", "Deezer FragDeezerGenres中获取GenreEntry失败超过3次");
                hideLoading();
                ensureDeezerLogin(null);
            }
        }

        private int retryCount = 0;
    }
}

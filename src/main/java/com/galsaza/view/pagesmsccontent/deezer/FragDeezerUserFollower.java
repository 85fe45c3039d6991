/*
 * Lists the rows under one entry's url in a pull-to-refresh list and opens a FragDeezerUsers page
 * when a row is tapped. setEntry and setTitle are meant to be called before the fragment resumes.
 * onResume then requests the url through DeezerRepository.getEntryWithStatus, applies the
 * synchronous return at once, and lets FollowerCallback apply the asynchronous one. applyResult
 * either replaces the rows or, when the more flag is set, appends a further page to them.
 * requestUrl and followerCallback are shared between onResume and the callback's retries.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;
import java.util.Observable;

public class FragDeezerUserFollower extends FragDeezerBase {
    View headerView;

    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    /**
     * Replaced by each non-null result in applyResult, so a later resume fetches that result's
     * url.
     */
    private DeezerEntry entry = null;
    private DeezerMenuAdapter adapter = null;

    String title = "";

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // title must be set through setTitle before layout; later calls do not update this view.
        titleView.setText(title);

        backButton = (Button) rootView.findViewById(R.id.vback);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE hides the more button but keeps its space in the header.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        listView5.getRefreshableView().setDivider(null);
        adapter = new DeezerMenuAdapter();
        listView5.setAdapter(adapter);
    }

    public void setEntry(DeezerEntry entry) {
        // Any entry replaces the current one, including null, and a null entry makes onResume skip
        // loading.
        this.entry = entry;
    }

    public void setTitle(final String title) {
        if (null != title)
            this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null == entry)
            return;

        // Fetches only while the adapter has no rows, so coming back to the page keeps the rows
        // already loaded.
        if (null == adapter.getEntries() || adapter.getEntries().size() == 0) {
            requestUrl = entry.url;
            if (null == followerCallback) {
                followerCallback = new FollowerCallback();
            }
            showLoading();
            // more is false for a first page. trackEntry true means a null synchronous return
            // keeps the loading view up for the callback, but a non-null empty return already
            // shows the no-results view.
            applyResult(DeezerRepository.getEntryWithStatus(requestUrl, false, followerCallback), false, true);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            // Fragment-hide messages redraw the rows through uiHandler, so the refresh runs on the
            // handler's thread.
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            public void onItemClick(int position, List<DeezerEntry> objectList) {
                DeezerEntry entry = objectList.get(position);
                if (null == entry)
                    return;

                FragDeezerUsers fragUsers = new FragDeezerUsers();
                // The row's title, upper-cased, becomes the next page's header, so the title must
                // not be null.
                fragUsers.setTitle(entry.title.toUpperCase());
                fragUsers.setEntry(entry);
                // Pushes the new page into the parent fragment when nested; otherwise it replaces
                // R.id.vfrag in the host activity, and in both cases it goes on the back stack.
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragUsers, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragUsers, true);
                }
            }
        });
    }

    /**
     * A null entry only hides loading when it came from the callback (trackEntry false). Otherwise
     * the entry becomes this.entry, and its rows count as present when content.entries has at
     * least one item. With more true, the rows are appended to the adapter's current list (20
     * shown plus 10 fetched gives 30), or a "no more" toast appears. With more false, the rows
     * replace the list, or the empty view shows the no-results text. Loading is hidden for every
     * non-null entry.
     */
    private void applyResult(DeezerEntry entry, boolean more, boolean trackEntry) {
        if (null == entry) {
            if (!trackEntry)
                hideLoading();

            return;
        }

        this.entry = entry;

        boolean appended = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (more) {
            if (appended) {
                List<DeezerEntry> list = this.adapter.getEntries();
                // Appending needs an existing list; with none, the new page is dropped.
                if (list != null) {
                    list.addAll(entry.content.entries);
                    adapter.setEntries(list);
                }
            } else {
                WAApplication.applicationInstance.showToast(
                        getHostActivity(), true,
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            }
        } else {
            if (appended) {
                adapter.setEntries(entry.content.entries);

                showEmptyView(rootView, false, null);
            } else {
                adapter.setEntries(null);

                showEmptyView(rootView, true, SkinUtils.localize("deezer_No_results"));
            }
        }

        hideLoading();
    }

    /**
     * Retries the shared requestUrl with the same more flag, so a failed next-page load is retried
     * as a next-page load.
     */
    class FollowerCallback implements DeezerRepository.EntryCallback<DeezerEntry> {
        private int failureCount = 0;

        @Override
        public void onError(Throwable throwable, boolean more) {
            // Retry up to three times before giving up
            failureCount++;
            // Errors one to three each send another request; the fourth error ends the refresh and
            // loading, logs, and asks for login.
            if (failureCount <= 3) {
                DeezerRepository.getEntryWithStatus(requestUrl, more, this);
            } else {
                listView5.onRefreshComplete();
                hideLoading();

                LogManager.Logger.e("MUZO-UI",
                        "Deezer FragDeezerFollower\u4e2d\u83b7\u53d6Entry\u5931\u8d25\u8d85\u8fc73\u6b21");

                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry, boolean more) {
            // A null result is ignored and leaves the counter and the refresh state as they are.
            if (null == entry)
                return;

            failureCount = 0;

            postRefreshComplete();
            applyResult(entry, more, false);
        }
    }

    String requestUrl = "";
    FollowerCallback followerCallback = null;

    /**
     * Ends the pull-to-refresh through uiHandler rather than on the callback's thread.
     */
    private void postRefreshComplete() {
        uiHandler.post(new Runnable() {
            public void run() {
                listView5.onRefreshComplete();
            }
        });
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button pops the stack; the hidden more button shares this listener,
            // but its clicks fall through.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
                return;
            }
        }
    };
}

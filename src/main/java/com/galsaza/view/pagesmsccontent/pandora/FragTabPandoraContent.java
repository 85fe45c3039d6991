/*
 * Shows the Pandora stations in the device's play queue as a list and keeps reloading them while
 * the page is visible. onResume shows a loading indicator, creates a PandoraQueueLoader and starts
 * a RefreshThread, which calls fetchItems every three seconds. browseCallback keeps only the
 * Pandora entries, sets the shared polling flag from their artwork URLs, and posts the list and
 * the session's account name to the UI through handler. onPause stops the thread. Tapping a row
 * plays that queue by name, the adapter's action saves the item as a radio preset, and the
 * top-right button opens the login form.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.pandora.PandoraBrowseAdapter;
import com.galsaza.action.pandora.PandoraLoginSessions;
import com.galsaza.action.pandora.PandoraQueueLoader;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData;

public class FragTabPandoraContent extends FragTabPandoraBase {
    PandoraBrowseAdapter adapter;
    PTRListView listView;
    TextView titleView;
    RelativeLayout contentLayout;
    Button backButton;
    Button moreButton;

    @Override
    public void applyStyle() {
        ViewUtils.applySkin(rootView, true);
        applyBackground();
    }

    @Override
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        listView = (PTRListView)rootView.findViewById(R.id.vlist);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.vcontent);

        titleView.setText(SkinUtils.localize("Pandora"));

        // The more button is styled as a one-line text label, because onQueue later puts the
        // logged-in account name on it; the 200 px max width with an end ellipsis truncates a long
        // name.
        moreButton.setPadding(10, 10, 10, 10);
        moreButton.setBackgroundDrawable(null);
        moreButton.setSingleLine(true);
        moreButton.setEllipsize(TextUtils.TruncateAt.END);
        moreButton.setMaxWidth(200);
        moreButton.setTextColor(ThemeColors.surfaceColorAlt);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        // The adapter must exist before bindListeners runs, because bindListeners attaches its
        // action listener; onCreateView calls initViews first for this reason.
        adapter = new PandoraBrowseAdapter(this.getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view is inflated on every call, so initViews always binds to new widgets and a
        // new adapter.
        rootView = inflater.inflate(R.layout.frag_menu_netradio1, null);

        initViews();
        bindListeners();
        applyStyle();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the reference lets the next onResume start a new thread instead of reusing a
        // stopped one.
        if (refreshThread != null) {
            refreshThread.stopRunning();
            refreshThread = null;
        }
    }
    /**
     * polling is shared by the worker loop and browseCallback. onResume sets it back to true, so
     * the page polls again after a finished load.
     */
    private boolean polling = true;
    private RefreshThread refreshThread = null;
    /**
     * Created when the fragment is constructed, so posted runnables run on that thread's looper;
     * all list and button updates go through it.
     */
    Handler handler = new Handler();
    @Override
    public void onResume() {
        super.onResume();
        showLoading(5000);
        polling = true;
        // Each resume gets a new loader, and fetchItems needs it to be set before the thread
        // starts.
        queueLoader = new PandoraQueueLoader();
        // Each resume starts a new polling thread, and onPause stops it.
        refreshThread = new RefreshThread();
        refreshThread.start();
    }

    // Reloads the queue every few seconds until all items have artwork.
    private class RefreshThread extends Thread {
        /**
         * volatile so the worker thread sees the write that stopRunning makes from the UI thread.
         */
        private volatile boolean running = true;
        public void stopRunning() {
            running = false;
        }

        @Override
        public void run() {
            super.run();
            // The loop ends when a callback clears polling, which happens only when every item has
            // a non-blank PicUrl, or when onPause calls stopRunning. While the page stays resumed,
            // a queue that never fills in its artwork keeps this thread fetching every three
            // seconds.
            while( polling ) {
                // Each pass starts a new load; only the callback decides, through polling, whether
                // the loop runs again.
                fetchItems();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop still reaches the running check below.
                    e.printStackTrace();
                }
                // running is cleared from outside by onPause, so this exit is reached only
                // through stopRunning.
                if( !running )
                    return;
            }
            // Reached only when polling was cleared, so the thread also marks itself not running.
            stopRunning();
        }
    }

    @Override
    public void update( Observable observable, Object data) {
        super.update(observable,  data);
        if ( data instanceof MessageMenuObject) {
            MessageMenuObject msgObj = (MessageMenuObject) data;
            MessageMenuType type = msgObj.getType();
            // When the fragment-hide message arrives, the list is redrawn on the handler's thread,
            // and only if both the view and the adapter exist.
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if( listView != null )
                            if( adapter != null )
                                adapter.notifyDataSetChanged();
                    }
                });
            }

        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void onSkinChanged() {

    }

    @Override
    public void bindListeners() {
        // The back button's behaviour comes from the base class.
        bindBackClick(backButton);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabPandoraLogin fragment = new FragTabPandoraLogin();
                if (getActivity() == null) {
                    return;
                }
                FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, fragment, false);
            }
        });


        adapter.setListener(new PandoraBrowseAdapter.ActionListener() {
            @Override
            public void onMoreClick(int position, List<SourceItemBase> items) {
                // playPandoraItem reads selectedItem, so it must be assigned before that call.
                selectedItem = items.get(position);
                playPandoraItem();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the adapter index, so row 1 maps to
                // items.get(0).
                SourceItemBase item = adapter.getItems().get(position - 1);
                // Playback starts the queue named by the item, at index 0.
                DlnaPlaybackHelper.playQueueUri(item.Name, 0);
                onItemPlayed();
            }
        });
    }

    PandoraQueueLoader queueLoader = null;
    PandoraQueueLoader.QueueCallback browseCallback = new PandoraQueueLoader.QueueCallback() {
        @Override
        public void onQueue(String queueName, final TotalQueueData queue) {
            // Only entries whose source is "Pandora" are kept. The loop below casts each one to
            // SourceItemPandora.
            final List<SourceItemBase> sources = queue.filterBySource("Pandora");
                // Polling stops only if every item has a non-blank PicUrl. For items with PicUrl
                // "a.jpg" and then " ", the first sets polling false, then the second sets it true
                // and breaks, so polling continues. With an empty list the loop never runs, and
                // polling keeps its value, which is true after onResume.
                for( SourceItemBase item : sources ) {
                    SourceItemPandora pandora = (SourceItemPandora) item;
                    if( pandora.PicUrl.trim().length() == 0 ) {
                        polling = true;
                        break;
                    }
                    polling = false;
                }
            hideLoading();
            if ( handler != null ) {
                // Dropping all pending posts first means that only the newest result is applied,
                // even when several loads finish close together.
                handler.removeCallbacksAndMessages(null);
            }
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The button shows the account name stored in the login session, not a
                        // value from the queue.
                        moreButton.setText( PandoraLoginSessions.Name);
                        adapter.setItems(sources);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onError(Throwable error) {
            // On error the list keeps its previous items and polling is unchanged, so the thread
            // tries again on its next pass.
            hideLoading();
            if ( handler != null ) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    private void fetchItems() {
        // queueLoader is set in onResume before the thread starts, so it is non-null here.
        queueLoader.loadQueue( browseCallback );
    }

    private Resources resources = null;

    private void applyBackground() {
        // Skipped when the layout has no content view with this id.
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
    }

    SourceItemBase selectedItem = null;
    private void playPandoraItem() {
        // Builds a radio preset from the selected item: its name is used as both title and queue
        // name, PicUrl as artwork, and the search and URL fields are left empty. The base class's
        // savePlayPreset then stores it.
        PresetModeItem playModel = new PresetModeItem();
        playModel.activity = this.getActivity();
        playModel.parent = rootView;
        playModel.search_id = 0L;
        playModel.searchUrl = "";
        playModel.title = selectedItem.Name;
        playModel.search_page = 0;
        playModel.page_count = 0;
        playModel.strImgUrl = selectedItem.PicUrl;
        playModel.albumlist = null;
        playModel.queueName = selectedItem.Name;
        playModel.sourceType = "Pandora";
        playModel.Url = "";
        playModel.Metadata = "";
        playModel.isRadio = true;

        savePlayPreset(playModel);
    }
}

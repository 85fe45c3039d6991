package com.zentalia.lpmsamazonmusicui.page;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.MusicListCallback;
import com.musiccore.amazonui.AmazonIds;
import com.musiccore.amazonui.AmazonLayouts;
import com.app.amazonui.AmazonStrings;
import com.app.amazonui.adapter.PlayListAdapter;
import com.elmetec.ui.factory.AmazonViewHolderFactory;
import com.elmetec.ui.util.AmazonItemUtils;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * Searches the Amazon Music catalog for the text typed in the box and lists the results with the
 * same rows as the index page.
 */
public class FragAMSearch extends FragAMBase {
    private View backButton;
    private EditText searchInput;
    private RecyclerView recyclerView;
    private PlayListAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return AmazonLayouts.fragSearch;
    }

    @Override
    protected void initView() {
        backButton = contentView.findViewById(AmazonIds.backButton);
        searchInput = contentView.findViewById(AmazonIds.searchInput);
        recyclerView = contentView.findViewById(AmazonIds.recyclerView);
        setReloadView(contentView.findViewById(AmazonIds.reloadView));
        listAdapter = new PlayListAdapter(new AmazonViewHolderFactory(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragAMSearch.this);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onDelayedInit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the search for the current text; also what the reload view retries. Empty text does
     * nothing.
     */
    @Override
    protected void onDelayedInit() {
        String query = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        showErrorView(false, "");
        showLoading();
        AmazonMusicManager.getInstance().search(query, new MusicListCallback() {
            @Override
            public void onMusicList(LPPlayMusicList musicList) {
                showResult(musicList, null);
            }

            @Override
            public void onMessage(String errorMsg) {
                showResult(null, errorMsg);
            }

            @Override
            public void onCode(int errorCode) {
                // 401 shows the unauthorized text, any other code the generic load error.
                showResult(null, MusicManager.getStringRes(errorCode == 401 ? AmazonStrings.unauthorizedError : AmazonStrings.loadError));
            }

            @Override
            public void onException(Exception e) {
                e.printStackTrace();
                showResult(null, MusicManager.getStringRes(AmazonStrings.loadError));
            }
        });
    }

    /**
     * Shows the found rows, or the message when nothing was found. A header error report is shown
     * to the user and leaves the list empty.
     */
    private void showResult(final LPPlayMusicList list, final String message) {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                LPPlayMusicList shown = list;
                if (shown != null && shown.getHeader() instanceof AmazonPlayHeader
                        && ((AmazonPlayHeader) shown.getHeader()).getErrorReportData() != null) {
                    AmazonItemUtils.showErrorReport(getHostActivity(), ((AmazonPlayHeader) shown.getHeader()).getErrorReportData());
                    shown = null;
                }
                listAdapter.setData(shown, "list");
                listAdapter.notifyDataSetChanged();
                showErrorView(listAdapter.getItemCount() == 0, message);
            }
        });
    }
}

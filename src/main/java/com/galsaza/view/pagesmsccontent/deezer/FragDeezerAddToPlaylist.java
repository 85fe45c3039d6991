/*
 * Shows the Deezer "add to playlist" options for a given entry and acts on the one the user picks.
 * On resume it requests the entry's URL, and the first field's options from the result fill the
 * list. Tapping an option whose id contains "new" fetches a create entry and opens a name dialog.
 * Any other option requests the add URL directly. A successful add shows a toast and navigates
 * back. Each request callback retries failures up to three times, then falls back to
 * ensureDeezerLogin.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.k.util.UiUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.Option;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import config.FeatureFlags;
import config.ThemeColors;

import java.net.URLEncoder;
import java.util.List;

public class FragDeezerAddToPlaylist extends FragDeezerBase {

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    /**
     * 入口url
     */
    private DeezerEntry playlistEntry = null;

    /**
     * 创建新的Playlist返回的entry
     */
    private DeezerEntry createdEntry = null;

    View headerView;
    private TextView titleView;
    private Button backButton, moreButton;

    /**
     * Created in onLayoutReady; showPlaylistOptions and onViewsReady dereference it, so both
     * depend on that having run first.
     */
    PlaylistOptionAdapter playlistAdapter = null;

    /**
     * With FeatureFlags.pagerModeEnabled, a value of 1 makes back and a successful add return to
     * the pager's main page, casting the host to MusicContentPagersActivity.
     */
    private int sourceType;

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // moreButton shares this listener but is hidden and falls through with no action.
            if (v == backButton) {
                // Outside pager mode, the page pops from the parent fragment's back stack when
                // nested, otherwise from the host activity's.
                if (FeatureFlags.pagerModeEnabled && sourceType == 1) {
                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                } else {
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                }
            }
        }
    };

    /**
     * Receives the entry loaded in onResume and forwards it to showPlaylistOptions with isInited
     * false, so an empty result hides the loading view.
     */
    class InsertActionCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) return;

            retryCount = 0;
            showPlaylistOptions(result, false);
        }


        @Override
        public void onError(Throwable e) {
            retryCount++;
            // The counter starts at 0 and goes 1, 2, 3 on the first three failures, each
            // re-requesting playlistEntry.url; the fourth failure gives up, so there are at most
            // four requests.
            if (retryCount <= 3) {
                DeezerRepository.getEntry(playlistEntry.url, this);
            } else {
                LogManager.Logger.e("MUZO-UI","FragDeezerAddToPlaylist中获取insertAction失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    InsertActionCallback insertCallback = null;


    /**
     * 根据选项的说明id判断用户选择（新建播放列表 ／ 增加到已有播放列表）
     *
     * @param option Playlits Option
     */
    private void handleOptionClick(Option option, DeezerEntry entry) {
        if (option == null || entry == null) return;

        String idx = option.id;
        // Matching is case-insensitive on the id, so ids "NEW" or "create_new" both take the
        // create branch.
        if (idx.toLowerCase().contains("new")) {
            // Once a create entry has been fetched it is kept, so later "new" taps open the dialog
            // without another request.
            if (createdEntry == null) {
                // For url "…/add" and id "new", this builds "…/add?p=new".
                String optionUrl = entry.url + "?p=" + option.id;
                DeezerRepository.getEntry(optionUrl, new CreatePlaylistCallback(optionUrl));
            } else {
                showCreatePlaylistDialog(createdEntry);
            }
        } else {
            String optionUrl = entry.url + "?p=" + option.id;
            DeezerRepository.getEntry(optionUrl, new AddToPlaylistCallback(optionUrl));
        }
    }

    /**
     * Fetches the entry behind the "new playlist" option; its url is later extended with the
     * chosen name.
     */
    class CreatePlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        private String playlistUrl = null;
        private int retryCount = 0;

        public CreatePlaylistCallback(String url) {
            this.playlistUrl = url;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) {
                return;
            }

            retryCount = 0;
            // Cached for handleOptionClick's create branch.
            createdEntry = result;
            showCreatePlaylistDialog(result);
        }

        @Override
        public void onError(Throwable e) {
            retryCount++;
            if (retryCount <= 3) {
                if (!StringUtils2.isEmpty(playlistUrl)) {
                    DeezerRepository.getEntry(playlistUrl, this);
                }
            } else {
                LogManager.Logger.e("MUZO-UI","FragDeezerAddToPlaylist中createNewPlaylist失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    /**
     * Handles the final add or create request, whether it came from an existing-playlist option or
     * the name dialog; success shows the response description and leaves the page.
     */
    class AddToPlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        private String playlistUrl = null;
        private int retryCount = 0;

        public AddToPlaylistCallback(String url) {
            this.playlistUrl = url;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) return;

            retryCount = 0;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, result.description);


            // In pager mode the player control screen opens after returning to the main page;
            // otherwise only the back stack is popped.
            if (FeatureFlags.pagerModeEnabled && sourceType == 1) {
                ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                openAllPlayControl();
            } else {
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }


        @Override
        public void onError(Throwable e) {
            retryCount++;
            if (retryCount <= 3) {
                if (!StringUtils2.isEmpty(playlistUrl)) {
                    DeezerRepository.getEntry(playlistUrl, this);
                }
            } else {
                LogManager.Logger.e("MUZO-UI","FragDeezerAddToPlaylist中AddToPlaylistList失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }


    /**
     * 显示创建新的playlist对话框
     */
    private void showCreatePlaylistDialog(final DeezerEntry entry) {
        if (entry == null) return;
        if (getHostActivity() == null) return;

        final TextInputDialog tempDialog = new TextInputDialog(getHostActivity(), R.style.CustomDialog);
        // The confirm button starts disabled and is enabled by the text-change listener below once
        // any character is typed.
        tempDialog.setConfirmEnabled(false);
        tempDialog.setDialogTitle(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Create_New_Playlist"));
        tempDialog.setMessage(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Please_enter_a_name"));
        tempDialog.setCancelText(SkinUtils.localize("deezer_Cancel"), ThemeColors.activeTextColor);
        tempDialog.setConfirmText(SkinUtils.localize("deezer_Create"), ThemeColors.activeTextColor);
        tempDialog.setConfirmEnabled(false);
        tempDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UiUtils.hideKeyboard(getHostActivity());
            }
        });
        tempDialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onConfirm(String text) {
                UiUtils.hideKeyboard(getHostActivity());
                tempDialog.dismiss();

                // The button is enabled by length alone, so input of only spaces still reaches
                // here and is rejected after trimming.
                if (StringUtils2.isEmpty(text.trim())) {
                    Toast.makeText(getHostActivity(), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Name_can_t_be_blank"), Toast.LENGTH_SHORT).show();
                } else {
                    // URLEncoder.encode turns "My Mix" into "My+Mix", giving entry.url +
                    // "?name=My+Mix".
                    String url = entry.url + "?name=" + URLEncoder.encode(text).trim();
                    DeezerRepository.getEntry(url, new AddToPlaylistCallback(url));
                }
            }

            @Override
            public void onCancel() {
                UiUtils.hideKeyboard(getHostActivity());
                tempDialog.dismiss();
            }
        });

        tempDialog.setTextChangeListener(new TextInputDialog.TextChangeListener() {
            @Override
            public void onTextChanged2(CharSequence s, Button mConfirmBtn) {
                // A non-empty text enables confirm in blue; clearing it disables and greys the
                // button again.
                if (s.length() > 0) {
                    mConfirmBtn.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.blue_txt_normal));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.gray_light));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        tempDialog.show();
    }

    /**
     * Rows come from the options list and are read through the list passed to the click listener,
     * not through getItem or getItemId.
     */
    class PlaylistOptionAdapter extends DeezerBaseAdapter {
        private List<Option> options = null;

        @Override
        public int getCount() {
            if (options == null) return 0;
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TextView txtTitle;
            // The title TextView is stored as the row's tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getHostActivity()).inflate(R.layout.add_to_playlist_item, null);
                txtTitle = (TextView) convertView.findViewById(com.youth.banner.R.id.title);
                convertView.setTag(txtTitle);
            } else {
                txtTitle = (TextView) convertView.getTag();
            }

            // The first option row is centred both ways; the rest are only centred vertically.
            if (position == 0) {
                txtTitle.setGravity(Gravity.CENTER);
            } else {
                txtTitle.setGravity(Gravity.CENTER_VERTICAL);
            }
            txtTitle.setText(options.get(position).name);
            txtTitle.setTextColor(ThemeColors.subtitleColor);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The whole options list and the position are handed over, and the
                        // listener set in onViewsReady picks the item itself.
                        clickListener.onItemClick(position, options);
                    }
                }
            });
            convertView.setBackgroundResource(R.drawable.select_playing_item_bg);
            return convertView;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
            notifyDataSetChanged();
        }
    }


    private void openAllPlayControl() {
        if (getHostActivity() != null) {
            final Activity activity = ((MusicContentPagersActivity) getHostActivity());
            Intent intent = new Intent(activity, AllPlayControlActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
        }
    }


    /**
     * Only the first field's options are listed. playlistEntry is replaced only when that list is
     * non-empty.
     */
    private void showPlaylistOptions(DeezerEntry entry, boolean isInited) {
        if (entry == null || entry.fields == null || entry.fields.size() == 0) {
            // With isInited true, the call comes from onResume's direct return value. An empty
            // result there keeps the loading view up while the callback may still deliver data.
            if (!isInited) {
                hideLoading();
            }
            return;
        }

        // Loading is hidden even when the first field then has no options, so the list stays
        // empty.
        hideLoading();

        DeezerEntry field = entry.fields.get(0);
        if (field.options == null || field.options.size() == 0) return;

        // The loaded entry replaces the one passed to setPlaylistEntry; its url is then used for
        // option requests and insert retries.
        playlistEntry = entry;
        playlistAdapter.setOptions(field.options);
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(SkinUtils.localize("deezer_Add_to_Playlist"));
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        ListView lv = listView5.getRefreshableView();
        // Row dividers are removed; separation comes from each row's background drawable.
        lv.setDividerHeight(0);

        playlistAdapter = new PlaylistOptionAdapter();
        listView5.setAdapter(playlistAdapter);
    }

    /**
     * Must be called before onResume, since onResume loads nothing while playlistEntry is null; a
     * null argument leaves the current entry unchanged.
     */
    public void setPlaylistEntry(DeezerEntry entry) {
        if (entry == null) return;
        playlistEntry = entry;
    }

    public void setSourceType(int type) {
        sourceType = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playlistEntry == null) return;

        // One callback is reused across resumes, so its retry count carries over until a success
        // resets it.
        if (insertCallback == null) {
            insertCallback = new InsertActionCallback();
        }

        //先显示加载中
        showLoading();
        //判断playlistEntry中的内容
        DeezerEntry entry = DeezerRepository.getEntry(playlistEntry.url, insertCallback);
        // getEntry's direct return value is shown immediately; the callback path handles results
        // that arrive through it.
        showPlaylistOptions(entry, true);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(buttonClickListener);
        moreButton.setOnClickListener(buttonClickListener);

        playlistAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<Option>() {
            @Override
            public void onItemClick(int pos, List<Option> list) {
                Option option = list.get(pos);
                if (option == null) return;
                // Uses the current playlistEntry, which after loading is the entry whose options
                // are on screen.
                handleOptionClick(option, playlistEntry);
            }
        });
    }
}

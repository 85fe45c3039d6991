/*
 * Shows a Deezer mixes page: a pull-down chooser lists the sub-entries of the entry handed in
 * through setCurrentEntry, and a refreshable list shows the tracks of whichever sub-entry is
 * chosen. setCurrentEntry must run before onLayoutReady, which binds the views and calls
 * applyContent; that fills the chooser and selects index 0. Selecting an entry shows any cached
 * result from DeezerRepository at once and waits for MixEntryCallback for the fresh one. A stale
 * result is dropped unless its index still matches selectedIndex2. Tapping a track plays it, or
 * sets it as the alarm source when fromAlarm is set, and the more button on a track opens the
 * options dialog.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.combobox.ComboBoxAdapter;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerMixes extends FragDeezerBase {
    private RelativeLayout pullDownLayout = null;
    private TextView typeText = null;
    private ImageView arrowView = null;
    private RelativeLayout containerLayout = null;
    private ComboBoxAdapter typeAdapter = null;
    private ListView typeListView = null;
    private LinearLayout pullDownBar = null;
    /**
     * Parent entry whose content.entries fill the chooser; it stays null until setCurrentEntry is
     * called, and applyContent then does nothing.
     */
    private DeezerEntry currentEntry = null;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    private DeezerTracksAdapter entryAdapter = null;
    /**
     * Sub-entries shown in the chooser. The titles list below is built from them, and a position
     * in the chooser is used as an index into both lists.
     */
    private List<DeezerEntry> entries = null;
    private List<String> titles = null;
    /**
     * The back button pops the parent fragment's back stack, or the activity's when there is no
     * parent. The pull-down toggles the chooser, but only when titles exist and no slide animation
     * is running. A click on the more button matches neither branch and does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (v == pullDownLayout) {
                if (titles == null || titles.size() == 0) {
                    return;
                }
                if (animating) return;
                if (typeListView.getVisibility() == View.VISIBLE) {
                    collapseList();
                } else {
                    expandList();
                }
            }
        }
    };
    /**
     * Set by both slide animations while they run, so a tap during a slide cannot start a second
     * toggle.
     */
    private boolean animating = false;
    /**
     * Starts as an empty string, not null, so the first selectEntry never matches it and always
     * loads.
     */
    private String currentUrl = "";
    View headerView;


    /**
     * Null entries are skipped here, so titles can be shorter than entries when entries holds
     * nulls; an empty or null input returns null, not an empty list.
     */
    private List<String> extractTitles(List<DeezerEntry> entries) {
        if (entries == null || entries.size() == 0) return null;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < entries.size(); ++i) {
            DeezerEntry entry = entries.get(i);
            if (entry != null) {
                titles.add(entry.title);
            }
        }
        return titles;
    }

    /**
     * Each guard stops the chooser from being filled from a missing or empty sub-entry list; only
     * a non-empty list reaches showEntries.
     */
    private void applyContent() {
        if (currentEntry == null) return;
        if (currentEntry.content == null) return;
        if (currentEntry.content.entries == null || currentEntry.content.entries.size() == 0)
            return;
        showEntries(currentEntry);
    }

    /**
     * Clears the translucent backdrop and makes the bar unclickable before the slide. The list
     * stays VISIBLE until onAnimationEnd hides it, so it stays on screen while it slides up by its
     * own height.
     */
    private void collapseList() {
        pullDownLayout.setBackgroundResource(R.drawable.transparent);
        RelativeLayout hlayout = (RelativeLayout) pullDownLayout.getParent();
        hlayout.setBackgroundColor(resources.getColor(R.color.transparent));
        pullDownBar.setBackgroundColor(resources.getColor(R.color.transparent));
        pullDownBar.setClickable(false);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                typeListView.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        typeListView.startAnimation(animation);
        rotateArrow(false);
    }

    /**
     * With fillAfter the arrow keeps its end angle. Down turns it 0 to 180 degrees and up turns it
     * 180 to 360, so after a down-then-up pair it is back at its starting orientation.
     */
    private void rotateArrow(boolean down) {
        RotateAnimation animation;
        if (down) {
            animation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(300);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * Index of the latest selection; onEntryLoaded compares results against it so that a late
     * answer for an older choice cannot replace the shown tracks.
     */
    private int selectedIndex2;

    /**
     * The chooser highlight and label update even when the URL matches the current one; only the
     * reload is skipped in that case.
     */
    private void selectEntry(int position) {
        typeAdapter.setSelectedPosition(position);
        selectedIndex2 = position;
        typeText.setText(titles.get(position));
        DeezerEntry entry = entries.get(position);
        if (currentUrl != null && currentUrl.equals(entry.url)) return;
        currentUrl = entry.url;
        showLoading();
        String url = entry.url;
        // getEntry returns whatever is cached for the URL, possibly null, and the callback
        // receives the later result. The cached value is shown right away, with fromCache true, so
        // an empty cache leaves the loading indicator up.
        DeezerEntry cachedEntry = DeezerRepository.getEntry(url, new MixEntryCallback(position, url));
        onEntryLoaded(cachedEntry, true, position);
    }

    /**
     * fromCache decides what an empty result does. From the cache it leaves loading visible,
     * because a callback result is still expected; from the callback it hides loading. Example:
     * the user picks index 2 and then index 0 before 2 answers; selectedIndex2 is then 0, so 2's
     * data is dropped and its loading indicator stays.
     */
    private void onEntryLoaded(DeezerEntry entry, boolean fromCache, int index) {
        boolean hasExpectedContent = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (!hasExpectedContent) {
            if (!fromCache) {
                hideLoading();
            }
            return;
        }
        if (selectedIndex2 == index) {
            entryAdapter.setEntries(entry.content.entries);
            hideLoading();
        }
    }

    /**
     * Remembers the position and URL of one request so retries go to the same URL and results can
     * be checked against selectedIndex2.
     */
    class MixEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int position = -1;
        private int retryCount = 0;
        private String url;

        public MixEntryCallback(int position, String url) {
            this.position = position;
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry data) {
            // A null success is ignored and neither resets the retry count nor hides loading.
            if (data == null) return;
            retryCount = 0;
            onEntryLoaded(data, false, position);
        }

        @Override
        public void onError(Throwable err) {
            retryCount++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(url, this);
            } else {
                LogManager.Logger.e("MUZO-UI", "FragDeezerMixes中获取mixEntry失败超过3次");
                hideLoading();
                ensureDeezerLogin(null);
            }
        }
    }

    /**
     * The guards read currentEntry while the data comes from the argument; applyContent passes
     * currentEntry, so both are the same object on that path.
     */
    private void showEntries(DeezerEntry entry) {
        if (currentEntry.content == null) return;
        if (currentEntry.content.entries == null || currentEntry.content.entries.size() == 0)
            return;
        entries = entry.content.entries;
        titles = extractTitles(entries);
        typeAdapter.setItems(titles);
        // Index 0 is read directly, so titles must hold at least one item here; the entries check
        // above keeps the list from being empty unless every entry is null.
        if (titles.get(0) != null) {
            typeText.setText(titles.get(0));
        }
        selectEntry(0);
    }

    /**
     * Makes the list visible right after starting the slide, so it moves down from one list-height
     * above its place. The bar turns clickable so that a tap on it can close the chooser.
     */
    private void expandList() {
        pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
        RelativeLayout hlayout = (RelativeLayout) pullDownLayout.getParent();
        hlayout.setBackgroundColor(resources.getColor(R.color.translucent));
        pullDownBar.setBackgroundColor(resources.getColor(R.color.translucent));
        pullDownBar.setClickable(true);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        typeListView.startAnimation(animation);
        typeListView.setVisibility(View.VISIBLE);
        rotateArrow(true);
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        if (typeText != null) {
            typeText.setTextColor(ThemeColors.subtitleColor);
        }

        Drawable src = SkinUtils.getDrawableWithTint("sourcemanage_iheartliveradio_001_default", ThemeColors.subtitleColor);
        if (src != null) {
            arrowView.setImageDrawable(src);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_deezer_mixes;
    }


    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        pullDownLayout = (RelativeLayout) rootView.findViewById(R.id.pull_down);
        typeText = (TextView) rootView.findViewById(R.id.type);
        arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.container);
        pullDownBar = (LinearLayout) rootView.findViewById(R.id.layou_pull_dowm);
        typeListView = (ListView) rootView.findViewById(R.id.type_list);
        typeAdapter = new ComboBoxAdapter(getHostActivity());
        typeListView.setAdapter(typeAdapter);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The header text comes from a localized string key, not from the entry's title.
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Mixes"));
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the header layout unchanged while hiding the button.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        listView5.getRefreshableView().setDivider(null);
        entryAdapter = new DeezerTracksAdapter(this);
        listView5.setAdapter(entryAdapter);
        // Runs last because showEntries and selectEntry use typeAdapter, typeText and
        // entryAdapter, which are all assigned above.
        applyContent();
    }

    @Override
    public void onOption9Selected() {
        super.onOption9Selected();
        if (!isViewReady()) return;
        SongOptionsPopup innermost = optionsDialog;
        AlbumInfo surround = innermost.albums.get(innermost.position);
        if (surround != null && surround instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo album = (DeezerAlbumInfo) surround;
            PresetModeItem modeItem = new PresetModeItem();
            modeItem.activity = getHostActivity();
            modeItem.parent = rootView;
            modeItem.search_id = 0L;
            modeItem.searchUrl = album.deezerEntry.url;
            modeItem.title = album.deezerEntry.title;
            modeItem.search_page = 0;
            modeItem.page_count = 0;
            modeItem.strImgUrl = DeezerEntry.getImageUrl(album.deezerEntry.images);
            modeItem.queueName = album.deezerEntry.title + PresetModeItem.getLocalFormatTime();
            modeItem.sourceType = "Deezer";
            modeItem.Url = null;
            modeItem.Metadata = null;
            modeItem.isRadio = true;
            DeezerUserInfoItem currentUser = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
            if (currentUser != null) {
                modeItem.loginUserName = currentUser.user_name;
            }
            PubPresetFuc fuc = new PubPresetFuc();
            fuc.savePlayPreset(modeItem);
        }
    }

    public void setCurrentEntry(DeezerEntry currentEntry) {
        this.currentEntry = currentEntry;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)  {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (entryAdapter != null) {
                        entryAdapter.notifyDataSetChanged();
                    }
                }
            });

        }

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        pullDownLayout.setOnClickListener(clickListener);
        entryAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                DeezerEntry entry = entries.get(position);
                if (entry == null) {
                    return;
                }
                SourceItemBase item = new SourceItemBase();
                item.Name = entry.title;
                item.Source = "Deezer";
                item.SearchUrl = entry.url;
                DeezerUserInfoItem userInfoItem = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
                if (userInfoItem != null) {
                    item.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    // isLogin is 1 only when the stored user's msg equals Auto_Define; when there
                    // is no user, or any other msg, it is 0.
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        item.isLogin = 1;
                    } else {
                        item.isLogin = 0;
                    }
                } else {
                    item.isLogin = 0;
                }
                item.sourceVersion = "1.0";

                // In alarm mode the index is stored 1-based, so position 2 becomes "3", and the
                // host activity is cast to AlarmMusicSelectActivity. Otherwise the entry is added
                // to Recently played, starts playing, and the view refreshes.
                if(fromAlarm) {
                    item.LastPlayIndex = String.valueOf(position + 1);
                    AlbumInfo haha = new AlbumInfo();
                    AlarmMusicUtils.AlarmMusicPlayer.setAlarmSource((AlarmMusicSelectActivity) getHostActivity(), item, Arrays.asList(haha));
                }else{
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(entry, 4, 0));
                    DlnaPlaybackHelper.playAlbumListWithCallback(item, Arrays.asList(new AlbumInfo()), 0);
                    refreshWithTimeout(true);

                }
            }
        });
        // Converts the entry to a single album with header type 4 and shows the options dialog
        // with action 8 on and actions 2 to 7 off. The favorite state is fetched for this entry
        // before the dialog opens.
        entryAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, List<DeezerEntry> entries) {
                DeezerEntry entry = entries.get(position);
                if (entry == null) return;
                AlbumInfo deezerAlbum = DeezerAlbumInfo.convert(entry);
                if (deezerAlbum != null && deezerAlbum.mMusicList != null && deezerAlbum.mMusicList.getHeader() != null) {
                    deezerAlbum.mMusicList.getHeader().setHeadType(4);
                }
                List<AlbumInfo> target = Collections.singletonList(deezerAlbum);
                updateQueueInDialog(target, 0);
                applySaveFlag(true);
                updateActionVisibility(entry.actions);
                setActionsVisible(true, 8);
                setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                albumMode = true;
                fetchFavoriteStatus(entries, position);
                showOptions(rootView);
            }
        });
        // Recomputed on every layout pass: the chooser takes five sixths of the container height
        // and leaves one sixth as bottom margin. For example, a 1200 px container gives height
        // 1000 and bottom margin 200. Both side margins use the pull-down's left offset.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) typeListView.getLayoutParams();
                lParams.height = (int) (containerLayout.getHeight() * 5 / 6.0);
                lParams.leftMargin = pullDownLayout.getLeft();
                lParams.rightMargin = pullDownLayout.getLeft();
                lParams.bottomMargin = (int) (containerLayout.getHeight() * 1 / 6.0);
                typeListView.setLayoutParams(lParams);
            }
        });
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting loads the tracks, and collapseList slides the chooser back up.
                selectEntry(position);
                collapseList();
            }
        });
        // The translucent bar only takes clicks while the chooser is expanded, so it acts as a
        // tap-outside that closes it.
        pullDownBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListView.getVisibility() == View.VISIBLE) {
                    collapseList();
                }
            }
        });
    }


}

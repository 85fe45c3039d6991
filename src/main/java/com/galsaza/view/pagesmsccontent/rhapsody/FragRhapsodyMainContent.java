/*
 * Builds the main browse page for the Rhapsody source: a header with a slide-out account menu,
 * four tiles (top tracks, three rotating featured posts, a new release, a top artist) and two
 * genre grids. onCreate loads the stored user, and onCreateView inflates the layout once, finds
 * the views, wires the listeners and applies the skin. onActivityCreated then starts up to five
 * service requests. Each callback stores its list, loads a tile image or fills a grid, and sets
 * one of six static flags that checkAllDataLoaded checks before it hides the loading indicator.
 * Play actions either start device playback through the DLNA helper or, when opened from the alarm
 * screen, hand an alarm context back to that activity.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.PairResultCallback;
import com.galsaza.action.rhapsody.RhapsodyCache2;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.MenuAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyGenreAdapter;
import com.galsaza.adapter.rhapsody.TagAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyMainContent extends FragRhapsodyBase {
    /**
     * The six completion flags are static, so every instance of this fragment shares them. Each
     * one is set true when its request succeeds, is empty or fails. The loading indicator goes
     * away only when all six are true. The pairing is by code, not by name: tracksCallback sets
     * postsLoadedFlag, postsCallback sets tracksLoadedFlag, and tagsCallback accounts for both
     * tagsLoadedFlag and genreTagsLoadedFlag.
     */
    private static boolean postsLoadedFlag, tracksLoadedFlag, albumsLoadedFlag,
            artistsLoadedFlag, tagsLoadedFlag, genreTagsLoadedFlag;

    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private LinearLayout slideMenuLayout = null;
    private ListView slideMenuList = null;
    private ImageView slideMenuButton = null;
    private TextView loginUsernameView = null;
    private TextView slideMenuUsername = null;
    private TextView logoutView = null;

    private RelativeLayout listenerNetworkLayout;
    private ImageView listenerNetworkImage;
    private ImageButton listenerNetworkPlayButton;

    private RelativeLayout featuredLayout;
    private ImageView featuredImage;
    private ImageButton featuredPlayButton;
    private TextView featuredViewMoreLabel;
    private TextView featuredTitle;

    private RelativeLayout newForYouLayout;
    private ImageView newForYouImage;

    private RelativeLayout popularLayout;
    private ImageView popularImage;

    /**
     * Loaded in onCreate and read in onLayoutReady for the two username labels, so it must be set
     * before the view is built.
     */
    private RhapsodyGetUserInfoItem userInfo;

    private TextView listenerNetworkLabel, featuredHeader,
            newForYouLabel, popularLabel,
            browseGenresTitle;

    /**
     * Both layouts come from ViewStubs and stay null until their inflate method runs; the populate
     * methods test them to inflate only once.
     */
    private LinearLayout genresLayout, browseGenresMoreLayout;

    private ExpendGridView allGenresGrid, browseGenresGrid;

    private MenuAdapter slideMenuAdapter;

    /**
     * Only one confirm dialog is kept: showLogoutConfirm dismisses a showing one before creating
     * the next, and dismissPopups closes it when the base class clears popups.
     */
    private MessageDialog logoutConfirmDialog = null;

    // 弹窗
    MessageDialog logoutNoticeDialog = null;
    MessageDialog accountInUseDialog = null;

    /**
     * Its background is replaced by applyColors each time showContent runs.
     */
    RelativeLayout slideContentLayout;

    /**
     * 换肤
     */
    private void applyColors() {
        // The slide menu may not be found in every layout, so the drawable is set only when the
        // view exists.
        if (slideContentLayout != null) {
            Drawable drawable0 = resources.getDrawable(R.drawable.sourcemanage_iheartregistered_007_1);
            if (drawable0 != null) {
                slideContentLayout.setBackground(drawable0);
            }
        }
    }

    @Override
    public void showContent() {
        // The generic skin pass runs first so that applyColors can then override the slide menu
        // background it may have set.
        SkinStyleHelper.ViewUtils.applySkin(rootView, true);
        applyColors();
    }

    /**
     * 浏览分类标签
     */
    private void populateBrowseGenres(List<Tag> tags) {

        // An empty or failed tag list still counts as finished, so the loading indicator is not
        // held up by missing tags.
        if (tags == null || tags.size() == 0) {
            tagsLoadedFlag = true;
            checkAllDataLoaded();
            return;
        }

        if (this.tags != null) {
            this.tags.clear();
        }

        // 切换不同地区 显示标签不同
        int max = isRhapsody() ? 8 : 12;
        // A list shorter than max is kept as the same list object; a longer one is copied from a
        // subList so the stored list does not depend on the caller's list.
        if (tags.size() < max) {
            this.tags = tags;
        } else {
            this.tags = new ArrayList<Tag>(tags.subList(0, max));
        }

        // 标签
        if (browseGenresMoreLayout == null)
            inflateBrowseGenres();

        // Built with the trimmed list, and the grid's click handler indexes the same this.tags, so
        // a clicked position maps to the tag shown there.
        browseGenresGrid.setAdapter(new TagAdapter(this.tags, -1));

        tagsLoadedFlag = true;
        checkAllDataLoaded();

    }

    private void openFeaturedDetail() {
        // featuredPost is set only by the rotator thread, so nothing opens until the first
        // rotation has run.
        if (featuredPost == null)
            return;

        FragRhapsodyPostDetail frag = new FragRhapsodyPostDetail();
        frag.setPost(featuredPost);
        // Navigation pattern used throughout: when nested in a parent fragment the parent swaps
        // the child, otherwise the page is replaced in the activity's R.id.vfrag container; both
        // add a back-stack entry.
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        } else {
            replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
        }
    }

    private void startFeaturedRotation() {
        // The rotator cycles through indices 0–2, so it needs at least three posts; postsCallback
        // already rejects shorter results.
        if (featuredPosts == null || featuredPosts.size() < 3)
            return;

        // Only one rotator thread is started per fragment; later calls just refresh the post
        // detail cache.
        if (postRotator == null) {
            postRotator = new PostRotator();
            postRotator.start();
        }

        // Prefetches every featured post's detail with a non-playing callback so that postCache is
        // filled before the user taps play.
        for (int i = 0; i < featuredPosts.size(); i++) {
            RhapsodyService.getPostDetail(featuredPosts.get(i).id,
                    new PostsCallback(false),
                    true);
        }
    }

    private void inflateBrowseGenres() {
        ((ViewStub) rootView.findViewById(R.id.viewstub_browse_genres_more)).inflate();

        browseGenresMoreLayout = (LinearLayout) rootView.findViewById(R.id.browse_genres_more);
        browseGenresGrid = (ExpendGridView) rootView.findViewById(R.id.browse_genres_more_grid);
        // tv_title is looked up on the whole root view after inflation, so it resolves to
        // whichever view with that id is found first.
        browseGenresTitle = (TextView) rootView.findViewById(R.id.tv_title);

        browseGenresGrid.setFocusable(false);

        browseGenresTitle.setTextColor(ThemeColors.subtitleColor);
        browseGenresTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_BROWSE_GENRES___MORE"));

        browseGenresGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                FragRhapsodyTagDetail frag = new FragRhapsodyTagDetail();
                frag.setTag(tags.get(position));
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    private void inflateAllGenres() {

        ((ViewStub) rootView.findViewById(R.id.viewstub_genres)).inflate();
        genresLayout = (LinearLayout) rootView.findViewById(R.id.genres);
        allGenresGrid = (ExpendGridView) rootView.findViewById(R.id.all_genres_grid);
        allGenresGrid.setFocusable(false);
        allGenresGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                FragRhapsodyTagDetail frag = new FragRhapsodyTagDetail();
                // The position indexes genreTags, the tail list set by populateAllGenres, not the
                // full tag list.
                frag.setTag(genreTags.get(position));
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    /**
     * 分类列表
     *
     * @param genreTags
     */
    private void populateAllGenres(List<Tag> genreTags) {
        if (genreTags == null || genreTags.size() == 0) {
            genreTagsLoadedFlag = true;
            checkAllDataLoaded();
            return;
        }
        // 切换不同地区 显示标签不同
        int max = isRhapsody() ? 8 : 12;
        int total = genreTags.size();
        // The first max tags already appear in the browse grid, so the all-genres section is
        // created only when tags remain. Example: with 12 tags and max 12 the section stays
        // uninflated and only the flag is set.
        if (total <= max) {
            genreTagsLoadedFlag = true;
            checkAllDataLoaded();
            return;
        }

        // 分类
        if (genresLayout == null) {
            inflateAllGenres();
        }

        // Clearing the old list before replacement empties any adapter that still holds it.
        if (this.genreTags != null) {
            this.genreTags.clear();
        }

        // Example: 20 tags and max 12 keep tags 12–19, eight genres.
        this.genreTags = new ArrayList<Tag>(genreTags.subList(max, total));

        // This tail is also stored in the shared cache, which onDestroy clears.
        RhapsodyCache2.getInstance().setTags(this.genreTags);
        allGenresGrid.setAdapter(new RhapsodyGenreAdapter(this, this.genreTags));

        genreTagsLoadedFlag = true;
        checkAllDataLoaded();
    }

    private void loadTopTracksImage() {
        // Uses the album art of the first top track for the tile; if there is no track or album,
        // the image is left as it is.
        if (topTracks == null || topTracks.size() == 0)
            return;

        Tracks tracks = topTracks.get(0);
        if (tracks == null)
            return;

        Album album = tracks.album;
        if (album == null)
            return;

        // The image URL is built from the album id alone, at a fixed 500x500 size.
        String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
                album.id);

        loadStringImage(listenerNetworkImage, url);
    }

    /**
     * 注销
     */
    private void logOut() {
        // The loading text stays up until either callback calls hideLoading.
        showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Logging_out___"));
        RhapsodyLoginManager.getInstance().requestStatus(deviceUuid, getSourceName(),
                new RhapsodyLoginManager.LoginCallback() {

                    @Override
                    public void onSuccess(RhapsodyLoginBaseItem result) {
                        hideLoading();
                        // Clears the stored user for this source before the login page is shown,
                        // so the next page does not find a logged-in user.
                        UserLoginStore.getInstance().saveUserInfo(null, "", getSourceName());

                        // Navigation is posted to the handler so that the fragment transaction
                        // runs on its thread, separate from the login callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The host activity is cast by mode: alarm selection or music
                                // pager. Each clears its own back stack before the login page
                                // replaces this one.
                                if (fromAlarm)
                                    ((AlarmMusicSelectActivity) getHostActivity()).clearBackStack();
                                else
                                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                                FragRhapsodyLogin frag = new FragRhapsodyLogin();
                                if (getParentFragment() != null) {
                                    com.zentalia.baseui.FragmentUtils.popAllAndReplace(getParentFragment(), frag, true);
                                } else {
                                    com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, frag, false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Log_out_failed"));
                        // Resets the flag that onConfirm set, so that a later forced logout again
                        // shows the notice in dismissPopupsAndDialog.
                        ApiUrls.enabled = false;
                    }

                });
    }

    /**
     * 监听单击事件
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // All clickable views share this listener, and a click is routed by comparing the view
            // identity against the stored fields.
            if (v == backButton) {
                goBack();
            } else if (v == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);

                }
            } else if (v == slideMenuButton) {
                // Toggles the menu; a tap on the menu's own backdrop (slideMenuLayout) closes it
                // in the next branch.
                if (slideMenuLayout.getVisibility() == View.VISIBLE) {
                    slideMenuLayout.setVisibility(View.GONE);
                } else {
                    slideMenuLayout.setVisibility(View.VISIBLE);
                }
            } else if (v == slideMenuLayout) {
                slideMenuLayout.setVisibility(View.GONE);
            } else if (v == logoutView) {
                showLogoutConfirm();
            } else if (v == listenerNetworkLayout || v == listenerNetworkPlayButton) {
                playTopTracks();
            } else if (v == featuredTitle) {
                openFeaturedDetail();
            } else if (v == featuredPlayButton) {
                playFeatured();
            } else if (v == featuredViewMoreLabel || v == featuredLayout) {
                // 不处理
            } else if (v == newForYouLayout) {
                FragRhapsodyNewReleases frag = new FragRhapsodyNewReleases();
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (v == popularLayout) {
                FragRhapsodyPopular frag = new FragRhapsodyPopular();
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }

        }
    };

    /**
     * 判断数据是否加载完成
     */
    private void checkAllDataLoaded() {
        // All six flags must be true. Because they are static and never cleared here, flags set by
        // an earlier instance still count.
        if (postsLoadedFlag && tracksLoadedFlag
                && albumsLoadedFlag && artistsLoadedFlag
                && tagsLoadedFlag && genreTagsLoadedFlag) {
            hideLoading();
        }
    }

    /**
     * 专辑图片加载
     */
    private void loadAlbumImage() {
        // Shows the first new release as the tile image; a missing album or images field leaves
        // the tile unchanged.
        if (albums == null || albums.size() == 0)
            return;

        Album album = albums.get(0);
        if (album == null || album.images == null)
            return;

        String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
                album.id);

        loadStringImage(newForYouImage, url);
    }

    /**
     * 播放精选内容
     */
    private void playFeatured() {
        if (featuredPost == null) {
            return;
        }
        // Outside alarm mode, playback stops here whenever checkSubscription() returns true.
        if (!fromAlarm && checkSubscription()) {
            return;
        }

        Posts posts = postCache.get(featuredPost.id);

        // If the post detail has not been fetched yet, a playing callback is requested and this
        // method ends; PostsCallback builds the same source item and plays once the detail
        // arrives.
        if (postCache.get(featuredPost.id) == null) {
            RhapsodyService.getPostDetail(featuredPost.id, new PostsCallback(true), false);
            return;
        }

        NapsterSourceItem ret = new NapsterSourceItem();
        ret.Name = posts.name;
        ret.Source = getSourceName();
        // Reads the stored user for this device and source to tag the source item with the account
        // name.
        ret.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
        ret.SearchUrl = posts.getSearchUrl();

        // In alarm mode the item is only saved as the alarm's content with its cover, and no
        // device playback or history entry is made.
        if (fromAlarm) {
            ret.PicUrl = posts.image;
            playItemInAlarm(ret);
            return;
        }

        RhapsodyGetUserInfoItem userInfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
        // The login flag is set only when the stored login message is exactly "Auto_Define"; then
        // the username also becomes the user id.
        if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
            ret.isLogin = 1;
            ret.userID = userInfo.username;
        } else {
            ret.isLogin = 0;
        }

        // The post is added to the "Recently played" favorite directory before playback starts.
        FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(posts.covert2PlayItem(), ret.SearchUrl));

        AlbumInfo album = new AlbumInfo();
        // Playback takes a single empty AlbumInfo at index 0; the source item carries the name,
        // source and search URL.
        DlnaPlaybackHelper.playAlbumListWithCallback(ret, Arrays.asList(album), 0);
        showNowPlaying(true);
    }

    /**
     * 播放热门歌曲
     * Station
     */
    private void playTopTracks() {
        if (!fromAlarm && checkSubscription()) {
            return;
        }

        // The track list is needed only for its first entry's album art; the played stream comes
        // from the top-tracks URL, not from this list.
        if (topTracks == null || topTracks.size() == 0) {
            return;
        }

        Tracks tracks = topTracks.get(0);
        if (tracks == null)
            return;

        NapsterSourceItem ret = new NapsterSourceItem();
        // This fixed name also becomes the station's name and id in the history entry below.
        ret.Name = "napster top tracks";
        ret.Source = getSourceName();
        ret.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;

        String url = ApiUrls.getTopTracksUrl();
        // The template from ApiUrls must hold exactly three format slots, for the fixed id string,
        // 100 and 0, or String.format fails or leaves slots unfilled.
        ret.SearchUrl = String.format(url, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);

        if (fromAlarm) {
            // The alarm cover is set only when the first track has an album; otherwise PicUrl
            // stays unset.
            Album album = tracks.album;
            if (album != null) {
                url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
                        album.id);
                ret.PicUrl = url;
            }

            playItemInAlarm(ret);
            return;
        }

        RhapsodyGetUserInfoItem userInfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
        if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
            ret.isLogin = 1;
            ret.userID = userInfo.username;
        } else {
            ret.isLogin = 0;
        }

        // The history entry is built from a synthetic station, not from the tracks, using the same
        // album art URL when one exists.
        Station station = new Station();
        station.name = ret.Name;
        station.id = ret.Name;
        if (tracks.album != null) {
            Images images = new Images();
            url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
                    tracks.album.id);
            images.large = url;
            station.images = images;
        }
        LPPlayItem lPPlayItem = station.covert2PlayItem();
        lPPlayItem.setStepType(0);
        FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(lPPlayItem, ret.SearchUrl));

        AlbumInfo album = new AlbumInfo();
        DlnaPlaybackHelper.playAlbumListWithCallback(ret, Arrays.asList(album), 0);
        showNowPlaying(true);
    }

    /**
     * 歌手图片加载
     */
    private void loadArtistImage() {
        // Uses the first top artist's id for the popular tile image.
        if (artists == null || artists.size() == 0)
            return;

        Artist artist = artists.get(0);
        if (artist == null)
            return;

        String url = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1",
                artist.id);
        Log.d("MYnapster", "url=" + url);
        loadStringImage(popularImage, url);

    }

    /**
     * Only valid in alarm mode: the host activity is cast to AlarmMusicSelectActivity, which saves
     * the context and finishes.
     */
    private void playItemInAlarm(SourceItemBase sourceItem) {
        // itemInfo.searchUrl holds the search URL handed to the alarm context.
        org.teleal.cling.support.playqueue.callback.model.ListInfoItem itemInfo = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
        itemInfo.searchUrl = sourceItem.SearchUrl;

        // The context carries the source name, the item's search URL, its name and its cover URL,
        // which can be null when no picture was set.
        AlarmContextItem alarmContextItem = new AlarmContextItem(getSourceName(), itemInfo);
        alarmContextItem.setName(sourceItem.Name);

        alarmContextItem.setAlbum_Cover(sourceItem.PicUrl);

        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(alarmContextItem);
    }

    /**
     * 账号重复登录
     */
    private void showAccountInUseDialog() {

        // Without a host activity no dialog can be built, so nothing is shown.
        if (getHostActivity() == null)
            return;

        // A dialog that is still showing is closed first, so at most one of these stays on screen.
        if (accountInUseDialog != null && accountInUseDialog.isShowing()) {
            accountInUseDialog.dismiss();
            accountInUseDialog = null;
        }

        String message = null;
        accountInUseDialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        // show() is called before the text setters, so the dialog's views exist when they are
        // filled.
        accountInUseDialog.show();

        // Rhapsody 账号在其它地点使用
        accountInUseDialog.setTitleText(null);
        message = SkinUtils.localize("content_Napster_account_is_in_use_in_another_location_");

        // The message depends on the source: isRhapsody() picks the first text, any other source
        // gets the second.
        if (!FragRhapsodyBase.isRhapsody()) {
            message = SkinUtils.localize("napster_Aldi_Life_account_is_in_use_in_another_location_");
        }

        accountInUseDialog.setMessageText(message);
        accountInUseDialog.setMessageButtonText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Confirm"));
        accountInUseDialog.setTwoButtonMode(false);
        accountInUseDialog.setCanceledOnTouchOutside(false);
        accountInUseDialog.setCancelable(false);
        // Confirming only closes the dialog; the user stays on this page.
        accountInUseDialog.setMessageClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                accountInUseDialog.dismiss();
            }
        });
    }

    /**
     * 账号已登出
     */
    private void showLogoutNotice() {

        if (getHostActivity() == null)
            return;

        // A notice still on screen is replaced by the new one, not stacked.
        if (logoutNoticeDialog != null && logoutNoticeDialog.isShowing()) {
            logoutNoticeDialog.dismiss();
            logoutNoticeDialog = null;
        }

        String message = null;
        logoutNoticeDialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        logoutNoticeDialog.show();

        logoutNoticeDialog.setTitleText(null);
        message = SkinUtils.localize("napster_Napster_account_has_logout");

        if (!FragRhapsodyBase.isRhapsody()) {
            message = SkinUtils.localize("napster_Aldi_Life_account_has_logout");
        }

        logoutNoticeDialog.setMessageText(message);
        logoutNoticeDialog.setMessageButtonText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_I_got_it"));
        logoutNoticeDialog.setTwoButtonMode(false);
        logoutNoticeDialog.setCanceledOnTouchOutside(false);
        logoutNoticeDialog.setCancelable(false);
        logoutNoticeDialog.setMessageClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                logoutNoticeDialog.dismiss();

                // The host activity is checked again at click time, since the fragment may have
                // been detached while the dialog was open.
                FragmentActivity activity = getHostActivity();
                if (activity == null) {
                    return;
                }
                FragRhapsodyLogin frag = new FragRhapsodyLogin();
                // Unlike logOut, stored user info is not cleared here; only the back stack is
                // emptied and the login page shown.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popAllAndReplace(getParentFragment(), frag, true);
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popAllFragments(activity);
                    com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(activity, R.id.vfrag, frag, false);
                }
            }
        });
    }

    @Override
    protected void dismissPopups() {
        // The base class is called only while a host activity exists; then the logout confirm is
        // closed and the account-in-use dialog replaces it.
        if (getHostActivity() == null)
            return;

        super.dismissPopups();
        if (logoutConfirmDialog != null && logoutConfirmDialog.isShowing()) {
            logoutConfirmDialog.dismiss();
            logoutConfirmDialog = null;
        }

        // 冲突账号
        showAccountInUseDialog();

    }

    @Override
    protected void dismissPopupsAndDialog() {
        if (getHostActivity() == null)
            return;

        // The base class runs first; then the flag decides between a silent return and the logout
        // notice.
        super.dismissPopupsAndDialog();

        // 用户主动注销时不弹提示
        if (ApiUrls.enabled) {
            // Consumed once: the flag is reset so that the next forced logout shows the notice.
            ApiUrls.enabled = false;
            return;
        }

        if (logoutConfirmDialog != null && logoutConfirmDialog.isShowing()) {
            logoutConfirmDialog.dismiss();
            logoutConfirmDialog = null;
        }

        // 冲突并提示账号登出
        showLogoutNotice();

    }

    private void showLogoutConfirm() {
        if (logoutConfirmDialog != null && logoutConfirmDialog.isShowing()) {
            logoutConfirmDialog.dismiss();
            logoutConfirmDialog = null;
        }
        // Built anew on each tap, and the previous instance was already dismissed above.
        logoutConfirmDialog = new MessageDialog(getHostActivity(),
                R.style.CustomDialog);
        logoutConfirmDialog.show();
        logoutConfirmDialog.setTitleText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Logout"));
        logoutConfirmDialog.setMessageText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Would_you_like_to_log_out_"));
        logoutConfirmDialog.setCancelTextColor(
                SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Cancel"),
                ThemeColors.activeTextColor);
        logoutConfirmDialog.setOptionTextColor(
                SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Log_Out"),
                ThemeColors.activeTextColor);

        // Two-button mode with outside taps disabled, but the back key is not blocked here, unlike
        // the two notice dialogs.
        logoutConfirmDialog.setTwoButtonMode(true);
        logoutConfirmDialog.setCanceledOnTouchOutside(false);
        logoutConfirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                // The flag is set before logOut starts so that the base-class logout path that
                // follows is treated as user initiated.
                ApiUrls.enabled = true;
                logOut();
                logoutConfirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                logoutConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onLayoutReady() {
        // Runs once, from onCreateView, and only caches views and sets static texts; listeners are
        // attached later in onViewsReady.
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        scrollView = (PTRScrollView) rootView.findViewById(R.id.main_view);
        slideMenuLayout = (LinearLayout) rootView.findViewById(R.id.layout_slide_menu);
        // 换肤 滑动菜单的背景色
        slideContentLayout = (RelativeLayout) rootView.findViewById(R.id.vslidecontent);
        slideMenuList = (ListView) rootView.findViewById(R.id.slide_menu_list);
        slideMenuButton = (ImageView) rootView.findViewById(R.id.slide_menu);
        loginUsernameView = (TextView) rootView.findViewById(R.id.login_username);
        // Making the username label focusable in touch mode can take the initial focus so the
        // scroll view does not jump to a grid.
        loginUsernameView.setFocusable(true);
        loginUsernameView.setFocusableInTouchMode(true);

        listenerNetworkLayout = (RelativeLayout) rootView.findViewById(R.id.listener_network);
        listenerNetworkImage = (ImageView) rootView.findViewById(R.id.listener_network_img);
        listenerNetworkImage.setScaleType(ScaleType.FIT_XY);
        listenerNetworkPlayButton = (ImageButton) rootView.findViewById(R.id.listener_network_play);
        listenerNetworkLabel = (TextView) rootView.findViewById(R.id.tv_listener_network);
        listenerNetworkLabel.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_LISTENER_NETWORK"));

        featuredLayout = (RelativeLayout) rootView.findViewById(R.id.featured);
        featuredImage = (ImageView) rootView.findViewById(R.id.featured_img);
        featuredImage.setScaleType(ScaleType.FIT_XY);
        featuredPlayButton = (ImageButton) rootView.findViewById(R.id.featured_play);
        featuredViewMoreLabel = (TextView) rootView.findViewById(R.id.featured_view_more);
        featuredTitle = (TextView) rootView.findViewById(R.id.featured_title);
        featuredHeader = (TextView) rootView.findViewById(R.id.tv_featured);
        featuredHeader.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Featured").toUpperCase());
        featuredViewMoreLabel.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_VIEW_MORE_FEATURED_MUSIC"));

        newForYouLayout = (RelativeLayout) rootView.findViewById(R.id.new_for_you);
        newForYouImage = (ImageView) rootView.findViewById(R.id.new_for_you_img);
        newForYouImage.setScaleType(ScaleType.FIT_XY);
        newForYouLabel = (TextView) rootView.findViewById(R.id.tv_newforyou);
        newForYouLabel.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NEW_FOR_YOU"));

        popularLayout = (RelativeLayout) rootView.findViewById(R.id.popular);
        popularImage = (ImageView) rootView.findViewById(R.id.popular_img);
        popularImage.setScaleType(ScaleType.FIT_XY);
        popularLabel = (TextView) rootView.findViewById(R.id.tv_popular);
        popularLabel.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_POPULAR"));

        // The header title is one of two fixed strings chosen by isRhapsody().
        if (isRhapsody()) {
            titleView.setText("Napster");
        } else {
            titleView.setText("Northwind Sound");
        }

        // INVISIBLE, not GONE, so the button keeps its space in the header; its size is then reset
        // to wrap its content.
        moreButton.setVisibility(View.INVISIBLE);

        LayoutParams rl = (LayoutParams) moreButton.getLayoutParams();
        rl.width = LayoutParams.WRAP_CONTENT;
        rl.height = LayoutParams.WRAP_CONTENT;
        moreButton.setLayoutParams(rl);
        // initPageView comes from the base class and runs after scrollView is assigned above.
        initPageView(rootView);

        View slideMenuHeaderView = View.inflate(getHostActivity(), R.layout.rhapsody_slidemenu_header, null);
        // The header is added before setAdapter and is not selectable; the item click handler
        // subtracts the header count to get menu indices.
        slideMenuList.addHeaderView(slideMenuHeaderView, null, false);

        // userInfo is used without a null check, so onCreate must have loaded it before the view
        // is built.
        loginUsernameView.setText(userInfo.username);

        slideMenuAdapter = new MenuAdapter();
        slideMenuList.setAdapter(slideMenuAdapter);

        slideMenuUsername = (TextView) slideMenuHeaderView.findViewById(R.id.slidemenu_login_username);
        logoutView = (TextView) slideMenuHeaderView.findViewById(R.id.logout);
        logoutView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Logout").toLowerCase());

        slideMenuUsername.setText(userInfo.username);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The 150 ms delay lets the first frame draw before the loading indicator and the requests
        // start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each request is sent only when its data is missing, so a fragment that kept its
                // lists and view does not reload them.
                if (topTracks == null || topTracks.size() == 0) {
                    showLoadingDelayed(10000);
                    RhapsodyService.getTopTracks(1, 0, tracksCallback);
                }
                if (featuredPosts == null || featuredPosts.size() < 3) {
                    showLoadingDelayed(10000);
                    // The featured posts come from getGenres with a count of 3, matching the three
                    // slots the rotator cycles through.
                    RhapsodyService.getGenres(3, 0, postsCallback);
                }
                if (albums == null || albums.size() == 0) {
                    showLoadingDelayed(10000);
                    RhapsodyService.getNewReleases(1, 0, albumsCallback);
                }
                if (artists == null || artists.size() == 0) {
                    showLoadingDelayed(10000);
                    RhapsodyService.getTopArtists(1, 0, artistsCallback);
                }
                if (tags == null || tags.size() == 0) {
                    showLoadingDelayed(10000);
                    // One tag request feeds both the browse grid and the all-genres grid.
                    RhapsodyService.getGenreList(tagsCallback);
                }
            }
        }, 150);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded only once per instance; a retained value is reused.
        if (userInfo == null) {
            userInfo = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and reused when the fragment's view is recreated, so setup runs
        // in a fixed order, only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_main, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared tag cache that populateAllGenres filled.
        RhapsodyCache2.getInstance().clear();
        if (postRotator != null) {
            // Stops the rotator at its next loop check, which can come up to one 5 s sleep later;
            // the field is cleared so a new instance starts its own.
            postRotator.setRunning(false);
            postRotator = null;
        }

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        slideMenuButton.setOnClickListener(clickListener);
        logoutView.setOnClickListener(clickListener);
        slideMenuLayout.setOnClickListener(clickListener);
        slideMenuList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Example: with one header view, a tap on the first menu row reports position 1,
                // which becomes 0 and opens My Music; a tap on the header gives -1 and is ignored.
                position -= slideMenuList.getHeaderViewsCount();
                if (position < 0)
                    return;

                // Only the first menu entry is handled; other rows fall through with no action.
                if (position == 0) {
                    slideMenuAdapter.setSelected(
                            SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_My_Music"));

                    FragRhapsodyMyMusic frag = new FragRhapsodyMyMusic();
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
        listenerNetworkLayout.setOnClickListener(clickListener);
        listenerNetworkPlayButton.setOnClickListener(clickListener);
        featuredLayout.setOnClickListener(clickListener);
        featuredPlayButton.setOnClickListener(clickListener);
        featuredViewMoreLabel.setOnClickListener(clickListener);
        featuredTitle.setOnClickListener(clickListener);
        newForYouLayout.setOnClickListener(clickListener);
        popularLayout.setOnClickListener(clickListener);
    }

    List<Tracks> topTracks = null;

    /**
     * Stores the top tracks and loads the tile art; every outcome, including empty and error,
     * marks its flag and rechecks completion.
     */
    ListResultCallback<Tracks> tracksCallback = new ListResultCallback<Tracks>() {

        @Override
        public void onError(Throwable error) {
            postsLoadedFlag = true;
            checkAllDataLoaded();
        }

        @Override
        public void onSuccess(List<Tracks> result) {
            if (result == null || result.size() == 0) {
                postsLoadedFlag = true;
                checkAllDataLoaded();
                return;
            }

            topTracks = result;
            loadTopTracksImage();

            postsLoadedFlag = true;
            checkAllDataLoaded();
        }
    };

    /**
     * 轮播图
     */
    List<Posts> featuredPosts = null;
    Posts featuredPost = null;
    /**
     * Fewer than three posts are treated like no result: the list is not stored and rotation never
     * starts.
     */
    ListResultCallback<Posts> postsCallback = new ListResultCallback<Posts>() {

        @Override
        public void onError(Throwable error) {
            tracksLoadedFlag = true;
            checkAllDataLoaded();
        }

        @Override
        public void onSuccess(List<Posts> result) {
            if (result == null || result.size() < 3) {
                tracksLoadedFlag = true;
                checkAllDataLoaded();
                return;
            }

            featuredPosts = result;
            startFeaturedRotation();

            tracksLoadedFlag = true;
            checkAllDataLoaded();
        }
    };

    /**
     * 轮询
     */
    class PostRotator extends Thread {
        /**
         * Checked at the top of each loop pass; setRunning(false) from onDestroy ends the thread
         * after its current sleep.
         */
        private boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void run() {
            super.run();
            int curr = 0;
            while (running) {
                if (featuredPosts == null)
                    continue;
                // curr % 3 cycles through indices 0, 1, 2, so only the first three posts rotate;
                // for example curr 4 shows index 1.
                featuredPost = featuredPosts.get(curr % 3);
                // Views are changed only inside runnables posted to the handler, not on this
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        featuredTitle.setText(featuredPost.name);
                        loadStringImage(featuredImage, featuredPost.image);
                    }
                });
                try {
                    // Each post stays for 5 seconds; an interrupt just cuts that wait short and
                    // the loop continues.
                    sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                curr++;
            }
        }
    }

    PostRotator postRotator = null;
    /**
     * Post details keyed by the string passed with each PostsCallback result; playFeatured looks
     * entries up by the featured post's id.
     */
    private Map<String, Posts> postCache = new HashMap<String, Posts>();

    /**
     * newForYou 专辑
     */
    List<Album> albums = null;
    ListResultCallback<Album> albumsCallback = new ListResultCallback<Album>() {

        @Override
        public void onError(Throwable error) {
            albumsLoadedFlag = true;
            checkAllDataLoaded();
        }

        @Override
        public void onSuccess(List<Album> result) {
            // The result is stored as is, even when empty; loadAlbumImage then skips a null or
            // empty list.
            albums = result;
            loadAlbumImage();
            albumsLoadedFlag = true;
            checkAllDataLoaded();
        }
    };

    /**
     * 流行 popular 歌手
     */
    List<Artist> artists = null;
    ListResultCallback<Artist> artistsCallback = new ListResultCallback<Artist>() {

        @Override
        public void onError(Throwable error) {
            artistsLoadedFlag = true;
            checkAllDataLoaded();
        }

        @Override
        public void onSuccess(List<Artist> result) {
            // Like albums, the list is stored unchecked and loadArtistImage handles null and empty
            // lists.
            artists = result;
            loadArtistImage();
            artistsLoadedFlag = true;
            checkAllDataLoaded();
        }
    };

    /**
     * tags
     */
    List<Tag> tags = null, genreTags = null;
    ListResultCallback<Tag> tagsCallback = new ListResultCallback<Tag>() {

        @Override
        public void onError(Throwable error) {
            // A failed tag request completes both tag flags, since no second request would set
            // genreTagsLoadedFlag.
            tagsLoadedFlag = true;
            genreTagsLoadedFlag = true;
            checkAllDataLoaded();
        }

        @Override
        public void onSuccess(List<Tag> result) {
            // Order matters: the browse grid takes the first max tags and the all-genres grid the
            // rest of the same result.
            populateBrowseGenres(result);
            populateAllGenres(result);
        }
    };

    class PostsCallback implements PairResultCallback<Posts, String> {

        /**
         * true when the detail was requested by a play tap; false for prefetches, which only fill
         * the cache.
         */
        private final boolean playOnResult;

        public PostsCallback(boolean play) {
            playOnResult = play;
        }

        @Override
        public void onSuccess(Posts value, String valueType) {
            // Every result is cached, including prefetches, so a later playFeatured can play
            // without another request.
            postCache.put(valueType, value);

            if (!playOnResult)
                return;

            // Builds the same source item as playFeatured, so playback, alarm handoff and history
            // work the same whether the detail was cached or just fetched.
            NapsterSourceItem ret = new NapsterSourceItem();
            ret.Name = value.name;
            ret.Source = getSourceName();
            ret.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
            ret.SearchUrl = value.getSearchUrl();

            if (fromAlarm) {
                ret.PicUrl = value.image;
                playItemInAlarm(ret);
                return;
            }

            RhapsodyGetUserInfoItem userInfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                ret.isLogin = 1;
                ret.userID = userInfo.username;
            } else {
                ret.isLogin = 0;
            }

            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(value.covert2PlayItem(), ret.SearchUrl));

            AlbumInfo album = new AlbumInfo();
            DlnaPlaybackHelper.playAlbumListWithCallback(ret, Arrays.asList(album), 0);
            showNowPlaying(true);
        }

        /**
         * Errors are ignored: no cache entry is added, so the next play tap requests the detail
         * again.
         */
        @Override
        public void onError(Throwable error, String valueType) {

        }
    }

}

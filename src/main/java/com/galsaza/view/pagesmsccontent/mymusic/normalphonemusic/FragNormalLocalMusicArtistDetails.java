/*
 * Shows a list of albums fetched with the page title as the query filter, with a header that holds
 * a blurred banner and a play button. onActivityCreated installs the adapter, builds a
 * MusicSplitPageItem from titleText and starts a worker thread. That thread runs loadAlbums: it
 * queries MediaStoreHelper, merges the result with rows already in the adapter, caches pinyin sort
 * keys, sorts by track number and posts the list to uiHandler. It then starts LoadAlbumArtTask,
 * which fills in art URIs and posts UpdateListRunnable to refresh the header and the rows.
 * setTitleText must run before the view is created, because titleText feeds both the title label
 * and the query.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.ext.sort.PinyinCache;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.mymusic.more.MyMusicMoreDialog;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.localmusic.LocalAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.PlayHintDialog;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaServerConfig;
import org.lanvalia.mediaserver.MediaStoreHelper;
import org.lanvalia.mediaserver.MusicSplitPageItem;

public class FragNormalLocalMusicArtistDetails extends FragTabLocBase {
	View headerView;
	/** 顶部条 */
	private Button backButton = null;;
	private Button moreButton = null;;
	private TextView titleView = null;
	protected TextView emptyTextView = null;

	private Resources resources = null;
	List<AlbumInfo> albumList = null;
	// 标题
	private String titleText = "";

	private MusicSplitPageItem pageItem = null;

	protected Handler uiHandler = new Handler();

	/**
	 * Static and synchronized because it outlives any one fragment and is written from the loader
	 * thread; it maps a display name (title, artist or album) to its pinyin sort key.
	 */
	public static final Map<String, String> sortKeyCache = Collections.synchronizedMap(
			new HashMap<>()
	);

	private View favoriteHeadView = null;
	private ImageView headBgImage = null;
	private ImageView playImage = null;
	private ImageView presetImage = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated rootView is kept across onCreateView calls, and a View can have only one
		// parent, so it is detached from its old container before being returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_normal_local_music_artist_details, null);
		} else {
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
		}
		// onViewsReady wires listeners onto listView and refreshLayout, so it must run after
		// onLayoutReady has looked up and initialised the views.
		onLayoutReady();

		onViewsReady();

		showContent();
		return rootView;
	}

	@Override
	public void showContent() {
		SkinStyleHelper.applyStyle(rootView, true);
		applyColors();
	}

	@Override
	public void onDestroy() {
		// Drops view and data references so the destroyed fragment holds no views; background work
		// that is still running has to tolerate these nulls.
		super.onDestroy();
		contentView = null;
		listView = null;
		pageItem = null;
		titleText = null;
		rootView = null;
		resources = null;
		backButton = null;
		moreButton = null;
		titleView = null;
		emptyTextView = null;
		refreshLayout = null;
		optionsDialog = null;
		refreshLayout = null;
		listView = null;
		gridView = null;
		contentView = null;
	}


	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof MessageMenuObject) {
			MessageMenuObject mmo = (MessageMenuObject) arg;
			if (mmo.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				onFragmentHidden();
			}
		} else if (arg instanceof SkinPlaceholder) {
			onSkinChanged();
		}
	}

	@Override
	public void onSkinChanged() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((PullableListViewWithControl) listView).setCanPullDown(false);
		((PullableListViewWithControl) listView).setCanPullUp(false);
		LocalAlbumAdapter listAdapter = createAdapter();
		// The adapter must be on listView before loading starts, because loadAlbums reads it back
		// through getAlbumAdapter.
		listView.setAdapter(listAdapter);

		// Single quotes are doubled for the query string, so a title of O'Neil becomes O''Neil;
		// titleText must not be null here, or replace throws.
		pageItem = new MusicSplitPageItem(true, 50, 1, 0, titleText.replace("'", "''"), true);
		startLoadAlbums();
	}

	private void startLoadAlbums() {
		// showLoading runs here on the calling thread; the matching hideLoading is posted back
		// through uiHandler once the query finishes.
		showLoading();
		new Thread(() -> {
			loadAlbums();
		}).start();
	}

	/**
	 * Runs on the worker thread started by startLoadAlbums and returns quietly once onDestroy has
	 * cleared listView.
	 */
	private void loadAlbums() {
		final LocalAlbumAdapter listAdapter = getAlbumAdapter();
		if (listAdapter == null) return;
		Collection<AlbumInfo> albums = MediaStoreHelper.getSplitPageAlbums(pageItem);
		List<AlbumInfo> newList = listAdapter.getAlbums();
		List<AlbumInfo> mList = new ArrayList<>();
		// When the adapter already has rows, mList is that same list object, so the new page is
		// appended to it in place; otherwise a fresh list is used.
		if (newList != null && newList.size() > 0) mList = newList;
		if (albums != null) {
			mList.addAll(albums);
			cacheSortKeys(albums);
		}
		// Sorting happens after the merge, so the whole list, old rows included, ends up in track
		// order.
		Comparator<AlbumInfo> comparator = createTrackComparator();
		if (comparator != null) {
			Collections.sort(mList, comparator);
		}
		albumList = mList;
		// The page advances only when this query returned rows, so an empty result repeats the
		// same page next time.
		// onDestroy may have cleared pageItem while the query ran.
		MusicSplitPageItem page = pageItem;
		if (albums != null && albums.size() > 0 && page != null) {
			page.page++;
		}
		// The enabled flag is cleared again on the UI thread below and set back to true by
		// onScrollStateShift.
		listAdapter.setEnabled(false);
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				hideLoading();
				listAdapter.setMode(0);
				listAdapter.setAlbums(albumList);
				listAdapter.notifyDataSetChanged();
				listAdapter.setEnabled(false);
				if (refreshLayout != null) refreshLayout.loadmoreCompleted();
				if (albumList != null && albumList.size() > 0) {
					setEmptyVisible(false);
				} else {
					setEmptyVisible(true);
				}
			}
		});
		// Started only after albumList has been assigned, so the art task always finds a non-null
		// list to walk.
		new Thread(new LoadAlbumArtTask(this, listAdapter)).start();
	}

	private void loadBannerImage() {
		// With no albums the banner request gets an empty URL; otherwise the first album's art is
		// used.
		String imageUrl = "";
		if (albumList != null && albumList.size() > 0) {
			AlbumInfo info = albumList.get(0);
			imageUrl = info.albumArtURI;
		}
		int hideSize =(int) WAApplication.appResources.getDimension(R.dimen.width_150);
		ImageLoadConfig.OverrideSize fullScreenSize = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode, hideSize);;
		ImageLoadConfig headConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.global_banner)
				.setErrorResId(R.drawable.global_banner)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
				.build();

		GlideMgtUtil.loadBitmap(getContext(), imageUrl, headConfig, new BitmapLoadingListener() {
			@Override
			public void onError() {
				// Any load failure shows the global_banner drawable in the header background
				// instead.
				CoverImageLoader.load(headBgImage, getHostActivity(), R.drawable.global_banner);
			}

			@Override
			public void onSuccess(Bitmap bitmap) {
				// A loaded bitmap is blurred into headBgImage and stretched with FIT_XY to fill
				// the header.
				BlurBannerUtil.setBlurBannerWithScale(headBgImage, bitmap, ImageView.ScaleType.FIT_XY);
			}
		});
	}

	/**
	 * Called on the UI thread, from both the hide handler and UpdateListRunnable.
	 */
	final void updateHeaderView() {
		// With no albums the header is removed from the list; with no current device the button
		// and banner are left as they are.
		if (albumList == null || albumList.size() == 0) {
			listView.removeHeaderView(favoriteHeadView);
			return;
		}
		DeviceItem device = WAApplication.applicationInstance.currentDevice;
		if (device == null) {
			return;
		}
		DeviceInfoExt devExt = device.devInfoExt;
		// The button mirrors the device's DLNA status only when the device is playing one of these
		// albums; otherwise it is drawn as stopped.
		if(this.isDevicePlayingList()) {
			updatePlayButton(devExt.getDlnaPlayStatus());
		} else {
			updatePlayButton("STOPPED");
		}

		loadBannerImage();
	}

	private void onFragmentHidden() {
		if (uiHandler == null) return;
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				LocalAlbumAdapter listAdapter = getAlbumAdapter();
				if (listAdapter == null) return;
				updateHeaderView();
				listAdapter.setEnabled(false);
				listAdapter.notifyDataSetChanged();
				if (listAdapter.getAlbums() != null && listAdapter.getAlbums().size() > 0) {
					setEmptyVisible(false);
				} else {
					setEmptyVisible(true);
				}
			}
		});
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK both show the pause drawable and PLAYING shows the play
	 * drawable; any other status leaves the icon unchanged. status must be non-null.
	 */
	private void updatePlayButton(String status) {
		if (favoriteHeadView == null) return;
		if (status.equals("STOPPED")) {
			playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			playImage.setImageResource(R.drawable.select_icon_mymusic_play);
		} else if (status.equals("PAUSED_PLAYBACK")) {
			playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	/**
	 * When the device already plays one of these albums, the button toggles: STOPPED or
	 * PAUSED_PLAYBACK calls play, and PLAYING calls pause. Otherwise it queues the whole album
	 * list from index 0.
	 */
	private void onPlayButtonClicked() {
		DeviceItem device = WAApplication.applicationInstance.currentDevice;
		if (device == null) {
			return;
		}
		DeviceInfoExt devExt = device.devInfoExt;
		boolean isSameFrag = isDevicePlayingList();
		if (isSameFrag) {
			String status = devExt.getDlnaPlayStatus();
			if (status.equals("STOPPED")) {
				DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
				if (dlnaService == null) return;
				dlnaService.play();
				status = "PLAYING";
			} else if (status.equals("PLAYING")) {
				DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
				if (dlnaService == null) return;
				dlnaService.pause();
				status = "PAUSED_PLAYBACK";
			} else if (status.equals("PAUSED_PLAYBACK")) {
				DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
				if (dlnaService == null) return;
				dlnaService.play();
				status = "PLAYING";
			}
			// The new status is stored locally and drawn at once, without waiting for the device
			// to report it; an unrecognised status is written back unchanged.
			devExt.setDlnaPlayStatusByLocal(status);
			updatePlayButton(status);
		} else {
			LocalAlbumAdapter listAdapter = getAlbumAdapter();
			List<AlbumInfo> albumInfos = listAdapter.getAlbums();
			SourceItemBase sourceItem = new SourceItemBase();
			sourceItem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
			sourceItem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
			sourceItem.SearchUrl = "";
			sourceItem.isRadio = false;
			DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albumInfos, 0);
			updatePlayButton("PLAYING");
		}
	}

	private void onPresetClicked() {

	}

	/**
	 * Picks the name field from pageItem.classify (2 title, 0 artist, 1 album); any other value
	 * caches nothing. A name already in sortKeyCache is skipped, so two albums by the same artist
	 * under classify 0 cost one conversion. PinyinCache is consulted before PinyinConverter.
	 */
	private void cacheSortKeys(final Collection<AlbumInfo> albumInfos) {
		for (AlbumInfo albumInfo : albumInfos) {
			if (pageItem == null || albumInfo == null) continue;
			String key = null;
			if (pageItem.classify == 2) {
				key = albumInfo.title;
			} else if (pageItem.classify == 0) {
				key = albumInfo.artist;
			} else if (pageItem.classify == 1) {
				key = albumInfo.album;
			}
			if (key == null) continue;
			if (sortKeyCache.containsKey(key)) continue;
			// 排序字段计算
			String sortKey = PinyinCache.get(key);
			if (sortKey == null) {
				sortKey = PinyinConverter.convert(key, "");
				if (sortKey != null) {
					PinyinCache.put(key, sortKey);
				}
			}
			if (sortKey != null) {
				sortKeyCache.put(key, sortKey);
			}
		}
	}

	/**
	 * The more button opens the options menu through onAlbumSelected, and tapping a row shows a
	 * PlayHintDialog and starts playback at that row.
	 */
	private LocalAlbumAdapter createAdapter() {
		LocalAlbumAdapter listAdapter = new LocalAlbumAdapter(getHostActivity());
		LocalAlbumAdapter.OnMoreClickListener listener = new LocalAlbumAdapter.OnMoreClickListener() {
			@Override
			public void onMoreClick(int position, List<AlbumInfo> albums) {
				onAlbumSelected(position, albums);
			}
		};
		listAdapter.setMoreListener(listener);
		listAdapter.setItemListener(new LocalAlbumAdapter.OnItemClickListener2() {
			@Override
			public void onItemClick(int position, List<AlbumInfo> albums) {
				PlayHintDialog dialog = new PlayHintDialog(getHostActivity());
				dialog.show();
				playAlbumAt(position, albums);
			}
		});
		return listAdapter;
	}

	/**
	 * Once a header view is added, ListView wraps the adapter in a HeaderViewListAdapter, so it is
	 * unwrapped here. This returns null after onDestroy has cleared listView.
	 */
	private LocalAlbumAdapter getAlbumAdapter() {
		if (listView == null) return null;
		LocalAlbumAdapter listAdapter = (listView.getAdapter() instanceof HeaderViewListAdapter) ?
				(LocalAlbumAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() :
				(LocalAlbumAdapter) listView.getAdapter();
		return listAdapter;
	}

	/**
	 * Returns true when any album here matches the device's current album on title, album and
	 * artist at once; a match on title alone is not enough. The device's album fields are
	 * dereferenced directly, so they must be non-null.
	 */
	private boolean isDevicePlayingList() {
		DeviceItem device = WAApplication.applicationInstance.currentDevice;
		if (device == null) {
			return false;
		}
		DeviceInfoExt devExt = device.devInfoExt;
		boolean isSameFrag = false;
		if (albumList == null) return false;
		for (AlbumInfo info : albumList) {
			if (devExt.albumInfo.title.equals(info.title) &&
					devExt.albumInfo.album.equals(info.album) &&
					devExt.albumInfo.artist.equals(info.artist)) {
				isSameFrag = true;
				break;
			}
		}
		return isSameFrag;
	}

	private void initHeaderView() {
		// The header from an earlier onCreateView is removed first, so a reused rootView never
		// collects two headers.
		if (favoriteHeadView != null) listView.removeHeaderView(favoriteHeadView);
		favoriteHeadView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_favorite_head_layout, null);
		// The header's width is drawerMode and its height two fifths of that, so a value of 1080
		// gives a 432-pixel-tall header.
		favoriteHeadView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode,
				WAApplication.applicationInstance.drawerMode * 2 / 5));

		headBgImage = (ImageView)favoriteHeadView.findViewById(R.id.vhead_favorite_bg);
		playImage = (ImageView)favoriteHeadView.findViewById(R.id.vplay);
		presetImage = (ImageView) favoriteHeadView.findViewById(R.id.vpreset);
		if (presetImage != null) {
			// keepPresetSpace hides the button but keeps its space (INVISIBLE), otherwise it
			// collapses (GONE); showPresetButton overrides both and shows it.
			if(FeatureFlags.keepPresetSpace) {
				presetImage.setVisibility(View.INVISIBLE);
			} else {
				presetImage.setVisibility(View.GONE);
			}

			if (FeatureFlags.showPresetButton) {
				presetImage.setVisibility(View.VISIBLE);
			}
		}
		playImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPlayButtonClicked();
			}
		});
		presetImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPresetClicked();
			}
		});

		listView.addHeaderView(favoriteHeadView);
	}

	private void onBackClicked(View view) {
		// A nested fragment pops its parent's back stack; a top-level one pops the host
		// activity's.
		if (getParentFragment() != null) {
			com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
		} else {
			FragmentUtils.popBackStack(getHostActivity());
		}
	}

	/**
	 * Queues the given list starting at index and then updates the host's menu state; the host
	 * activity must be a MusicContentPagersActivity, or the cast throws.
	 */
	protected void playAlbumAt(int index, List<AlbumInfo> infos) {
		SourceItemBase sourceItem = new SourceItemBase();
		sourceItem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
		sourceItem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
		sourceItem.SearchUrl = "";
		sourceItem.isRadio = false;
		DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, infos, index);
		((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
	}

	private void applyColors() {
	}

	@Override
	public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();
		headerView = rootView.findViewById(R.id.vheader);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		// The more button is hidden but keeps its place in the title bar; its click handler is
		// still wired in onViewsReady.
		moreButton.setVisibility(View.INVISIBLE);
		emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);

		// 初始化指定控件
		initViews(rootView);

		titleView.setText(titleText);
		initPageView(rootView);
		initHeaderView();
		setEmptyText(rootView, com.zalsabex.SkinUtils.localize("search_NO_Result"));
		// The localized no-result text stays hidden until a load decides whether the list is
		// empty.
		setEmptyVisible(false);
	}

	@Override
	public void onViewsReady() {
		backButton.setOnClickListener(this::onBackClicked);
		moreButton.setOnClickListener(this::playAllAlbums);

		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				// 关闭刷新
				pullToRefreshLayout.loadmoreCompleted();
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				// 关闭加载
				pullToRefreshLayout.loadmoreCompleted();
			}
		});
		// Row art is loaded lazily as each row becomes visible, not when the adapter binds it.
		listView.setOnScrollListener(new VisibleItemScrollListener() {
			@Override
			public void onItemVisible(AbsListView view, int index) {
				LocalAlbumAdapter listAdapter = getAlbumAdapter();
				if (listAdapter == null) return;
				ImageView img = FragTabPTRBase.findTaggedImageView(listView, index, R.id.vicon);
				if (img == null) return;
				AlbumInfo albumInfo = (AlbumInfo) listAdapter.getItem(index);
				if (albumInfo == null) return;
				// Any occurrence of the prefix built from MediaServerConfig.port is stripped from
				// the art URI before it is handed to Glide.
				String imgUrl = albumInfo.albumArtURI.replaceAll("http://##:" + MediaServerConfig.port, "");
				// Thumbnails are requested at width_80 pixels square, with the adapter's default
				// image as placeholder and error image.
				int hideSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
				ImageLoadConfig.OverrideSize fullScreenSize = new ImageLoadConfig.OverrideSize(hideSize, hideSize);;
				ImageLoadConfig imageConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
						.setSkipMemoryCache(false)
						.setAsBitmap(true)
						.setPlaceHolderResId(listAdapter.getImageResource())
						.setErrorResId(listAdapter.getImageResource())
						.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
						.setSize(fullScreenSize)
						.build();

				GlideMgtUtil.loadStringRes(appContext, img, imgUrl, imageConfig, null);
			}

			@Override
			public void onScrollStateShift(AbsListView view, int scrollState) {
				LocalAlbumAdapter listAdapter = getAlbumAdapter();
				if (listAdapter == null) return;
				// Any change of scroll state re-enables the adapter, undoing the setEnabled(false)
				// calls made after loads and refreshes.
				listAdapter.setEnabled(true);
			}

			@Override
			public void onVisibleRangeChanged(AbsListView view, int firstVisible, int visibleCount, int TotalCount) {

			}
		});
	}

	/**
	 * Wraps every non-null album as a play item under a header titled with the current title text,
	 * and opens the shared more dialog for that list.
	 */
	private void playAllAlbums(View view) {
		LocalAlbumAdapter listAdapter = getAlbumAdapter();
		if (listAdapter == null) return;
		LPPlayMusicList musicList = new LPPlayMusicList();
		LPPlayHeader header = new LPPlayHeader();
		header.setHeadTitle(titleView.getText().toString());
		header.setMediaSource(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX);
		header.setHeadType(3);
		List infos = new ArrayList<>();
		musicList.setHeader(header);
		List<AlbumInfo> albums = listAdapter.getAlbums();
		if (albums != null) {
			for (AlbumInfo album : albums) {
				if (album == null) continue;
				infos.add(album.covert2PlayItem());
			}
		}
		// 第二个参数为null的更多
		musicList.setList(infos);
		MyMusicMoreDialog.show(musicList, null, this);
	}

	/**
	 * Hides the save option, then hides the artist-detail option when the artist is null, blank or
	 * <UNKNOWN> in any case, and the track-detail option on the same test for the album, before
	 * showing the menu on listView.
	 */
	public void onAlbumSelected(final int position, List<AlbumInfo> albums) {
		updateQueueInDialog(albums, position);
		setSaveVisible(false);
		this.updateFavoriteVisible();
		AlbumInfo info = albums.get(position);
		if (info.artist == null ||
				info.artist.toUpperCase().equals("<UNKNOWN>") ||
				info.artist.trim().length() == 0) {
			setArtistDetailVisible(false);
		} else {
			setArtistDetailVisible(true);
		}
		if (info.album == null ||
				info.album.toUpperCase().equals("<UNKNOWN>") ||
				info.album.trim().length() == 0) {
			setTrackDetailVisible(false);
		} else {
			setTrackDetailVisible(true);
		}
		showOptions(listView);
	}

	/**
	 * Must be called before onCreateView, which shows the title, and before onActivityCreated,
	 * which builds the query from it.
	 */
	public void setTitleText(String title) {
		this.titleText = title;
	}

	/**
	 * Tracks sort by their numeric value. Missing or non-numeric tracks sort after numbered ones,
	 * and their relative position is left to the sort's stability.
	 */
	protected Comparator<AlbumInfo> createTrackComparator() {
		return new Comparator<AlbumInfo>() {
			@Override
			public int compare(AlbumInfo lhs, AlbumInfo rhs) {
				Integer l = parseTrack(lhs.track);
				Integer r = parseTrack(rhs.track);
				// For tracks 2, x and 1, the rows sort as 1, 2, x.
				if (l == null || r == null) {
					return l == null ? (r == null ? 0 : 1) : -1;
				}
				return Integer.compare(l, r);
			}
		};
	}

	/**
	 * Returns null whenever parseInt throws, which covers null, empty and non-digit text; 07
	 * parses to 7, but a value with surrounding spaces such as " 7" yields null.
	 */
	private static Integer parseTrack(String track) {
		try {
			return Integer.parseInt(track);
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Shows a pull-to-refresh grid with up to three tabs of rising playlists or albums. Each tab is
 * fetched from TidalService in pages of 50 and kept in its own list. setTabData must run before
 * the view is built, because onCreateView calls onLayoutReady, onViewsReady and showContent in
 * that order and they read the filtered tabs; onActivityCreated then asks for the first page of
 * tab 0. Every fetch goes through loadTracks, which bumps requestSeq. tabCallback drops replies
 * with a stale sequence, and requestCallback appends the new, de-duplicated items to the current
 * tab's list before posting that list to the adapter.
 */
package com.galsaza.view.pagesmsccontent.tidal.rising;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabRisingGridViewTracks extends FragTidalBase implements Observer {
	private Button backButton = null, moreButton = null;
	private TextView titleView = null;
	/**
	 * Handler() with no Looper argument binds to the thread that constructs the fragment. Adapter
	 * updates, tab-bar hiding and the 15-second fallback are all posted through it, and
	 * finishLoading clears everything queued on it.
	 */
	private Handler handler = new Handler();
	private RadioGroup radioGroup = null;
	private RadioButton radioOne = null;
	private RadioButton radioTwo = null;
	private RadioButton radioThree = null;
	private LinearLayout tabHostLayout;
	/**
	 * Set by setTabData. It stays 0 when no tabs were kept, which keeps the label loop in
	 * onLayoutReady from touching a null tabItems and hides the tab bar.
	 */
	public int tabCount = 0;
	private int currentTab = 0;// 当前选中tab index
	private TidalCategoryAdapter adapter = null;
	private String title = "";
	private String contentType = "";
	private List<TiDalMainBaseItem> tabItems = null;
	private Resources resources = null;

	private boolean loading = false;
	/**
	 * requestTab records which tab the running request belongs to; requestSeq grows with each
	 * request so tabCallback can tell the latest reply from older ones.
	 */
	private int requestTab = 0;
	private int requestSeq = 0;

	/**
	 * offsetTabN holds the offset reported by the last non-empty reply for that tab, and
	 * loadedCountTabN counts the items stored and serves as the next page offset; when the two are
	 * equal and nonzero, loadTracks treats the tab as exhausted.
	 */
	private int offsetTab0 = 0;
	private int loadedCountTab0 = 0;

	private int offsetTab1 = 0;
	private int loadedCountTab1 = 0;

	private int offsetTab2 = 0;
	private int loadedCountTab2 = 0;

	/**
	 * Per-tab stores: the first non-empty reply list is kept as it arrives, and later pages are
	 * appended into that same list.
	 */
	private List<TiDalTracksBaseItem> tracksTab0 = null;
	private List<TiDalTracksBaseItem> tracksTab1 = null;
	private List<TiDalTracksBaseItem> tracksTab2 = null;

	public FragTabRisingGridViewTracks() {
	}

	@Override
	public void showContent() {
		applyColors();
	}

	/**
	 * Runs on every showContent, so each time the view is built the highlight goes back to the
	 * first tab, whatever currentTab holds.
	 */
	private void applyColors() {
		tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
		radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
		// 沒有選中 灰色，選中主題色
		radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		selectTab(0);
	}

	@Override
	public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();
		// 顶部条
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);

		moreButton.setVisibility(View.VISIBLE);

		initPageView(rootView);

		tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		tabHostLayout.setVisibility(View.VISIBLE);

		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
		radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
		radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
		// The third button appears only for a third tab, and the loop below labels at most three
		// buttons, so any tab beyond the third gets no button.
		radioThree.setVisibility(tabCount > 2 ? View.VISIBLE : View.GONE);

		for (int i = 0; i < tabCount; i++) {
			String text = tabItems.get(i).name;
			if (i == 0)
				radioOne.setText(text);
			else if (i == 1)
				radioTwo.setText(text);
			else if (i == 2)
				radioThree.setText(text);
		}

		// With one tab or none the whole bar is hidden; the hide is posted to the handler, so it
		// takes effect after this method returns.
		if (tabCount <= 1) {
			hideTabHost();
		}

		initViews(rootView);

		titleView.setText(title);
		setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
		setEmptyVisible(false);

		// The adapter is created here, before onViewsReady attaches its category listener; if
		// those calls were swapped, onViewsReady would dereference a null adapter.
		adapter = new TidalCategoryAdapter(getHostActivity(), contentType, -1);
		gridView.setAdapter(adapter);
	}

	/**
	 * Keeps only tabs whose flag matches the type: hasPlaylists for "playlists", hasAlbums for
	 * "albums"; any other type keeps none, so tabCount becomes 0. A null or empty list leaves
	 * earlier tabs and tabCount as they were. Example: five entries, two with hasAlbums, type
	 * "albums" gives tabCount 2.
	 */
	public void setTabData(List<TiDalMainBaseItem> tabsData, String title, String type) {
		this.title = title;// 标题
		this.contentType = type;// 标签类型
		// playlists albums
		if (tabsData != null && tabsData.size() > 0) {
			int size = tabsData.size();
			tabItems = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				TiDalMainBaseItem tMain = tabsData.get(i);
				if (contentType.equals("playlists")) {
					if (tMain.hasPlaylists)
						tabItems.add(tMain);
				} else if (contentType.equals("albums")) {
					if (tMain.hasAlbums)
						tabItems.add(tMain);
				}
			}

			this.tabCount = tabItems.size();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so the adapter and grid exist; loadedCountTab0 is 0 on the
		// first call, so the first page is requested. With no tabs the empty text is shown and
		// nothing is fetched.
		if (tabItems != null && tabItems.size() > 0) {
			loadTracks(tabItems.get(0).path, contentType, loadedCountTab0);
		} else {
			setEmptyVisible(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation; when reused it is first detached from
		// its old parent, since a view can have only one parent and adding it again would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_rising_gridview_tracks, null);
		} else {
			if (null != rootView.getParent()) {
				ViewGroup vg = (ViewGroup) rootView.getParent();
				vg.removeView(rootView);
			}
		}
		onLayoutReady();
		onViewsReady();
		showContent();
		return rootView;
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			MessageMenuType type = ((MessageMenuObject) data).getType();
			if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
			}
		}
	}

	@Override
	public void onViewsReady() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		// 刷新与加载
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// The load-more indicator is closed at once, not when the reply arrives; the next
				// page starts at the count already stored, e.g. tab 1 holding 100 items asks for
				// offset 100.
				pullToRefreshLayout.loadmoreCompleted();
				if (currentTab == 0) {
					loadTracks(tabItems.get(0).path, contentType, loadedCountTab0);
				} else if (currentTab == 1) {
					loadTracks(tabItems.get(1).path, contentType, loadedCountTab1);
				} else if (currentTab == 2) {
					loadTracks(tabItems.get(2).path, contentType, loadedCountTab2);
				}
			}

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				cancelRequests();
				pullToRefreshLayout.refreshCompleted();
				if (adapter == null)
					return;
				adapter.setAutoRefresh(false);
			}
		});

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A tab that already holds items is redrawn from its store with no request; an
				// empty one fetches from offset 0. The highlight is moved last in every case.
				if (checkedId == radioOne.getId()) {
					currentTab = 0;

					if (tracksTab0 != null && tracksTab0.size() > 0) {
						updateAdapter(tracksTab0);
					} else {
						loadTracks(tabItems.get(0).path, contentType, 0);
					}
				} else if (checkedId == radioTwo.getId()) {
					currentTab = 1;

					if (tracksTab1 != null && tracksTab1.size() > 0) {
						updateAdapter(tracksTab1);
					} else {
						loadTracks(tabItems.get(1).path, contentType, 0);
					}
				} else if (checkedId == radioThree.getId()) {
					currentTab = 2;
					if (tracksTab2 != null && tracksTab2.size() > 0) {
						updateAdapter(tracksTab2);
					} else {
						loadTracks(tabItems.get(2).path, contentType, 0);
					}
				}
				selectTab(currentTab);
			}
		});

		adapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
			@Override
			public void onCategoryClick(int pos) {
				if (currentTab == 0) {
					// Each branch takes the tapped item from the current tab's list; the object
					// built with new is discarded at once, and album_id is copied from song_id on
					// the stored element itself, so the change stays in the tab's list.
					FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem item = new TiDalTracksBaseItem();
					item = tracksTab0.get(pos);
					item.album_id = item.song_id;
					fragment.setItemAndType(item, contentType);
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
				} else if (currentTab == 1) {
					FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem item = new TiDalTracksBaseItem();
					item = tracksTab1.get(pos);
					item.album_id = item.song_id;
					fragment.setItemAndType(item, contentType);
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
				} else if (currentTab == 2) {
					FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem item = new TiDalTracksBaseItem();
					item = tracksTab2.get(pos);
					item.album_id = item.song_id;
					fragment.setItemAndType(item, contentType);
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
				}
				FragmentUtils.hideFragment(getHostActivity(), FragTabRisingGridViewTracks.this);
			}
		});

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == backButton) {
				// When refreshEnabled is set, back runs the same onRefresh call that a finished
				// request makes, then pops the back stack.
				if (FeatureFlags.refreshEnabled) {
					onRefresh();
				}
				FragmentUtils.popBackStack(getHostActivity());
			} else if (v == moreButton) {
				FragTiDalSearchMain fragment = new FragTiDalSearchMain();
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
				FragmentUtils.hideFragment(getHostActivity(), FragTabRisingGridViewTracks.this);
			}
		}
	};

	Drawable tabBackground = null;

	private void selectTab(int currentTab) {
		// The tinted drawable is built once, tinted with the primary colour and cached in
		// tabBackground.
		if (tabBackground == null) {
			Resources res = WAApplication.applicationInstance.getResources();
			tabBackground = res.getDrawable(R.drawable.select_tabs_radiobtn_color);
			tabBackground = SkinUtils.mutateDrawable(tabBackground);
			tabBackground = SkinUtils.tintWithColor(tabBackground, ThemeColors.primaryColor);
		}
		// All three backgrounds are cleared first because the single cached Drawable is reused and
		// set only on the selected button.
		radioOne.setBackground(null);
		radioTwo.setBackground(null);
		radioThree.setBackground(null);
		if (tabBackground != null) {
			if (currentTab == 0) {
				radioOne.setBackground(tabBackground);
			} else if (1 == currentTab) {
				radioTwo.setBackground(tabBackground);
			} else if (2 == currentTab) {
				radioThree.setBackground(tabBackground);
			}
		}
	}

	/**
	 * Only one request per tab runs at a time: while loading is true a second call for the same tab
	 * returns at once. A tab switch during a fetch starts a new request and the older response is
	 * dropped.
	 */
	private void loadTracks(String url, String genreType, int offset) {
		// loading stays true until a reply, an error or finishLoading resets it; a repeat call for
		// the same tab during that time is ignored.
		if (loading && requestTab == currentTab) {
			return;
		}
		cancelRequests();
		loading = true;
		requestTab = currentTab;
		requestSeq++;
		// With refreshEnabled the base class is asked to show a progress item, and a delayed
		// onRefresh is posted 15 seconds out; finishLoading removes it from the handler, while a
		// normal reply leaves it queued.
		if (FeatureFlags.refreshEnabled) {
			progressDialogItem.cxt = getHostActivity();
			progressDialogItem.message = "";
			progressDialogItem.visible = true;
			progressDialogItem.bNavigationBackClick = true;
			progressDialogItem.bAutoDefineDialog = true;
			onProgItemClick(progressDialogItem);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.refreshEnabled) {
					onRefresh();
				}
			}
		}, 15000);
		setEmptyVisible(false);

		// The image size string sent with the request depends on the content type; any other type
		// sends an empty string.
		String imageType = "";
		if (genreType.equals("playlists"))// 歌单
			imageType = "320x214";
		else if (genreType.equals("albums"))// 专辑
			imageType = "160x160";

		int limit = 50;

		// Example: after a reply that reported offset 100, with 100 items stored, the next call
		// sends no request and finishLoading only resets the loading state. The offsetTab0 != 0
		// term lets the first page go out while both values are 0.
		if (currentTab == 0) {
			if (offsetTab0 == loadedCountTab0 && offsetTab0 != 0) {
				finishLoading();
			} else {
				TidalService.fetchSearchTracks("rising", url, genreType, imageType, offset, limit, tabCallback(requestSeq));
			}
		} else if (currentTab == 1) {
			if (offsetTab1 == loadedCountTab1 && offsetTab1 != 0) {
				finishLoading();
			} else {
				TidalService.fetchSearchTracks("rising", url, genreType, imageType, offset, limit, tabCallback(requestSeq));
			}
		} else if (currentTab == 2) {
			if (offsetTab2 == loadedCountTab2 && offsetTab2 != 0) {
				finishLoading();
			} else {
				TidalService.fetchSearchTracks("rising", url, genreType, imageType, offset, limit, tabCallback(requestSeq));
			}
		}
	}

	// 异步回调
	TidalService.TrackListCallback requestCallback = new TidalService.TrackListCallback() {
		@Override
		public void onTracks(String type, int offset, List<TiDalTracksBaseItem> tracks) {
			if (FeatureFlags.refreshEnabled) {
				onRefresh();
			}
			loading = false;
			finishLoadMore();
			if (handler == null) {
				return;
			}
			if (currentTab == 0) {
				// A first non-empty page is stored whole with no de-duplication. Later pages go
				// through removeDuplicates, and the count grows only by the items added: 50
				// arrive, 3 already stored, so 47 are appended and the count rises by 47. Tabs 1
				// and 2 below work the same way.
				if (tracks != null && tracks.size() > 0) {
					setEmptyVisible(false);
					offsetTab0 = offset;
					if (tracksTab0 == null) {
						tracksTab0 = tracks;
						loadedCountTab0 += tracks.size();
					} else {
						// 去除已经添加过的
						List<TiDalTracksBaseItem> tmpTracks = removeDuplicates(type, tracks);
						if (tmpTracks != null) {
							loadedCountTab0 += tmpTracks.size();
							tracksTab0.addAll(tmpTracks);
						}
					}
					updateAdapter(tracksTab0);
				} else {
					// An empty or null page, including one nulled by tabCallback, shows the empty
					// text only when the tab has nothing stored.
					if (tracksTab0 == null || tracksTab0.size() <= 0) {
						setEmptyVisible(true);
					}
				}
			} else if (currentTab == 1) {
				if (tracks != null && tracks.size() > 0) {
					setEmptyVisible(false);
					offsetTab1 = offset;
					if (tracksTab1 == null) {
						tracksTab1 = tracks;
						loadedCountTab1 += tracks.size();
					} else {
						// 去除已经添加过的
						List<TiDalTracksBaseItem> tmpTracks = removeDuplicates(type, tracks);
						if (tmpTracks != null) {
							loadedCountTab1 += tmpTracks.size();
							tracksTab1.addAll(tmpTracks);
						}
					}
					updateAdapter(tracksTab1);
				} else {
					if (tracksTab1 == null || tracksTab1.size() <= 0) {
						setEmptyVisible(true);
					}
				}
			} else if (currentTab == 2) {
				if (tracks != null && tracks.size() > 0) {
					setEmptyVisible(false);
					offsetTab2 = offset;
					if (tracksTab2 == null) {
						tracksTab2 = tracks;
						loadedCountTab2 += tracks.size();
					} else {
						// 去除已经添加过的
						List<TiDalTracksBaseItem> tmpTracks = removeDuplicates(type, tracks);
						if (tmpTracks != null) {
							loadedCountTab2 += tmpTracks.size();
							tracksTab2.addAll(tmpTracks);
						}
					}
					updateAdapter(tracksTab2);
				} else {
					if (tracksTab2 == null || tracksTab2.size() <= 0) {
						setEmptyVisible(true);
					}
				}
			}
		}

		@Override
		public void onError(Throwable t) {
			loading = false;
			finishLoadMore();
			if (handler == null) {
				if (FeatureFlags.refreshEnabled) {
					onRefresh();
				}
				return;
			}

			// The empty text is decided on the handler from what the adapter holds, so an error
			// leaves items already shown in place.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (FeatureFlags.refreshEnabled) {
						onRefresh();
					}
					if (adapter == null)
						return;
					if (adapter.getItems() == null || adapter.getItems().size() <= 0) {
						setEmptyVisible(true);
					} else {
						setEmptyVisible(false);
					}
				}
			});
		}
	};

	/**
	 * For each new item, scans the whole current-tab list: playlists match by uuid, everything
	 * else by song_id with ==, and unmatched items are returned in arrival order. New items are
	 * not compared with each other. Cost is new × stored, e.g. 50 × 500 = 25,000 checks per page.
	 * An empty store returns the input list itself, and a tab outside 0–2 returns it unfiltered.
	 */
	private List<TiDalTracksBaseItem> removeDuplicates(String type, List<TiDalTracksBaseItem> tracks) {
		if (currentTab == 0) {
			if (tracksTab0 == null || tracksTab0.size() == 0) {
				return tracks;
			}
			List<TiDalTracksBaseItem> tmpList = new ArrayList<>();

			int len = tracks.size();
			for (int i = 0; i < len; i++) {
				TiDalTracksBaseItem item = tracks.get(i);
				boolean hasFound = false;
				int size = tracksTab0.size();
				for (int j = 0; j < size; j++) {
					TiDalTracksBaseItem e = tracksTab0.get(j);

					if (type.equals("playlists")) {
						// item is cast without an instanceof check, so every item in a playlists
						// page must be a TiDalPlaylistsTracksItem.
						if (e instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) e).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
							hasFound = true;
							break;
						}
					} else {
						if (e.song_id == item.song_id) {
							hasFound = true;
							break;
						}
					}
				}

				if (!hasFound) {
					tmpList.add(item);
				}
			}
			return tmpList;

		} else if (currentTab == 1) {
			if (tracksTab1 == null || tracksTab1.size() == 0) {
				return tracks;
			}
			List<TiDalTracksBaseItem> tmpList = new ArrayList<>();

			int len = tracks.size();
			for (int i = 0; i < len; i++) {
				TiDalTracksBaseItem item = tracks.get(i);
				boolean hasFound = false;
				int size = tracksTab1.size();
				for (int j = 0; j < size; j++) {
					TiDalTracksBaseItem e = tracksTab1.get(j);

					if (type.equals("playlists")) {
						if (e instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) e).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
							hasFound = true;
							break;
						}
					} else {
						if (e.song_id == item.song_id) {
							hasFound = true;
							break;
						}
					}
				}

				if (!hasFound) {
					tmpList.add(item);
				}
			}
			return tmpList;

		} else if (currentTab == 2) {
			if (tracksTab2 == null || tracksTab2.size() == 0) {
				return tracks;
			}
			List<TiDalTracksBaseItem> tmpList = new ArrayList<>();

			int len = tracks.size();
			for (int i = 0; i < len; i++) {
				TiDalTracksBaseItem item = tracks.get(i);
				boolean hasFound = false;
				int size = tracksTab2.size();
				for (int j = 0; j < size; j++) {
					TiDalTracksBaseItem e = tracksTab2.get(j);

					if (type.equals("playlists")) {
						if (e instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) e).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
							hasFound = true;
							break;
						}
					} else {
						if (e.song_id == item.song_id) {
							hasFound = true;
							break;
						}
					}
				}

				if (!hasFound) {
					tmpList.add(item);
				}
			}
			return tmpList;

		}

		return tracks;
	}

	/**
	 * Captures the sequence number when the request is made; a reply or error is passed on only
	 * while seq still equals requestSeq, so any newer request silences all older ones.
	 */
	private TidalService.TrackListCallback tabCallback(final int seq) {
		return new TidalService.TrackListCallback() {
			@Override
			public void onTracks(String type, int offset, List<TiDalTracksBaseItem> tracks) {
				// After a switch to a tab that already had items (no new request), the page is
				// not filed under the shown tab.
				if (seq == requestSeq)
					requestCallback.onTracks(type, offset, requestTab == currentTab ? tracks : null);
			}

			@Override
			public void onError(Throwable t) {
				if (seq == requestSeq)
					requestCallback.onError(t);
			}
		};
	}

	private void cancelRequests() {
	}

	private void hideTabHost() {
		if (handler == null)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				tabHostLayout.setVisibility(View.GONE);
			}
		});
	}

	// 完成数据请求
	private void finishLoading() {
		if (handler == null) {
			if (FeatureFlags.refreshEnabled) {
				onRefresh();
			}
			finishLoadMore();
			return;
		}

		// Drops every pending runnable on the handler, including the 15-second fallback and any
		// queued adapter update or tab-bar hide, before posting the reset of loading and the
		// load-more state.
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.refreshEnabled) {
					onRefresh();
				}
				loading = false;
				finishLoadMore();
			}
		});
	}

	/**
	 * The adapter change is posted to the handler's thread rather than made directly on the
	 * calling thread.
	 */
	private void updateAdapter(final List<TiDalTracksBaseItem> queueItems) {
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				adapter.setItems(queueItems);
				adapter.notifyDataSetChanged();
			}
		});
	}
}

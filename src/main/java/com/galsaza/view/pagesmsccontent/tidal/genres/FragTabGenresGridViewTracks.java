/*
 * Shows the genre categories of one kind, playlists or albums, as up to three radio tabs above a
 * grid, and fills each tab with items fetched from TidalService in pages of 50. setData must run
 * first: it filters the categories and sets categoryCount, which onLayoutReady, onActivityCreated
 * and the tab listeners all index into. onCreateView wires the views, and onActivityCreated then
 * requests the first tab. Each response goes through requestCallback, which merges it into the
 * selected tab's cached list by way of filterNewTracks and hands that list to the adapter through
 * showTracks. The shared currentTab field decides which list and counters a request and its
 * response use, and the loading flag keeps requests from overlapping.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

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
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Also registered as an Observer, and update forwards each message to the base class.
 */
public class FragTabGenresGridViewTracks extends FragTidalBase implements Observer {

	private LinearLayout tabHostLayout;
	/**
	 * The back and more buttons come from the shared layout in onLayoutReady and are compared by
	 * identity in clickListener.
	 */
	private Button backButton = null;
	private Button moreButton = null;
	private TextView titleView = null;
	/**
	 * Created with the fragment, so the handler == null checks below never take their early
	 * return, and every posted Runnable runs on the thread that created it.
	 */
	private Handler handler = new Handler();

	// Category tab views
	private RadioGroup radioGroup = null;
	/**
	 * The three tab buttons map to tab indexes 0, 1 and 2, and to categoryItems at the same index.
	 */
	private RadioButton radioOne = null;
	private RadioButton radioTwo = null;
	private RadioButton radioThree = null;

	// Number of category tabs
	public int categoryCount = 0;
	// Index of the selected tab
	private int currentTab = 0;

	/**
	 * Created in onLayoutReady, so onViewsReady and showTracks rely on onLayoutReady having run
	 * first.
	 */
	private TidalCategoryAdapter trackAdapter = null;
	private String title = "";
	// Category type, "playlists" or "albums"
	private String type = "";
	// Categories shown as tabs
	private List<TiDalMainBaseItem> categoryItems = null;

	/**
	 * Fetched in onLayoutReady but not read anywhere else in this class.
	 */
	private Resources resources = null;

	// Items loaded for each tab
	private List<TiDalTracksBaseItem> tabOneTracks = null;
	private List<TiDalTracksBaseItem> tabTwoTracks = null;
	private List<TiDalTracksBaseItem> tabThreeTracks = null;

	// A request is running
	private boolean loading = false;
	// Total count reported by the service and count loaded so far, per tab
	private int tabOnePage = 0;
	/**
	 * For example, totalCount 120 with pages of 50, 50 and 20 leaves tabOnePage at 120 and
	 * tabOneOffset at 120, and loadTracks then stops fetching for tab 0.
	 */
	private int tabOneOffset = 0;
	private int tabTwoPage = 0;
	private int tabTwoOffset = 0;
	private int tabThreePage = 0;
	private int tabThreeOffset = 0;

	private void clearPending() {
	}

	/**
	 * Back pops the fragment back stack, and more opens the search fragment in the R.id.vfrag
	 * container.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			if (v == backButton) {
				if (FeatureFlags.debugMode)
					FragTabGenresGridViewTracks.this.onRefresh();

				// In debug mode onRefresh runs before the pop.
				FragmentUtils.popBackStack(getHostActivity());

			} else if (v == moreButton) {

				FragTiDalSearchMain fragment_tidal_search = new FragTiDalSearchMain();
				FragmentUtils.addFragment(getHostActivity(), R.id.vfrag,
						fragment_tidal_search, true);
				// After the search fragment is added, the helper is also handed this fragment.
				FragmentUtils.noOperationWithFragment(getHostActivity(),
						FragTabGenresGridViewTracks.this);
			}
		}
	};
	Drawable selectorDrawable = null;

	/**
	 * Called from showContent after the views are found, so the radio buttons exist; it highlights
	 * the first tab as the starting selection.
	 */
	private void applyColors() {
		tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
		radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
		applyTextColors();
		updateRadioSelection(0);
	}

	/**
	 * Callback for the paged category requests
	 */
	TidalService.TrackListCallback requestCallback = new TidalService.TrackListCallback() {

		// Works only on the list for whatever tab is current when the response arrives, and each
		// of the three branches follows the same steps.
		@Override
		public void onTracks(final String mediatype, final int totalCount, final List<TiDalTracksBaseItem> tracks) {
			if (FeatureFlags.debugMode)
				onRefresh();
			
			// Cleared first so that a later scroll or tab change can start the next request.
			loading = false;
			finishLoadMore();
			if (handler == null) {
				return;
			}
			
			if (currentTab == 0) {
				if (tracks != null && tracks.size() > 0) {
					setEmptyVisible(false);
					// The service's total is stored on every non-empty response, and loadTracks
					// compares it with the offset.
					tabOnePage = totalCount;
					if (tabOneTracks == null) {
						// On the first page the returned list itself becomes the tab's cache, so
						// later pages are appended to that same list object.
						tabOneTracks = tracks;
						// The offset grows only by the items actually added, so duplicates dropped
						// by filterNewTracks do not count toward the total.
						tabOneOffset += tracks.size();
					} else {
						// Only add items not shown yet
						List<TiDalTracksBaseItem> newtracks = filterNewTracks(mediatype, tracks);
						if (newtracks != null) {
							tabOneOffset += newtracks.size();
							tabOneTracks.addAll(newtracks);
						}
					}
					showTracks(tabOneTracks);
				} else {
					// An empty response shows the empty view only when the tab has nothing cached,
					// so an empty last page keeps the items already shown.
					if ((tabOneTracks == null) || tabOneTracks.size() <= 0) {
						setEmptyVisible(true);
					}
				}
				
			} else if (currentTab == 1) {
				if (tracks != null && tracks.size() > 0) {
					setEmptyVisible(false);
					tabTwoPage = totalCount;
					if (tabTwoTracks == null) {
						tabTwoTracks = tracks;
						tabTwoOffset += tracks.size();
					} else {
						// Only add items not shown yet
						List<TiDalTracksBaseItem> newtracks = filterNewTracks(mediatype, tracks);
						if (newtracks != null) {
							tabTwoOffset += newtracks.size();
							tabTwoTracks.addAll(newtracks);
						}
					}
					showTracks(tabTwoTracks);
				} else {
					if ((tabTwoTracks == null) || tabTwoTracks.size() <= 0) {
						setEmptyVisible(true);
					}
				}
			} else if (currentTab == 2) {
				if (tracks != null && tracks.size() > 0) {
					setEmptyVisible(false);
					tabThreePage = totalCount;
					if (tabThreeTracks == null) {
						tabThreeTracks = tracks;
						tabThreeOffset += tracks.size();
					} else {
						// Only add items not shown yet
						List<TiDalTracksBaseItem> newtracks = filterNewTracks(mediatype, tracks);
						if (newtracks != null) {
							tabThreeOffset += newtracks.size();
							tabThreeTracks.addAll(newtracks);
						}
					}
					showTracks(tabThreeTracks);
				} else {
					if ((tabThreeTracks == null) || tabThreeTracks.size() <= 0) {
						setEmptyVisible(true);
					}
				}
			}

		}

		// A failed request shows the empty view only if the adapter holds no items, so items from
		// earlier pages stay visible.
		@Override
		public void onError(Throwable t) {
			loading = false;
			finishLoadMore();
			if (handler == null) {
				if (FeatureFlags.debugMode)
					onRefresh();
				return;
			}
			// Posted through the handler so that the adapter is read and the empty view changed on
			// the handler's thread.
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (FeatureFlags.debugMode)
						onRefresh();
					
					if (trackAdapter == null) {
						return ;
					}
					
					if ((trackAdapter.getItems() != null)
							&& (trackAdapter.getItems().size() > 0)) {
						setEmptyVisible(false);
					} else {
						setEmptyVisible(true);
					}
				}
			});

		}

	};

	/**
	 * Returns the items that the current tab does not hold yet.
	 */
	private List<TiDalTracksBaseItem> filterNewTracks(
			final String mediatype, List<TiDalTracksBaseItem> tracks) {
		// Each branch compares the incoming items with one tab's cache in a nested loop, costing
		// incoming times cached comparisons. For example, cached song ids {1, 2, 3} and incoming
		// {3, 4} give {4}.
		if (currentTab == 0) {
			if (tabOneTracks == null || tabOneTracks.size() == 0) {
				// With nothing cached yet, every incoming item counts as new and the same list is
				// returned.
				return tracks;
			} else {
				List<TiDalTracksBaseItem> trackOut = new ArrayList<TiDalTracksBaseItem>();
				int count = tracks.size();
				for (int i = 0; i < count; i++) {
					TiDalTracksBaseItem temp = tracks.get(i);
					// Playlists compare by uuid, other items by song id
					boolean bFound = false;
					int count2 = tabOneTracks.size();
					for (int j = 0; j < count2; j++) {
						TiDalTracksBaseItem temp2 = tabOneTracks.get(j);
						// For playlists an item matches a cached TiDalPlaylistsTracksItem with an
						// equal uuid, and for every other media type the primitive song_id values
						// are compared.
						if (mediatype.equals("playlists")) {
							if (temp2 instanceof TiDalPlaylistsTracksItem) {
								if (((TiDalPlaylistsTracksItem) temp2).uuid.equals(((TiDalPlaylistsTracksItem) temp).uuid)) {
									bFound = true;
									break;
								}
							}
						} else {
							if (temp2.song_id == temp.song_id) {
								bFound = true;
								break;
							}
						}
					}
					if (!bFound)
						trackOut.add(temp);
				}
				return trackOut;
			}

		} else if (currentTab == 1) {
			if (tabTwoTracks == null || tabTwoTracks.size() == 0) {
				return tracks;
			} else {
				List<TiDalTracksBaseItem> trackOut = new ArrayList<TiDalTracksBaseItem>();
				int count = tracks.size();
				for (int i = 0; i < count; i++) {
					TiDalTracksBaseItem temp = tracks.get(i);
					// Playlists compare by uuid, other items by song id
					boolean bFound = false;
					int count2 = tabTwoTracks.size();
					for (int j = 0; j < count2; j++) {
						TiDalTracksBaseItem temp2 = tabTwoTracks.get(j);
						if (mediatype.equals("playlists")) {
							if (temp2 instanceof TiDalPlaylistsTracksItem) {
								if (((TiDalPlaylistsTracksItem) temp2).uuid.equals(((TiDalPlaylistsTracksItem) temp).uuid)) {
									bFound = true;
									break;
								}
							}
						} else {
							if (temp2.song_id == temp.song_id) {
								bFound = true;
								break;
							}
						}
					}
					if (!bFound)
						trackOut.add(temp);
				}
				return trackOut;
			}
		} else if (currentTab == 2) {
			if (tabThreeTracks == null || tabThreeTracks.size() == 0) {
				return tracks;
			} else {
				List<TiDalTracksBaseItem> trackOut = new ArrayList<TiDalTracksBaseItem>();
				int count = tracks.size();
				for (int i = 0; i < count; i++) {
					TiDalTracksBaseItem temp = tracks.get(i);
					// Playlists compare by uuid, other items by song id
					boolean bFound = false;
					int count2 = tabThreeTracks.size();
					for (int j = 0; j < count2; j++) {
						TiDalTracksBaseItem temp2 = tabThreeTracks.get(j);
						if (mediatype.equals("playlists")) {
							if (temp2 instanceof TiDalPlaylistsTracksItem) {
								if (((TiDalPlaylistsTracksItem) temp2).uuid.equals(((TiDalPlaylistsTracksItem) temp).uuid)) {
									bFound = true;
									break;
								}
							}
						} else {
							if (temp2.song_id == temp.song_id) {
								bFound = true;
								break;
							}
						}
					}
					if (!bFound)
						trackOut.add(temp);
				}
				return trackOut;
			}
		}
		// A currentTab outside 0 to 2 returns the input unfiltered.
		return tracks;
	}

	/**
	 * Posted through the handler, so the tab bar disappears on the next pass of the handler's
	 * queue rather than at once.
	 */
	private void hideTabHost() {
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				tabHostLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Used when a tab already holds its full total.
	 */
	private void stopLoading() {
		if (handler == null) {
			if (FeatureFlags.debugMode)
				onRefresh();
			finishLoadMore();
			return;
		}
		// Removes every pending Runnable on the handler, including the 20 second one posted by
		// loadTracks, before clearing the loading flag.
		handler.removeCallbacksAndMessages(null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.debugMode)
					onRefresh();

				loading = false;
				finishLoadMore();

			}
		});
	}

	/**
	 * The adapter gets the tab's own list object, so later addAll calls on that cache change what
	 * the adapter holds until notifyDataSetChanged runs again.
	 */
	private void showTracks(final List<TiDalTracksBaseItem> tracks) {
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				trackAdapter.setItems(tracks);
				trackAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * The offset is the number of items already held for the tab, or 0 on a tab's first load, and
	 * each request asks for 50 items.
	 */
	private void loadTracks(String path, final String dataType, int offset) {
		// Drops the call while a request is running, so a scroll or a tab switch made during a
		// load starts nothing.
		if (loading) {
			return;
		}
		
		clearPending();
		loading = true;
		
		if (FeatureFlags.debugMode) {
			progressDialogItem.cxt = getHostActivity();
			progressDialogItem.message = "";
			progressDialogItem.visible = true;
			progressDialogItem.bNavigationBackClick = true;
			progressDialogItem.bAutoDefineDialog = true;
			onProgItemClick(progressDialogItem);
		}
		// After 20 seconds onRefresh runs in debug mode, unless stopLoading has removed this
		// Runnable first.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (FeatureFlags.debugMode)
					onRefresh();
			}
		}, 20000L);

		setEmptyVisible(false);

		String imagesize = "";
		// The image size depends on the category type, and any other type sends an empty size.
		if (dataType.equals("playlists")) {
			imagesize = "320x214";
		} else if (dataType.equals("albums")) {
			imagesize = "160x160";
		}
		if (currentTab == 0) {
			// Both counters start at 0, so the != 0 test lets the first request of a tab go
			// through.
			if (tabOnePage == tabOneOffset && tabOnePage != 0) { // all items of this tab are loaded
				stopLoading();
			} else {
				TidalService.fetchSearchTracks("genres", path, dataType, imagesize, offset, 50, requestCallback);
			}
		} else if (currentTab == 1) {
			if (tabTwoPage == tabTwoOffset && tabTwoPage != 0) {// all items of this tab are loaded
				stopLoading();
			} else {
				TidalService.fetchSearchTracks("genres", path, dataType, imagesize, offset, 50, requestCallback);
			}
		} else if (currentTab == 2) {
			if (tabThreePage == tabThreeOffset && tabThreePage != 0) {// all items of this tab are loaded
				stopLoading();
			} else {
				TidalService.fetchSearchTracks("genres", path, dataType, imagesize, offset, 50, requestCallback);
			}
		}
	}

	/**
	 * The tinted selector is built once and reused. All three backgrounds are cleared and then
	 * only the button at index gets it, so an index outside 0 to 2 leaves no tab highlighted.
	 */
	private void updateRadioSelection(int index) {
		if (selectorDrawable == null) {
			Drawable d1 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			selectorDrawable = d1;
			selectorDrawable = com.zalsabex.SkinUtils.mutateDrawable(selectorDrawable);
			selectorDrawable = com.zalsabex.SkinUtils.tintDrawable(selectorDrawable, android.content.res.ColorStateList.valueOf(ThemeColors.primaryColor));
		}
		radioOne.setBackground(null);
		radioTwo.setBackground(null);
		radioThree.setBackground(null);
		if (selectorDrawable != null) {
			if (index == 0) {
				radioOne.setBackground(selectorDrawable);
			} else if (1 == index) {
				radioTwo.setBackground(selectorDrawable);
			} else if (2 == index) {
				radioThree.setBackground(selectorDrawable);
			}
		}
	}

	/**
	 * Each button gets its own color state list built from the hint and active text colors.
	 */
	private void applyTextColors() {
		radioOne.setTextColor(com.zalsabex.SkinUtils.createColorStateList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioTwo.setTextColor(com.zalsabex.SkinUtils.createColorStateList(ThemeColors.hintColor, ThemeColors.activeTextColor));
		radioThree.setTextColor(com.zalsabex.SkinUtils.createColorStateList(ThemeColors.hintColor, ThemeColors.activeTextColor));
	}

	@Override
	public void showContent() {
		applyColors();
	}

	/**
	 * Runs on every onCreateView, including when rootView is reused.
	 */
	@Override
	public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);

		tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		tabHostLayout.setVisibility(View.VISIBLE);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
		radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
		radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

		// Only the first three categories get a button, so any category past the third is never
		// shown as a tab.
		for (int i = 0; i < categoryCount; i++) {
			String text = categoryItems.get(i).name;
			if (i == 0) {
				radioOne.setText(text);
			} else if (i == 1) {
				radioTwo.setText(text);
			} else if (i == 2) {
				radioThree.setText(text);
			}
		}

		// With zero or one category the tab bar is hidden, and the grid shows only the first
		// category.
		if (categoryCount <= 1) {
			hideTabHost();
		}
		initViews(rootView);

		titleView.setText(title);

		initPageView(rootView);
		setEmptyText(rootView, com.zalsabex.SkinUtils.localize("tidal_NO_Result"));
		setEmptyVisible(false);

		// The adapter is created anew on each call, so a reused view starts with an empty grid
		// until showTracks runs.
		trackAdapter = new TidalCategoryAdapter(this.getHostActivity(), type, -1);
		gridView.setAdapter(trackAdapter);
	}

	/**
	 * Keeps only the categories that have content of the given type. Null or empty input leaves
	 * categoryItems null and categoryCount 0, and onActivityCreated then shows the empty view.
	 */
	public void setData(List<TiDalMainBaseItem> datas, String title, String type) {
		this.title = title;
		this.type = type;

		if (datas != null && datas.size() > 0) {
			int count = datas.size();
			categoryItems = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				TiDalMainBaseItem categoryItem = datas.get(i);
				if (this.type.equals("playlists") && categoryItem.hasPlaylists) {
					categoryItems.add(categoryItem);
				} else if (this.type.equals("albums") && categoryItem.hasAlbums) { 
					categoryItems.add(categoryItem);
				}
			}
			categoryCount = categoryItems.size();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads the first category from tab 0's offset, which is 0 unless items were already
		// loaded.
		if (categoryItems != null && categoryItems.size() > 0) {
			TiDalMainBaseItem genresItem = categoryItems.get(0);
			loadTracks(genresItem.path, type, tabOneOffset);
		} else {
			setEmptyVisible(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A kept rootView is detached from its old parent, because a view can only be attached to
		// one parent at a time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
		} else {
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
		}
		// Order matters here: onViewsReady needs the views and adapter made in onLayoutReady, and
		// showContent colors the radio buttons found there.
		onLayoutReady();
		onViewsReady();
		showContent();
		return rootView;
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			MessageMenuObject mmo = (MessageMenuObject) data;
			MessageMenuType messageType = mmo.getType();
			if (messageType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
			}
		}
	}

	@Override
	public void onViewsReady() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		
		// Pull to refresh only completes the gesture and turns off the adapter's auto refresh,
		// without reloading, while load more fetches the next page of the current tab.
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				clearPending();
				pullToRefreshLayout.refreshCompleted();
				if (trackAdapter == null) {
					return ;
				}
				trackAdapter.setAutoRefresh(false);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.loadmoreCompleted();
				if (currentTab == 0) {
					// Each branch indexes categoryItems by the tab number and passes that tab's
					// running offset, so the next page starts after the items already kept.
					TiDalMainBaseItem item = categoryItems.get(0);
					loadTracks(item.path, type, tabOneOffset);
				} else if (currentTab == 1) {
					TiDalMainBaseItem item = categoryItems.get(1);
					loadTracks(item.path, type, tabTwoOffset);
				} else if (currentTab == 2) {
					TiDalMainBaseItem item = categoryItems.get(2);
					loadTracks(item.path, type, tabThreeOffset);
				}
			}
		});

		// currentTab is set before loadTracks, because both loadTracks and requestCallback read it
		// to pick the tab's list and counters.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == radioOne.getId()) {
					currentTab = 0;
					if (tabOneTracks != null && tabOneTracks.size() > 0) {
						showTracks(tabOneTracks);
					} else {
						TiDalMainBaseItem item = categoryItems.get(0);
						// A tab with nothing cached is loaded from offset 0, while a cached tab is
						// shown again without a request.
						loadTracks(item.path, type, 0);
					}
				} else if (checkedId == radioTwo.getId()) {
					currentTab = 1;
					if (tabTwoTracks != null && tabTwoTracks.size() > 0) {
						showTracks(tabTwoTracks);
					} else {
						TiDalMainBaseItem item = categoryItems.get(1);
						loadTracks(item.path, type, 0);
					}
				} else if (checkedId == radioThree.getId()) {
					currentTab = 2;
					if (tabThreeTracks != null && tabThreeTracks.size() > 0) {
						showTracks(tabThreeTracks);
					} else {
						TiDalMainBaseItem item = categoryItems.get(2);
						loadTracks(item.path, type, 0);
					}
				}
				updateRadioSelection(currentTab);
			}

		});

		// The option value indexes the current tab's cached list, which showTracks handed to the
		// adapter, and the item opens in a detail fragment together with the category type.
		trackAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
			@Override
			public void onCategoryClick(int option) {
				if (currentTab == 0) {// tabs one
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem track = tabOneTracks.get(option);
					frag.setItemAndType(track, type);
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
				} else if (currentTab == 1) {// tabs two
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem track = tabTwoTracks.get(option);
					frag.setItemAndType(track, type);
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
				} else if (currentTab == 2) {// tabs three
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem playListItem = tabThreeTracks.get(option);
					frag.setItemAndType(playListItem, type);
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
				}
				FragmentUtils.noOperationWithFragment(getHostActivity(),
						FragTabGenresGridViewTracks.this);
			}
		});

	}

}

/*
 * Search screen for Ximalaya content with three result tabs: albums, persons (fetched with
 * searchRadios) and voices (fetched with searchTracks). Each tab has its own result list, page
 * number and has-more flag. One callback per tab fills that tab's state on the handler thread.
 * Picking an entry in the history popup resets every tab and searches the current one. A pull-down
 * fetches the current tab's next page and appends it. A single shared loading flag makes each
 * search method drop calls while a request is out. A reply for a tab that is no longer shown then
 * calls showCurrentTab to show or fetch the tab now selected. Android calls onCreate, then
 * onCreateView (which runs onLayoutReady on first inflate, then onViewsReady and showContent),
 * then onActivityCreated, which installs the adapter.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.search;

import android.app.Service;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.action.ximalaya.XmlyAlbumListCallback;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.ximalaya.SearchResultAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewAlbumListDetails;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabXmlyNewSearchMain extends FragTabXmlyNewBase {

	Button searchButton;
	private RelativeLayout searchBoxLayout;
	private RelativeLayout searchInnerLayout;
	private LinearLayout tabHostLayout;
	private Button moreButton = null;
	private Button backButton;
	private TextView titleView;
	private TextView emptyHintView;
	private TextView searchMsgView;

	/**
	 * Set true in onCreate and used once in onActivityCreated, which runs an album search there
	 * only if a non-blank keyword is already stored.
	 */
	private boolean firstLoad = false;
	/**
	 * Shared by all three tabs. It is set just before an API call and cleared by whichever
	 * callback answers. While it is true, searchAlbums, searchPersons and searchVoices return at
	 * once, so a tab switch made during a request starts nothing.
	 */
	private boolean loading = false;
	/**
	 * 1-based page numbers, one per tab. They return to 1 on a new keyword or in resetSearchState,
	 * and a pull-down raises one only when that tab's has-more flag is set.
	 */
	private int albumPage = 1;
	private int personPage = 1;
	private int voicePage = 1;
	private String keyword = "";

	/**
	 * Passed as the page size to every search call.
	 */
	private final int pageSize = 50;
	private SearchHistoryPopup searchDialog;

	private Handler handler = new Handler();

	/**
	 * Shown as the toast when a search is attempted with a blank keyword.
	 */
	private String emptyTip = "";

	// layout
	// radio bar
	private View headerView = null;
	private LinearLayout headerTabHostLayout = null;
	private RadioGroup headerRadioGroup = null;
	private RadioGroup tabRadioGroup = null;
	private RadioButton headerAlbumRadio;
	private RadioButton headerPersonRadio;
	private RadioButton headerVoiceRadio;
	private RadioButton albumTab = null;
	private RadioButton personTab = null;
	private RadioButton voiceTab = null;
	/**
	 * The same index is also the adapter mode passed to setMode and the child index used to check
	 * the matching button in both radio groups.
	 */
	private int currentTab = 0; // 0 album, 1 person, 2 voice

	// search results per tab
	private List<XmlyNewBaseItem> albumResults = null;
	private List<XmlyNewBaseItem> personResults = null;
	private List<XmlyNewBaseItem> voiceResults = null;

	/**
	 * True when the tab's last reply held at least one item. This controls whether a pull-down
	 * asks for the next page or repeats the current one.
	 */
	private boolean albumHasMore = false;
	private boolean personHasMore = false;
	private boolean voiceHasMore = false;

	private Resources resources = null;

	/**
	 * All work is posted to the handler, so state and views change on the thread that built the
	 * fragment, whatever thread the API calls back on.
	 */
	final XmlyAlbumListCallback albumCallback = new XmlyAlbumListCallback() {

		@Override
		public void onSuccess(XmlyNewAlbumListItem item, List<XmlyNewBaseItem> results) {

			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					loading = false;
					hideLoading();
					// Example: albumPage is 3 and page 3 comes back empty, so the flag turns
					// false. The next pull-down leaves albumPage at 3 and requests page 3 again.
					if (results != null && results.size() > 0) {
						albumHasMore = true;
					} else {
						albumHasMore = false;
					}
					finishLoadMore();
					// The first reply becomes the list. Later replies are appended, so paging
					// builds one growing list for the tab.
					List<XmlyNewBaseItem> items = albumResults;
					if (items == null) {
						items = results;
					} else {
						items.addAll(results);
					}
					if (items != null && items.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					albumResults = items;

					SearchResultAdapter2 adapter = getResultAdapter();
					if (adapter == null)
						return;
					// The user switched tabs while this request was loading, and that switch's own
					// search was dropped by the loading guard. The album data is kept, and the
					// selected tab is shown or fetched now.
					if (currentTab != 0) {
						showCurrentTab();
						return;
					}
					adapter.setMode(0);
					adapter.setItems(albumResults);
					adapter.notifyDataSetChanged();

				}
			});
		}

		@Override
		public void onError(Throwable error) {
			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					loading = false;
					hideLoading();
					// Existing album results are kept on error, and the page number is not changed
					// here.
					if (currentTab != 0) {
						showCurrentTab();
						return;
					}
					if (albumResults != null && albumResults.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
						SearchResultAdapter2 adapter = getResultAdapter();
						if (adapter == null)
							return;
						adapter.setMode(0);
						adapter.setItems(albumResults);
						adapter.notifyDataSetChanged();
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}

				}
			});
		}
	};

	/**
	 * Same flow as albumCallback, but for the person tab: it uses personResults and personHasMore,
	 * and adapter mode 1.
	 */
	final XmlyAlbumListCallback personCallback = new XmlyAlbumListCallback() {

		@Override
		public void onSuccess(XmlyNewAlbumListItem item, List<XmlyNewBaseItem> results) {

			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					loading = false;
					hideLoading();
					if (results != null && results.size() > 0) {
						personHasMore = true;
					} else {
						personHasMore = false;
					}
					finishLoadMore();
					List<XmlyNewBaseItem> items = personResults;
					if (items == null) {
						items = results;
					} else {
						items.addAll(results);
					}
					if (items != null && items.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					personResults = items;

					SearchResultAdapter2 adapter = getResultAdapter();
					if (adapter == null)
						return;
					if (currentTab != 1) {
						showCurrentTab();
						return;
					}
					adapter.setMode(1);
					adapter.setItems(personResults);
					adapter.notifyDataSetChanged();

				}
			});
		}

		@Override
		public void onError(Throwable error) {
			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					loading = false;
					hideLoading();
					if (currentTab != 1) {
						showCurrentTab();
						return;
					}
					if (personResults != null && personResults.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
						SearchResultAdapter2 adapter = getResultAdapter();
						if (adapter == null)
							return;
						adapter.setMode(1);
						adapter.setItems(personResults);
						adapter.notifyDataSetChanged();
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}

				}
			});
		}
	};

	/**
	 * Same flow as albumCallback, but for the voice tab: it uses voiceResults and voiceHasMore,
	 * and adapter mode 2.
	 */
	final XmlyAlbumListCallback voiceCallback = new XmlyAlbumListCallback() {

		@Override
		public void onSuccess(XmlyNewAlbumListItem item, List<XmlyNewBaseItem> results) {

			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					loading = false;
					hideLoading();
					if (results != null && results.size() > 0) {
						voiceHasMore = true;
					} else {
						voiceHasMore = false;
					}
					finishLoadMore();
					List<XmlyNewBaseItem> items = voiceResults;
					if (items == null) {
						items = results;
					} else {
						items.addAll(results);
					}
					if (items != null && items.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}
					voiceResults = items;

					SearchResultAdapter2 adapter = getResultAdapter();
					if (adapter == null)
						return;
					if (currentTab != 2) {
						showCurrentTab();
						return;
					}
					adapter.setMode(2);
					adapter.setItems(voiceResults);
					adapter.notifyDataSetChanged();

				}
			});
		}

		@Override
		public void onError(Throwable error) {
			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {
					loading = false;
					hideLoading();
					if (currentTab != 2) {
						showCurrentTab();
						return;
					}
					if (voiceResults != null && voiceResults.size() > 0) {
						emptyHintView.setVisibility(View.GONE);
						SearchResultAdapter2 adapter = getResultAdapter();
						if (adapter == null)
							return;
						adapter.setMode(2);
						adapter.setItems(voiceResults);
						adapter.notifyDataSetChanged();
					} else {
						emptyHintView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	};

	/**
	 * Runs on every onCreateView, after onLayoutReady has looked up the views. The pinned tab bar
	 * and the list-header tab bar get the same color list and the same tinted drawables, so both
	 * look alike.
	 */
	@Override
	public void showContent() {
		tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
		searchInnerLayout.setBackgroundColor(ThemeColors.headerBackgroundColor);

		// radio buttons
		ColorStateList sl = SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor);
		headerAlbumRadio.setTextColor(sl);
		headerPersonRadio.setTextColor(sl);
		headerVoiceRadio.setTextColor(sl);

		Drawable drawRadioBtn = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
		Drawable drawOne = SkinUtils.tintWithColor(drawRadioBtn, ThemeColors.activeTextColor);
		Drawable drawTwo = SkinUtils.tintWithColor(drawRadioBtn, ThemeColors.activeTextColor);
		Drawable drawThree = SkinUtils.tintWithColor(drawRadioBtn, ThemeColors.activeTextColor);
		headerAlbumRadio.setBackground(drawOne);
		headerPersonRadio.setBackground(drawTwo);
		headerVoiceRadio.setBackground(drawThree);

		albumTab.setTextColor(sl);
		personTab.setTextColor(sl);
		voiceTab.setTextColor(sl);
		albumTab.setBackground(drawOne);
		personTab.setBackground(drawTwo);
		voiceTab.setBackground(drawThree);
	}

	/**
	 * Runs once per inflated root view. The two list headers are added here, before
	 * onActivityCreated sets the adapter.
	 */
	@Override
	public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();

		emptyTip = "";

		moreButton = (Button) rootView.findViewById(R.id.vmore);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
		moreButton.setVisibility(View.GONE);

		initPageView(rootView);

		tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		tabRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		albumTab = (RadioButton) rootView.findViewById(R.id.radio_one);
		personTab = (RadioButton) rootView.findViewById(R.id.radio_two);
		voiceTab = (RadioButton) rootView.findViewById(R.id.radio_three);

		albumTab.setText(SkinUtils.localize("ximalaya_Album"));
		personTab.setText(SkinUtils.localize("ximalaya_Person"));
		voiceTab.setText(SkinUtils.localize("ximalaya_Voice"));

		// page view
		searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);
		emptyHintView.setText(SkinUtils.localize("ximalaya_No_Results"));
		initViews(rootView);

		// The hint text and icon are picked only from WifiManager.isWifiEnabled.
		WifiManager wifiMan = (WifiManager) WAApplication.applicationInstance.getSystemService(Service.WIFI_SERVICE);
		boolean availb = wifiMan.isWifiEnabled();
		if (availb) {
			String name = WAApplication.applicationInstance.getAppName();
			String msg1 =  SkinUtils.localize("ximalaya_Search"); 
			String msg3 =  SkinUtils.localize("ximalaya_your_favorite_voice_n");
			String msg2 =  SkinUtils.localize("ximalaya_Search_for") + name + SkinUtils.localize("ximalaya_albums_people_voice");
			String strMsg = msg1 + name + msg3;
			// Two lines: the first in the default color, the second in gray through an HTML font
			// tag.
			searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", strMsg, "<font color=#999999>"+msg2+"</font>")));
			Drawable drawable = getResources().getDrawable(R.drawable.icon_available_search);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
		} else {
			searchMsgView.setText(SkinUtils.localize("search_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
			Drawable drawable = getResources().getDrawable(R.drawable.icon_not_available_search);
			// setCompoundDrawables draws nothing without bounds, so they are set as in the branch
			// above.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
		}

		// internal view
		View head = View.inflate(getHostActivity(), R.layout.item_ttpod_search_box, null);
		searchBoxLayout = (RelativeLayout) head.findViewById(R.id.vsearch_box);
		searchInnerLayout = (RelativeLayout) head.findViewById(R.id.relayout1);
		searchButton = (Button) head.findViewById(R.id.vearch_btn);
		searchButton.setTextColor(Color.BLACK);
		searchButton.setHintTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.gray));
		searchButton.setHint(SkinUtils.localize("search_Search"));

		listView.addHeaderView(head);

		// header view in list
		headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_tab_radiogroup_3_radiobtns, null);
		headerAlbumRadio = (RadioButton) headerView.findViewById(R.id.radio_one);
		headerPersonRadio = (RadioButton) headerView.findViewById(R.id.radio_two);
		headerVoiceRadio = (RadioButton) headerView.findViewById(R.id.radio_three);

		headerTabHostLayout = (LinearLayout) headerView.findViewById(R.id.tabhost_layout);
		headerRadioGroup = (RadioGroup) headerView.findViewById(R.id.radiogroup);

		// The buttons are fetched by child index 0 to 2, the same indices currentTab uses when the
		// two tab bars are kept in step.
		RadioButton albumRadio = (RadioButton) headerRadioGroup.getChildAt(0);
		albumRadio.setText(SkinUtils.localize("ximalaya_Album"));

		RadioButton personRadio = (RadioButton) headerRadioGroup.getChildAt(1);
		personRadio.setText(SkinUtils.localize("ximalaya_Person"));

		RadioButton voiceRadio = (RadioButton) headerRadioGroup.getChildAt(2);
		voiceRadio.setText(SkinUtils.localize("ximalaya_Voice"));

		headerTabHostLayout.setVisibility(View.GONE);

		listView.addHeaderView(headerView);

		// The pinned bar starts hidden, and the scroll listener shows it later.
		tabHostLayout.setVisibility(View.GONE);
		emptyHintView.setVisibility(View.GONE);

		titleView.setText(SkinUtils.localize("ximalaya_XIMALAYA_SEARCH"));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// set data
		SearchResultAdapter2 adp = getResultAdapter();
		// addHeaderView has already been called in initViews, so the list wraps this adapter in a
		// HeaderViewListAdapter. A kept root view keeps its adapter and the results it shows.
		if (adp == null) {
			adp = createResultAdapter();
			listView.setAdapter(adp);
		}

		// The adapter is set above before any search runs, because the callbacks drop their
		// results while getResultAdapter returns null.
		if (!firstLoad) {
			listView.setVisibility(View.VISIBLE);
		} else {
			if (keyword != null && keyword.trim().length() > 0) {
				keyword = keyword.trim();
				albumPage = 1;
				searchAlbums(keyword, false);
			}
			firstLoad = false;
		}
	}

	/**
	 * The history popup is created once per fragment instance and outlives any later recreation of
	 * the view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchDialog = new SearchHistoryPopup(this.getHostActivity(), "xmly_search");
		firstLoad = true;
	}

	/**
	 * The root view is kept across view recreation, so it is first detached from its old parent,
	 * since a view can have only one. onLayoutReady runs only on the first inflate. onViewsReady
	 * and showContent run every time and replace the listeners and colors.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_xmly_new_search_main, null);
			onLayoutReady();
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		onViewsReady();
		showContent();
		return rootView;
	}

	/**
	 * Closes the history popup when the fragment pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();

		if (searchDialog != null) {
			if (searchDialog.isShowing())
				searchDialog.dismiss();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Every caller in this class passes false for needToUpdateUI, so the list is always shown with
	 * the loading indicator. The empty hint is hidden even when the loading guard then drops the
	 * call.
	 */
	private void searchAlbums(String newKeyword, boolean needToUpdateUI) {
		emptyHintView.setVisibility(View.GONE);

		if (loading)
			return;
		if (!needToUpdateUI) {
			hideLoadingState();
		}
		tabRadioGroup.setVisibility(View.VISIBLE);

		// On a new keyword the page goes back to 1, and the adapter is emptied in a posted task.
		// That task runs after this method returns, so the list is cleared before the new reply is
		// shown.
		if (!newKeyword.equals(keyword))
		{
			albumPage = 1;
			keyword = newKeyword;
			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					if (listView == null)
						return;
					SearchResultAdapter2 adapter = getResultAdapter();
					if (adapter == null)
						return;

					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}
					adapter.setItems(null);
					adapter.notifyDataSetChanged();
				}
			});

		}

		// Blank keyword, for example a tab tapped before any search: no request is sent and
		// loading stays false. The pull gesture is ended after 100 ms, and the toast is shown.
		if (keyword.trim().length() == 0) {

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					refreshLayout.loadmoreCompleted();
				}
			}, 100);

			WAApplication.applicationInstance.showToast(this.getHostActivity(), true, emptyTip);
			return;
		}

		// Cleared only by albumCallback, so a request that never answers keeps every search method
		// blocked.
		loading = true;
		if (!needToUpdateUI) {
			listView.setVisibility(View.VISIBLE);
			searchMsgView.setVisibility(View.GONE);

			showLoading();
		}

		XimalayaApi.searchAlbums(keyword, 0, albumPage, pageSize, albumCallback);
	}

	/**
	 * Same flow as searchAlbums for the person tab, using personPage and searchRadios. On a
	 * keyword change, the adapter's list is cleared but not replaced with null.
	 */
	private void searchPersons(String newKeyword) {
		emptyHintView.setVisibility(View.GONE);

		if (loading)
			return;
		hideLoadingState();

		if (!newKeyword.equals(keyword))
		{
			personPage = 1;
			keyword = newKeyword;
			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					if (listView == null)
						return;
					SearchResultAdapter2 adapter = getResultAdapter();
					if (adapter == null)
						return;

					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}

					adapter.notifyDataSetChanged();
				}
			});

		}

		if (keyword.trim().length() == 0) {

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					refreshLayout.loadmoreCompleted();
				}
			}, 100);
			WAApplication.applicationInstance.showToast(this.getHostActivity(), true, emptyTip);
			return;
		}

		loading = true;
		listView.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);
		showLoading();

		XimalayaApi.searchRadios(keyword, personPage, pageSize, personCallback);
	}

	/**
	 * Same flow as searchPersons for the voice tab, using voicePage and searchTracks.
	 */
	private void searchVoices(String newKeyword) {
		emptyHintView.setVisibility(View.GONE);

		if (loading)
			return;
		hideLoadingState();

		if (!newKeyword.equals(keyword))
		{
			voicePage = 1;
			keyword = newKeyword;
			if (handler == null)
				return;
			handler.post(new Runnable() {

				@Override
				public void run() {

					if (listView == null)
						return;
					SearchResultAdapter2 adapter = getResultAdapter();
					if (adapter == null)
						return;

					if (adapter.getItems() != null) {
						adapter.getItems().clear();
					}

					adapter.notifyDataSetChanged();
				}
			});

		}

		if (keyword.trim().length() == 0) {

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					refreshLayout.loadmoreCompleted();
				}
			}, 100);
			WAApplication.applicationInstance.showToast(this.getHostActivity(), true, emptyTip);
			return;
		}

		loading = true;
		listView.setVisibility(View.VISIBLE);
		searchMsgView.setVisibility(View.GONE);
		showLoading();

		XimalayaApi.searchTracks(keyword, 0, voicePage, pageSize, voiceCallback);
	}

	@Override
	public void onViewsReady() {
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentUtils.popBackStack(getHostActivity());
			}
		});

		// After a tap in the header bar, the pinned bar's button at the same index is checked.
		// That fires the pinned listener once more. The loop stops there, because checking a
		// button that is already checked fires no change.
		this.headerRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				hideKeyboard();
				onTabSelected(checkedId);
				// keep the pinned tab bar in sync
				RadioButton rb = (RadioButton) tabRadioGroup.getChildAt(currentTab);
				if (rb != null) {
					rb.setChecked(true);
				}
			}
		});

		// Mirror of the listener above for taps in the pinned bar. Here onTabSelected may run
		// twice for one tap, and a second search is dropped by the loading guard.
		this.tabRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabSelected(checkedId);
				// keep the list header tab bar in sync
				RadioButton rb = (RadioButton) headerRadioGroup.getChildAt(currentTab);
				if (rb != null) {
					rb.setChecked(true);
				}
			}
		});

		// All tab data is reset before searching, so picking the same title again still fetches
		// page 1 into emptied lists. The keyword itself is kept.
		searchDialog.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {

			@Override
			public void onSelected(RecordInfo record) {
				hideKeyboard();

				headerTabHostLayout.setVisibility(View.VISIBLE);
				resetSearchState();
				searchButton.setText(record.title);
				if (currentTab == 0) {
					searchAlbums(record.title, false);
				} else if (1 == currentTab) {
					searchPersons(record.title);
				} else if (2 == currentTab) {
					searchVoices(record.title);
				}
			}
		});

		searchBoxLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchDialog.showAt(v);
				hideKeyboard();

			}
		});

		// Pull-down acts as "next page". Example: albumPage is 1 and albumHasMore is true, so page
		// 2 is requested and appended to albumResults. Pull-up (onLoadMore) only ends the gesture.
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				if (handler == null)
					return;
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (loading)
							return;
						if (currentTab == 0) {
							if (albumHasMore) {
								albumPage++;
							}
							searchAlbums(keyword, false);
						} else if (1 == currentTab) {
							if (personHasMore) {
								personPage++;
							}
							searchPersons(keyword);
						} else if (2 == currentTab) {
							if (voiceHasMore) {
								voicePage++;
							}
							searchVoices(keyword);
						}
					}
				});
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.loadmoreCompleted();
			}
		});

		// firstVisibleItem of 1 or more means the search-box header has scrolled off. The pinned
		// tab bar then stands in for the header tab bar.
		listView.setOnScrollListener(new VisibleItemScrollListener() {

			@Override
			public void onVisibleRangeChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem >= 1) {
					tabHostLayout.setVisibility(View.VISIBLE);
				} else {
					tabHostLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onItemVisible(AbsListView view, int firstVisibleItem) {

			}

			@Override
			public void onScrollStateShift(AbsListView view, int scrollState) {

			}
		});
	}

	private void hideKeyboard() {

	}

	/**
	 * After a reply for another tab: shows the current tab's results, or runs its search, which
	 * was dropped while that reply was loading.
	 */
	private void showCurrentTab() {
		// Maps the index back to the pinned button's id so onTabSelected can rerun the tab. That
		// shows cached results or starts the search that was dropped.
		onTabSelected(currentTab == 0 ? albumTab.getId() : currentTab == 1 ? personTab.getId() : voiceTab.getId());
	}

	/**
	 * The header buttons use the same ids (radio_one to radio_three) as the pinned ones, so ids
	 * from either group match here. An unknown id changes nothing.
	 */
	private void onTabSelected(int checkedId) {
		if (checkedId == albumTab.getId()) {
			currentTab = 0;
			if (albumResults != null && albumResults.size() > 0) {
				showTabResults(currentTab, albumResults);
			} else {
				searchAlbums(keyword, false);
			}
		} else if (checkedId == personTab.getId()) {
			currentTab = 1;
			if (personResults != null && personResults.size() > 0) {
				showTabResults(currentTab, personResults);
			} else {
				searchPersons(keyword);
			}
		} else if (checkedId == voiceTab.getId()) {
			currentTab = 2;
			if (voiceResults != null && voiceResults.size() > 0) {
				showTabResults(currentTab, voiceResults);
			} else {
				searchVoices(keyword);
			}
		}
	}

	/**
	 * Empties the lists in place and clears pages and flags for all three tabs, but keeps the
	 * keyword.
	 */
	private void resetSearchState() {
		albumPage = 1;
		personPage = 1;
		voicePage = 1;

		albumHasMore = false;
		personHasMore = false;
		voiceHasMore = false;

		if (albumResults != null) {
			albumResults.clear();
		}
		if (personResults != null) {
			personResults.clear();
		}
		if (voiceResults != null) {
			voiceResults.clear();
		}
	}

	/**
	 * Addding headers makes the list wrap the adapter in a HeaderViewListAdapter, so the wrapped
	 * adapter is unwrapped here. This returns null before setAdapter has been called.
	 */
	private SearchResultAdapter2 getResultAdapter() {
		if (listView == null)
			return null;
		SearchResultAdapter2 adapter = (listView.getAdapter() instanceof HeaderViewListAdapter) ? (SearchResultAdapter2) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() : (SearchResultAdapter2) listView
				.getAdapter();
		return adapter;
	}

	private void hideLoadingState() {

	}

	/**
	 * The item listener turns every entry of the shown list into an AlbumInfo, skipping null items
	 * and failed conversions. It hands that list and the tapped position to the options menu, sets
	 * which options are shown, and then shows it anchored on the list.
	 */
	private SearchResultAdapter2 createResultAdapter() {

		SearchResultAdapter2 adp = new SearchResultAdapter2(getHostActivity());
		adp.setItemListener(new SearchResultAdapter2.SearchItemClickListener() {

			@Override
			public void onSearchItemClick(int position, List<XmlyNewBaseItem> mData) {

				final List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
				int size = mData.size();
				for (int j = 0; j < size; j++) {
					XmlyNewAlbumListDetailItem item = (XmlyNewAlbumListDetailItem) mData.get(j);
					if (item != null) {
						AlbumInfo albumInfo = XmlyNewAlbumListDetailItem.convert2AlbumInfo(item);
						if (albumInfo != null) {
							albumList.add(albumInfo);
						}
					}
				}

				updateQueueInDialog(albumList, position);
				setSaveVisible(false);
				updateFavoriteVisible();
				setAllowAll(true);
				setArtistDetailVisible(true);
				setTrackDetailVisible(false);
				setAllowAll(false);
				updatePlayNextEnabled();
				showOptions(listView);

			}
		});

		// Tab 0 opens the album details fragment for the tapped item. Tab 1 plays only the tapped
		// station. Tab 2 queues the whole converted voice list, starting at the tapped position,
		// with the keyword as the source name.
		adp.setClickListener(new SearchResultAdapter2.SearchClickListener() {

			@Override
			public void onSearchClick(int position, List<XmlyNewBaseItem> mData) {
				if (currentTab == 0) {
					FragTabXmlyNewAlbumListDetails frag = new FragTabXmlyNewAlbumListDetails();
					frag.setAlbumItem((XmlyNewAlbumListHotItem) mData.get(position));
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
				} else if (currentTab == 1) {
					// 电台
					XmlyNewZhiboStationItemInfo info = (XmlyNewZhiboStationItemInfo) mData.get(position);
					playRadioStation(info, position);
				} else if (currentTab == 2) {
					SourceItemBase itemSource = new SourceItemBase();
					itemSource.Name = keyword;
					itemSource.Source = "Ximalaya";
					itemSource.SearchUrl = "";
					itemSource.isRadio = false;

					final List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
					int size = mData.size();
					for (int j = 0; j < size; j++) {
						XmlyNewAlbumListDetailItem item = (XmlyNewAlbumListDetailItem) mData.get(j);
						if (item != null) {
							AlbumInfo albumInfo = XmlyNewAlbumListDetailItem.convert2AlbumInfo(item);
							if (albumInfo != null) {
								albumList.add(albumInfo);
							}
						}
					}

					DlnaPlaybackHelper.playAlbumListWithCallback(itemSource, albumList, position);
					resetPagerTitle();
				}
			}
		});
		return adp;
	}

	/**
	 * Builds a one-item queue from the station, marked as radio and named after it, and starts it
	 * at index 0. It returns quietly if the station or its conversion is null.
	 */
	private void playRadioStation(XmlyNewZhiboStationItemInfo info, int position) {
		if (info == null)
			return;
		AlbumInfo albumInfo = XmlyNewZhiboStationItemInfo.covert2AlbumInfo(info);
		if (albumInfo == null)
			return;
		List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
		albumList.add(albumInfo);

		SourceItemBase itemSource = new SourceItemBase();
		itemSource.Name = info.radio_name;
		itemSource.Source = "Ximalaya";
		itemSource.SearchUrl = "";
		itemSource.isRadio = true;
		DlnaPlaybackHelper.playAlbumListWithCallback(itemSource, albumList, 0);
		resetPagerTitle();
	}

	/**
	 * Posted to the handler, so it runs after the current event, like the callbacks do.
	 */
	private void showTabResults(final int tab, final List<XmlyNewBaseItem> mData) {
		if (handler == null)
			return;
		handler.post(new Runnable() {

			@Override
			public void run() {
				emptyHintView.setVisibility(View.GONE);
				SearchResultAdapter2 adapter = getResultAdapter();
				if (adapter == null)
					return;
				adapter.setMode(tab);
				adapter.setItems(mData);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * When a fragment-hide message arrives, rows are redrawn with their current data, but only
	 * while the voice tab is shown.
	 */
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			MessageMenuObject obj = (MessageMenuObject) data;
			if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				if (handler == null)
					return;
				handler.post(new Runnable() {

					@Override
					public void run() {

						if (listView == null)
							return;
						if (currentTab != 2) {
							return;
						}
						BaseAdapter adapter = getResultAdapter();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		}
	}

}

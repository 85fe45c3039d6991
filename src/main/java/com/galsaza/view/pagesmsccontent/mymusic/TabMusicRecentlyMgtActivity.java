/*
 * Batch-selection screen over the AlbumInfo list passed in the extra recently_list, with a mode
 * read from recently_key. Each album is wrapped in a RecentlyMgtInfo whose checked flag is flipped
 * by row taps, the adapter's check callback and the select-all toggle. After each change,
 * updateSelectionUi recounts the flags to set the title, the toggle label and whether the remove
 * and add buttons are enabled. Remove drops checked albums and rebuilds every item unchecked; add
 * sends the checked items to TabAdd2PlayListMgtActivity. Scroll callbacks record which items own
 * an on-screen row so that refreshCheckedImages can redraw their check icons.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.RecentlyMgtAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecentlyMgtInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TabMusicRecentlyMgtActivity extends Activity implements AbsListView.OnScrollListener, PageInitializerListener {
	/**
	 * ui controls
	 */
	View headerView;
	RelativeLayout contentView;
	private RelativeLayout bottomLayout;

	private TextView backView = null;
	private TextView titleView = null;
	private TextView moreView = null;
	private TextView emptyView = null;
	private ListView listView = null;
	private Button removeButton = null;
	private Button downloadButton = null;
	private Button addedButton = null;

	/**
	 * 内部变量
	 */
	// 适配器
	RecentlyMgtAdapter adapter = null;
	/**
	 * Holds one wrapper per element of albums, in the same order. rebuildItems clears and refills
	 * this same list object, so all checked flags are lost after each rebuild.
	 */
	List<RecentlyMgtInfo> items = null;
	/**
	 * Source list for rebuildItems; removeChecked deletes from it by object identity.
	 */
	List<AlbumInfo> albums = null;
	// 全选标志
	private boolean allChecked = false;
	
	/**
	 * Stays 0 unless the intent sets recently_key; only in mode 0 does removeChecked also remove
	 * the album through AlbumInfoUtil.
	 */
	private int mode = 0;
	
	// 资源
	private Resources resources = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_tabmusic_recentlymgt);

		initViews();
		setListeners();
		
		initTheme();
	}

	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();

		contentView = (RelativeLayout) findViewById(R.id.vcontent);
		bottomLayout = (RelativeLayout) findViewById(R.id.vbottomlayout);
		headerView = findViewById(R.id.vheader);

		backView = (TextView) findViewById(R.id.vback);
		titleView = (TextView) findViewById(R.id.vtitle);
		moreView = (TextView) findViewById(R.id.vmore);
		emptyView = (TextView) findViewById(R.id.vempty_lable);
		listView = (ListView) findViewById(R.id.vlist);
		removeButton = (Button) findViewById(R.id.vbtnremove);

		downloadButton = (Button) findViewById(R.id.vbtndownload);

		addedButton = (Button) findViewById(R.id.vbtnadded);

		emptyView.setText(SkinUtils.localize("mymusic_No_song"));
		moreView.setText(SkinUtils.localize("mymusic_Finish"));
		moreView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		removeButton.setText(SkinUtils.localize("mymusic_Remove"));
		addedButton.setText(SkinUtils.localize("mymusic_Add_to_playlist"));

		titleView.setText(SkinUtils.localize("mymusic_batch_operation").toUpperCase());

		// Created before rebuildItems runs, because rebuildItems does nothing while items is null.
		items = new ArrayList<RecentlyMgtInfo>();

		albums = (List<AlbumInfo>) this.getIntent().getSerializableExtra("recently_list");
		mode = this.getIntent().getIntExtra("recently_key", 0);
		
		// After this call the buttons are disabled and items is built from albums. The empty label
		// is updated before the adapter receives items, because nothing is checked yet.
		initPageView(contentView);
		
		// disable the button;
		setButtonsEnabled(false);

		// create items;
		rebuildItems();
		
		// update emptyview
		updateEmptyView();

		// set adpater;
		adapter = new RecentlyMgtAdapter(this);
		adapter.setRecentList(items);
		listView.setAdapter(adapter);
	}

	private void setAllChecked(boolean checked) {
		for (RecentlyMgtInfo item : items) {
			if (true == checked) {
				item.setChecked(true);
			} else {
				item.setChecked(false);
			}
		}
	}

	/**
	 * For each checked item, removes the first element of albums that is that same object and, in
	 * mode 0, removes the album through AlbumInfoUtil; a null item ends the scan. items is then
	 * rebuilt, so every survivor returns unchecked. For example, 5 albums with 2 checked leave 3
	 * unchecked items, and the following updateSelectionUi resets the title and disables the
	 * buttons.
	 */
	private void removeChecked() {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == null)
				break;
			RecentlyMgtInfo mi = items.get(i);
			if (mi.getChecked()) {
				// remove same album;
				for (int j = 0; j < albums.size(); j++) {
					AlbumInfo ab = albums.get(j);
					// Reference comparison matches because each item wraps the very AlbumInfo
					// object that rebuildItems took from albums.
					if (mi.getAlbumInfo() == ab) {
						albums.remove(ab);
						break;
					}
				}

				// 删除单条数据
				if (mode == 0) {
					AlbumInfoUtil.removeAlbumInfo(mi.getAlbumInfo());
				}
			}
		}
		// The items list is the same object the adapter already holds; setRecentList and
		// notifyDataSetChanged make the list redraw from the rebuilt contents.
		rebuildItems();
		updateEmptyView();

		adapter.setRecentList(items);
		adapter.notifyDataSetChanged();
		
	}

	private void rebuildItems() {
		if (items == null) {
			return;
		}

		items.clear();
		for (AlbumInfo ad : albums) {
			RecentlyMgtInfo rd = new RecentlyMgtInfo();
			rd.setAlbumInfo(ad);
			rd.setChecked(false);

			items.add(rd);
		}

		return;
	}

	/**
	 * Only items that onScroll marked visible hold a row view; the rest are skipped here, and the
	 * final notifyDataSetChanged asks the adapter to redraw its rows.
	 */
	private void refreshCheckedImages() {
		if (items == null || items.size() == 0)
			return;

		for (RecentlyMgtInfo mci : items) {
			if (mci.getVisibleItem()) {
				ImageView checkedImg = (ImageView) mci.getItemView().findViewById(R.id.item_checkedImg);

				if (true == mci.getChecked()) {
					checkedImg.setImageResource(R.drawable.icon_music_checked_pressed);
				} else {
					checkedImg.setImageResource(R.drawable.icon_music_checked);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Derives all selection UI from a fresh count. For example, 3 items with 3 checked set
	 * allChecked and label the toggle Not all; 1 checked uses the singular song title with the
	 * buttons enabled; 0 checked restores the batch title and disables the buttons.
	 */
	private void updateSelectionUi() {
		int selected = 0;
		for (RecentlyMgtInfo item : items) {
			if (item.getChecked())
				selected++;
		}

		// The selected != 0 test keeps an empty list from counting as all selected.
		if (selected >= items.size() && selected != 0) {
			allChecked = true;
			backView.setText(SkinUtils.localize("mymusic_Not_all"));
		} else {
			allChecked = false;
			backView.setText(SkinUtils.localize("mymusic_All"));
		}

		// Buttons are enabled first and disabled again in the zero case below, so every path ends
		// with a defined button state.
		setButtonsEnabled(true);

		if (selected == 0) {
			titleView.setText(SkinUtils.localize("mymusic_batch_operation").toUpperCase());
			setButtonsEnabled(false);
		} else if (selected == 1) {
			titleView.setText(SkinUtils.localize("mymusic_Select_") + selected
					+ " " + SkinUtils.localize("mymusic__Song"));
		} else if (selected > 1) {
			titleView.setText(SkinUtils.localize("mymusic_Select_") + selected
					+ " " + SkinUtils.localize("mymusic__Songs"));
		}
	}
	
	/**
	 * Enabling sets full-alpha backgrounds and state-list text colours, and disabling sets alpha
	 * 120 with dimmed text. When FeatureFlags.isFragmentNavigationDisabled is set, both branches
	 * override those colours and backgrounds with ThemeColors-tinted drawables.
	 */
	private void setButtonsEnabled(boolean enable) {
		if (enable) {
			removeButton.setEnabled(true);
			addedButton.setEnabled(true);
			
			removeButton.getBackground().setAlpha(0xFF);
			removeButton.setTextColor(getResources().getColorStateList(R.color.color_icon_music_remove));
			if (FeatureFlags.isFragmentNavigationDisabled) {
				ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
				if (colors != null) {
					removeButton.setTextColor(colors);
				}
			}

			addedButton.getBackground().setAlpha(0xFF);
			addedButton.setTextColor(getResources().getColorStateList(R.color.color_icon_music_mgt));
			if (FeatureFlags.isFragmentNavigationDisabled) {
				ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
				if (colors != null) {
					addedButton.setTextColor(colors);
				}
			}
			
			if (FeatureFlags.isFragmentNavigationDisabled) {
				Drawable recentlyRemove = WAApplication.applicationInstance.getResources().getDrawable(
						R.drawable.select_icon_remove);
				recentlyRemove = SkinUtils.mutateDrawable(recentlyRemove);

				int activeColor = ThemeColors.activeTextColor;
				// Both entries of the state list use activeTextColor, so the tint is the same in
				// every button state.
				int nonActiveColor = ThemeColors.activeTextColor;
				ColorStateList colorStateList = SkinUtils.createColorStateList(activeColor, nonActiveColor);
				if (colorStateList != null) {
					recentlyRemove = SkinUtils.tintDrawable(recentlyRemove, colorStateList);
				}

				if (recentlyRemove != null && removeButton != null) {
					removeButton.setBackground(recentlyRemove);
				}

				Drawable add_to_playlist = WAApplication.applicationInstance.getResources().getDrawable(
						R.drawable.select_icon_music_mgt);
				add_to_playlist = SkinUtils.mutateDrawable(add_to_playlist);

				colorStateList = SkinUtils.createColorStateList(activeColor, nonActiveColor);

				if (colorStateList != null)
					add_to_playlist = SkinUtils.tintDrawable(add_to_playlist, colorStateList);

				if (add_to_playlist != null && addedButton != null)
					addedButton.setBackground(add_to_playlist);

			}
		} else {
			removeButton.setEnabled(false);
			addedButton.setEnabled(false);

			removeButton.getBackground().setAlpha(120);
			// Under the flag, the text colours set here are replaced by hintColor a few lines
			// below.
			removeButton.setTextColor(Color.argb(120, 0xFF, 0x00, 0x00));
			addedButton.getBackground().setAlpha(120);
			if (FeatureFlags.isFragmentNavigationDisabled) {
				removeButton.setTextColor(ThemeColors.hintColor);
			}

			addedButton.setTextColor(Color.argb(120, 0x00, 0x00, 0x00));
			if (FeatureFlags.isFragmentNavigationDisabled) {
				addedButton.setTextColor(ThemeColors.hintColor);
			}

			if (FeatureFlags.isFragmentNavigationDisabled) {
				int nonActiveColor = ThemeColors.hintColor;

				Drawable downloadDrawable = WAApplication.applicationInstance.getResources().getDrawable(
						R.drawable.icon_recently_remove);
				downloadDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, downloadDrawable,
						nonActiveColor);

				// added dim drawable;
				if (downloadDrawable != null && removeButton != null)
					removeButton.setBackground(downloadDrawable);

				downloadDrawable = WAApplication.applicationInstance.getResources()
						.getDrawable(R.drawable.icon_music_mgt);
				downloadDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
						downloadDrawable, nonActiveColor);
				if (downloadDrawable != null && addedButton != null)
					addedButton.setBackground(downloadDrawable);
			}
		}
	}
	
	private void updateEmptyView() {
		if (items.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void setListeners() {
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the select-all flag, writes it to every item, redraws the visible check
				// icons and recounts.
				allChecked = !allChecked;
				setAllChecked(allChecked);
				refreshCheckedImages();
				updateSelectionUi();
			}
		});

		moreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MenuSlideManager.getInstance().getMenuBarModel().setNeedRefresh(true);
				MenuSlideManager.getInstance().notifyFragmentHide();
				finish();
			}
		});

		removeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				removeChecked();
				updateSelectionUi();
			}
		});

		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// intentionally does nothing
			}
		});

		addedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// start new activity;
				ArrayList<RecentlyMgtInfo> onFocus = new ArrayList<RecentlyMgtInfo>();
				// Checked items are copied into the extra and unchecked here, but their icons and
				// the title stay as they are until onResume runs refreshCheckedImages and
				// updateSelectionUi on return.
				for (RecentlyMgtInfo item : items) {
					if (item.getChecked()) {
						onFocus.add(item);
						item.setChecked(false);
					}
				}
				Intent add2playlistSelection = new Intent(TabMusicRecentlyMgtActivity.this,
						TabAdd2PlayListMgtActivity.class);
				add2playlistSelection.putExtra("ADD_TO_PLAYLIST", onFocus);
				startActivity(add2playlistSelection);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				boolean changed = false;

				ImageView checkedImg = (ImageView) v.findViewById(R.id.item_checkedImg);

				// Toggles the item at position and swaps this row's icon directly; both branches
				// set changed, so every tap triggers a recount.
				if (items.get(position).getChecked()) {
					checkedImg.setImageResource(R.drawable.icon_music_checked);
					items.get(position).setChecked(false);
					changed = true;
				} else {
					checkedImg.setImageResource(R.drawable.icon_music_checked_pressed);
					items.get(position).setChecked(true);
					changed = true;

				}

				if (changed) {
					updateSelectionUi();
				}
			}
		});

		adapter.setListener(new RecentlyMgtAdapter.RecentlyMgtCheckListener() {

			@Override
			public void onCheckClick(int index, ImageView checkedImg) {
				boolean changed = false;

				if (items.get(index).getChecked()) {
					checkedImg.setImageResource(R.drawable.icon_music_checked);
					items.get(index).setChecked(false);
					changed = true;
				} else {
					checkedImg.setImageResource(R.drawable.icon_music_checked_pressed);
					items.get(index).setChecked(true);
					changed = true;

				}

				if (changed) {
					updateSelectionUi();
				}
			}
		});
	}

	public void initTheme() {
		applyTheme();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Brings icons and title back in line with the flags, for example after returning from the
		// add-to-playlist screen, where the add button cleared every check.
		refreshCheckedImages();
		updateSelectionUi();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Every visibility flag is cleared first, then only the rows on screen are marked. For
		// example, with firstVisibleItem 4 and visibleItemCount 3, items 4 to 6 receive child
		// views 0 to 2.
		for (int j = 0; j < items.size(); j++) {
			items.get(j).setVisibleItem(false);
		}

		for (int i = 0; i < visibleItemCount; i++) {
			View item = view.getChildAt(i);
			items.get(firstVisibleItem + i).setItemView(item);
			items.get(firstVisibleItem + i).setVisibleItem(true);
		}

		refreshCheckedImages();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private void applyTheme() {
		if (headerView != null)
			headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);

		// onCreate calls applyTheme after initViews, so these single colours replace the state
		// lists that initPageView set on the back and more views.
		titleView.setTextColor(ThemeColors.surfaceColorAlt);
		backView.setTextColor(ThemeColors.surfaceColorAlt);
		moreView.setTextColor(ThemeColors.surfaceColorAlt);
				
		if (FeatureFlags.isFragmentNavigationDisabled) {
			bottomLayout.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void initPageView(View rootView) {
		new PageViewInitializer().initPageView(rootView);

		// The state list is applied only when createColorStateList returns non-null; either way
		// the back view gets a fixed minimum width and centred text, and both header views lose
		// their backgrounds.
		ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
		if (colorStateList != null) {
			backView.setTextColor(colorStateList);
			moreView.setTextColor(colorStateList);
		}
		
		backView.setMinWidth(resources.getDimensionPixelOffset(R.dimen.width_60));
		backView.setGravity(Gravity.CENTER);
		backView.setBackground(null);
		moreView.setBackground(null);
	}

}

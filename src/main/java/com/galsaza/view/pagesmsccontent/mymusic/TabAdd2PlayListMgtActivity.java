/*
 * Lists a favorites entry and each user playlist, and copies the albums passed in the intent extra
 * ADD_TO_PLAYLIST into whichever entry the user taps, then closes. initViews reads the extra and
 * fills the adapter from the DAOs, and setListeners then wires the taps. A tap runs
 * addItemsToPlaylist, which inserts through AlbumInfoDao and shows one toast. The more button
 * opens a dialog that creates an empty playlist folder and appends it to the shared playlists list
 * so it appears at once.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.MusicFolderDao;
import com.galsaza.adapter.AddToPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecentlyMgtInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TabAdd2PlayListMgtActivity extends Activity implements PageInitializerListener {
	/**
	 * ui controls
	 */
	RelativeLayout contentView;
	RelativeLayout rootContent;
	View headerView;
	private Button backButton = null;
	private TextView titleView = null;
	private Button moreButton = null;
	private ListView listView = null;

	AlbumInfoDao albumManager;
	MusicFolderDao playlistManager;
	TextInputDialog newPlaylistDialog;

	/**
	 * Built in createAdapter and handed to the adapter; the new-playlist dialog appends to this
	 * list and then asks the adapter to refresh.
	 */
	List<AlbumEntry> playlists = null;
	/**
	 * Precondition: the launching intent must carry this extra, because addItemsToPlaylist
	 * iterates it without a null check.
	 */
	List<RecentlyMgtInfo> items = null;

	private Resources resources = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_tabmusic_add2playlist);

		initViews();
		setListeners();
		initData();
	}

	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();

		contentView = (RelativeLayout) findViewById(R.id.vcontent);
		rootContent = (RelativeLayout) findViewById(R.id.vrootcontent);
		headerView = findViewById(R.id.vheader);

		backButton = (Button) findViewById(R.id.vback);
		titleView = (TextView) findViewById(R.id.vtitle);
		moreButton = (Button) findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.vlist);

		titleView.setText(SkinUtils.localize("mymusic_Add_to_playlist"));

		// initPageView uses resources and moreButton, so it must run after both are assigned
		// above.
		initPageView(rootContent);

		playlistManager = new MusicFolderDao();
		newPlaylistDialog = new TextInputDialog(this, R.style.CustomDialog);
		albumManager = new AlbumInfoDao();

		// Unchecked cast; TabMusicRecentlyMgtActivity sends an ArrayList of RecentlyMgtInfo under
		// this key.
		items = (List<RecentlyMgtInfo>) this.getIntent().getSerializableExtra("ADD_TO_PLAYLIST");
		listView.setAdapter(createAdapter());
	}



	public void initData() {
		initTheme();
	}

	/**
	 * Entries appear in this order: favorites first, unless hidden by the flag, then each folder
	 * name in the order MusicFolderDao returns them. Each entry carries its album count and, when
	 * any rows exist for it, the first AlbumInfo stored under it.
	 */
	private AddToPlaylistAdapter createAdapter() {
		playlists = new ArrayList<AlbumEntry>();

		// add user playlists;
		List<String> names = playlistManager.getFolderNames();
		// add "favorite";
		List<AlbumInfo> favorites = albumManager.queryAlbumInfos("@Favorite5_@_2_@_0Default");
		AlbumEntry favAlbum = new AlbumEntry(SkinUtils.localize("mymusic_Favorites"),
				albumManager.countAlbumInfos("@Favorite5_@_2_@_0Default"));
		if (favorites != null && favorites.size() > 0)
			favAlbum.setAlbumInfo(favorites.get(0));
		// The favorites entry is still queried when hidden, only not added, so positions then
		// start at the first user playlist. addItemsToPlaylist reads the entry from the adapter by
		// position, so it needs no offset.
		if (!FeatureFlags.hideFavoritesPlaylist) {
			playlists.add(favAlbum);
		}

		for (String name : names) {
			AlbumEntry playlist = new AlbumEntry(name, albumManager.countAlbumInfos(name));
			List<AlbumInfo> albums = albumManager.queryAlbumInfos(name);
			if (albums != null && albums.size() > 0)
				playlist.setAlbumInfo(albums.get(0));
			playlists.add(playlist);
		}

		AddToPlaylistAdapter adapter = new AddToPlaylistAdapter(this);
		adapter.setAlbums(playlists);
		return adapter;
	}

	/**
	 * index is the tapped list position, resolved to an entry name through the adapter; if the
	 * adapter is another type, the name stays empty and the albums are checked and inserted under
	 * the empty name.
	 */
	private void addItemsToPlaylist(int index) {
		ListAdapter adapter = listView.getAdapter();
		String entryName = "";
		if (adapter instanceof AddToPlaylistAdapter) {
			AddToPlaylistAdapter sAdapter = (AddToPlaylistAdapter) adapter;
			AlbumEntry entry = sAdapter.getAlbums().get(index);
			entryName = entry.name;
		}

		boolean changed = false;
		boolean hasError = false;
		// set once at least one album has been handled
		boolean processed = false;
		for (RecentlyMgtInfo item : items) {
			// A null item ends the loop and suppresses the toast, but inserts already made for
			// earlier items remain.
			if (item == null) {
				hasError = true;
				break;
			}

			AlbumInfo album = item.getAlbumInfo();
			if (album == null)
				continue;

			// insert into table;
			if (entryName.trim().equals(SkinUtils.localize("mymusic_Favorites").trim())) {
				if(!albumManager.existsFavorite(album)) {
					albumManager.insertAlbumInfo(album, "@Favorite5_@_2_@_0Default");
					changed = true;
				}
			} else {
				if(!albumManager.existsAlbumInfo(album, entryName)) {
					albumManager.insertAlbumInfo(album, entryName);
					changed = true;
				}
			}
			processed = true;
		}

		// No toast when a null item was met or when every item had a null AlbumInfo.
		if (hasError || !processed)
			return;

		// do notifications;
		String msg = "";
		// changed is true when at least one album was newly inserted. For example, three selected
		// albums of which one is new give the success toast, and three already present give the
		// already-exists toast.
		if (changed) {
			msg = SkinUtils.localize("mymusic_Added_successfully");
		} else {
			msg = SkinUtils.localize("content_This_song_already_exists");;
		}
		WAApplication.applicationInstance.showToast(this, true, msg);
	}

	/**
	 * The dialog object is reused on every opening, so the title, texts, input and confirm
	 * listener are all reset here each time.
	 */
	private void showNewPlaylistDialog() {
		newPlaylistDialog.setDialogTitle(SkinUtils.localize("mymusic_New_List"));
		newPlaylistDialog.setCancelText(SkinUtils.localize("mymusic_Cancel"), resources.getColor(R.color.color_44a1dc));
		newPlaylistDialog.setConfirmText(SkinUtils.localize("mymusic_Confirm"), resources.getColor(R.color.color_44a1dc));
		newPlaylistDialog.setMessageVisible(false);
		newPlaylistDialog.setInputText("");
		newPlaylistDialog.setInputHint("");
		newPlaylistDialog.setConfirmListener(new TextInputDialog.InputCallback() {

			@Override
			public void onConfirm(String text) {
				if (StringUtils2.isEmpty(text)) {
					String emptyMsg = SkinUtils.localize("mymusic_The_name_of_new_list_is_empty_");
					WAApplication.applicationInstance.showToast(TabAdd2PlayListMgtActivity.this, true, emptyMsg);
					return;
				}

				if (!StringValidator.isValidName(text)) {
					String invalidMsg = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
					WAApplication.applicationInstance.showToast(TabAdd2PlayListMgtActivity.this, true, invalidMsg);
					return;
				}

				// A duplicate name shows a toast and leaves the dialog open. Only a new name
				// creates the folder, appends an entry with count 0 and dismisses the dialog.
				if (!playlistManager.folderExists(text)) {
					playlistManager.addFolder(text);
					playlists.add(new AlbumEntry(text, 0));
					((AddToPlaylistAdapter) listView.getAdapter()).notifyDataSetChanged();
					newPlaylistDialog.dismiss();

					// added;
					return;
				}

				String existsMsg = SkinUtils.localize("content_This_song_already_exists");
				WAApplication.applicationInstance.showToast(TabAdd2PlayListMgtActivity.this, true, existsMsg);
			}

			@Override
			public void onCancel() {
				// do nothing;
			}
		});

		newPlaylistDialog.show();
	}

	public void setListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		moreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNewPlaylistDialog();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addItemsToPlaylist(position);
				// finish is called whatever the outcome, including when nothing was added.
				finish();
			}
		});

	}

	private void initTheme() {
	}

	@Override
	public void initPageView(View rootView) {
		new PageViewInitializer().initPageView(rootView);
		// The add icon is mutated, tinted with a surfaceColorAlt and hintColor state list from
		// ThemeColors, and set as the more button's background.
		Drawable drawable = resources.getDrawable(R.drawable.select_icon_mymusic_edit_add);
		drawable = SkinUtils.mutateDrawable(drawable);
		ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);

		drawable = SkinUtils.tintDrawable(drawable, colorStateList);
		moreButton.setBackground(drawable);
	}
}

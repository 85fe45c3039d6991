/*
 * Shows the user's library playlists in a list grouped by first letter, with a header above the
 * list that sticks and shows the current letter. The playlists load once the page animation ends,
 * and each response reassigns sort letters, sorts the list, and refreshes the adapter and header.
 * selectionMode decides what a row tap does: in mode 0 it opens the playlist's tracks, and in
 * modes 1 and 2 it adds selectedTrack or selectedTracks to that playlist and then pops back. The
 * create button opens a name dialog. A new playlist is inserted locally first, and then the whole
 * library is reloaded.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.ResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodyPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.StringUtil;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.CharacterParser;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodySearch;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragRadiodeSeeall extends FragTabRadioNetBase{

	private Button                 backButton = null,  moreButton = null;
	private TextView titleView = null;
	
	PlaylistsCallback               playlistsCallback;
	NewPlaylistCallback             newPlaylistCallback = null;

	private ListView                           playlistListView;
	private RhapsodyPlaylistAdapter            playlistAdapter;
	private List<Playlists>                    playlists;
	private SortComparator                     sortComparator;
	private TextView                           createPlaylistView;
	private LinearLayout                       titleLayout;
	private TextView                           catalogLetterView;
	/**
	 * Starts at -1, so the first onScroll call always counts as a row change and sets the header
	 * text and margin.
	 */
	private int                                lastScrollPosition = -1;
	private Tracks selectedTrack = null; // used for selectionMode = 1
	private List<Tracks> selectedTracks = null; // used for selectionMode = 2
	/**
	 * 0: explore/manage mode
	 * 1: select 1 track and add to other playlist
	 * 2: select multiple tracks and add to other playlist
	 */
	private int selectionMode = 0;
	/**
	 * Matches the clicked view by identity against the fields set in onLayoutReady, so these
	 * clicks only work after that method has run.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			if ( v == backButton )
			{
				FragmentUtils.popBackStack(getActivity());
			}
			else if ( v == moreButton )
			{
				FragRhapsodySearch frag = new FragRhapsodySearch();
				replaceFragment(getActivity(), R.id.vfrag, frag, true);
			}
			else if ( v == createPlaylistView )
			{
				showCreatePlaylistDialog();
			}
		}
	};
	
	TextInputDialog createDialog = null;
	/**
	 * Dismisses a dialog that is still showing before building a new one. The confirm button
	 * starts disabled, and the text listener below enables it once the input is not empty.
	 */
	private void showCreatePlaylistDialog()
	{
		if ( createDialog != null )
		{
			if ( createDialog.isShowing() )
			{
				createDialog.dismiss();
				createDialog = null;
			}
		}
		createDialog = new TextInputDialog(getActivity(), R.style.CustomDialog);
		createDialog.setDialogTitle(SkinUtils.localize("radionet_Create_New_Playlist"));
		createDialog.setMessage(SkinUtils.localize("Enter a name for this playlist"));
		createDialog.setCancelText(SkinUtils.localize("radionet_Cancel"), ThemeColors.activeTextColor);
		createDialog.setConfirmText(SkinUtils.localize("radionet_Confirm"), ThemeColors.activeTextColor);
		createDialog.setConfirmEnabled(false);
		
		createDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { // Hide keyboard automatically when dialog goes away
			@Override
			public void onDismiss(DialogInterface dialog) {
				hideKeyboard(createDialog.inputField);
			}
		});
		
		createDialog.setConfirmListener(new TextInputDialog.InputCallback() { // Create playlist when user confirms to create
			
			@Override
			public void onConfirm(String input) {
				// The dialog closes before the empty check, so confirming with empty input just
				// closes it and creates nothing.
				createDialog.dismiss();
				if ( StringUtil.isEmpty(input) )
				{
					return;
				}
				createPlaylist(input);
			}

			@Override
			public void onCancel() {
				createDialog.dismiss();
			}
		});
		
		createDialog.setTextChangeListener(new TextInputDialog.TextChangeListener() {
			
			@Override
			public void onTextChanged2(CharSequence s, Button confirmButton) 
			{
				if ( s.length() <= 0 )
				{
					confirmButton.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.dark_gray));
					confirmButton.setEnabled(false);
				}
				else
				{
					confirmButton.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.rhapsody_sign_up));
					confirmButton.setEnabled(true);
				}
			}
		});
		
		createDialog.show();
	}
	
	/**
	 * Keeps one lazily created NewPlaylistCallback and reuses it for every create request.
	 */
	private void createPlaylist(String name) {
		if ( StringUtil.isEmpty(name) )
		{
			return;
		}
		if ( newPlaylistCallback == null )
		{
			newPlaylistCallback = new NewPlaylistCallback();
		}
		RhapsodyService.createPlaylistAndAddToLibrary(deviceUuid, name, newPlaylistCallback);
	}
	
	/**
	 * Fetches the target playlist's current tracks and appends them after the selected ones, then
	 * submits the combined list. For example, with 2 selected tracks and 3 existing tracks, 5
	 * tracks are submitted, selected ones first. The list passed in is changed in place. If the
	 * fetch fails, a toast is shown and nothing is submitted.
	 */
	private void addTracksToPlaylist(final List<Tracks> tracks, final Playlists p) {
		showLoadingText(SkinUtils.localize("radionet_Add____"));
		RhapsodyService.getPlaylistTracks(p.id, new ListResultCallback<Tracks>() {
			
			@Override
			public void onSuccess(List<Tracks> result) {
				if (result != null && result.size() != 0) {
					tracks.addAll(result);
				}
				submitTracks(tracks, p);
			}
			
			@Override
			public void onError(Throwable error) {
				String msg = SkinUtils.localize("radionet_Add_Failedy");
				WAApplication.applicationInstance.showToast(getActivity(), true, msg);
				hideLoading();
			}
		}, false);
	}
	
	/**
	 * On success, the localized pattern is filled with the track name and then the playlist name,
	 * the toast is shown, and the page pops back. On failure the page stays so the user can pick
	 * another playlist.
	 */
	private void addTrackToPlaylist(final Tracks t, final Playlists p)
	{
		showLoadingText(SkinUtils.localize("radionet_Add____"));
		RhapsodyService.addItemToPlaylist(deviceUuid, t.id, p.id, new EmptyCallback() {
			
			@Override
			public void onSuccess(Object result) {
				String addSuccess = SkinUtils.localize("radionet___added_to__");
				String msg = String.format(addSuccess, t.name, p.name);
				WAApplication.applicationInstance.showToast(getActivity(), true, msg);
				hideLoading();
				FragmentUtils.popBackStack(getActivity());
			}
			
			@Override
			public void onError(Exception error) {
				String msg = SkinUtils.localize("radionet_Add_Failedy");
				WAApplication.applicationInstance.showToast(getActivity(), true, msg);
				hideLoading();
			}
		});
	}
	
	/**
	 * On success it only hides loading and pops back, with no toast. On failure it shows the same
	 * toast as the other add paths.
	 */
	private void submitTracks(List<Tracks> tracks, Playlists playlist) {
		RhapsodyService.addTracksToPlaylist(deviceUuid, tracks, playlist.id, new EmptyCallback() {
			
			@Override
			public void onSuccess(Object result) {
				hideLoading();
				FragmentUtils.popBackStack(getActivity());
			}
			
			@Override
			public void onError(Exception error) {
				String msg = SkinUtils.localize("radionet_Add_Failedy");
				WAApplication.applicationInstance.showToast(getActivity(), true, msg);
				hideLoading();
			}
		});
	}
	
	/**
	 * Orders playlists by sort letter, with "@" first and "#" last, and all other letters by
	 * string order. For example, "B" against "#" returns -1 because o2 is "#", and "#" against "A"
	 * returns 1. Equal letters return 0, and Collections.sort is stable, so playlists with the
	 * same letter keep their incoming order.
	 */
	private class SortComparator implements Comparator<Playlists> 
	{
		@Override
		public int compare(Playlists o1, Playlists o2) 
		{
			if ( o1.getSortLetters().equals(o2.getSortLetters()) )
			{
				return 0;
			}
			else if ( o1.getSortLetters().equals("@")|| o2.getSortLetters().equals("#") )
			{
				return -1;
			} 
			else if ( o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@") )
			{
				return 1;
			} 
			else 
			{
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}
		}
	}
	
	/**
	 * An empty or null result hides the letter header, shows the empty state and clears the
	 * adapter. Any other result replaces the whole list. An error only hides loading and leaves
	 * the current list as it was.
	 */
	class PlaylistsCallback implements ListResultCallback<Playlists>
	{
		@Override
		public void onSuccess(List<Playlists> result) 
		{
			if ( result == null || result.size() == 0 )
			{
				titleLayout.setVisibility(View.INVISIBLE);
				showEmptyState(rootView, true, SkinUtils.localize("radionet_Create_playlists_to_play"));
				playlists = new ArrayList<Playlists>();
				playlistAdapter.setPlaylists(playlists);
				hideLoading();
			}
			else
			{
				titleLayout.setVisibility(View.VISIBLE);
				showEmptyState(rootView, false, null);
				playlists = assignSortLetters(result);
				Collections.sort(playlists, sortComparator);
				playlistAdapter.setPlaylists(playlists);
				updatePlaylistsView(playlists);
				hideLoading();
			}
		}

		@Override
		public void onError(Throwable error) 
		{
			hideLoading();
		}
	}
	
	/**
	 * Shows the new playlist straight away by adding it to the local list and re-sorting. It then
	 * reloads the full library through the shared PlaylistsCallback, which replaces the local
	 * list. Errors are ignored and give no feedback.
	 */
	class NewPlaylistCallback implements ResultCallback<Playlists>
	{
		@Override
		public void onSuccess(Playlists result) {
			if ( result == null )
			{
				return;
			}
			if ( playlists == null )
			{
				playlists = new ArrayList<Playlists>();
			} 
			playlists.add(result);
			playlists = assignSortLetters(playlists);
			Collections.sort(playlists, sortComparator);
			playlistAdapter.setPlaylists(playlists);
			updatePlaylistsView(playlists);
			// reload all playlists from the library
			if ( playlistsCallback == null )
			{
				playlistsCallback = new PlaylistsCallback();
			}
			
			RhapsodyService.getAllPlaylistsInLibrary(deviceUuid, playlistsCallback, false);
		}

		@Override
		public void onError(Throwable error) {
		}
	}
	
	/**
	 * Returns a new list holding the same Playlists objects, each given a one-character sort
	 * letter. The letter is the uppercased first character of the name's CharacterParser spelling
	 * if it falls in A-Z, and "#" otherwise. For example, a spelling starting with "r" gives "R",
	 * and one starting with "9" gives "#".
	 */
	private List<Playlists> assignSortLetters(List<Playlists> originList)
	{
		List<Playlists> newList = new ArrayList<Playlists>();
		for ( int i=0; i<originList.size(); i++ )
		{
			String sortLetters = null;
			Playlists currentPlaylist = originList.get(i);
			String currentName = originList.get(i).name;
			CharacterParser cp = CharacterParser.getInstance();
			sortLetters = cp.getSpelling(currentName).substring(0, 1).toUpperCase();
			if ( sortLetters.matches("[A-Z]") )
			{
				currentPlaylist.setSortLetters(sortLetters.toUpperCase());
			}
			else
			{
				currentPlaylist.setSortLetters("#");
			}
			newList.add(currentPlaylist);
		}
		return newList;
	}
	
	/**
	 * Reads the letter of the row now at the top of the list, then finds the first playlist with
	 * that letter and uses its letter for the header. Positions are worked out against the
	 * playlists field, so callers pass that same list.
	 */
	private void updatePlaylistsView(List<Playlists> tracks)
	{
		int firstVisibleIndex = getLetterForPosition(playlistListView.getFirstVisiblePosition());
		if ( tracks == null || tracks.size() == 0 )
		{
			titleLayout.setVisibility(View.INVISIBLE);
			showEmptyState(rootView, true, SkinUtils.localize("radionet_Create_playlists_to_play"));
		}
		else
		{
			titleLayout.setVisibility(View.VISIBLE);
			showEmptyState(rootView, false, null);
			catalogLetterView.setText(tracks.get(getPositionForLetter(firstVisibleIndex)).getSortLetters());
		}
	}
	
	/**
	 * Takes a character code, as returned by getLetterForPosition, and returns the index of the
	 * first playlist whose sort letter starts with it, or -1. For example, with letters [A, A, C],
	 * passing 'C' (67) returns 2. This relies on the list being sorted, so that the first match
	 * starts the section.
	 */
	public int getPositionForLetter(int letter)
	{
		if ( playlists == null || playlists.size() == 0 )
		{
			return -1;
		}
		for ( int i=0; i<playlists.size(); i++ )
		{
			String sortLetter = playlists.get(i).getSortLetters();
			if ( sortLetter.toUpperCase().charAt(0) == letter )
			{
				return i;
			}
		}
		return -1;
	}
	/**
	 * Returns the first sort-letter character as an int code, or -1 when the list is empty or the
	 * position is out of range.
	 */
	public int getLetterForPosition(int position)
	{
		if ( playlists == null || playlists.size() == 0 || position < 0 || position >= playlists.size() )
		{
			return -1;
		}
		return playlists.get(position).getSortLetters().charAt(0);
	}
	
	protected void hideKeyboard(EditText edt) 
	{
		// Uses the edit field's window token, so it hides the keyboard opened for that field's
		// window.
		InputMethodManager input_methodmanager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		input_methodmanager.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Starts loading only after the enter animation ends, then waits a further 150 ms before
	 * requesting the playlists. This first load passes true, while the refresh after a create
	 * passes false.
	 */
	@Override
	protected void onAnimationFinished() 
	{
		super.onAnimationFinished();
		showLoading();
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (playlistsCallback == null) {
					playlistsCallback = new PlaylistsCallback();
				}
				RhapsodyService.getAllPlaylistsInLibrary(deviceUuid, playlistsCallback, true);
			}
		}, 150);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates and wires the views only the first time. Later calls return the same rootView
		// with its listeners and list in place. onViewsReady must run after onLayoutReady, because
		// it attaches listeners to the views that method looks up.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_radiode_seeall, null);
			onLayoutReady();
			onViewsReady();
			showContent();
		}
		return rootView;
	}

	@Override
	public void onLayoutReady() {
		backButton = (Button)rootView.findViewById(R.id.vback);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		moreButton = (Button)rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);
		
		initPageView(rootView);
		titleView.setText(SkinUtils.localize("radionet_Playlists"));
		createPlaylistView = (TextView)rootView.findViewById(R.id.create_new_playlist);
		playlistListView = (ListView)rootView.findViewById(R.id.vlist);
		titleLayout = (LinearLayout)rootView.findViewById(R.id.title_layout);
		// The letter header stays hidden until a playlist response decides whether to show it.
		titleLayout.setVisibility(View.GONE);
		catalogLetterView = (TextView)rootView.findViewById(R.id.title_layout_catalog);
		
		sortComparator = new SortComparator();
		// playlists may still be null here; the callbacks hand the adapter a real list through
		// setPlaylists.
		playlistAdapter = new RhapsodyPlaylistAdapter(getActivity(), playlists);
		playlistListView.setAdapter(playlistAdapter);
		playlistListView.setDividerHeight(0);
		createPlaylistView.setText(SkinUtils.localize("radionet_Create_New_Playlist"));
	}
	
	@Override
	public void showContent() {
		SkinStyleHelper.applyViewStyle(rootView, true);
	}
	
	@Override
	public void onViewsReady() {
		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		createPlaylistView.setOnClickListener(clickListener);
		
		playlistListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) 
			{
				Playlists playlist = (Playlists)playlistAdapter.getItem(position);
				LogManager.e("MUZO-UI", "FragRhapsodyMyPlaylists playlistId:"+playlist.id+ "   "+playlist.name);
				// Only mode 0 opens the playlist, in an editable track page. Modes 1 and 2 do
				// nothing when their selection is missing or empty.
				if ( selectionMode == 0 )
				{
					FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
					frag.setPlaylist(playlist);
					frag.setEditable(true);
					replaceFragment(getActivity(), R.id.vfrag, frag, true);
				}
				else if ( selectionMode == 1 ) //add a track to this playlist
				{
					if ( selectedTrack == null )
					{
						return;
					}
					addTrackToPlaylist(selectedTrack, playlist);
				}
				else if ( selectionMode == 2 ) //add multiple tracks to this playlist
				{
					if ( selectedTracks == null || selectedTracks.size() == 0 )
					{
						return;
					}
					addTracksToPlaylist(selectedTracks, playlist);
				}
			}
		});
		
		playlistListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
			{
				if ( playlists == null || playlists.size() == 0 )
				{
					return;
				}
				int currentIndex = getLetterForPosition(firstVisibleItem);
				int nextLetter = getLetterForPosition(firstVisibleItem+1);
				// This equals firstVisibleItem + 1 only when the next row is the first of its
				// letter, meaning a section boundary comes next. If the next row shares the top
				// row's letter, its first index is at or before firstVisibleItem.
				int positionForLetter = getPositionForLetter(nextLetter);
				
				if ( firstVisibleItem != lastScrollPosition )
				{
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)titleLayout.getLayoutParams();
					params.topMargin = 0;
					titleLayout.setLayoutParams(params);
					catalogLetterView.setText(playlists.get(getPositionForLetter(currentIndex)).getSortLetters());
				}
				if ( positionForLetter == firstVisibleItem+1 )
				{
					View childView = view.getChildAt(0);
					if ( childView != null )
					{
						int titleHeight = titleLayout.getHeight();
						int bottom = childView.getBottom();
						ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)titleLayout.getLayoutParams();
						// The header moves up by however much of it the top row's bottom edge no
						// longer covers. For example, a header 40 px tall and a bottom edge at 25
						// px give a topMargin of -15.
						if ( bottom < titleHeight )
						{
							float pushedDistance = bottom-titleHeight;
							params.topMargin = (int)pushedDistance;
							titleLayout.setLayoutParams(params);
						}
						else
						{
							if ( params.topMargin != 0 )
							{
								params.topMargin = 0;
								titleLayout.setLayoutParams(params);
							}
						}
					}
				}
				// Saved so the header text and margin reset only once for each change of top row,
				// not on every scroll event.
				lastScrollPosition = firstVisibleItem;
			}
		});
	}
	
}

/*
 * Drives a music search page that sends a query on each text change and shows the answers in four
 * sections: artists, tracks, albums and playlists. onCreateView inflates the layout. onLayoutReady
 * finds the views and binds one adapter per section, onViewsReady wires the listeners, and
 * showContent applies theme colors. Each text change updates the delete button, hint and searching
 * banner, then searchAll resets four shared result flags and starts four RhapsodyService searches
 * that all answer to one SearchResultCallback. The callback fills the matching section and shows
 * an empty layout while all four flags are false, and a tap on a row or a More button pushes a
 * detail or more-results fragment.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListLoadCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodySearchAlbumAdapter;
import com.galsaza.adapter.rhapsody.RhapsodySearchArtistAdapter;
import com.galsaza.adapter.rhapsody.RhapsodySearchAdapter;
import com.galsaza.adapter.rhapsody.SearchPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.ObserveScrollView;

import config.ThemeColors;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Observable;

/**
 * rootView, handler, showEmptyLayout, initPageView and getHostActivity are inherited from
 * FragRhapsodyBase.
 */
public class FragRhapsodySearch extends FragRhapsodyBase
{    
    private EditText searchInput = null;
    private Button deleteButton = null;
    private TextView cancelButton = null;
    
    private RelativeLayout searchHintLayout = null;
    TextView searchIconText;
    TextView searchHintText;
    
    private RelativeLayout searchingLayout = null;
    private ImageView loadingIcon = null;
    private TextView loadingText = null;
    
    private RelativeLayout resultLayout = null;
    
    private View artistsResultLayout = null;
    private TextView artistsTitle;
    private Button moreArtistsButton = null;
    private ExpendListView artistsList = null;
    private RhapsodySearchArtistAdapter artistAdapter = null;
    
    private View tracksResultLayout = null;
    private TextView tracksTitle;
    private Button moreTracksButton = null;
    private ExpendListView tracksList = null;
    private RhapsodySearchAdapter trackAdapter = null;
    
    private View albumsResultLayout = null;
    private TextView albumsTitle;
    private Button moreAlbumsButton = null;
    private ExpendListView albumsList = null;
    private RhapsodySearchAlbumAdapter albumAdapter = null;
    
    private View playlistsResultLayout = null;
    private TextView playlistsTitle;
    private Button morePlaylistsButton = null;
    private ExpendListView playlistsList = null;
    private SearchPlaylistAdapter playlistAdapter = null;
    
    private ObserveScrollView scrollView2 = null;
    
    /**
     * Created lazily by searchAll and reused for every later query and all four categories, so one
     * instance receives every answer.
     */
    SearchResultCallback resultCallback;
    /**
     * One flag per section, reset to false by searchAll before each query and set by the callback
     * as each category answers; the empty layout shows only while all four are false.
     */
    boolean hasArtistResults = false;
    boolean hasTrackResults = false;
    boolean hasAlbumResults = false;
    boolean hasPlaylistResults = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// When rootView is already set, the existing tree is returned as is, so inflation, view
		// lookup and listener wiring run only the first time. onLayoutReady must run before
		// onViewsReady because the listeners are set on the views it finds.
		if (null == rootView) 
	    {
			rootView = inflater.inflate(R.layout.frag_rhapsody_search, null);
    	    onLayoutReady();
    	    
    	    onViewsReady();
    	    showContent();
	    }
	    
	    return rootView;
	}
    
    @Override
	public void onLayoutReady()
	{
		super.onLayoutReady();
		
		searchInput = (EditText) rootView.findViewById(R.id.et_search);
		deleteButton = (Button) rootView.findViewById(R.id.search_delete);
		cancelButton = (TextView) rootView.findViewById(R.id.search_cancel);
		initPageView(rootView);
		
		searchHintLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search_hint);
		searchHintText = (TextView) rootView.findViewById(R.id.vtxt1);
		searchHintText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Search_for_artists__albums__tracks__and_even_playlists"));
		searchIconText = (TextView) rootView.findViewById(R.id.tv_search_icon);
		searchIconText.setText(SkinUtils.localize("napster_Find_") + SkinUtils.localize("napster_your_favorite_music_n"));
		
		searchingLayout = (RelativeLayout) rootView.findViewById(R.id.layout_searching);
		loadingIcon = (ImageView) rootView.findViewById(R.id.iv_loading);
		loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
		
		resultLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search_result);
		
		artistsResultLayout = rootView.findViewById(R.id.layout_artists_search_result);
		artistsTitle = (TextView) rootView.findViewById(R.id.tv_artist_title);
		artistsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Artists"));
		moreArtistsButton = (Button) rootView.findViewById(R.id.btn_search_more_artists);
		moreArtistsButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
		artistsList = (ExpendListView) rootView.findViewById(R.id.vlist_search_result_artists);
		artistAdapter = new RhapsodySearchArtistAdapter(this);
		artistsList.setAdapter(artistAdapter);
		
		tracksResultLayout = rootView.findViewById(R.id.layout_tracks_search_result);
		tracksTitle = (TextView) rootView.findViewById(R.id.tv_tracks_title);
		tracksTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
		moreTracksButton = (Button) rootView.findViewById(R.id.btn_search_more_tracks);
		moreTracksButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
		tracksList = (ExpendListView) rootView.findViewById(R.id.vlist_search_result_tracks);
		trackAdapter = new RhapsodySearchAdapter(this);
		tracksList.setAdapter(trackAdapter);
		
		albumsResultLayout = rootView.findViewById(R.id.layout_albums_search_result);
		albumsTitle = (TextView) rootView.findViewById(R.id.tv_albums_title);
		albumsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
		moreAlbumsButton = (Button) rootView.findViewById(R.id.btn_search_more_albums);
		moreAlbumsButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
		albumsList = (ExpendListView) rootView.findViewById(R.id.vlist_search_result_albums);
		albumAdapter = new RhapsodySearchAlbumAdapter(this);
		albumsList.setAdapter(albumAdapter);
		
		playlistsResultLayout = rootView.findViewById(R.id.layout_playlists_search_result);
		playlistsTitle = (TextView) rootView.findViewById(R.id.tv_playlists_title);
		playlistsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Playlists"));
		morePlaylistsButton = (Button) rootView.findViewById(R.id.btn_search_more_playlists);
		morePlaylistsButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
		playlistsList = (ExpendListView) rootView.findViewById(R.id.vlist_search_result_playlists);
		playlistAdapter = new SearchPlaylistAdapter(this);
		playlistsList.setAdapter(playlistAdapter);
		
		scrollView2 = (ObserveScrollView) rootView.findViewById(R.id.main_view);
		
		searchInput.setHint(SkinUtils.localize("napster_Search"));
		// Focus goes to the search box as soon as the layout is built.
		searchInput.requestFocus();
		cancelButton.setText(SkinUtils.localize("napster_Cancel"));
		
		// The cast requires the loading icon's background to be an AnimationDrawable, or a
		// ClassCastException is thrown here; setOneShot(false) makes the frames loop instead of
		// stopping on the last one.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.start();
	}
    
    @Override
	public void showContent() 
	{
		super.showContent();

        SkinStyleHelper.applySkin(rootView, true);
        
        // textColor1 and textColor3 both read listTextColor; textColor2, the hint color, is used
        // for the hint text and for tinting the search icon.
        int textColor1 = ThemeColors.listTextColor;
        int textColor2 = ThemeColors.hintColor;
        int textColor3 = ThemeColors.listTextColor;
        
	    Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_available_search_an");
	    if (drawable != null)
	    {
	    	Drawable drawable2 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, textColor2);
	        if (drawable2 != null)
		    {
		    	// setCompoundDrawables draws nothing for a drawable without bounds, so the tinted
		    	// icon is sized to its minimum width and height before it is placed above the icon
		    	// text.
		    	drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
	  			searchIconText.setCompoundDrawables(null, drawable2, null, null);
	  			// The icon text color is set only when both the drawable and its tinted copy are
	  			// available.
	  			searchIconText.setTextColor(textColor3);
		    }
	    }
	    
	    searchHintText.setTextColor(textColor2);
	    
	    // Each section's title and More button share textColor1.
	    if (moreArtistsButton != null && artistsTitle != null)
	    {
	    	moreArtistsButton.setTextColor(textColor1);
	    	artistsTitle.setTextColor(textColor1);
	    }
	    
	    if (moreTracksButton != null && tracksTitle != null)
	    {
	    	moreTracksButton.setTextColor(textColor1);
	    	tracksTitle.setTextColor(textColor1);
	    }
	    
	    if (moreAlbumsButton != null && albumsTitle != null)
	    {
	    	moreAlbumsButton.setTextColor(textColor1);
	    	albumsTitle.setTextColor(textColor1);
	    }
	    
	    if (morePlaylistsButton != null && playlistsTitle != null)
	    {
	    	morePlaylistsButton.setTextColor(textColor1);
	    	playlistsTitle.setTextColor(textColor1);
	    }
	}
    
    public void hideKeyboard()
	{
		// The keyboard is closed through the search box's window token; this runs on Enter, on
		// touches of the page, on scroll and from onDestroy.
		InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
    
    @Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Runs after super.onDestroy so a keyboard opened for the search box does not stay up once
		// the page is destroyed.
		hideKeyboard();
	}
    
    @Override
	public void update(Observable observable, Object data)
	{
		super.update(observable, data);
		// Only a TYPE_FRAGMENT_HIDE menu message is handled here; it asks the track list to redraw
		// its rows.
		if (data instanceof MessageMenuObject)
		{
			MessageMenuObject msg = (MessageMenuObject) data;
			MessageMenuType msgType = msg.getType();
			if (msgType == MessageMenuType.TYPE_FRAGMENT_HIDE)
			{
				// Without a handler the redraw is skipped; posting defers notifyDataSetChanged to
				// the handler's thread instead of running it inside update.
				if (handler == null)
					return;
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (trackAdapter != null)
							trackAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}
    
    @Override
    public void onViewsReady() 
    {
		super.onViewsReady();
		
		// clickListener is a field initialized when the fragment is constructed, so it is already
		// set when these buttons are wired.
		cancelButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		searchInput.setOnKeyListener(new View.OnKeyListener()
	    {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) 
	        {
	            // Enter only closes the keyboard, since searching already follows each text
	            // change; returning false lets the EditText still receive the key.
	            if(KeyEvent.KEYCODE_ENTER == keyCode) 
	            {
	            	hideKeyboard();
	            }
	            return false;
	        }
	    });
		
		searchInput.addTextChangedListener(new TextWatcher() 
		{
			@Override
		    public void afterTextChanged(Editable s) 
		    {
		    	
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start,
		            int count, int after) 
		    {
		    	
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start,
		            int before, int count) 
		    {
				// The raw box text drives every step. For example, typing 'a' then 'ab' runs this
				// twice, so each starts four searches, and the answers for 'a' are later dropped
				// by onSuccess because the box no longer holds 'a'.
				String searchUrl = s.toString();
				
				// The searching banner is shown and the empty layout hidden before searchAll hides
				// the results, so the banner stays up until a callback for this query arrives.
				updateDeleteButton(searchUrl);
				hideSearchHint(searchUrl);
		    	updateSearchingState(searchUrl);
		    	
		    	showEmptyLayout(rootView, false, null);
		    	
		    	searchAll(searchUrl);
		    }
		});
		
		rootView.setOnTouchListener(new View.OnTouchListener()
	    {
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
            	// hasFocus is also true when a child such as the search box holds focus, so a
            	// touch anywhere clears that focus and closes the keyboard; returning false lets
            	// the touch continue to its normal handling.
            	if (rootView.hasFocus())
            	{
            		rootView.clearFocus();
            		hideKeyboard();
            	}

                return false;
            }
        });
		
		// Each list gets its own listener carrying the category string that picks the branch in
		// onItemClick.
		artistsList.setOnItemClickListener(new CategoryItemClickListener("artist"));
		tracksList.setOnItemClickListener(new CategoryItemClickListener("track"));
		albumsList.setOnItemClickListener(new CategoryItemClickListener("album"));
		playlistsList.setOnItemClickListener(new CategoryItemClickListener("playlist"));
		
		// All four More buttons share clickListener, which maps them to categories 0 to 3.
		moreArtistsButton.setOnClickListener(clickListener);
		moreTracksButton.setOnClickListener(clickListener);
		moreAlbumsButton.setOnClickListener(clickListener);
		morePlaylistsButton.setOnClickListener(clickListener);
		
		// Any scroll of the results closes the keyboard.
		scrollView2.setScrollListener(new ObserveScrollView.OnScrollListener()
		{
			@Override
			public void onScrolled(int x, int y, int oldX, int oldY)
			{
				hideKeyboard();
			}
		});
	}
    
    private void searchAll(String url)
	{
    	// The results stay hidden until a callback for this query shows them again.
    	resultLayout.setVisibility(View.GONE);
    	
    	// An empty box clears all four sections and sends no request; updateSearchingState has
    	// already hidden the searching banner for this case.
    	if (StringUtils2.isEmpty(url))
    	{
    		artistAdapter.setArtists(null);
    		trackAdapter.setTracks(null);
    		albumAdapter.setAlbums(null);
    		playlistAdapter.setPlaylists(null);
    		return;
    	}
    	
    	if (resultCallback == null)
            resultCallback = new SearchResultCallback();
    	
    	// The one-argument URLEncoder.encode uses the platform default charset and turns a space
    	// into '+', so 'a b' is sent as 'a+b'.
    	String item = URLEncoder.encode(url);

    	// The flags are reset before the four requests so that the empty check in the callback
    	// only counts answers to this query.
    	hasArtistResults = false;
    	hasTrackResults = false;
    	hasAlbumResults = false;
    	hasPlaylistResults = false;
    	
        // The four categories are requested separately, and each answer is routed by its category
        // string in SearchResultCallback.
        RhapsodyService.search(3, item, "artist", true, resultCallback);
		RhapsodyService.search(3, item, "track", true, resultCallback);
		RhapsodyService.search(3, item, "album", true, resultCallback);
		RhapsodyService.search(3, item, "playlist", true, resultCallback);
	}
    
    /**
     * Routes each answer by its category string to one section. equals is called on category, so
     * it must be non-null; an unknown category changes no section but still runs the empty check.
     */
    class SearchResultCallback implements ListLoadCallback
	{
		@Override
		public void onError(Throwable ex, String category)
		{
			// An error hides the searching banner and shows the result area, then clears and hides
			// only the section whose request failed.
			searchingLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			
			if (category.equals("artist"))
            {
                hasArtistResults = false;
                artistsResultLayout.setVisibility(View.GONE);
                artistAdapter.setArtists(null);
            }
            else if (category.equals("track"))
            {
                hasTrackResults = false;
                tracksResultLayout.setVisibility(View.GONE);
                trackAdapter.setTracks(null);
            }
            else if (category.equals("album"))
            {
                hasAlbumResults = false;
                albumsResultLayout.setVisibility(View.GONE);
                albumAdapter.setAlbums(null);
            }
            else if (category.equals("playlist"))
            {
                hasPlaylistResults = false;
                playlistsResultLayout.setVisibility(View.GONE);
                playlistAdapter.setPlaylists(null);
            }
			
			// With some answers still pending, the empty message can show early. For example, if
			// the artist request fails first, all four flags are still false, so the message stays
			// until a section with results arrives.
			if (!hasArtistResults && !hasTrackResults && !hasAlbumResults && !hasPlaylistResults)
			{
				showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NO_Result"));
			}
			else
			{
				showEmptyLayout(rootView, false, null);
			}
		}

		@Override
		public void onSuccess(List resultList, String category, String searchUrl)
		{
			// Results for a query that is no longer in the search box are dropped
			String url = searchInput.getText().toString();
			// Decoding turns '+' back into a space, so an encoded 'a+b' matches a box holding 'a
			// b'. An answer sent for 'ab' is discarded when the box now holds 'abc', and it
			// changes no view or flag.
			if (!URLDecoder.decode(searchUrl).equals(url))
			{
				return;
			}

			searchingLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			
			// hasResult is false for both a null and an empty list.
			boolean hasResult = resultList != null && resultList.size() > 0;
			
			if (category.equals("artist"))
			{
				hasArtistResults = hasResult;
				artistsResultLayout.setVisibility(hasArtistResults ? View.VISIBLE : View.GONE);
				// The More button is visible for a null list or one with at least 3 entries, and
				// invisible otherwise; for example, 2 artists give INVISIBLE and 3 give VISIBLE.
				// INVISIBLE keeps its space in the layout, unlike GONE.
				moreArtistsButton.setVisibility(resultList == null || resultList.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
				artistAdapter.setArtists(resultList);
			}
			else if (category.equals("track"))
			{
				hasTrackResults = hasResult;
				tracksResultLayout.setVisibility(hasTrackResults ? View.VISIBLE : View.GONE);
				moreTracksButton.setVisibility(resultList == null || resultList.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
				trackAdapter.setTracks(resultList);
			}
			else if (category.equals("album"))
			{
				hasAlbumResults = hasResult;
				albumsResultLayout.setVisibility(hasAlbumResults ? View.VISIBLE : View.GONE);
				moreAlbumsButton.setVisibility(resultList == null || resultList.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
				albumAdapter.setAlbums(resultList);
			}
			else if (category.equals("playlist"))
			{
				hasPlaylistResults = hasResult;
				playlistsResultLayout.setVisibility(hasPlaylistResults ? View.VISIBLE : View.GONE);
				morePlaylistsButton.setVisibility(resultList == null || resultList.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
				playlistAdapter.setPlaylists(resultList);
			}
			
			// Same rule as in onError: the empty layout shows while no section has results, and
			// any section with results hides it.
			if (!hasArtistResults && !hasTrackResults && !hasAlbumResults && !hasPlaylistResults)
			{
				showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NO_Result"));
			}
			else
			{
				showEmptyLayout(rootView, false, null);
			}
		}
	}
    
    private void openMoreResults(int category)
	{
    	// The raw, unencoded box text is handed to FragRhapsodySearchMore; an empty box opens
    	// nothing.
    	String url = searchInput.getText().toString();
    	if (StringUtils2.isEmpty(url))
    		return;
    	
    	FragRhapsodySearchMore frag = new FragRhapsodySearchMore();
    	frag.setKeyword(url);
    	// category is the int sent by clickListener: 0 for artists, 1 for tracks, 2 for albums and
    	// 3 for playlists.
    	frag.setSearchType(category);
    	
        // Inside a parent fragment the new page is added there; otherwise it replaces the content
        // of R.id.vfrag in the host activity. Every navigation on this page makes the same choice.
        if (getParentFragment() != null)
            FragmentUtils.addFragment(getParentFragment(), frag, true);
        else
            FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
	}
    
    private View.OnClickListener clickListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(View v) 
        {
        	// Views are matched by identity against the fields set in onLayoutReady.
        	if (v == cancelButton)
        	{
        		// Two different FragmentUtils classes are used: the imported one pops the parent
        		// fragment's stack, and the fully qualified one pops the host activity's stack.
        		UiUtils.hideKeyboard(getHostActivity());
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
        	}
        	else if (v == deleteButton)
        	{
        		// Setting empty text fires onTextChanged, which hides the delete button and banner
        		// and makes searchAll clear all four sections.
        		searchInput.setText("");
        	}
        	else if (v == moreArtistsButton)
        	{
        		openMoreResults(0);
        	}
        	else if (v == moreTracksButton)
        	{
        		openMoreResults(1);
        	}
        	else if (v == moreAlbumsButton)
        	{
        		openMoreResults(2);
        	}
        	else if (v == morePlaylistsButton)
        	{
        		openMoreResults(3);
        	}
        }
    };
    
    private void updateDeleteButton(String url)
    {
		// The delete button is shown only while the box holds text.
		if (StringUtils2.isEmpty(url))
			deleteButton.setVisibility(View.GONE);
		else
			deleteButton.setVisibility(View.VISIBLE);
    }
    
    private void updateSearchingState(String url)
    {
    	if (StringUtils2.isEmpty(url))
    	{
    		searchingLayout.setVisibility(View.GONE);
    	}
    	else
    	{
    		// For example, with 'abc' the banner shows the localized searching label followed
    		// directly by 'abc' in single quotes, with no space added between them.
    		loadingText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Searching") + "'" + url + "'");
        	searchingLayout.setVisibility(View.VISIBLE);
    	}
    }
    
    private void hideSearchHint(String url)
    {
    	// The argument is not read: any text change hides the hint, including one that empties the
    	// box, so the hint does not come back after clearing.
    	searchHintLayout.setVisibility(View.GONE);
    }
    
    private class CategoryItemClickListener implements AdapterView.OnItemClickListener
	{
    	/**
    	 * One of 'artist', 'track', 'album' or 'playlist', fixed at construction.
    	 */
    	private String category;
    	
    	public CategoryItemClickListener(String category)
    	{
    		this.category = category;
    	}
    	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			if (category.equals("artist"))
			{
				// Each branch reads its adapter's current list and returns for a null or empty
				// list or a position out of range. Otherwise it opens the detail page for the item
				// at that position.
				if (artistAdapter.getArtists() == null || artistAdapter.getArtists().size() == 0)
					return;
				
				if (position < 0 || position >= artistAdapter.getArtists().size())
					return;
				
				Artist artist = artistAdapter.getArtists().get(position);
				
				FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
				frag.setArtist(artist);
				
		        if (getParentFragment() != null)
		            FragmentUtils.addFragment(getParentFragment(), frag, true);
		        else
		            FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
			}
			else if (category.equals("track"))
			{
				if (trackAdapter.getTracks() == null || trackAdapter.getTracks().size() == 0)
					return;
				
				if (position < 0 || position >= trackAdapter.getTracks().size())
					return;
				
				Tracks track = trackAdapter.getTracks().get(position);
				// A track opens its album's detail page, with the track id passed as the target; a
				// track with no album opens nothing.
				if (track.album == null)
					return;
				
				FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
				frag.setTargetTrackId(track.id);
				frag.setAlbum(track.album);
				
		        if (getParentFragment() != null)
		            FragmentUtils.addFragment(getParentFragment(), frag, true);
		        else
		            FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
			}
			else if (category.equals("album"))
			{
				if (albumAdapter.getAlbums() == null || albumAdapter.getAlbums().size() == 0)
					return;
				
				if (position < 0 || position >= albumAdapter.getAlbums().size())
					return;
				
				Album album = albumAdapter.getAlbums().get(position);
				
				FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
				frag.setAlbum(album);
				
		        if (getParentFragment() != null)
		            FragmentUtils.addFragment(getParentFragment(), frag, true);
		        else
		            FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
			}
			else if (category.equals("playlist"))
			{
				if (playlistAdapter.getPlaylists() == null || playlistAdapter.getPlaylists().size() == 0)
					return;
				
				if (position < 0 || position >= playlistAdapter.getPlaylists().size())
					return;
				
				Playlists playlist = playlistAdapter.getPlaylists().get(position);
				
				// A playlist opens the page listing its tracks.
				FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
				frag.setPlaylist(playlist);
				
		        if (getParentFragment() != null)
		            FragmentUtils.addFragment(getParentFragment(), frag, true);
		        else
		            FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
			}
		}
	}

    
}

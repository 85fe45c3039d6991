/*
 * Shows Deezer recommendations as three tabs (tracks, albums, playlists) that share one
 * child-fragment container. setEntry stores a root entry, and on every resume its child entries
 * are sorted by id into the three sections. The tracks section is added to the container at once,
 * while albums and playlists are only configured until their tab is picked. A tab change swaps the
 * child fragment, sets the title, moves the tinted background to the chosen tab and locks the tabs
 * for 500 ms. The tab code assumes setupTabs has added exactly three buttons in order.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper;
import config.ThemeColors;

import java.util.List;

public class FragDeezerRecommendation extends FragDeezerBase
{
	/**
	 * Root entry from setEntry, read on each resume; while null, nothing is routed.
	 */
	private DeezerEntry rootEntry = null;

	/**
	 * Filled by routeEntries and stay null until a resume finds matching ids, so the tab listener
	 * can hand null entries to the child fragments.
	 */
	private DeezerEntry tracksEntry = null;
	private DeezerEntry albumsEntry = null;
	private DeezerEntry playlistsEntry = null;

	/**
	 * Child fragments kept across tab switches; showTracks replaces the tracks one whenever the
	 * tracks url changes.
	 */
	private FragDeezerRecommandationTracks tracksFragment = null;
	private FragDeezerAlbums albumsFragment = null;
	private FragDeezerPlaylists playlistsFragment = null;
	private View headerView;
	private TextView titleView;
	private Button backButton;
	private Button moreButton;
	
	private RadioGroup tabGroup;

	/**
	 * Applies to every child of the group, so the three tabs are locked and unlocked together.
	 */
	public void setTabsEnabled(RadioGroup radioGroup, boolean enabled)
	{
	    for (int i = 0; i < radioGroup.getChildCount(); i++) {
	        radioGroup.getChildAt(i).setEnabled(enabled);
	    }
	}
	
	/**
	 * Only stores the entry; routing happens on the next onResume.
	 */
	public void setEntry(DeezerEntry entry)
	{
		rootEntry = entry;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// Runs on every resume; repeated resumes with the same tracks url re-add nothing, because
		// showTracks returns early.
		dispatchEntries();
	}
	
	private void dispatchEntries()
	{
		if (rootEntry == null) return;
		
		if (rootEntry.content != null) {
			if (rootEntry.content.entries != null && rootEntry.content.entries.size() > 0) {
				routeEntries(rootEntry);
			}
		
		}
	}
	
	/**
	 * Shared by the back and more buttons, but only the back button acts; the more button is
	 * invisible and its clicks fall through.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == backButton) 
			{
				// Pops the parent fragment's back stack when nested, otherwise the host activity's
				// through the other FragmentUtils class.
				if (getParentFragment() != null) {
					FragmentUtils.popBackStack(getParentFragment());
				}
				else
					com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
			}
		}            
	};
	
	
	@Override
	public void onViewsReady() 
	{
		backButton.setOnClickListener(backClickListener);
		moreButton.setOnClickListener(backClickListener);
		
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkId) 
            {
            	// Disable the tabs and re-enable them after 500 ms
            	setTabsEnabled(tabGroup, false);
            	// Tabs stay disabled until this runnable runs 500 ms later, so taps in that window
            	// are ignored.
            	uiHandler.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() 
    				{
    					setTabsEnabled(tabGroup, true);
    				}
    			}, 500);
            	
                // Children are matched by index in setupTabs' add order: 0 tracks, 1 albums, 2
                // playlists.
                if(checkId == tabGroup.getChildAt(0).getId()) 
                {
                	highlightTab(0);
            		
                    // The entry handed over may still be null if no resume has routed a tracks
                    // section.
                    if(tracksFragment == null)
                    	tracksFragment = new FragDeezerRecommandationTracks();
                    tracksFragment.setShowStatusBar(false);
                    tracksFragment.setDeezerEntry(tracksEntry);
                    FragmentUtils.addChildFragment(FragDeezerRecommendation.this, tracksFragment, R.id.deezer_recommendation_container, false);
                    
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Tracks"));
                }
                else if(checkId == tabGroup.getChildAt(1).getId()) 
                {
                	highlightTab(1);
                	
                	if(albumsFragment == null)
                    	albumsFragment = new FragDeezerAlbums();
                	albumsFragment.setShowLoadingBar(false);
                    albumsFragment.setEntry(albumsEntry);
                    FragmentUtils.addChildFragment(FragDeezerRecommendation.this, albumsFragment, R.id.deezer_recommendation_container, false);
                    
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Albums"));
                }
                else if(checkId == tabGroup.getChildAt(2).getId()) 
                {
                	highlightTab(2);
                	
                    if(playlistsFragment == null)
                    	playlistsFragment = new FragDeezerPlaylists();
                    playlistsFragment.setShowLoading(false);
                    playlistsFragment.setEntry(playlistsEntry);
                    // Only the playlists tab asks for compact items.
                    playlistsFragment.setCompactItems(true);
                    FragmentUtils.addChildFragment(FragDeezerRecommendation.this, playlistsFragment, R.id.deezer_recommendation_container, false);
                    
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Playlists"));
                }
            }
        });
	}

	@Override
	public void onLayoutReady() 
	{
		// These lookups must finish before onViewsReady, which dereferences backButton, moreButton
		// and tabGroup.
		headerView = rootView.findViewById(R.id.vheader);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		// Initial title matches tab 0, which setupTabs checks.
		titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Tracks"));
		backButton = (Button)rootView.findViewById(R.id.vback);
		moreButton = (Button)rootView.findViewById(R.id.vmore);
		// INVISIBLE keeps the button's space in the header while hiding it.
		moreButton.setVisibility(View.INVISIBLE);
		
		initPageView(rootView);
		
		tabGroup = (RadioGroup)rootView.findViewById(R.id.rg_tab);
		setupTabs();
	}

	@Override
	protected int getContentLayoutId() 
	{
		return R.layout.frag_deezer_recommendation;
	}
	
	
	private void setupTabs()
	{
		// Only setupTabs guards against a missing group; highlightTab does not.
		if (tabGroup == null) return;
		
		// One LayoutParams object with weight 1 is shared by all three buttons, so they split the
		// row equally.
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.weight = 1.0f;
        
        RadioButton tabButton1 = new RadioButton(getHostActivity());
        // A null button drawable removes the radio circle; the color list shows the hint color
        // unchecked and the active color when checked.
        tabButton1.setButtonDrawable(null);
        tabButton1.setChecked(false);
        tabButton1.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        tabButton1.setSingleLine(true);
        tabButton1.setEllipsize(TextUtils.TruncateAt.END);
        tabButton1.setGravity(Gravity.CENTER);
        // Size is given in pixels, taken from the dimension resource.
        tabButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_16));
        tabButton1.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Tracks"));
        tabButton1.setLayoutParams(layoutParams);
        
        RadioButton tabButton2 = new RadioButton(getHostActivity());
        tabButton2.setButtonDrawable(null);
        tabButton2.setChecked(false);
        tabButton2.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        tabButton2.setSingleLine(true);
        tabButton2.setEllipsize(TextUtils.TruncateAt.END);
        tabButton2.setGravity(Gravity.CENTER);
        tabButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_16));
        tabButton2.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Albums"));
        tabButton2.setLayoutParams(layoutParams);
        
        RadioButton tabButton3 = new RadioButton(getHostActivity());
        tabButton3.setButtonDrawable(null);
        tabButton3.setChecked(false);
        tabButton3.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        tabButton3.setSingleLine(true);
        tabButton3.setEllipsize(TextUtils.TruncateAt.END);
        tabButton3.setGravity(Gravity.CENTER);
        tabButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_16));
        tabButton3.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Playlists"));
        tabButton3.setLayoutParams(layoutParams);
        
        tabGroup.addView(tabButton1);
        tabGroup.addView(tabButton2);
        tabGroup.addView(tabButton3);
        
        // highlightTab is called directly so tab 0 is highlighted whether or not the
        // checked-change listener is attached yet.
        tabButton1.setChecked(true);
        highlightTab(0);
	}
	
	private void showTracks(DeezerEntry entry)
	{
		// Returns on null, or when the url equals the current tracks url. For example, the same
		// url on a second resume keeps the existing fragment; a new url builds a fresh fragment.
		if (entry == null) return;
		
		if (tracksEntry != null && tracksEntry.url.equals(entry.url)) return;
		
		tracksEntry = entry;
		tracksFragment = new FragDeezerRecommandationTracks();
        tracksFragment.setShowStatusBar(false);
        tracksFragment.setDeezerEntry(tracksEntry);
        FragmentUtils.addChildFragment(this, tracksFragment, R.id.deezer_recommendation_container, false);
	}

	// Picks the tracks, albums and playlists sections out of the root entry by their ids
	private void routeEntries(DeezerEntry entry)
	{
		// Each guard leaves all section fields as they were.
		if (entry == null) return;
		if (entry.content == null) return;
		if (entry.content.entries == null) return;
		if (entry.content.entries.size() == 0) return;
		
		for (int i = 0; i < entry.content.entries.size(); i++) 
		{
			DeezerEntry e = entry.content.entries.get(i);
			if (e == null) continue;
			
			// Ids are lowercased before the substring test, so an id such as "Home.Listen.Tracks"
			// matches the tracks branch. Each entry goes to the first branch it matches; a later
			// entry for the same section overwrites albumsEntry or playlistsEntry.
			if (e.id.toLowerCase().contains("listen.tracks"))
			{
				showTracks(e);
			}
			else if(e.id.toLowerCase().contains("listen.albums"))
			{
				// Albums are configured but not added to the container; they appear only when
				// their tab is selected.
				albumsEntry = e;
				if(albumsFragment == null)
	                albumsFragment = new FragDeezerAlbums();
				albumsFragment.setShowLoadingBar(false);
				albumsFragment.setEntry(albumsEntry);
			}
			else if(e.id.toLowerCase().contains("listen.playlists"))
			{
				playlistsEntry = e;
				if(playlistsFragment == null)
	                playlistsFragment = new FragDeezerPlaylists();
				playlistsFragment.setShowLoading(false);
				playlistsFragment.setEntry(playlistsEntry);
				playlistsFragment.setCompactItems(true);
			}
		}
	}
	
	/**
	 * Tinted tab background, built lazily once and reused; only one tab holds it at a time.
	 */
	Drawable tabBackground = null;
	private void highlightTab(int idx)
	{
		if (tabBackground == null)
		{
			tabBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			// Mutating first keeps the tint from changing other users of the same resource
			// drawable.
			tabBackground = SkinUtils.mutateDrawable(tabBackground);
			tabBackground = SkinUtils.tintWithColor(tabBackground, ThemeColors.primaryColor);
		}
		
		// Clears all three tabs before setting one, so an index outside 0 to 2 leaves no tab
		// highlighted.
		tabGroup.getChildAt(0).setBackground(null);
		tabGroup.getChildAt(1).setBackground(null);
		tabGroup.getChildAt(2).setBackground(null);
		
		if (tabBackground != null)
		{
			if (0 == idx)
				tabGroup.getChildAt(0).setBackground(tabBackground);
			else if (1 == idx)
				tabGroup.getChildAt(1).setBackground(tabBackground);
			else if(2 == idx)
				tabGroup.getChildAt(2).setBackground(tabBackground);
		}
	}

	@Override
	public void showContent() 
	{
		// Applies the skin to the whole root view once content is shown.
		SkinStyleHelper.ViewUtils.applySkin(rootView, true);
	}
}

/*
 * Shows one editorial post: a header image, the title and date, body text whose bracketed links
 * become tappable spans, a button that opens the post's first playlist or album, and up to two
 * related albums and two related posts. onCreateView inflates the layout once and binds views.
 * After the entry animation a delayed request fetches the full post, and PostCallback then
 * requests the playlist tracks, each album's details and each related post's details. The
 * callbacks share the flags postLoaded, albumsLoaded and relatedLoaded, and updateVisibility
 * reveals the sections and hides the loading indicator only once all three are true. The play
 * button either saves the post as an alarm source or toggles or starts playback on the current
 * device.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.PairResultCallback;
import com.galsaza.action.rhapsody.ResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.PostAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Content;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.UrlUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragRhapsodyPostDetail extends FragRhapsodyBase {

	private Button backButton = null;
	private TextView titleView = null;
	private Button moreButton = null;

	View headerView;

	private View imageHeaderLayout = null;
	private Button optionButton = null;
	private Button presetButton = null;

	private ImageView headerImage = null;
	private ImageView playButton = null;

	// view playlists or view albums
	private View playlistsLayout = null;
	private TextView viewLabel = null;
	private TextView dateView = null;
	private TextView contentView = null;
	private Button viewButton = null;

	// related albums
	private View albumsLayout = null;
	private TextView albumsTitle = null;
	private Button allAlbumsButton = null;
	private ExpendGridView albumsGrid = null;
	private RhapsodyAlbumAdapter albumAdapter;

	// related posts
	private View relatedLayout = null;
	private Button relatedMoreButton = null;
	private TextView relatedTitle = null;
	private ExpendListView relatedList = null;
	private PostAdapter relatedAdapter = null;

	/**
	 * One listener serves the back, more, play, view and related-more buttons and branches on
	 * which view was clicked, so each button must already be stored in its field when a click
	 * arrives. relatedMoreButton is only assigned in initRelatedView, so that branch cannot match
	 * before the related section exists.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == backButton) {
				// When nested, navigation uses the parent fragment's manager; otherwise it uses
				// the host activity's R.id.vfrag container. Every destination below makes the same
				// two-way choice.
				if (getParentFragment() != null) {
					FragmentUtils.popBackStack(getParentFragment());
				} else {
					com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
				}
			} else if (v == moreButton) {
				FragRhapsodySearch fss = new FragRhapsodySearch();
				if (getParentFragment() != null) {
					FragmentUtils.replaceFragment(getParentFragment(), fss, true);
				} else {
					FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, fss, true);
				}
			} else if (v == playButton) {

				togglePlayback();

			} else if (v == viewButton) {

				if (post.playlists != null && post.playlists.size() > 0) {

					FragRhapsodyPlaylistTracks fragTracks = new FragRhapsodyPlaylistTracks();
					// The first playlist is renamed to the post's name so the track page carries
					// the post title. tracks may still be null if the playlist request has not
					// answered or has failed.
					post.playlists.get(0).name = post.name;
					fragTracks.setPlaylist(post.playlists.get(0));
					fragTracks.setTracks(tracks);

					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), fragTracks, true);
					} else {
						FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragTracks, true);
					}

				} else if (post.albums != null && post.albums.size() > 0) {

					FragRhapsodyAlbumDetail albumDetail = new FragRhapsodyAlbumDetail();
					albumDetail.setAlbum(post.albums.get(0));
					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), albumDetail, true);
					} else {
						FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, albumDetail, true);
					}
				}

			} else if (v == relatedMoreButton) {
				// relatedPosts is filled only after every related request has answered, so tapping
				// More before then does nothing.
				if (relatedPosts != null && relatedPosts.size() != 0) {

					// related posts
					FragRhapsodyRelatedPosts fragPosts = new FragRhapsodyRelatedPosts();
					fragPosts.setPosts(relatedPosts);
					if (getParentFragment() != null) {
						FragmentUtils.replaceFragment(getParentFragment(), fragPosts, true);
					} else {
						FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragPosts, true);
					}

				}
			}
		}
	};

	/**
	 * Holds the summary passed to setPost until PostCallback.onSuccess replaces it with the fully
	 * loaded post, which the album and related callbacks then read.
	 */
	private Posts post;

	// data
	PostCallback postCallback = null;

	private List<Tracks> tracks = null;
	TracksCallback tracksCallback; // request tracks from Rhapsody

	List<Album> albums = null;
	/**
	 * Maps each requested album id to its result, with null stored for a failed request, so a
	 * present key means that request has answered.
	 */
	private HashMap<String, Album> albumMap = null;
	AlbumCallback albumCallback = null;

	private List<Posts> relatedPosts = null;
	/**
	 * Same answered-or-not bookkeeping as albumMap, keyed by related post id.
	 */
	private HashMap<String, Posts> relatedPostMap = null;
	private RelatedPostCallback relatedCallback = null;

	// link check
	Map<String, Integer> linkOffsets;
	/**
	 * Each part sets its flag once it finishes, whether with data, empty or failed, and only
	 * updateVisibility reads the flags. postMissing keeps the view-playlists row hidden when the
	 * post itself could not be loaded.
	 */
	private boolean postLoaded = false;
	private boolean postMissing = false;
	private boolean albumsLoaded = false;
	private boolean relatedLoaded = false;

	/**
	 * Appends a marker "#~n~#", with a random non-negative n, after every "[...)" match, so
	 * repeated identical links become distinct strings. For "[X](art.1) and [X](art.1)" the result
	 * looks like "[X](art.1)#~17~# and [X](art.1)#~902~#", which lets buildLinkedText replace and
	 * record each occurrence on its own. The lazy ".*?" stops each match at the first closing
	 * parenthesis after the bracket.
	 */
	private String addStamps(String content) {

		LogManager.e("MUZO-UI", "RHAPSODY original content: " + content);

		StringBuffer sb = new StringBuffer();
		String reg = "\\[.*?\\)";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(content);
		Random rGen = new Random();
		while (m.find()) {
			// quoteReplacement stops a "$" or "\" in the matched text from being read as a group
			// reference by appendReplacement.
			m.appendReplacement(sb, Matcher.quoteReplacement(m.group() + "#~" + rGen.nextInt(Integer.MAX_VALUE) + "~#"));
		}
		m.appendTail(sb);

		LogManager.e("MUZO-UI", "RHAPSODY add stamp content:" + sb.toString());
		return sb.toString();
	}

	private void togglePlayback() {

		// In alarm-selection mode the post is saved as the alarm's source instead of being played.
		if (fromAlarm) {
			addToAlarm();
			return;
		}

		DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
		if (currentDevice == null) {
			return;
		}
		DeviceInfoExt extension = currentDevice.devInfoExt;
		// isPlayingHere also redraws the icon. It returns true when one of this post's tracks is
		// current on the device, and in that case the button acts as play/pause instead of
		// starting new playback.
		if (isPlayingHere(tracks)) {
			// STOPPED and PAUSED_PLAYBACK go to PLAYING, and PLAYING goes to PAUSED_PLAYBACK. Any
			// other status, such as TRANSITIONING, sends no command but is still written back and
			// redrawn unchanged. If no provider is available, the method returns before the local
			// status or the icon changes.
			String status = extension.getDlnaPlayStatus();
			if (status.equals("STOPPED")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null)
					return;
				provider.play();
				status = "PLAYING";

			} else if (status.equals("PLAYING")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null)
					return;
				provider.pause();
				status = "PAUSED_PLAYBACK";

			} else if (status.equals("PAUSED_PLAYBACK")) {
				DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
				if (provider == null)
					return;
				provider.play();
				status = "PLAYING";
			}
			// The local status is set at once so the icon follows the command without waiting for
			// the device to report.
			extension.setDlnaPlayStatusByLocal(status);
			updatePlayIcon(status);

		} else {

			// When checkSubscription returns true, no playback is started.
			if (checkSubscription()) {
				return;
			}

			NapsterSourceItem sourceItem = new NapsterSourceItem();
			sourceItem.Name = post.name;
			sourceItem.Source = getSourceName();
			sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
			sourceItem.SearchUrl = post.getSearchUrl();
			RhapsodyGetUserInfoItem info = UserLoginStore.getInstance().loadLoginInfo(getSourceName());

			// isLogin is 1 only when stored login info exists and its msg equals "Auto_Define";
			// userID is filled only in that case.
			if (info != null && info.msg != null && info.msg.equals("Auto_Define")) {
				sourceItem.isLogin = 1;
				sourceItem.userID = info.username;

			} else {
				sourceItem.isLogin = 0;
			}

			// Records the post in the "Recently played" favorite directory before playback, using
			// the post converted to a play item together with its search URL.
			FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite",
					PlaylistBuilder.INSTANCE.buildRhapsodyList(post.covert2PlayItem(), sourceItem.SearchUrl));

			// Playback is described by sourceItem, whose SearchUrl comes from the post; the album
			// list passed is a single empty AlbumInfo at index 0.
			DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, Arrays.asList(new AlbumInfo()), 0);
			showNowPlaying(true);
		}
	}

	/**
	 * load albums and display them as related albums
	 * 
	 * @param albumMap
	 *            map
	 */
	private void showAlbums(HashMap<String, Album> albumMap, Posts post) {
		// Runs after every album answer and does nothing until each non-null entry of post.albums
		// has a key in albumMap. It then builds the list in the post's order and drops failed
		// answers. For example, three albums with one failure give a two-item list. An empty
		// result still marks albums as loaded so the page can finish.
		if (post.albums == null || post.albums.size() == 0 || albumMap == null || albumMap.size() == 0) {
			return;
		}
		// false while some album request has not answered yet
		boolean hasRegion = true;
		for (int i = 0; i < post.albums.size(); i++) {
			Album album = post.albums.get(i);
			if (album != null) {
				if (!albumMap.containsKey(album.id)) {
					hasRegion = false;
					break;
				}
			}
		}
		if (hasRegion) {
			this.albums = collectLoadedAlbums(albumMap, post);
			if (albums == null || albums.size() == 0) {
				// albums empty, completed
				albumsLoaded = true;
				updateVisibility();
				return;
			}

			// The album section sits in a ViewStub and is inflated the first time there is
			// something to show, so a post with no loaded albums never inflates it.
			if (albumsLayout == null) {
				initAlbumsView();
			}
			albumAdapter.setAlbums(albums);

			albumsLoaded = true;
			updateVisibility();
		}
	}

	/**
	 * Applies the same completion rule as showAlbums to the related posts in relatedPostMap.
	 */
	private void showRelatedPosts(HashMap<String, Posts> postMap, Posts post) {
		if (post.related == null || post.related.size() == 0 || postMap == null || postMap.size() == 0) {
			return;
		}
		// false while some post request has not answered yet
		boolean hasRegion = true;
		for (int i = 0; i < post.related.size(); i++) {
			Posts postItem = post.related.get(i);
			if (postItem != null) {
				if (!postMap.containsKey(postItem.id)) {
					hasRegion = false;
					break;
				}
			}
		}
		if (hasRegion) {
			this.relatedPosts = collectLoadedPosts(postMap, post);
			if (relatedPosts == null || relatedPosts.size() == 0) {
				// related posts empty, completed
				relatedLoaded = true;
				updateVisibility();
				return;
			}

			// The related section is inflated on first use only, like the album section.
			if (relatedLayout == null) {
				initRelatedView();
			}
			relatedAdapter.setPosts(relatedPosts);

			relatedLoaded = true;
			updateVisibility();
		}
	}

	/**
	 * Create Albums view lazily
	 */
	private void initAlbumsView() {
		// inflate and bind views of album section
		ViewStub albumsStub = (ViewStub) rootView.findViewById(R.id.viewstub_albums);
		// A ViewStub can be inflated only once; the albumsLayout null check in showAlbums makes
		// sure this runs a single time.
		albumsStub.inflate();
		albumsLayout = rootView.findViewById(R.id.layout_view_all_albums);
		albumsTitle = (TextView) rootView.findViewById(R.id.txt_view_albums);
		albumsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Related_Albums"));
		allAlbumsButton = (Button) rootView.findViewById(R.id.btn_all_albums);
		allAlbumsButton.setText(SkinUtils.localize("napster_More"));
		allAlbumsButton.setVisibility(View.GONE);

		albumsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_all_albums);
		// The cast relies on the grid's parent in the layout being a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) albumsGrid.getLayoutParams();
		params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		albumsGrid.setLayoutParams(params);
		albumsGrid.setNumColumns(2);
		int gridPadding = (int) resources.getDimension(R.dimen.width_5);
		albumsGrid.setPadding(gridPadding, 0, gridPadding, 0);

		albumAdapter = new RhapsodyAlbumAdapter(this);
		// The adapter shows at most two albums, which fits the two-column grid, so the All Albums
		// button stays hidden.
		albumAdapter.setLimit(2);
		albumsGrid.setAdapter(albumAdapter);

		albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is checked against the current albums list before it is used as an
				// index.
				if (albums == null || albums.size() == 0 || position < 0 || position >= albums.size()) {
					return;
				}
				FragRhapsodyAlbumDetail albumDetail = new FragRhapsodyAlbumDetail();
				albumDetail.setAlbum(albums.get(position));
				if (getParentFragment() != null) {
					FragmentUtils.replaceFragment(getParentFragment(), albumDetail, true);
				} else {
					FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, albumDetail, true);
				}
			}
		});
	}

	/**
	 * Create Related posts view lazily
	 */
	private void initRelatedView() {
		// inflate and bind views of related posts section
		ViewStub relatedStub = (ViewStub) rootView.findViewById(R.id.viewstub_view_related_posts);
		relatedStub.inflate();
		relatedLayout = rootView.findViewById(R.id.layout_view_related_posts);
		// The section starts invisible and is shown by updateVisibility once every part has
		// finished.
		relatedLayout.setVisibility(View.INVISIBLE);
		relatedMoreButton = (Button) rootView.findViewById(R.id.btn_related_posts);
		relatedMoreButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
		relatedTitle = (TextView) rootView.findViewById(R.id.tv_relatedposts);
		relatedTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Related_Posts"));

		relatedList = (ExpendListView) rootView.findViewById(R.id.vlist_related_post);
		relatedList.setFocusable(false);
		relatedList.setDivider(new ColorDrawable(resources.getColor(R.color.transparent)));
		relatedList.setDividerHeight(0);

		relatedAdapter = new PostAdapter(this);
		// Only the first two related posts are listed; More opens the full list.
		relatedAdapter.setLimit(2);
		relatedList.setAdapter(relatedAdapter);

		relatedMoreButton.setOnClickListener(clickListener);
		relatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (relatedPosts == null || relatedPosts.size() == 0 || position < 0 || position >= relatedPosts.size()) {
					return;
				}
				FragRhapsodyPostDetail postDetail = new FragRhapsodyPostDetail();
				postDetail.setPost(relatedPosts.get(position));
				// Opens the tapped post through the host activity's R.id.vfrag container without
				// checking for a parent fragment. The new page then loads that post's full detail
				// itself.
				FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, postDetail, true);
			}
		});
	}

	private void requestAlbums(Posts post) {

		// A post without albums counts as loaded at once. Otherwise earlier answers are cleared
		// and each album is requested, and the answers reach AlbumCallback with the album id as
		// tag.
		if (post == null || post.albums == null || post.albums.size() == 0) {
			albumsLoaded = true;
			updateVisibility();
			return;
		}
		// This runs after requestPlaylists in PostCallback, so for a post with both playlists and
		// albums this albums wording is the text that remains.
		viewLabel.setText(SkinUtils.localize("napster_View") + " " + SkinUtils.localize("napster_Albums"));

		if (albumCallback == null) {
			albumCallback = new AlbumCallback();
		}

		if (albumMap == null) {
			albumMap = new HashMap<String, Album>();
		} else {
			albumMap.clear();
		}

		for (int i = 0; i < post.albums.size(); i++) {
			Album album = post.albums.get(i);
			LogManager.e("MUZO-UI", "RHAPSODY related album id: " + post.albums.get(i).id);
			RhapsodyService.getAlbumDetail(album.id, albumCallback);
		}
	}

	/* link */
	private SpannableString buildLinkedText(String content) {

		// link
		if (linkOffsets == null) {
			linkOffsets = new HashMap<String, Integer>();
		} else {
			linkOffsets.clear();
		}

		// string formatting
		content = addStamps(content);

		// Stamps the links, swaps each full link for its display name and records where each name
		// lands. For "See [Blue Sky](art.12) now" the stamped link "[Blue Sky](art.12)#~5~#"
		// starts at offset 4 and becomes "Blue Sky", so the shown text is "See Blue Sky now" and
		// the span covers offsets 4 to 12.
		String result = new String(content);
		List<String> links = findLinks(content);

		for (int i = 0; i < links.size(); i++) {

			String link = links.get(i);
			// offset inside the text where earlier links are already replaced by their names
			int startIndex = result.indexOf(link);
			String name = extractName(link);
			LogManager.e("MUZO-UI", "RHAPSODY name: " + name + "       linkContent: " + link + "    length:" + name.length());
			// replace swaps every occurrence, and the unique stamps ensure that only this link's
			// occurrence changes.
			result = result.replace(link, name);
			linkOffsets.put(link, startIndex);
		}

		SpannableString ss = new SpannableString(result);

		// The second pass runs on the final text, where every recorded offset is valid, and
		// attaches a LinkSpan that keeps the stamped link so the click handler can read the id in
		// parentheses.
		for (int i = 0; i < links.size(); i++) {

			String link = links.get(i);
			String name = extractName(link);
			int startIndex = linkOffsets.get(link);
			int endIndex = startIndex + name.length();
			ss.setSpan(new LinkSpan(link), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}

	private String extractId(String link) {
		// Returns the text of the first "(...)" with the parentheses removed, for example "art.12"
		// from "[Blue Sky](art.12)#~5~#", or null when there is none. The same value serves as the
		// URL for external links.
		if (link == null) {
			return null;
		}
		String reg = "\\(.*?\\)";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(link);
		if (m.find()) {
			return m.group().replaceAll("\\(", "").replaceAll("\\)", "");
		} else {
			// not a valid id or no id
			return null;
		}
	}

	/**
	 * set header view
	 */
	private void initHeaderView() {
		// The header's width comes from WAApplication's drawerMode value and its height from
		// R.dimen.width_150.
		imageHeaderLayout = rootView.findViewById(R.id.image_header);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WAApplication.applicationInstance.drawerMode,
				resources.getDimensionPixelOffset(R.dimen.width_150));
		imageHeaderLayout.setLayoutParams(params);

		headerImage = (ImageView) rootView.findViewById(R.id.vcontent_header_img);

		optionButton = (Button) rootView.findViewById(R.id.voption);
		presetButton = (Button) rootView.findViewById(R.id.vpreset);
		playButton = (ImageView) rootView.findViewById(R.id.vplay);
		// The option and preset buttons are not used on this page.
		optionButton.setVisibility(View.GONE);
		presetButton.setVisibility(View.GONE);

		loadHeaderImage();

		// view playlists button
		playlistsLayout = rootView.findViewById(R.id.layout_view_playlists);
		// Stays invisible until updateVisibility, and remains so when the post is missing.
		playlistsLayout.setVisibility(View.INVISIBLE);
		viewLabel = (TextView) rootView.findViewById(R.id.txt_playlist_or_albums);
		viewLabel.setText("napster_View");
		viewButton = (Button) rootView.findViewById(R.id.btn_playlists_or_albums);
		viewButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_View") + ">");

		dateView = (TextView) rootView.findViewById(R.id.post_date);
		dateView.setFocusable(true);
		dateView.setFocusableInTouchMode(true);
		contentView = (TextView) rootView.findViewById(R.id.post_content);

		// Only the date depends on the post. Every view above is bound even without a post, so
		// onViewsReady can attach listeners to non-null views.
		if (post == null) {
			return;
		}

		String date = formatDate(post.date);
		dateView.setText(date);
	}

	private void loadHeaderImage() {

		// Called once from initHeaderView with the summary post and again after the full post
		// loads, so the loaded post's image replaces the first one.
		if (post == null) {
			return;
		}

		if (StringUtils2.isEmpty(post.image)) {
			return;
		}

		loadStringImage(headerImage, post.image);
	}

	/* link */
	private List<String> findLinks(String text) {

		List<String> result = new ArrayList<String>();
		// Matches a link only when its stamp follows it, so this must run on addStamps output. Two
		// stamped links produce two strings, in order of appearance.
		String reg = "\\[.*?\\)#~[0-9]+?~#";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(text);
		// 直接输出匹配到的字符
		while (m.find()) {
			String link = m.group();
			LogManager.e("MUZO-UI", "RHAPSODY link: " + link);
			result.add(link);
		}
		return result;
	}

	/* link */
	private String extractName(String link) {
		// Takes the first "[...]", removes the brackets and underscores, and trims, so "[ Blue Sky
		// ](art.12)" yields "Blue Sky". Returns null when there is no bracketed part.
		if (link == null) {
			return null;
		}
		String reg = "\\[.*?\\]";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(link);
		if (m.find()) {
			return m.group().replaceAll("\\[", "").replaceAll("]", "").replaceAll("_", "").trim();
		} else {
			// not a valid id or no id
			return null;
		}
	}

	/**
	 * Request playlists and update UI
	 * 
	 * @param post
	 *            post whose first playlist is loaded
	 */
	private void requestPlaylists(Posts post) {

		// Only the first playlist's tracks are fetched. Playlist loading has no completion flag,
		// so a post without playlists changes no flags.
		if (post == null || post.playlists == null || post.playlists.size() == 0) {
			return;
		}
		viewLabel.setText(SkinUtils.localize("napster_View") + " " + SkinUtils.localize("napster_Playlists"));
		// get tracks array from the first playlist
		if (tracksCallback == null) {
			tracksCallback = new TracksCallback();
		}

		RhapsodyService.getPlaylistTracks(post.playlists.get(0).id, tracksCallback, true);

	}

	/**
	 * Returns loaded albums in post.albums order, skipping null entries and failed (null-valued)
	 * answers; returns null when either input is empty.
	 */
	private List<Album> collectLoadedAlbums(HashMap<String, Album> albumMap, Posts post) {
		if (post.albums == null || post.albums.size() == 0 || albumMap == null || albumMap.size() == 0) {
			return null;
		}
		List<Album> result = new ArrayList<Album>();
		for (int i = 0; i < post.albums.size(); i++) {
			Album albumItem = post.albums.get(i);
			if (albumItem != null) {
				if (albumMap.containsKey(albumItem.id)) {
					Album album = albumMap.get(albumItem.id);
					if (album != null) {
						result.add(album);
					}
				}
			}
		}
		return result;
	}

	private void requestRelatedPosts(Posts post) {

		// A post with no related entries counts as loaded at once. The post itself is not
		// null-checked here, and its only caller runs after PostCallback's null check.
		if (post.related == null || post.related.size() == 0) {
			relatedLoaded = true;
			updateVisibility();
			return;
		}

		if (relatedCallback == null) {
			relatedCallback = new RelatedPostCallback();
		}

		if (relatedPostMap == null) {
			relatedPostMap = new HashMap<String, Posts>();
		} else {
			relatedPostMap.clear();
		}

		for (int i = 0; i < post.related.size(); i++) {
			LogManager.e("MUZO-UI", "RHAPSODY related post id: " + post.related.get(i).id);
			// Each answer returns to RelatedPostCallback with the requested id as its tag.
			RhapsodyService.getPostDetail(post.related.get(i).id, relatedCallback, true);
		}
	}

	private List<Posts> collectLoadedPosts(HashMap<String, Posts> postMap, Posts post) {
		if (post.related == null || post.related.size() == 0 || postMap == null || postMap.size() == 0) {
			return null;
		}
		List<Posts> result = new ArrayList<Posts>();
		for (int i = 0; i < post.related.size(); i++) {
			Posts postItem = post.related.get(i);
			if (postItem != null) {
				if (postMap.containsKey(postItem.id)) {
					Posts loadPost = postMap.get(postItem.id);
					if (loadPost != null) {
						result.add(loadPost);
					}
				}
			}
		}
		return result;
	}

	private String formatDate(long timeInMilli) {

		// Produces the full English month name, the day without padding, a comma and a four-digit
		// year with no space after the comma. Locale.ENGLISH keeps the month name in English
		// whatever the device language, and the device's default time zone applies because none is
		// set.
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH);
		String dateString = sdf.format(new Date(timeInMilli));

		return dateString;
	}

	/* link */
	private String extractTrackId(String id) {

		// For "[Song](tra.345?x)#~9~#", extractId gives "tra.345?x" and the pattern keeps
		// "tra.345". The prefix can be in any letter case, and at least one digit must follow the
		// dot.
		if (id == null || id.length() == 0) {
			return null;
		}
		id = extractId(id);
		if (id == null || id.length() == 0) {
			return null;
		}

		String reg = "[tT][rR][aA][.][0-9]*[0-9]";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(id);
		if (m.find()) {
			return m.group();
		}

		return null;
	}

	/**
	 * track related, check if it is the current playing content
	 * 
	 * @param tracks
	 *            tracks of this post
	 * @return is playing on this page
	 */
	private boolean isPlayingHere(List<Tracks> tracks) {
		// Returns false at once when no device is selected.
		DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
		if (currentDevice == null) {
			return false;
		}
		DeviceInfoExt extension = currentDevice.devInfoExt;
		String source = extension.getDlnaTrackSource();

		String sourceMusicSrc = getSourceName();
		// The device's track source must contain this page's source name; otherwise the method
		// returns false and leaves the icon unchanged.
		if (source.contains(sourceMusicSrc)) {

			// check if playing track is in tracks
			if (tracks == null || tracks.size() == 0) {
				// With no tracks known, the icon is set to the stopped state and the post counts
				// as not playing.
				updatePlayIcon("STOPPED"); // just showing a pause button
				return false;
			}
			for (int i = 0; i < tracks.size(); i++) {
				// The first track that isTrackPlaying accepts decides the result, and the icon
				// then shows the device's reported status.
				if (isTrackPlaying(tracks.get(i).id)) {
					updatePlayIcon(extension.getDlnaPlayStatus());
					return true;
				}
			}
		}
		return false;
	}

	private boolean containsLink(String text) {
		// Uses the same pattern as addStamps, so true means at least one link will be stamped and
		// turned into a span.
		String reg = "\\[.*?\\)";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(text);
		if (m.find()) {
			return true;
		}
		return false;
	}

	private void updateVisibility() {
		// Every part calls this when it finishes, and only the call that finds all three flags
		// true reveals anything. Sections whose stubs were never inflated stay null and are
		// skipped.
		if (postLoaded && albumsLoaded && relatedLoaded) {

			if (playlistsLayout != null) {
				if (postMissing) {
					playlistsLayout.setVisibility(View.INVISIBLE);
				} else {
					playlistsLayout.setVisibility(View.VISIBLE);
				}
			}

			if (albumsLayout != null) {
				albumsLayout.setVisibility(View.VISIBLE);
			}

			if (relatedLayout != null) {
				relatedLayout.setVisibility(View.VISIBLE);
			}

			hideLoading();
		}
	}

	private void openTrack(String trackId) {
		if (StringUtils2.isEmpty(trackId)) {
			return;
		}
		// The loading indicator is shown with a 3000 ms argument while the track detail request
		// runs.
		showLoadingDelayed(3 * 1000);
		TrackCallback callback = new TrackCallback();
		RhapsodyService.getTrackDetail(trackId, callback);
	}

	/**
	 * Resolves a tapped track link to the track's album and opens the album page focused on that
	 * track. On error it only hides the loading indicator.
	 */
	class TrackCallback implements ResultCallback<Tracks> {
		@Override
		public void onError(Throwable error) {
			hideLoading();
		}

		@Override
		public void onSuccess(Tracks track) {
			hideLoading();
			FragRhapsodyAlbumDetail albumDetail = new FragRhapsodyAlbumDetail();
			albumDetail.setAlbum(track.album);
			albumDetail.setTargetTrackId(track.id);

			if (getParentFragment() != null) {
				FragmentUtils.replaceFragment(getParentFragment(), albumDetail, true);
			} else {
				FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, albumDetail, true);
			}
		}
	}

	private void addToAlarm() {
		// The alarm entry stores only the source name, the post's search URL and the post's name.
		// The cast requires the host activity to be an AlarmMusicSelectActivity.
		org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
		listInfoItem.searchUrl = post.getSearchUrl();
		AlarmContextItem dlna = new AlarmContextItem(getSourceName(), listInfoItem);
		dlna.setName(post.name);
		((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(dlna);
	}

	public void setPost(Posts post) {
		// Must be called before the view is created; with a null post the title is empty and
		// onAnimationFinished sends no request.
		this.post = post;
	}

	private void showPostContent(Posts post) {
		// Uses the first content item whose media type contains "WEB", in any letter case; if
		// there is none, or its text is empty, the body stays blank.
		if (post.content == null || post.content.size() == 0) {
			return;
		}

		String content = null;
		for (int i = 0; i < post.content.size(); i++) {
			Content item = post.content.get(i);
			if (item.mediaType.toUpperCase().contains("WEB")) {
				content = item.content;
				break;
			}
		}
		if (StringUtils2.isEmpty(content)) {
			return;
		}
		if (!containsLink(content)) {
			// Underscores become spaces in both branches, before any link parsing, so display
			// names are built from the already cleaned text.
			content = content.replaceAll("_", " ");
			contentView.setText(content);
		} else {
			content = content.replaceAll("_", " ");
			contentView.setText(buildLinkedText(content));
			// LinkMovementMethod routes taps to the ClickableSpans; without it, the links would be
			// drawn but not respond.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	private void updatePlayIcon(String status) {
		if (fromAlarm) {
			return;
		}
		// Clears the background that a previous TRANSITIONING call may have set before a new state
		// is drawn.
		playButton.setBackground(null);
		// STOPPED and any unrecognized status use the select_icon_mymusic_pause drawable, PLAYING
		// uses select_icon_mymusic_play, and TRANSITIONING loads play_transitioning over its own
		// background shape.
		if (status.equals("STOPPED")) {
			playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			playButton.setImageResource(R.drawable.select_icon_mymusic_play);
		} else if (status.equals("TRANSITIONING")) {
			ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
			playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
		} else {
			playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	@Override
	public void showContent() {
		// Runs after onLayoutReady, so the views exist; the skin is applied first and the date and
		// body colors are then set over it.
		ViewUtils.applySkin(rootView, true);

		dateView.setTextColor(ThemeColors.subtitleColor);

		contentView.setTextColor(ThemeColors.hintColor);
	}

	@Override
	public void onLayoutReady() {
		// Binds the title bar first, then the page and scroll views, and finally the header;
		// onViewsReady depends on all of these having been found.
		headerView = rootView.findViewById(R.id.vheader);
		headerView.setVisibility(View.VISIBLE);
		backButton = (Button) rootView.findViewById(R.id.vback);

		// set up title bar views
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		titleView.setText(post == null ? "" : post.name);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.INVISIBLE);

		initPageView(rootView);

		scrollView = (PTRScrollView) rootView.findViewById(R.id.vscroller);

		initHeaderView();
	}

	@Override
	protected void onAnimationFinished() {
		super.onAnimationFinished();
		// Without a post nothing is requested and no loading indicator is shown.
		if (post == null) {
			return;
		}
		// The loading indicator is shown with a 5000 ms argument, and the post request itself
		// starts 150 ms later on the handler.
		showLoadingDelayed(5 * 1000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (postCallback == null) {
					// The callback is created once and reused if the request is sent again.
					postCallback = new PostCallback();
				}
				RhapsodyService.getPostDetail(post.id, postCallback, true);
			}
		}, 150L);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	class PostCallback implements PairResultCallback<Posts, String> {
		private int retryCount;

		@Override
		public void onSuccess(Posts post, String id) {
			retryCount = 0;

			// A null result is treated like an error: the post is marked missing and every flag is
			// set, so the loading indicator still clears.
			if (post == null) {
				postLoaded = true;
				postMissing = true;

				albumsLoaded = true;
				relatedLoaded = true;
				updateVisibility();

				return;

			}

			postMissing = false;
			FragRhapsodyPostDetail.this.post = post;

			// Reloads the header image now that the full post is available.
			loadHeaderImage(); // use image in post content if possible

			// The playlist, album and related requests start before postLoaded is set, so
			// updateVisibility below waits for the album and related flags unless empty lists
			// already set them.
			requestPlaylists(post);
			requestAlbums(post);
			showPostContent(post);
			requestRelatedPosts(post);
			postLoaded = true;
			updateVisibility();
		}

		@Override
		public void onError(Throwable error, String tag) {

			// Failure marks everything as finished so the page stops loading, and the
			// view-playlists row stays hidden.
			postLoaded = true;
			postMissing = true;

			albumsLoaded = true;
			relatedLoaded = true;
			updateVisibility();
			retryCount++;
			if (retryCount < 3) {
			}
		}

	}

	class LinkSpan extends ClickableSpan {
		/**
		 * Keeps the full stamped link text, which holds the name, the id in parentheses and the
		 * stamp.
		 */
		private String linkText;

		public LinkSpan(String text) {
			super();
			linkText = text;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Every link kind is drawn in ThemeColors.activeTextColor and underlined.
			if (linkText.toUpperCase().contains("ART.")) {
				ds.setColor(ThemeColors.activeTextColor);
			} else if (linkText.toUpperCase().contains("ALB.")) {
				ds.setColor(ThemeColors.activeTextColor);
			} else if (linkText.toUpperCase().contains("TRA.")) {
				ds.setColor(ThemeColors.activeTextColor);
			} else if (linkText.toUpperCase().contains("PP.")) {
				ds.setColor(ThemeColors.activeTextColor);
			} else {
				ds.setColor(ThemeColors.activeTextColor);
			}
			// underline
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {

			// The kind of link is taken from the upper-cased text, checked in the order artist,
			// album, track, playlist, and the first match wins.
			if (linkText.toUpperCase().matches(".*[A][R][T][.][0-9]*[0-9].*")) {
				String artistId = extractId(linkText);
				String artistName = extractName(linkText);

				Artist artist = new Artist();
				artist.id = artistId;
				artist.name = artistName;

				FragRhapsodyArtistDetail fragArtistDetail = new FragRhapsodyArtistDetail();
				fragArtistDetail.setArtist(artist);
				if (getParentFragment() != null) {
					FragmentUtils.replaceFragment(getParentFragment(), fragArtistDetail, true);
				} else {
					FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragArtistDetail, true);
				}

			} else if (linkText.toUpperCase().matches(".*[A][L][B][.][0-9]*[0-9].*")) {

				String albumId = extractId(linkText);
				String albumName = extractName(linkText);

				Album album = new Album();
				album.id = albumId;
				album.name = albumName;

				FragRhapsodyAlbumDetail fragAlbumDetail = new FragRhapsodyAlbumDetail();
				fragAlbumDetail.setAlbum(album);
				if (getParentFragment() != null) {
					FragmentUtils.replaceFragment(getParentFragment(), fragAlbumDetail, true);
				} else {
					FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragAlbumDetail, true);
				}

			} else if (linkText.toUpperCase().matches(".*[T][R][A][.][0-9]*[0-9].*")) {

				// Track links need a lookup first, because the page that opens is the track's
				// album; the name read on the next line is not used further.
				String trackId = extractTrackId(linkText);
				String trackName = extractName(linkText);

				openTrack(trackId);

			} else if (linkText.toUpperCase().matches(".*[P][P][.][0-9]*[0-9].*")) {

				String playlistName = extractName(linkText);
				String playlistId = extractId(linkText);

				Playlists playlist = new Playlists();
				playlist.id = playlistId;
				playlist.name = playlistName;
				FragRhapsodyPlaylistTracks fragPlaylistDetail = new FragRhapsodyPlaylistTracks();
				fragPlaylistDetail.setPlaylist(playlist);

				if (getParentFragment() != null) {
					FragmentUtils.replaceFragment(getParentFragment(), fragPlaylistDetail, true);
				} else {
					FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragPlaylistDetail, true);
				}

			} else { // external link: others
				// Text that matches none of the kinds is opened as a URL taken from the
				// parentheses.
				UrlUtils.openUrl(getHostActivity(), extractId(linkText));
			}
		}
	}

	/**
	 * The tag is the requested album id. A failure stores null under that id, so showAlbums counts
	 * the request as answered while collectLoadedAlbums leaves it out.
	 */
	class AlbumCallback implements PairResultCallback<Album, String> {
		@Override
		public void onError(Throwable error, String tag) {
			// set pair album to null & check completion
			if (post.albums != null && post.albums.size() != 0) {
				// The loop visits every entry, so duplicate ids in post.albums all map to the same
				// single key.
				for (int i = post.albums.size() - 1; i >= 0; i--) {
					Album albumItem = post.albums.get(i);
					if (albumItem == null) {
						continue;
					}
					if (tag.equals(albumItem.id)) {
						FragRhapsodyPostDetail.this.albumMap.put(tag, null); // mark this album as answered
					}
				}
				showAlbums(FragRhapsodyPostDetail.this.albumMap, FragRhapsodyPostDetail.this.post);
			}
		}

		@Override
		public void onSuccess(Album album, String tag) {
			if (post.albums != null && post.albums.size() != 0) {
				for (int i = post.albums.size() - 1; i >= 0; i--) {
					Album albumItem = post.albums.get(i);
					if (albumItem == null) {
						continue;
					}
					if (tag.equals(albumItem.id)) {
						FragRhapsodyPostDetail.this.albumMap.put(tag, album); // add to the completed album list
					}
				}
				showAlbums(FragRhapsodyPostDetail.this.albumMap, FragRhapsodyPostDetail.this.post);
			}
		}
	}

	/**
	 * Receives the tracks of the first playlist
	 * 
	 */
	class TracksCallback implements ListResultCallback<Tracks> {

		@Override
		public void onError(Throwable error) {
		}

		@Override
		public void onSuccess(List<Tracks> theTracks) {
			// An empty or missing result leaves tracks unchanged. Since onError does nothing,
			// tracks can stay null, and the play button then starts new playback.
			if (theTracks == null || theTracks.size() == 0) {
				return;
			}

			tracks = theTracks;

			isPlayingHere(tracks);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view re-creation, so layout binding and listener setup happen
		// only once per fragment instance. The calls run in order because each step uses views
		// found by the one before.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.frag_rhapsody_post_detail, null);

			onLayoutReady();
			onViewsReady();

			showContent();
		}
		return rootView;
	}

	@Override
	public void onViewsReady() {
		// All four buttons are found in onLayoutReady or initHeaderView, which therefore must run
		// first.
		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		viewButton.setOnClickListener(clickListener);
	}

	/**
	 * Callback for Related Posts
	 * 
	 * 
	 */
	private class RelatedPostCallback implements PairResultCallback<Posts, String> {

		@Override
		public void onSuccess(Posts relatedPost, String tag) {
			// Mirrors AlbumCallback for related posts: a success stores the loaded post under its
			// id, and showRelatedPosts waits until every id has answered.
			if (post.related != null && post.related.size() != 0) {
				for (int i = post.related.size() - 1; i >= 0; i--) {
					Posts postItem = post.related.get(i);
					if (postItem == null) {
						continue;
					}
					if (tag.equals(postItem.id)) {
						relatedPostMap.put(tag, relatedPost); // add to the completed post list
					}
				}
				showRelatedPosts(relatedPostMap, post);
			}
		}

		@Override
		public void onError(Throwable error, String tag) {
			// set pair post to null & check completion
			if (post.related != null && post.related.size() != 0) {
				for (int i = post.related.size() - 1; i >= 0; i--) {
					Posts postItem = post.related.get(i);
					if (postItem == null) {
						continue;
					}
					if (tag.equals(postItem.id)) {
						// A null value marks the post as answered; collectLoadedPosts later drops
						// it.
						relatedPostMap.put(tag, null); // mark this post as answered
					}
				}
				showRelatedPosts(relatedPostMap, post);
			}
		}

	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		// When a fragment-hide message arrives, the play icon is refreshed through the handler,
		// since playback may have changed while this page was covered.
		if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
			if (handler == null) {
				return;
			}
			handler.post(new Runnable() {

				@Override
				public void run() {
					isPlayingHere(tracks);
				}
			});
		}
	}

}

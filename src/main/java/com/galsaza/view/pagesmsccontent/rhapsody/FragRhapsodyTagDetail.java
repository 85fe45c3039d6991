/*
 * Builds a detail page for one tag as a pull-to-refresh list with a top bar holding a back button
 * and a title. After the entry animation, onAnimationFinished adds list headers in stages: the
 * child-tag grid at once, the four-cell genre section after 100 ms, and the playlists title after
 * 200 ms, so the headers appear in that order. The playlists request then fills the list rows. The
 * genre section sends four service requests whose callbacks keep their lists in fields and set
 * cell images on genreAdapter, and a cell click later hands the kept list to the next page. setTag
 * must be called before the animation ends, and the scroll position is saved on pause and restored
 * on resume.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.PlaylistAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyHomeAdapter;
import com.galsaza.adapter.rhapsody.TagAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendGridView;
import config.ThemeColors;

import java.util.List;
import java.util.Observable;

public class FragRhapsodyTagDetail extends FragRhapsodyBase {
    View headerView;
    TextView headerTitle;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    /**
     * Set through setTag; while it is null, onAnimationFinished shows no title, adds no headers
     * and sends no requests.
     */
    private Tag tag = null;

    private ExpendGridView childTagsGrid = null;
    /**
     * Back pops the parent fragment's back stack when this page is nested, otherwise the host
     * activity's. More opens the search page the same way, either inside the parent or into
     * R.id.vfrag, and adds it to the back stack. onLayoutReady makes the more button invisible.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if(getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            } else if (view == moreButton) {
                FragRhapsodySearch fragment = new FragRhapsodySearch();
                if(getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                else
                    FragRhapsodyBase.replaceFragment2(getHostActivity(),
                        R.id.vfrag, fragment, true);
            }
        }
    };

    /**
     * Adds nothing when the tag has no children. Otherwise every child goes into a grid header,
     * and with an odd count the last child is also shown as its own full-width header below the
     * grid.
     */
    private void addChildTags() {
        if (tag.children == null || tag.children.size() <= 0) {
            return;
        }

        //add child tag
        View headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_child_tags, null);
        childTagsGrid = (ExpendGridView) headerView.findViewById(R.id.child_tags_grid);
        // Marks the last child as the odd one out. For example, 5 children give lonelyIndex 4 and
        // 4 children give -1, and the index is passed to the adapter so it can treat that cell
        // apart.
        final int lonelyIndex = (tag.children.size() % 2 == 0)? -1 : tag.children.size() -1;
        TagAdapter adapter = new TagAdapter(tag.children, lonelyIndex);
        adapter.setOnTagClickListener(new TagAdapter.TagClickListener() {
            @Override
            public void onTagClick(int i, List<Tag> tags) {
                // This local variable hides the field. The clicked child becomes the tag of a new
                // detail page pushed onto the back stack, so pages can nest to any depth.
                Tag tag = tags.get(i);
                FragRhapsodyTagDetail fragment = new FragRhapsodyTagDetail();
                fragment.setTag(tag);
                if(getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                else
                    FragRhapsodyBase.replaceFragment2(getHostActivity(),
                        R.id.vfrag, fragment, true);
            }
        });
        childTagsGrid.setAdapter(adapter);
        listView.getRefreshableView().addHeaderView(headerView);

        //lonely child
        if (lonelyIndex != -1) {
            // This is the child at lonelyIndex. It is captured as final so the click listener
            // below opens a detail page for it.
            final Tag lastTag = tag.children.get(tag.children.size() -1);
            RelativeLayout lonelyLayout = ((RelativeLayout) LayoutInflater.from(getHostActivity()).inflate(R.layout.rhapsody_tag_item, null));
            lonelyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragRhapsodyTagDetail fragment = new FragRhapsodyTagDetail();
                    fragment.setTag(lastTag);
                    if(getParentFragment() != null)
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    else
                        FragRhapsodyBase.replaceFragment2(getHostActivity(),
                            R.id.vfrag, fragment, true);
                }
            });
            // The margins are set on the first child of the inflated item, giving the single card
            // 10-unit spacing on the left, right and bottom.
            RelativeLayout featuredPlaylist = (RelativeLayout) lonelyLayout.getChildAt(0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) featuredPlaylist.getLayoutParams();
            layoutParams.leftMargin = (int) resources.getDimension(R.dimen.width_10);
            layoutParams.rightMargin = (int) resources.getDimension(R.dimen.width_10);
            layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.width_10);
            featuredPlaylist.setLayoutParams(layoutParams);
            TextView textView = (TextView) lonelyLayout.findViewById(R.id.featured_tag);
            textView.setText(lastTag.name);
            // The skin background is tinted with subtitleColor. If either step returns null, the
            // text keeps the background from its layout, but the text color is still set.
            Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcehome_raphsody_004");
            if (background != null) {
                Drawable bg = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, background, ThemeColors.subtitleColor);
                if(bg != null) {
                    textView.setBackground(bg);
                }
            }
            textView.setTextColor(ThemeColors.subtitleColor);
            // This is added after the grid header, so the single card sits just below the grid.
            listView.getRefreshableView().addHeaderView(lonelyLayout);
        }
    }

    /**
     * Creates the centered bold "Playlists" header. Its height comes from width_40, and its text
     * size is given in raw pixels so it is not scaled again. playlistsCallback reads headerTitle,
     * so this method must run before the playlists request is sent, which onAnimationFinished does
     * by calling both in the same runnable.
     */
    private void addHeaderTitle() {
        headerTitle = new TextView(getHostActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.width_40));
        headerTitle.setLayoutParams(params);
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_18));
        headerTitle.setTextColor(ThemeColors.subtitleColor);
        headerTitle.getPaint().setFakeBoldText(true);
        headerTitle.setGravity(Gravity.CENTER);
        SkinTextHelper.setTextWithSlot(headerTitle, SkinUtils.localize("napster_Playlists").toUpperCase(), 0);
        listView.getRefreshableView().addHeaderView(headerTitle);
    }
    /**
     * Adds nothing when the tag has no genres. Only the first genre's id is used for all four
     * requests. The four cells map to pages as follows: 0 opens new releases with albums, 1 opens
     * nothing, 2 opens popular with featuredAlbums, and 3 opens stations. Each list is read at
     * click time, so it is still null if its callback has not arrived.
     */
    private void addGenreSection() {
        List<Genre> genres = tag.genres;
        if(genres == null || genres.size() == 0)
            return;
        //add genre section
        View headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.rhapsody_tag_new_featured_popular_stations, null);
        featuredGrid = (ExpendGridView) headerView.findViewById(R.id.genre_4_option);
        genreAdapter = new RhapsodyHomeAdapter(this);
        genreAdapter.setListener(new RhapsodyHomeAdapter.RhapsodyHomeClickListener() {
            @Override
            public void onItemClick(int i) {
                if(i==0) {
                    FragRhapsodyNewReleases fragment = new FragRhapsodyNewReleases();
                    fragment.setAlbums(albums);
                    fragment.setTag(tag);
                    if(getParentFragment() != null)
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    else
                        FragRhapsodyBase.replaceFragment2(getHostActivity(),
                            R.id.vfrag, fragment, true);

                } else if(i==1){
                    // position 1 opens no page
                } else if(i == 2) {
                    FragRhapsodyPopular fragment = new FragRhapsodyPopular();
                    fragment.setTag(tag);
                    fragment.setAlbums(featuredAlbums);
                    if(getParentFragment() != null)
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    else
                        FragRhapsodyBase.replaceFragment2(getHostActivity(),
                            R.id.vfrag, fragment, true);

                } else if (i == 3) {
                    FragRhapsodyStations fragment = new FragRhapsodyStations();
                    fragment.setStations(stations);
                    fragment.setTag(tag);
                    if(getParentFragment() != null)
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    else
                        FragRhapsodyBase.replaceFragment2(getHostActivity(),
                            R.id.vfrag, fragment, true);

                }
            }
        });
        featuredGrid.setAdapter(genreAdapter);
        listView.getRefreshableView().addHeaderView(headerView);
        // genreAdapter must exist before these requests, because every success callback calls
        // setTitle on it. Three requests ask for up to 100 items, and the station request has no
        // limit.
        RhapsodyService.getArtistAlbums(tag.genres.get(0).id,100,albumsCallback);
        RhapsodyService.getEditorialPostsByGenre(tag.genres.get(0).id,100,postsCallback);
        RhapsodyService.getAlbumsByTag(tag.genres.get(0).id,100,featuredAlbumsCallback);
        RhapsodyService.getStationDetail(tag.genres.get(0).id,stationsCallback);

    }
    @Override
    public void showContent() {
        // Switches the root view to its content state. onCreateView calls this once right after
        // building the views.
        ViewUtils.setContentShown(rootView,true);
        emptyHook();
    }

    @Override
    public void onLayoutReady() {
        // The bar and list are looked up from rootView. onViewsReady attaches listeners to them,
        // so this method must run first.
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        backButton = ((Button) rootView.findViewById(R.id.vback));
        titleView = ((TextView) rootView.findViewById(R.id.vtitle));
        moreButton = ((Button) rootView.findViewById(R.id.vmore));
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        listView = ((PTRListView) rootView.findViewById(R.id.vlist));
        // A transparent divider removes the visible line between rows and headers.
        listView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.transparent)));
        // The adapter starts empty and is filled by playlistsCallback.
        playlistAdapter = new PlaylistAdapter(this);
        listView.setAdapter(playlistAdapter);
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();
        if (tag == null) {
            return;
        }
        titleView.setText(tag.name);
        addChildTags();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addGenreSection();
            }
        },100);

        // The loading state started here is ended by hideLoading in both branches of
        // playlistsCallback.
        showLoadingDelayed(5000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addHeaderTitle();
                RhapsodyService.getArtistPlaylists(tag.id, 100, playlistsCallback);
            }
        }, 200);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreations, so layout setup, listeners and headers are
        // built only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the first visible position, counting headers, and the pixel offset of the top
        // child, with 0 when no child is laid out. onResume hands both to setSelectionFromTop.
        scrollPosition = listView.getRefreshableView().getFirstVisiblePosition();

        View v = listView.getRefreshableView().getChildAt(0);
        scrollOffset = (v == null) ? 0 : v.getTop();

    }

    @Override
    public void onResume() {
        super.onResume();
        listView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }

    /**
     * On a fragment-hide message, a refresh of the playlist rows is posted to handler. It is
     * skipped when handler is null or the adapter is not yet made.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) arg;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playlistAdapter != null) {
                            playlistAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }


    public void setTag(Tag tag) {

        this.tag = tag;
    }

    /**
     * A null or empty result hides the playlists title, and so does an error. The data is kept in
     * playlists so that row clicks can find the tapped item.
     */
    ListResultCallback<Playlists> playlistsCallback = new ListResultCallback<Playlists>() {
        @Override
        public void onSuccess(List<Playlists> data) {
            if (data == null || data.size() == 0) {
                headerTitle.setVisibility(View.INVISIBLE);
            }else {
                headerTitle.setVisibility(View.VISIBLE);
            }
            playlists = data;
            playlistAdapter.setPlaylists(data);
            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            headerTitle.setVisibility(View.INVISIBLE);
            hideLoading();
        }
    };
    private List<Playlists> playlists;
    private PlaylistAdapter playlistAdapter;
    private ExpendGridView featuredGrid = null;
    private RhapsodyHomeAdapter genreAdapter = null;
    private List<Album> albums = null;
    /**
     * On success, the first album's id is put into a 500x500 image URL that becomes the picture of
     * cell 0. errorCount counts failures and is reset to 0 on each success.
     */
    private ListResultCallback<Album> albumsCallback = new ListResultCallback<Album>() {
        private int errorCount = 0;

        @Override
        public void onSuccess(List<Album> data) {
            errorCount = 0;
            albums = data;
            if(albums == null || albums.size() == 0)
                return;
            String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", albums.get(0).id);
            genreAdapter.setTitle(0,url);
        }

        @Override
        public void onError(Throwable error) {
            if (++errorCount >= 3) {

            }
        }
    };

    private List<Posts> posts = null;
    /**
     * The first post's image URL becomes the picture of cell 1. Cell 1 opens no page when clicked.
     */
    private ListResultCallback<Posts> postsCallback = new ListResultCallback<Posts>() {
        private int errorCount = 0;

        @Override
        public void onSuccess(List<Posts> data) {
            errorCount = 0;
            posts = data;
            if(posts == null || posts.size() == 0)
                return;
            String url = posts.get(0).image;
            genreAdapter.setTitle(1, url);
        }

        @Override
        public void onError(Throwable error) {
            if (++errorCount >= 3) {

            }
        }
    };

    private List<Album> featuredAlbums = null;
    /**
     * Works like albumsCallback, but keeps the list for the popular page and sets the picture of
     * cell 2.
     */
    private ListResultCallback<Album> featuredAlbumsCallback = new ListResultCallback<Album>() {
        private int errorCount = 0;

        @Override
        public void onSuccess(List<Album> data) {
            errorCount = 0;
            featuredAlbums = data;
            if(featuredAlbums == null || featuredAlbums.size() == 0)
                return;
            String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", featuredAlbums.get(0).id);
            genreAdapter.setTitle(2,url);
        }

        @Override
        public void onError(Throwable error) {
            if (++errorCount >= 3) {

            }
        }
    };

    private List<Station> stations = null;
    /**
     * The first station's large image sets the picture of cell 3. Unlike the other three
     * callbacks, errorCount is not reset on success here.
     */
    private ListResultCallback<Station> stationsCallback = new ListResultCallback<Station>() {
        private int errorCount = 0;

        @Override
        public void onSuccess(List<Station> data) {
            stations = data;
            if(stations == null || stations.size() == 0)
                return;
            String url = stations.get(0).images.large;
            genreAdapter.setTitle(3, url);
        }

        @Override
        public void onError(Throwable error) {
            if (++errorCount >= 3) {

            }
        }
    };
    /**
     * Written in onPause and read in onResume. Both start at 0, so the first resume shows the top
     * of the list.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        // Row positions include the header views, so the header count is subtracted. For example,
        // with child grid, genre section and title headers, a tap at position 3 opens playlist 0.
        // Taps on headers give negative values and are ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                position -= listView.getRefreshableView().getHeaderViewsCount();
                if (position < 0 || position >= playlists.size()) {
                    return;
                }
                Playlists playlist = playlists.get(position);
                FragRhapsodyPlaylistTracks fragment = new FragRhapsodyPlaylistTracks();
                fragment.setPlaylist(playlist);
                if(getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                else
                    FragRhapsodyBase.replaceFragment2(getHostActivity(),
                        R.id.vfrag, fragment, true);

            }
        });
    }

    /**
     * Called at the end of showContent and has no body.
     */
    private void emptyHook(){

    }
}

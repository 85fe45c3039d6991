/*
 * Binds a layout made mostly of included sub-layouts. Most fields are bindings of their own, each
 * built by passing the found include root to that binding's bind; layoutContent is a plain
 * LinearLayout. The two inflate overloads inflate the layout and end in bind, which walks the ids
 * in a fixed order, builds each nested binding as soon as its view is found, and throws with the
 * resource name of the first id it cannot find. The private constructor only stores the root and
 * the finished bindings.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Field names and types do not line up in places: contentAlbums holds a RadionetViewTopicsBinding,
 * contentPlaylists a ViewGenresBinding, and contentTracks a RadionetViewPodcastsBinding. The type
 * is what bind actually builds, so go by it when using a field.
 */
public final class FragRadionetMainBinding implements ViewBinding {
    public final RadionetViewTopicsBinding contentAlbums;
    public final ViewGenresBinding contentPlaylists;
    public final RadionetViewPodcastsBinding contentTracks;
    public final FragEditorPicksBinding editorPicks;
    public final RadionetViewCitiesBinding includeCities;
    public final RadionetViewCountriesBinding includeCountries;
    public final RadionetViewLanguagesBinding includeLanguages;
    public final LinearLayout layoutContent;
    public final ViewLocalStationsBinding localStations;
    /**
     * The only view field that is not public. getRoot returns it typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final FragTop100Binding top100;
    public final ItemNavigationBarBinding vheader;

    private FragRadionetMainBinding(RelativeLayout rootView, RadionetViewTopicsBinding contentAlbums, ViewGenresBinding contentPlaylists, RadionetViewPodcastsBinding contentTracks, FragEditorPicksBinding editorPicks, RadionetViewCitiesBinding includeCities, RadionetViewCountriesBinding includeCountries, RadionetViewLanguagesBinding includeLanguages, LinearLayout layoutContent, ViewLocalStationsBinding localStations, FragTop100Binding top100, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.contentAlbums = contentAlbums;
        this.contentPlaylists = contentPlaylists;
        this.contentTracks = contentTracks;
        this.editorPicks = editorPicks;
        this.includeCities = includeCities;
        this.includeCountries = includeCountries;
        this.includeLanguages = includeLanguages;
        this.layoutContent = layoutContent;
        this.localStations = localStations;
        this.top100 = top100;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragRadionetMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The inflater gets parent only for layout
     * params, and the root is added to parent before bind runs.
     */
    public static FragRadionetMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_radionet_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The counter i carries the id being looked up. Nested bindings are built in the same order as
     * the lookups, so when a later include is missing, the earlier nested bindings have already
     * been created and are dropped along with the exception.
     */
    public static FragRadionetMainBinding bind(View rootView) {
        int i = R.id.content_albums;
        // Included roots are fetched as plain View and not cast here. Each nested bind receives
        // the untyped view.
        View contentAlbumsView = rootView.findViewById(i);
        if (contentAlbumsView != null) {
            RadionetViewTopicsBinding contentAlbums = RadionetViewTopicsBinding.bind(contentAlbumsView);
            i = R.id.content_playlists;
            View contentPlaylistsView = rootView.findViewById(i);
            if (contentPlaylistsView != null) {
                ViewGenresBinding contentPlaylists = ViewGenresBinding.bind(contentPlaylistsView);
                i = R.id.content_tracks;
                View contentTracksView = rootView.findViewById(i);
                if (contentTracksView != null) {
                    RadionetViewPodcastsBinding contentTracks = RadionetViewPodcastsBinding.bind(contentTracksView);
                    i = R.id.editor_picks;
                    View editorPicksView = rootView.findViewById(i);
                    if (editorPicksView != null) {
                        FragEditorPicksBinding editorPicks = FragEditorPicksBinding.bind(editorPicksView);
                        i = R.id.include_cities;
                        View includeCitiesView = rootView.findViewById(i);
                        if (includeCitiesView != null) {
                            RadionetViewCitiesBinding includeCities = RadionetViewCitiesBinding.bind(includeCitiesView);
                            i = R.id.include_countries;
                            View includeCountriesView = rootView.findViewById(i);
                            if (includeCountriesView != null) {
                                RadionetViewCountriesBinding includeCountries = RadionetViewCountriesBinding.bind(includeCountriesView);
                                i = R.id.include_languages;
                                View includeLanguagesView = rootView.findViewById(i);
                                if (includeLanguagesView != null) {
                                    RadionetViewLanguagesBinding includeLanguages = RadionetViewLanguagesBinding.bind(includeLanguagesView);
                                    i = R.id.layout_content;
                                    // The only direct widget lookup in this method. A view with
                                    // this id that is not a LinearLayout fails with a
                                    // ClassCastException.
                                    LinearLayout layoutContent = (LinearLayout) rootView.findViewById(i);
                                    if (layoutContent != null) {
                                        i = R.id.local_stations;
                                        View localStationsView = rootView.findViewById(i);
                                        if (localStationsView != null) {
                                            ViewLocalStationsBinding localStations = ViewLocalStationsBinding.bind(localStationsView);
                                            i = R.id.top100;
                                            View top100View = rootView.findViewById(i);
                                            if (top100View != null) {
                                                FragTop100Binding top100 = FragTop100Binding.bind(top100View);
                                                i = R.id.vheader;
                                                View vheaderView = rootView.findViewById(i);
                                                if (vheaderView != null) {
                                                    // Reached only when all eleven ids were found. The
                                                    // header binding is created inline, and rootView is
                                                    // cast to RelativeLayout last.
                                                    return new FragRadionetMainBinding((RelativeLayout) rootView, contentAlbums, contentPlaylists, contentTracks, editorPicks, includeCities, includeCountries, includeLanguages, layoutContent, localStations, top100, ItemNavigationBarBinding.bind(vheaderView));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if include_languages is missing, i still holds R.id.include_languages, so the
        // message names that id even though the earlier includes were found.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

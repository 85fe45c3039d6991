/*
 * Lists the items of the favorite directory named "Playlists" in a RecyclerView, with an
 * empty-state view when there are none. onCreateView inflates the layout once, then calls
 * onLayoutReady, onViewsReady and showContent in that order. The first finds the views and creates
 * the adapter, the second attaches the back and item click listeners to them, and the third loads
 * the data. A "refresh" string delivered to update reloads the list, and clicking a playlist opens
 * FragFavoritePlaylistDetails for that item through the parent fragment.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.favorite.PlaylistAdapter;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragFavoriteAllPlayList extends FragFavoriteBase implements Observer {


    private View rootView29;
    private RecyclerView recyclerView;

    private RelativeLayout emptyView;
    private PlaylistAdapter playlistAdapter;
    private View headerView;
    private TextView titleView;
    private Button backButton;

    private final String tag = "FragFavoriteAddPlayList";

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public FragFavoriteAllPlayList() {
    }

    /**
     * Skips null directories or names and takes the items of the directory named exactly
     * "Playlists". If several match, the last one wins; with no match, the empty list is returned.
     * Also toggles the empty view, counting a null item list as empty.
     */
    private List<ContentBean> loadPlaylists()
    {
        List<DirectoryDetailsBean> versionList = FavoriteDirectoryManager.getInstance().getFavoriteDirectories();

        List<ContentBean> playlistBeans = new ArrayList<>();
        for(int i=0; i<versionList.size(); i++)
        {
            DirectoryDetailsBean directoryDetailsBean = versionList.get(i);
            if(directoryDetailsBean == null || directoryDetailsBean.getName() == null)
                continue;
            if(directoryDetailsBean.getName().equals("Playlists"))
            {
                playlistBeans = directoryDetailsBean.getItems();
            }
        }

        //show or hide empty view
        if(emptyView != null)
        {
            if(playlistBeans == null || playlistBeans.size() <= 0)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
            }
        }

        return playlistBeans;
    }


    @Override
    public void showContent() {
        ViewUtils.setVisible(rootView29, true);

        List<ContentBean> contentBeanList = loadPlaylists();
        playlistAdapter.replaceItems(contentBeanList);
        playlistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView29.findViewById(R.id.vheader);
        if(headerView != null)
        {
            headerView.setBackground(null);
        }

        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);

        titleView.setText("Playlists");

        recyclerView = rootView29.findViewById(R.id.rv_fav);
        emptyView = rootView29.findViewById(R.id.menu_content_fav_nomsg);

        playlistAdapter = new PlaylistAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root view is kept across view recreation and detached from any previous parent,
        // because a View can have only one parent and adding it again would throw.
        if(rootView29 == null)
        {
            rootView29 = inflater.inflate(R.layout.frag_favorite_seeall_list, null);
        }
        else
        {
            if(rootView29.getParent() != null)
            {
                ViewGroup parent = (ViewGroup)rootView29.getParent();
                parent.removeView(rootView29);
            }
        }



        // Order matters: onViewsReady sets listeners on the button and adapter that onLayoutReady
        // assigns, and showContent fills that adapter.
        onLayoutReady();


        onViewsReady();

        showContent();

        return rootView29;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Only the exact string "refresh" reloads; anything else is ignored, and the adapter must
        // already exist from onCreateView.
        if(data instanceof String)
        {
            if(data.toString().equals("refresh"))
            {
                List<ContentBean> contentBeanList = loadPlaylists();
                playlistAdapter.replaceItems(contentBeanList);
                playlistAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.popBackStack(getParentFragment());
            }
        });

        playlistAdapter.setOnItemClickListener(new PlaylistAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(ContentBean contentBean) {

                FragFavoritePlaylistDetails fragFavoritePlaylistDetails = new FragFavoritePlaylistDetails();
                fragFavoritePlaylistDetails.setContentBean(contentBean);
                FragmentUtils.replaceFragment(getParentFragment(), fragFavoritePlaylistDetails, true);
            }
        });


    }
}

/*
 * Shows the categories of one play item as a two-column grid under a collapsing header that
 * carries the item's name and image. The item must be handed in through setPlayItem before the
 * view is built, because initView and onDelayedInit both read it; if it is not set, the header
 * stays empty and no list is posted. The categories reach the adapter through a main-looper
 * Handler, so the views change only on the UI thread. A title view sits as a header row above the
 * grid, and the wrapper adapter is the one told of changes.
 */
package com.zentalia.lpmscalmradioui.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.ui.DrawableDefaults;
import com.music.ui.PlayStateIcons;
import com.music.ui.ViewIds;
import com.music.ui.ViewTypes;
import com.music.ui.adapter.PlaylistAdapter;
import com.soltevex.elmetec.factory.ViewHolderFactory;
import com.k.util.UiUtils;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradioui.view.ElmeTecCategoriesTitleView;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;

import java.util.Collections;
import java.util.List;

public class FragElmeTecBrowseDetail extends FragElmeTecBase implements LPDeviceMediaInfoObservable {
    /**
     * Bound to the main looper so that a list update posted from any thread reaches the views on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LPRecyclerView recyclerView;
    private PlaylistAdapter categoryAdapter;
    /**
     * Wraps categoryAdapter and carries the header row; it is the adapter attached to the
     * RecyclerView, so change notices go to it and not to the inner adapter.
     */
    private WrapperAdapter listAdapter;
    private ElmeTecPlayItem playItem;

    /**
     * Takes a raw List because the list built in onDelayedInit holds the item's categories object
     * as its only element. The loading indicator is dismissed before the items are swapped in.
     */
    private void updateCategoryList(List list) {
        UiUtils.dismissLoading(this.getHostActivity());
        this.categoryAdapter.setItems(list);
        listAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void postCategoryList(List<LPPlayMusicList> list) {
        // Defers the update to the UI thread through the main-looper handler.
        handler.post(() -> updateCategoryList(list));
    }

    @Override
    protected int getLayoutId() {
        return ViewTypes.fragBrowseDetail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home is the up arrow set on the action bar in initView. The method returns true for
        // every item, so no other handler sees any selection.
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentUtils.popBackStack(FragElmeTecBrowseDetail.this);
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Works with the toolbar margin set in initView under the same flag: the root padding is
        // dropped, and the toolbar is pushed down by the status bar height instead.
        if (!MusicManager.enabled) {
            view.setPadding(0, 0, 0, 0);
        }

    }

    @Override
    protected void onDelayedInit() {
        if (this.playItem != null) {
            // The categories are wrapped into a one-element list, so the adapter always receives
            // exactly one entry here.
            this.postCategoryList(Collections.singletonList(this.playItem.getCategories()));
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        this.recyclerView = (LPRecyclerView) this.contentView.findViewById(ViewIds.browseList);
        this.categoryAdapter = new PlaylistAdapter(new ViewHolderFactory(this), "Browse");
        this.listAdapter = new WrapperAdapter(this.categoryAdapter);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        this.recyclerView.setRefreshProgressStyle(22);
        this.recyclerView.setLoadingMoreProgressStyle(22);
        this.recyclerView.setArrowImageView(DrawableDefaults.refreshArrow);
        this.recyclerView.setAdapter(this.listAdapter);
        // No refresh listener is set on this list, and its content comes only from playItem, so
        // pull-to-refresh is turned off.
        this.recyclerView.setPullRefreshEnabled(false);
        // The title view is added through the wrapper, so it shows above the grid items and not as
        // one of them.
        this.listAdapter.addHeaderView(new ElmeTecCategoriesTitleView(getHostActivity()));
        if (this.playItem != null) {
            Toolbar tb = (Toolbar) this.contentView.findViewById(ViewIds.toolbar);
            CollapsingToolbarLayout ct = (CollapsingToolbarLayout) this.contentView.findViewById(ViewIds.collapsingToolbar);
            ImageView ivHead = (ImageView) this.contentView.findViewById(ViewIds.headerImage);
            // The action bar is set up only in an AppCompatActivity host (the main screen is not one);
            // title and image load either way.
            if (this.getHostActivity() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) this.getHostActivity();
                activity.setSupportActionBar(tb);
                setHasOptionsMenu(true);
                ActionBar toolbar = activity.getSupportActionBar();
                // The margin is applied only when the toolbar's layout params support margins;
                // requestLayout makes the new offset take effect.
                if (!MusicManager.enabled) {
                    ViewGroup.LayoutParams layoutParams = tb.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
                        tb.requestLayout();
                    }
                }

                // getSupportActionBar can return null, so the up indicator is set only when an
                // action bar exists.
                if (toolbar != null) {
                    toolbar.setHomeAsUpIndicator(PlayStateIcons.backIndicator);
                    toolbar.setDisplayHomeAsUpEnabled(true);
                }
            }

            ct.setTitle(this.playItem.getTrackName());
            GlideImageLoader2.loadImage(MusicManager.context, ivHead, this.playItem.getTrackImage(), DrawableDefaults.headerPlaceholder, null);
        }

    }

    /**
     * Stores the given instance as is; call before the view is created, since initView reads it.
     */
    public void setPlayItem(ElmeTecPlayItem playItem) {
        this.playItem = playItem;
    }
}

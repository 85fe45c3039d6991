/*
 * Shared base for the QQFM pages. The category id, album id, title and album name are set by the
 * opener or by setAlbumBean before the page is shown, and are read by the subclasses to build
 * requests and titles. goBack leaves the page by popping the fragment back stack inside the music
 * pager activity, and finishes any other host activity. setObserverEnabled registers the page with
 * the menu observable, or removes it.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

public class FragQQFMBase extends FragTabBackBase {
    /**
     * Defaults of "0" and "" are kept until a setter supplies real values.
     */
    String categoryId = "0";
    String albumId = "0";
    String title = "";
    String albumName = "";

    @Override
    public void goBack() {
        FragmentActivity activity = getHostActivity();
        if (activity == null)
            return;

        // The pop happens inside the parent fragment when the page is nested, and on the
        // activity's own stack otherwise.
        if (activity instanceof MusicContentPagersActivity) {
            if (getParentFragment() != null)
                FragmentUtils.popBackStack(getParentFragment());
            else
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(activity);
        } else {
            activity.finish();
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Turns on or off this page's hearing of the menu's messages (a page hidden and shown again by
     * the menu refreshes itself in update); adding it twice has no effect.
     */
    public void setObserverEnabled(boolean enabled) {
        if (enabled) {
            com.galsaza.model.menuslide.MenuSlideManager.getInstance().addObserver(this);
        } else {
            com.galsaza.model.menuslide.MenuSlideManager.getInstance().deleteObserver(this);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initPageView(View view) {
        super.initPageView(view);
    }
}

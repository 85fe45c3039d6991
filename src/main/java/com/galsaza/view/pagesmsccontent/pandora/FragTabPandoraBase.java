package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/**
 * Base of the Pandora pages. Each page builds its view in onCreateView and then calls initViews,
 * bindListeners and applyStyle in that order.
 */
public class FragTabPandoraBase extends FragTabBackBase {

    public void initViews() {
    }

    public void bindListeners() {
    }

    public void applyStyle() {
    }

    /**
     * After a station starts playing, the main screen switches to its play page.
     */
    protected void onItemPlayed() {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getHostActivity()).showPlayPage(false);
        }
    }
}

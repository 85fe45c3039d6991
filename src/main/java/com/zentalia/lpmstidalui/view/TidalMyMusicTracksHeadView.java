/*
 * A RelativeLayout that fills itself from the tracks-head layout resource; each of its three
 * constructors runs init once after the superclass constructor, so views built in code and views
 * inflated from XML get identical children.
 */
package com.zentalia.lpmstidalui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.res.LayoutIds;

public class TidalMyMusicTracksHeadView extends RelativeLayout {

    public TidalMyMusicTracksHeadView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * Attaches the inflated children directly to this view because it is passed as the root;
     * calling init again would add them a second time.
     */
    public void init(Context context) {
        RelativeLayout.inflate(context, LayoutIds.tracksHeadLayout, this);
    }

    public TidalMyMusicTracksHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public TidalMyMusicTracksHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }
}

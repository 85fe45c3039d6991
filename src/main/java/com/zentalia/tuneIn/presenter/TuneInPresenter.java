/*
 * Binds a SubChannelView to a ContextHolder and a FavoritesManager, both built from the given
 * context in the constructor. The constructor is the only member besides the four fields.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.request.ContextHolder;
import com.zentalia.tuneIn.request.FavoritesManager;
import com.zentalia.tuneIn.view.page.contract.SubChannelView;

public class TuneInPresenter {
    private Context context;
    private SubChannelView view;
    private ContextHolder subListApi;
    private FavoritesManager channelApi;

    public TuneInPresenter(Context context, SubChannelView view) {
        this.context = context;
        this.view = view;
        this.subListApi = new ContextHolder(context);
        this.channelApi = new FavoritesManager(context);
    }
}

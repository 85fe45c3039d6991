package com.galsaza.model.qobuz.purchases;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/** The user's Qobuz purchases: the albums and the tracks bought. */
public class QobuzPurchasesItem extends QobuzBaseItem {
    public List<QobuzBaseItem> mPurchasesAlbumList = new ArrayList<>();
    public List<QobuzBaseItem> mPurchasesTrackList = new ArrayList<>();
}

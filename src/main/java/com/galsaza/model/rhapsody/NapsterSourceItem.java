package com.galsaza.model.rhapsody;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A Napster (Rhapsody) play source: a source item that also carries the signed-in user's name,
 * which the play-list XML sends as Login_username.
 */
public class NapsterSourceItem extends SourceItemBase {
    public String loginUserName = "";
}

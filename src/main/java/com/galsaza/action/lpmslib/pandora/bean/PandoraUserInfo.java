package com.galsaza.action.lpmslib.pandora.bean;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

/**
 * The Pandora account the speaker is signed in with, as its Pandora queue entry reports it.
 */
public class PandoraUserInfo {

    public String userName;
    public String password;

    public static PandoraUserInfo covertFromSourceItemPandora(SourceItemPandora item) {
        if (item == null) {
            return null;
        }
        PandoraUserInfo info = new PandoraUserInfo();
        info.userName = item.Login_username;
        info.password = item.Login_password;
        return info;
    }
}

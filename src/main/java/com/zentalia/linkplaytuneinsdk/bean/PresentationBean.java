package com.zentalia.linkplaytuneinsdk.bean;

/**
 * How the TuneIn guide asks an item or container to be laid out ("Gallery", "Prompt", ...).
 */
public class PresentationBean {

    private String Layout;

    public String getLayout() {
        return Layout;
    }

    public void setLayout(String layout) {
        this.Layout = layout;
    }
}

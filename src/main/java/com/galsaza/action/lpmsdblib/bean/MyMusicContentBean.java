package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmsdbkit.bean.ContentBean;

import java.util.List;

/**
 * One of the user's own playlists shown as an entry of the favourite "Playlists" folder: its
 * tracks and up to four cover images taken from them.
 */
public class MyMusicContentBean extends ContentBean {

    private List<ContentBean> contentBeans;
    private List<String> images;

    public List<ContentBean> getContentBeans() {
        return contentBeans;
    }

    public void setContentBeans(List<ContentBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}

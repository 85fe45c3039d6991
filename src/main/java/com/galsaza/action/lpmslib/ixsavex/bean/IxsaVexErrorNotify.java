package com.galsaza.action.lpmslib.ixsavex.bean;

/**
 * An IxsaVex play error passed through from the speaker: its kind ("playback", "competition")
 * and the service's details.
 */
public class IxsaVexErrorNotify {

    private String errorType;
    private PlayLoadBean playLoad;

    public String getErrorType() {
        return errorType;
    }

    public PlayLoadBean getPlayLoad() {
        return playLoad;
    }

    public static class PlayLoadBean {
        public String error_code;
        public String error_message;
        public String skip;
    }
}

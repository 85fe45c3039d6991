package com.galsaza.action.tunein.bean;

/**
 * Texts of a TuneIn prompt: title, message, the confirming option and, if any, the cancel button.
 */
public class TuneInDlgMsgInfo {

    private String title;
    private String msg;
    private String option;
    private String cancel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }
}

/*
 * Serializable holder for one digital filter option: an id that Gson reads from the JSON key
 * "index", a string value and a list of string arguments, each with a plain getter and setter.
 */
package com.galsaza.view.pagesdevcenter.audioinput.digitalfilter.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DigitalFilterModel implements Serializable {
    @SerializedName("index")
    private int mId;
    private String value;
    private List<String> args;

    public List<String> getArgs() {
        return args;
    }

    public int getId() {
        return mId;
    }

    public String getValue() {
        return value;
    }

    public void setArgs(List<String> list) {
        this.args = list;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

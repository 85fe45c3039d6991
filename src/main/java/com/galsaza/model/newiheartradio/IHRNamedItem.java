/*
 * Groups a name, a numeric code and a value, all set by the constructor and publicly writable.
 */
package com.galsaza.model.newiheartradio;

public class IHRNamedItem {

    public IHRNamedItem(String name, int code, String value) {
        super();
        this.name = name;
        this.code = code;
        this.value = value;
    }
    public String name;
    public int code;
    public String value;

}

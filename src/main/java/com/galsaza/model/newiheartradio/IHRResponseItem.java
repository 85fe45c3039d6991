/*
 * Holds the fields of a service reply with its numeric values kept as strings; success stays false
 * until set.
 */
package com.galsaza.model.newiheartradio;

public class IHRResponseItem {
    // {"clientInstanceId":-896422785,"duration":"0.084","errors":null,"firstError":null,"httpCode":null,"message":null,"success":true}
    public String clientInstanceId = "0";
    public String duration = "";
    public String errors = "";
    public String firstError = "0";
    public String httpCode = "0";
    public String message = "";
    public boolean success = false;
}

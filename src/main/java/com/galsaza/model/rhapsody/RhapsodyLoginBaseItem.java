/*
 * Holds the code and message texts shared by login responses, each defaulting to an empty string.
 */
package com.galsaza.model.rhapsody;

public class RhapsodyLoginBaseItem {
    public String code = "";
    public String message = "";
    public String msg = "";
}

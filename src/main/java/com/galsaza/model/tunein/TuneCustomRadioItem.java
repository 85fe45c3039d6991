package com.galsaza.model.tunein;

/**
 * A radio address the user added to TuneIn by hand: its name and link, and its state in the
 * list being edited.
 */
public class TuneCustomRadioItem {
    public String name = "";
    public String link = "";
    public boolean bEdit;
    public boolean bChecked;
}

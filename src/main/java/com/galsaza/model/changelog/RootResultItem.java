package com.galsaza.model.changelog;

import java.util.List;
import java.util.Map;

/** A firmware's change log as the update server gives it: per language, the changes and a note. */
public class RootResultItem {
    private List<Map<String, String>> changelog;
    private List<Map<String, String>> note;

    public List<Map<String, String>> getChangelog() {
        return changelog;
    }

    public List<Map<String, String>> getNote() {
        return note;
    }
}

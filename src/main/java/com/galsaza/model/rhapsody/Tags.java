package com.galsaza.model.rhapsody;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag names of a Napster (Rhapsody) item, as RhapsodyParser reads them.
 */
public class Tags {
    public List<String> tags = new ArrayList<String>();
}

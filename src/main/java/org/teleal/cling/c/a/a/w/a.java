package org.teleal.cling.c.a.a.w;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base SAX handler for queue content; subclasses fill the SourceItemBase in f while parsing.
 */
public abstract class a extends DefaultHandler {

    /**
     * 目标资源的Name，即名称
     */
    protected String d_4 = null;

    /**
     * Stays null here; a subclass constructor must assign it before parsing.
     */
    protected SourceItemBase f = null;
    
    public a(String name) {
        this.d_4 = name;
    }


}

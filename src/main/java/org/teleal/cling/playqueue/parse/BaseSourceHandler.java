package org.teleal.cling.playqueue.parse;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base SAX handler for queue content; subclasses fill the SourceItemBase in sourceItem while parsing.
 */
public abstract class BaseSourceHandler extends DefaultHandler {

    /**
     * 目标资源的Name，即名称
     */
    protected String name = null;

    /**
     * Stays null here; a subclass constructor must assign it before parsing.
     */
    protected SourceItemBase sourceItem = null;
    
    public BaseSourceHandler(String name) {
        this.name = name;
    }


}

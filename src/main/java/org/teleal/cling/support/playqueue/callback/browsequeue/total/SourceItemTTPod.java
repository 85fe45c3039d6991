package org.teleal.cling.support.playqueue.callback.browsequeue.total;

/**
 * A TTPod (天天动听) entry of the speaker's total queue; it has only the common fields.
 */
public class SourceItemTTPod extends SourceItemBase {
}

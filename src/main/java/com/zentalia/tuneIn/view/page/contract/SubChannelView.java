package com.zentalia.tuneIn.view.page.contract;

/**
 * The page a TuneIn sub-channel presenter belongs to.
 */
public interface SubChannelView {
}

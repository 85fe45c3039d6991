/*
 * Holds the playback quality that code reads when none is chosen, defaulting to high definition.
 */
package org.teleal.cling.didl;

import org.teleal.cling.support.playqueue.callback.model.EQuality;

public class QualityConfig {
    public static EQuality defaultQuality = EQuality.HIGH_DEFINITION;
}

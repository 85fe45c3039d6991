package org.teleal.cling.support.playqueue.callback.model;

/**
 * Streaming quality of a play queue; its ordinal is what the preferences store and what a queue's
 * {@code <Quality>} element sends to the speaker.
 */
public enum EQuality {
    COMPRESS_DEFINITION,
    FLUENCY_DEFINITION,
    HIGH_DEFINITION,
    SUPER_DEFINITION
}

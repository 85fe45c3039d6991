/*
 * Holds five int bitmasks tested by AudioCapabilityUtils. Each constructor fills only some masks
 * and the rest stay 0, so every bit test against them returns false.
 */
package com.galsaza.model.menubar;

public class CapabilityFlags {
    public int formatFlags;
    public int channelFlags;
    public int extraFlags;
    public int outputFlags;
    public int codecFlags;

    public CapabilityFlags(int channel, int extra, int codec) {
        this.channelFlags = channel;
        this.extraFlags = extra;
        this.codecFlags = codec;
    }

    public CapabilityFlags(int formatFlags) {
        this.formatFlags = formatFlags;
    }

    public CapabilityFlags(int channel, int output) {
        this.channelFlags = channel;
        this.outputFlags = output;
    }
}

package com.soltevex.tunein;

/**
 * String resource ids used by the TuneIn manager.
 */
public final class TuneInResIds {

    public static final int sourceNameRes;

    public static final int partnerNameRes;

    public static final int partnerKeyRes;

    static {
        // Generated resource id values; they only hold for the build they came from.
        sourceNameRes = 2131759325;
        partnerNameRes = 2131763529;
        partnerKeyRes = 2131763531;
    }

}

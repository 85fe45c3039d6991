/*
 * Classifies a playback source string as one of several named music services by suffix, substring
 * or exact match. Every test returns false for a null source instead of throwing.
 */
package org.teleal.cling.didl;

public class SourceMatcher implements SourceConstants {

    public static boolean isElmeTec(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("ElmeTec");
    }

    /**
     * Upper-cases the source first, so "ali-rpc" and "Ali-Rpc" both match anywhere in the string.
     */
    public static boolean isAliRpc(String source) {
        if (source == null) {
            return false;
        }
        return source.toUpperCase().contains("ALI-RPC");
    }

    public static boolean isDouban(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("Douban");
    }

    public static boolean isIHeartRadio(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("iHeartRadio");
    }

    /**
     * Exact comparison against this device's own prefixed constant, so a remote-local source from
     * another device fails here but passes hasRemoteLocalSuffix.
     */
    public static boolean isRemoteLocal(String source) {
        if (source == null) {
            return false;
        }
        return REMOTE_LOCAL.equals(source);
    }

    /**
     * Exact and case-sensitive, so "newTuneIn" is not matched by isTuneIn and "TuneIn" is not
     * matched here.
     */
    public static boolean isNewTuneIn(String source) {
        if (source == null) {
            return false;
        }
        return "newTuneIn".equals(source);
    }

    /**
     * Case-insensitive substring test, like isAliRpc.
     */
    public static boolean isQplay(String source) {
        if (source == null) {
            return false;
        }
        return source.toUpperCase().contains("QPLAY");
    }

    public static boolean isDoubanOrPandora(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("Douban") || source.endsWith("Pandora");
    }

    /**
     * Matches the remote-local marker whatever device prefix comes before it.
     */
    public static boolean hasRemoteLocalSuffix(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("_RemoteLocal");
    }

    private static boolean isTtpodSearch(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("ttpod_search");
    }
    /**
     * True for names ending in the Chinese service name or in "ttpod_search", the two suffixes
     * used in SourceConstants.
     */
    public static boolean isTtpodOrTianTian(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("天天动听") || isTtpodSearch(source);
    }

    public static boolean isTuneIn(String source) {
        if (source == null) {
            return false;
        }
        return "TuneIn".equals(source);
    }

    public static boolean isUsbDiskQueue(String source) {
        if (source == null) {
            return false;
        }
        return "USBDiskQueue".equals(source);
    }

    /**
     * Unlike the other exact matches, this one ignores case.
     */
    public static boolean isUpnpServer(String s) {
        if (s == null) {
            return false;
        }
        return s.equalsIgnoreCase("UPnPServer");
    }


    public static boolean isXimalaya(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("Ximalaya");
    }

    public static boolean isVTuner(String source) {
        if (source == null) {
            return false;
        }
        return source.endsWith("vTuner");
    }
}

package org.teleal.cling.didl;

/**
 * Text escaping for the XML the app sends to a speaker (DIDL-Lite metadata, play-queue XML) and
 * for the values it reads back from it.
 */
public class TextEncoder {

    /** Replaces the XML entities in {@code s} by their characters; null gives "". */
    public static String decode(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * Text for an XML element: drops the characters XML 1.0 does not allow, then escapes the special
     * ones as {@link #escapeXml} does (callers decode first, so that escaped input is not escaped
     * twice); null gives "".
     */
    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                sb.append(c);
            }
        }
        return escapeXml(sb.toString());
    }

    /** Escapes the XML special characters of {@code s} (&amp; &lt; &gt; &quot; &apos;); null gives "". */
    public static String escapeXml(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Encodes a value for the text of an XML element. */
    public static String encode(String s) {
        return escapeXml(s);
    }

    /** Encodes a whole XML document so that it can travel as the text of another element. */
    public static String encodeDocument(String s) {
        return escapeXml(s);
    }

    /** Encodes the text of a play-queue XML element. */
    public static String encodeText(String s) {
        return escapeXml(s);
    }

    /** Reverses {@link #encodeText}. */
    public static String decodeText(String s) {
        return decode(s);
    }
}

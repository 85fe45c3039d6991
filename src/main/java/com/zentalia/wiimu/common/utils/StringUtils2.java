package com.zentalia.wiimu.common.utils;

/**
 * @Desc 字符串工具类
 */
public final class StringUtils2
{
    /**
     * Compares two CharSequence, returning {@code true} if they represent
     * equal sequences of characters.
     *
     * <p>{@code null}s are handled without exceptions. Two {@code null}
     * references are considered to be equal. The comparison is <strong>case
     * sensitive</strong>.</p>
     *
     * <pre>
     * StringUtils2.contentEquals(null, null)   = true
     * StringUtils2.contentEquals(null, "abc")  = false
     * StringUtils2.contentEquals("abc", null)  = false
     * StringUtils2.contentEquals("abc", "abc") = true
     * StringUtils2.contentEquals("abc", "ABC") = false
     * </pre>
     *
     * @param cs1 the first CharSequence, may be {@code null}
     * @param cs2 the second CharSequence, may be {@code null}
     * @return {@code true} if the CharSequence are equal, case sensitive, or
     * both {@code null}
     */
    public static boolean contentEquals(final CharSequence cs1, final CharSequence cs2)
    {
        // The same reference, including two nulls, counts as equal without any character check.
        if (cs1 == cs2)
        {
            return true;
        }
        if (cs1 == null || cs2 == null)
        {
            return false;
        }
        // Differing lengths settle the answer before any characters are compared.
        if (cs1.length() != cs2.length())
        {
            return false;
        }
        // Two Strings go through String.equals; other CharSequence types fall through to the
        // per-character loop.
        if (cs1 instanceof String && cs2 instanceof String)
        {
            return cs1.equals(cs2);
        }
        // Step-wise comparison
        final int length = cs1.length();
        for (int i = 0; i < length; i++)
        {
            // The comparison is exact and case sensitive, so "abc" and "ABC" differ at index 0.
            if (cs1.charAt(i) != cs2.charAt(i))
            {
                return false;
            }
        }
        return true;
    }
    
    
    public static boolean isEmpty(final CharSequence cs)
    {
        // Null and zero-length sequences both count as empty; whitespace-only text does not.
        return cs == null || cs.length() == 0;
    }
    
    public static String defaultIfEmpty(final String str, final String defaultStr)
    {
        // Only null or "" get the default, so " " is returned unchanged.
        return isEmpty(str) ? defaultStr : str;
    }

    public static boolean isNotEmpty(final CharSequence cs)
    {
        return !isEmpty(cs);
    }

    /** Null, empty and whitespace-only text count as blank. */
    public static boolean isBlank(final CharSequence cs)
    {
        if (cs == null)
        {
            return true;
        }
        for (int i = 0; i < cs.length(); i++)
        {
            if (!Character.isWhitespace(cs.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /** True for a non-empty text of digits only, with an optional leading minus sign. */
    public static boolean isNumeric(final String str)
    {
        return str != null && str.matches("-?\\d+");
    }

    /** The text as an int, or 0 when it is not one. */
    public static int toInt(final String str)
    {
        try
        {
            return Integer.parseInt(str.trim());
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static boolean isValidEmail(final String str)
    {
        return str != null && android.util.Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public static boolean isValidUrl(final String str)
    {
        return str != null && android.util.Patterns.WEB_URL.matcher(str).matches();
    }

    /** Drops one pair of surrounding double quotes, as Android reports a Wi-Fi SSID. */
    public static String unquote(final String str)
    {
        if (str != null && str.length() >= 2 && str.startsWith("\"") && str.endsWith("\""))
        {
            return str.substring(1, str.length() - 1);
        }
        return str;
    }

    /** The text's UTF-8 bytes in hexadecimal. */
    public static String toHex(final String str)
    {
        if (str == null)
        {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : str.getBytes(java.nio.charset.StandardCharsets.UTF_8))
        {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
    

    /** The calendar's time of day as an alarm shows it, "HH:mm" (24-hour); null gives "". */
    public static String formatCalendar(final java.util.Calendar calendar)
    {
        if (calendar == null)
        {
            return "";
        }
        return String.format(java.util.Locale.US, "%02d:%02d",
                calendar.get(java.util.Calendar.HOUR_OF_DAY), calendar.get(java.util.Calendar.MINUTE));
    }

    /** A version text for display: trimmed, and "" for null. */
    public static String formatVersion(final String version)
    {
        return version == null ? "" : version.trim();
    }

    /** Text read from the speaker made fit to show: surrounding blanks dropped; null stays null. */
    public static String sanitize(final String text)
    {
        return text == null ? null : text.trim();
    }
}

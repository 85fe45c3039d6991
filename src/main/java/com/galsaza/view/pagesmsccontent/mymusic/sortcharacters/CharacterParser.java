package com.galsaza.view.pagesmsccontent.mymusic.sortcharacters;

import java.nio.charset.Charset;

/**
 * Turns names into the letters they sort under: each Chinese character of the common (level-1)
 * GB2312 set becomes the first letter of its pinyin, other characters stay as they are.
 */
public class CharacterParser {
    /** GB2312 level-1 characters are ordered by pinyin; each letter's block starts at these codes. */
    private static final int[] BLOCK_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    /** Last code of the level-1 set. */
    private static final int LEVEL1_END = 0xD7F9;

    private static CharacterParser instance;
    private final Charset gb2312 = Charset.forName("GB2312");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
    }

    /** The name with each common Chinese character replaced by its pinyin initial; null gives "". */
    public String getSpelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(chs.length());
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            sb.append(c < 128 ? c : initialOf(c));
        }
        return sb.toString();
    }

    private char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < BLOCK_START[0] || code > LEVEL1_END) {
            return c;
        }
        for (int i = BLOCK_START.length - 1; i >= 0; i--) {
            if (code >= BLOCK_START[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}

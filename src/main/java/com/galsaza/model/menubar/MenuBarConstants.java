/*
 * Maps eight audio format names to indexes 0 to 7. The shared map is built once as an anonymous
 * HashMap subclass and stays modifiable.
 */
package com.galsaza.model.menubar;

import java.util.HashMap;

public interface MenuBarConstants {

    HashMap<String, Integer> AUDIO_FORMAT_INDEX = new HashMap<String, Integer>() {
        {
            put("LPCM", 0);
            put("AC3", 1);
            put("EAC3", 2);
            put("DTS", 3);
            put("DTSCD", 4);
            put("DTSHD", 5);
            put("TRUEHD", 6);
            put("PURE_MLP", 7);
        }
    };
}

/*
 * Sorts a device model name into one of five fixed groups by exact, case-sensitive comparison with
 * string literals. Each method first returns false when StringUtils2.isEmpty reports the name
 * empty, and otherwise returns true only for one of its listed literals. The methods keep no
 * state, and SpeakerModelMatcher.matches consults all five.
 */
package com.galsaza.utils;

import com.zentalia.wiimu.common.utils.StringUtils2;

public class AioModelMatcher {

    public static boolean isAio04Family(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        if(modelName.equals("AIO-04")
                ||modelName.equals("U-AIO-5")){
            return true;
        }
        return false;
    }

    public static boolean isAioCModel(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        if(modelName.equals("U-AIOC")){
            return true;
        }
        return false;
    }


    public static boolean isAioModel(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        // Only the exact name U-AIO matches here; U-AIOC and U-AIO3v2 share the prefix but are
        // caught by isAioCModel and isAio3v2Family instead.
        if(modelName.equals("U-AIO")){
            return true;
        }
        return false;
    }


    public static boolean isAioTwinV1(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        if(modelName.equals("U-AIOTWIN-V1")){
            return true;
        }
        return false;
    }

    public static boolean isAio3v2Family(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        // Case matters: U-AIO3V2 returns false though U-AIO3v2 returns true.
        if(modelName.equals("U-AIO3v2")
                ||modelName.equals("U-AIOC3v2")
                ||modelName.equals("U-AIOAmpv1")
                ||modelName.equals("U-AIOA50v2")
                ||modelName.equals("U-AIO1v1")
                || modelName.equals("U-AIO_01")
                || modelName.equals("U-AIO_02")
                || modelName.equals("U-AIO_03")){
            return true;
        }
        return false;
    }

}

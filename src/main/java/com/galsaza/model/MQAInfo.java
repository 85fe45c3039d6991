package com.galsaza.model;

import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting.EnumMQA;

/** One MQA mode the user can pick for a device: its shown name and the mode. */
public class MQAInfo {

    public String name;
    public EnumMQA enumMQA;

    public String getName() {
        return name;
    }

    public EnumMQA getEnumMQA() {
        return enumMQA;
    }
}

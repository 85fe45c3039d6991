package com.o.d.mcu;

/**
 * A value a speaker's MCU reported (treble, bass, volume, source, …), posted on the EventBus and
 * kept by McuInfoStore: its type (the reply's key), its data and the speaker it came from.
 */
public class McuInfoEvent<T> {
    private final String type;
    private final T data;
    private String uuid;

    public McuInfoEvent(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

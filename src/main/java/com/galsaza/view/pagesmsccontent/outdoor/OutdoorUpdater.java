/*
 * Broadcasts outdoor-device events through java.util.Observable. The singleton is created lazily
 * by a nested holder class. Each event is wrapped as an OutdoorMessage before observers are
 * notified.
 */
package com.galsaza.view.pagesmsccontent.outdoor;

import java.util.Observable;

public class OutdoorUpdater extends Observable {
    private final String name = "OutDoorUpdater";

    private OutdoorUpdater() {
    }

    private static class SingletonHolder{
        public static final OutdoorUpdater INSTANCE = new OutdoorUpdater();
    }

    public static OutdoorUpdater getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private void notifyMessage(MessageOutdoorType type, Object data) {
        // Must come first, because Observable notifies only while the changed flag is set;
        // notifyObservers then clears it.
        this.setChanged();
        this.notifyObservers(new OutdoorMessage(type, data));
    }

    /**
     * 添加outdoor设备到列表
     */
    public void notifyOutdoorAdd() {
        // Carries no payload; OutdoorManager fires it after storing a device.
        notifyMessage(MessageOutdoorType.TYPE_OUTDOOR_ADD, null);
    }

}

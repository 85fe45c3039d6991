/*
 * Process-wide observable that tells its observers about device, slave, power, sleep-timer,
 * firmware, drag-UI and login events. Every notify method follows one pattern: it flags the
 * change, wraps a fixed action string in a MenuRightFragAction, pairs that with a payload in a new
 * MessageMenuRightFragObject and calls notifyObservers, which runs each observer's update on the
 * calling thread. The action string is the only field in MenuRightFragAction, so it alone names
 * the event. The single instance is created on the first getInstance call.
 */
package com.galsaza.model.rightfrag_obervable;

import com.galsaza.model.DeviceItem;

import java.util.Observable;

public class MenuRightFragNotifier extends Observable {
    /**
     * Private, so getInstance is the only way to obtain the notifier.
     */
    private MenuRightFragNotifier() {
    }

    /**
     * Stays null until the first getInstance call creates it, and later calls return that same
     * object.
     */
    private static MenuRightFragNotifier instance;

    public static MenuRightFragNotifier getInstance() {
        if (instance == null)
            instance = new MenuRightFragNotifier();
        return instance;
    }

    /**
     * Announces a device addition with no details, sending an empty string payload under
     * Action_Device_Added. setChanged has to come first, or Observable drops the notification and
     * no observer runs.
     */
    public void notifyDeviceAdded() {
        setChanged();

        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Device_Added";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        notifyObservers(msg);
    }

    /**
     * Works like notifyDeviceAdded but uses Action_Device_Added_Info and sends the caller's text
     * as the payload.
     */
    public void notifyDeviceAddedInfo(String text) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Device_Added_Info";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage(text);
        notifyObservers(msg);
    }

    /**
     * Sends the caller's MessageDataItem under update_power_state, which is lower case and has no
     * Action_ prefix.
     */
    public void notifyPowerState(MessageDataItem msg) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "update_power_state";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }

    /**
     * Removal counterpart of notifyDeviceAdded, with an empty payload and Action_Device_Removed.
     */
    public void notifyDeviceRemoved() {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Device_Removed";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        notifyObservers(msg);
    }

    /**
     * Sleep-timer update that carries the caller's MessageDataItem; this action string contains
     * spaces.
     */
    public void notifySleepTimerUpdate(MessageDataItem msg) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "sleep timer update";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }

    /**
     * Status update with an empty payload. It shares its double-underscore action string with
     * notifyDeviceStatusUpdateWithItem, so the action alone does not show whether item data was
     * sent, and only the payload differs.
     */
    public void notifyDeviceStatusUpdate() {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Device__Update_Status";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        notifyObservers(msg);
    }

    /**
     * Uses the same action as notifyDeviceStatusUpdate, but the payload is the caller's
     * MessageDataItem instead of an empty string.
     */
    public void notifyDeviceStatusUpdateWithItem(MessageDataItem item) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Device__Update_Status";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage(item);
        notifyObservers(msg);
    }

    /**
     * Device-add error with an empty payload and the caller's uuid; only the two error notifiers
     * set a uuid on the message.
     */
    public void notifyErrorDeviceAdded(String uuid) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Error_Device_Added";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        msg.setUuid(uuid);
        notifyObservers(msg);
    }

    /**
     * Removal counterpart, with the same empty payload and uuid.
     */
    public void notifyErrorDeviceRemoved(String uuid) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Error_Device_Removed";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        msg.setUuid(uuid);
        notifyObservers(msg);
    }

    /**
     * The slave-added event here and the slave-removed event below carry no details, only an empty
     * payload.
     */
    public void notifySlaveAdded() {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Slave_Added";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        notifyObservers(msg);
    }

    public void notifySlaveRemoved() {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Slave_Removed";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage("");
        notifyObservers(msg);
    }

    /**
     * The only notifier here whose payload is a DeviceItem rather than text or a MessageDataItem.
     */
    public void notifyPlayOnAnotherDevice(DeviceItem deviceItem) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Play_On_Another_Device";
        MessageMenuRightFragObject msg = new MessageMenuRightFragObject(action);
        msg.setMessage(deviceItem);
        notifyObservers(msg);
    }
    /**
     * First of nine drag-UI notifiers, ending with notifyDragUiVolume, which differ only in the
     * suffix after Action_Update_DragUI_. Each forwards the caller's MessageDataItem, and this one
     * uses the suffix All.
     */
    public void notifyDragUiAll(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_All";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    public void notifyDragUiAlbumCover(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_AlbumCover";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    public void notifyDragUiAlbumInfo(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_AlbumInfo";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    public void notifyDragUiChannel(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_Channel";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    /**
     * Group_Volume and the later Volume are separate action strings, one for each event.
     */
    public void notifyDragUiGroupVolume(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_Group_Volume";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    /**
     * Slave_Add and Slave_Removed here are drag-UI actions, distinct from Action_Slave_Added and
     * Action_Slave_Removed sent by notifySlaveAdded and notifySlaveRemoved.
     */
    public void notifyDragUiSlaveAdd(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_Slave_Add";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    public void notifyDragUiSlaveRemoved(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_Slave_Removed";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    public void notifyDragUiVersion(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_Version";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
    public void notifyDragUiVolume(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Action_Update_DragUI_Volume";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }

    /**
     * Firmware update that carries the caller's MessageDataItem; its action has no Action_ prefix.
     */
    public void notifyFirmwareUpdate(MessageDataItem msg){
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "Update_Firmware_Fabriq";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }

    /**
     * Login-prompt event that carries the caller's MessageDataItem, under the only action here
     * with an rt_ prefix.
     */
    public void notifyAlexaLogin(MessageDataItem msg) {
        setChanged();
        MenuRightFragAction action = new MenuRightFragAction();
        action.action = "rt_show_alexa_login";
        MessageMenuRightFragObject message = new MessageMenuRightFragObject(action);
        message.setMessage(msg);
        notifyObservers(message);
    }
}

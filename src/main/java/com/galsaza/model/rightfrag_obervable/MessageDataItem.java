package com.galsaza.model.rightfrag_obervable;

/**
 * A change of a speaker's state sent to the pages: the speaker's UUID and the new value.
 */
public class MessageDataItem implements java.io.Serializable {
    public String strDevUUID = "";
    public Object obj;
}

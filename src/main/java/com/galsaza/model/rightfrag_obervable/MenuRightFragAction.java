package com.galsaza.model.rightfrag_obervable;

/**
 * Action name carried by a right menu message
 */
public class MenuRightFragAction {
    /**
     * Starts as empty, not null, so a string compare on it is always safe.
     */
    public String action = "";
}

package com.galsaza.model.multidev;

/**
 * An event posted on the event bus when the speakers of a group changed, so the group's volume
 * view is refreshed.
 */
public class GroupVolumeEventItem {
}

/*
 * Plain holder for a group's id, channel index, name and tag, which default to -1 and empty
 * strings until set.
 */
package com.galsaza.action.group;

public class GroupInfo
{
    int groupId = -1;
    int channelIndex = -1;
    String groupName = "";
    String groupTag = "";
}

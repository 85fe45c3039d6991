/*
 * A plain public-field holder for one track entry, with no accessors.
 */
package com.zentalia.amazonmusic_library.bean;

// 播放列表存放的数据结构对象
public class TrackInstances {

    public String playbackEventCollector;
    public String self;
    public Object shuffleToggledTrackPointer;
    public String trackDefinition;

}

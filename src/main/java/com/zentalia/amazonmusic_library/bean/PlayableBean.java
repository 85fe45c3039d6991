/*
 * Holds the playable part of an item: an explicit-content marker kept as a string, a self value, a
 * pointer into a track chunk and two loosely typed values. Each setter simply replaces the stored
 * value.
 */
package com.zentalia.amazonmusic_library.bean;

//描述Item为可播放的地址信息
public class PlayableBean {

    /**
     * Starts as an empty string, so getIsExplicit returns "" rather than null when unset.
     */
    private String isExplicit  = "";
    private NaturalTrackPointerBean naturalTrackPointer;
    private String self;
    private Object shuffleTrackPointer;
    private Object trackDefinition;

    public String getIsExplicit() {
        return isExplicit;
    }

    public NaturalTrackPointerBean getNaturalTrackPointer() {
        return naturalTrackPointer;
    }

    public String getSelf() {
        return self;
    }

    public Object getShuffleTrackPointer() {
        return shuffleTrackPointer;
    }

    public Object getTrackDefinition() {
        return trackDefinition;
    }

    public void setIsExplicit(String isExplicit) {
        this.isExplicit = isExplicit;
    }

    public void setNaturalTrackPointer(NaturalTrackPointerBean naturalTrackPointer) {
        this.naturalTrackPointer = naturalTrackPointer;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setShuffleTrackPointer(Object shuffleTrackPointer) {
        this.shuffleTrackPointer = shuffleTrackPointer;
    }

    public void setTrackDefinition(Object trackDefinition) {
        this.trackDefinition = trackDefinition;
    }

    /**
     * Locates a track by a chunk plus a position within it. indexWithinChunk is an int and reads
     * as 0 when unset, which cannot be told apart from a real first position.
     */
    public static class NaturalTrackPointerBean {

        private String chunk;
        private int indexWithinChunk;

        public String getChunk() {
            return chunk;
        }

        public int getIndexWithinChunk() {
            return indexWithinChunk;
        }

        public void setChunk(String chunk) {
            this.chunk = chunk;
        }

        public void setIndexWithinChunk(int indexWithinChunk) {
            this.indexWithinChunk = indexWithinChunk;
        }
    }
}

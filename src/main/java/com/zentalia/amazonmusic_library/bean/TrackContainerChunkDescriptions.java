/*
 * Describes one chunk of a track container: a title, an image, the first and last track positions,
 * links to neighbouring chunks, a rating flag and the list of tracks. Each position is a chunk
 * name plus an index within that chunk, held in separate nested classes of the same shape. All
 * methods only store and return fields.
 */
package com.zentalia.amazonmusic_library.bean;

import java.util.List;

//页面播放列表的信息，包含播放地址列表以及前一页、下一页的指针。
public class TrackContainerChunkDescriptions {

    private FirstTrackPointerBean firstTrackPointer;
    private ImageBean image;
    private LastTrackPointerBean lastTrackPointer;
    /**
     * The next and previous pointers are typed as Object, unlike the typed first and last
     * pointers, so callers must inspect the runtime value. Either may be null when unset.
     */
    private Object nextTrackPointer;
    private boolean permitsTrackRatings;
    private Object prevTrackPointer;
    private String title;
    /**
     * Tracks are held as plain strings, not as TrackInstances objects, so whatever each string
     * names must be resolved separately.
     */
    private List<String> trackInstances;

    public FirstTrackPointerBean getFirstTrackPointer() {
        return firstTrackPointer;
    }

    public ImageBean getImage() {
        return image;
    }

    public LastTrackPointerBean getLastTrackPointer() {
        return lastTrackPointer;
    }

    public Object getNextTrackPointer() {
        return nextTrackPointer;
    }

    public Object getPrevTrackPointer() {
        return prevTrackPointer;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's state. It is
     * null until set.
     */
    public List<String> getTrackInstances() {
        return trackInstances;
    }

    public boolean isPermitsTrackRatings() {
        return permitsTrackRatings;
    }

    public void setFirstTrackPointer(FirstTrackPointerBean firstTrackPointer) {
        this.firstTrackPointer = firstTrackPointer;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setLastTrackPointer(LastTrackPointerBean lastTrackPointer) {
        this.lastTrackPointer = lastTrackPointer;
    }

    public void setNextTrackPointer(Object nextTrackPointer) {
        this.nextTrackPointer = nextTrackPointer;
    }

    public void setPermitsTrackRatings(boolean permitsTrackRatings) {
        this.permitsTrackRatings = permitsTrackRatings;
    }

    public void setPrevTrackPointer(Object prevTrackPointer) {
        this.prevTrackPointer = prevTrackPointer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list reference as is, so later changes made by the caller show here too.
     */
    public void setTrackInstances(List<String> trackInstances) {
        this.trackInstances = trackInstances;
    }

    /**
     * The first, last and PlayableBean natural pointers have identical fields but are distinct
     * types, so one cannot be assigned to another without copying the chunk and index.
     */
    public static class FirstTrackPointerBean {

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

    /**
     * This ImageBean is separate from ItemDescription.ImageBean despite identical fields, so
     * values must be copied field by field to move between them.
     */
    public static class ImageBean {

        private String contentType;
        private int height;
        private boolean isIcon;
        private String uri;
        private int width;

        public String getContentType() {
            return contentType;
        }

        public int getHeight() {
            return height;
        }

        public String getUri() {
            return uri;
        }

        public int getWidth() {
            return width;
        }

        public boolean isIsIcon() {
            return isIcon;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIsIcon(boolean isIcon) {
            this.isIcon = isIcon;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    public static class LastTrackPointerBean {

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

package com.galsaza.model;

/**
 * Which transport controls the playing source allows, as the speaker sends it in the
 * song:guibehavior element of the track metadata (JSON).
 */
public class GuiBehavior {
    private EnabledBean prev;
    private EnabledBean next;
    private EnabledBean seek;

    public EnabledBean getPrev() {
        return prev;
    }

    public EnabledBean getNext() {
        return next;
    }

    public EnabledBean getSeek() {
        return seek;
    }

    /**
     * One control: whether it is enabled, and the message the source gives when it is not.
     */
    public static class EnabledBean {
        private boolean enabled = true;
        private String message;

        public boolean getEnabled() {
            return enabled;
        }

        public String getMessage() {
            return message;
        }
    }
}

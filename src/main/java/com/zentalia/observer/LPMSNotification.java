package com.zentalia.observer;

/**
 * A message posted through NotificationCenter: which music source it is about, what happened (a
 * source-defined action number) and an optional payload (the JSON of the item concerned).
 */
public class LPMSNotification {
    private String source;
    private int type;
    private String payload;

    private LPMSNotification(Builder builder) {
        this.source = builder.source;
        this.type = builder.type;
        this.payload = builder.payload;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPayload() {
        return payload;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private String source;
        private int type;
        private String payload;

        public LPMSNotification build() {
            return new LPMSNotification(this);
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
    }
}

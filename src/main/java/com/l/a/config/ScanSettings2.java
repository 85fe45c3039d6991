/*
 * Read-only scan-rule settings (strict, enabled, mode, name) that can only be created through the
 * nested Builder, whose build copies its four values into a new instance. Outside code has no
 * setters, so a built instance never changes.
 */
package com.l.a.config;

/**
 * <p/>
 * 扫描规则设置
 */
public class ScanSettings2 {
    private boolean strict = false;
    private boolean enabled = false;
    private int mode = 1;
    private String name = "";

    private ScanSettings2() {
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isStrict() {
        return strict;
    }

    public static class Builder {
        /**
         * Builders start out strict, unlike the instance field default; call setStrict(false) to
         * turn it off.
         */
        private boolean strict = true ;

        private int mode = 1;

        private String name = "";

        private boolean enabled = false;

        /**
         * The enabled field is taken from the builder's enabled value, and the strict field from
         * the builder's strict value.
         */
        public ScanSettings2 build(){
            ScanSettings2 scanSettings = new ScanSettings2();
            scanSettings.enabled = enabled ;
            scanSettings.mode = mode;
            scanSettings.name = name ;
            scanSettings.strict = strict ;

            return scanSettings ;
        }

        public Builder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public Builder setMode(int mode) {
            // Accepts only -1 through 2 inclusive. Any other value throws IllegalArgumentException
            // and keeps the previous mode, which is 1 unless set before.
            if (mode >= -1 && mode <= 2) {
                this.mode = mode;
            } else {
                throw new IllegalArgumentException("invalid scan mode " + mode);
            }
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

    }

}

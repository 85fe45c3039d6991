package com.zentalia.linkplayamazonmusicsdk.model;

import java.util.List;

/**
 * An error report of the Amazon Music service: a short title, the explanation shown to the user
 * and the options offered (a label and the link it opens).
 */
public class ErrorReportData {

    private String brief;
    private String explanation;
    private List<OptionsBean> options;

    public String getBrief() {
        return brief;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String label;
        private String uri;

        public String getLabel() {
            return label;
        }

        public String getUri() {
            return uri;
        }
    }
}

package com.galsaza.action.feedback;

import java.util.ArrayList;
import java.util.List;

/** One field of the support ticket form ("Issue Type", "Retailer", "Subject", ...) and its choices. */
public class FeedbackIssueType {
    private final String name;
    private final String id;
    private final List<IssueOption> options;

    public FeedbackIssueType(String name, String id, List<IssueOption> options) {
        this.name = name;
        this.id = id;
        this.options = options == null ? new ArrayList<IssueOption>() : options;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<IssueOption> getOptions() {
        return options;
    }
}

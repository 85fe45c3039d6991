package com.galsaza.action.feedback;

/** One choice of a ticket field (an issue type, a retailer, ...): its label, the value sent, its id. */
public class IssueOption {
    private final String name;
    private final String value;
    private final String id;

    public IssueOption(String name, String value, String id) {
        this.name = name;
        this.value = value;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }
}

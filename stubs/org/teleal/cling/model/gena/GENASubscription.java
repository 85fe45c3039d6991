/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.gena;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;

/** A GENA subscription: its service, id (SID), last event key and the values of the last event. */
public class GENASubscription {
    private final Service service;
    private String subscriptionId;
    private long currentSequence = -1;
    private final Map<String, String> currentValues = new LinkedHashMap<>();

    public GENASubscription(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    /** The subscription id (SID). */
    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String sid) {
        this.subscriptionId = sid;
    }

    public long getCurrentSequence() {
        return currentSequence;
    }

    public void setCurrentSequence(long seq) {
        currentSequence = seq;
    }

    /** The evented state variables of the last event, by name (LastChange holds an XML text). */
    public Map<String, String> getCurrentValues() {
        return currentValues;
    }

    @Override
    public String toString() {
        return "(GENASubscription) SID: " + subscriptionId + ", SEQUENCE: " + currentSequence;
    }
}

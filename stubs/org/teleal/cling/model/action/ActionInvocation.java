/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Action;

/** One call of an action: the input values set, the output values and failure of the answer. */
public class ActionInvocation<S> {
    private final Action action;
    private final Map<String, ActionArgumentValue> input = new LinkedHashMap<>();
    private final Map<String, ActionArgumentValue> output = new LinkedHashMap<>();
    private ActionException failure;

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    /** Sets an input argument. */
    public void setInput(String name, Object value) {
        input.put(name, new ActionArgumentValue(name, value));
    }

    public Map<String, ActionArgumentValue> getInputMap() {
        return input;
    }

    /** The output argument of that name; null if the answer had none. */
    public ActionArgumentValue getOutput(String name) {
        return output.get(name);
    }

    /** All output arguments by name. */
    public Map<String, ActionArgumentValue> getOutputMap() {
        return output;
    }

    public void setOutput(String name, String value) {
        output.put(name, new ActionArgumentValue(name, value));
    }

    public ActionException getFailure() {
        return failure;
    }

    public void setFailure(Exception failure) {
        this.failure = failure == null || failure instanceof ActionException ? (ActionException) failure
                : new ActionException(0, failure.getMessage(), failure);
    }
}

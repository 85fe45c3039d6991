/* Stand-in for the FastBle library (com.clj.fastble, not served by any registry here): written from the app's callers. */
package com.clj.fastble.exception;

/** A failure that is neither a GATT status nor a timeout. */
public class OtherException extends BleException {
    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}

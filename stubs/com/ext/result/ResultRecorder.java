/* Stand-in for a diagnostics recorder library (not served by any registry here): keeps the recorded entries in memory. */
package com.ext.result;

import java.util.ArrayList;
import java.util.List;

public class ResultRecorder {
    private static final ResultRecorder INSTANCE = new ResultRecorder();
    private final List<String> records = new ArrayList<>();

    public static ResultRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String content) {
        records.add(content);
    }
}

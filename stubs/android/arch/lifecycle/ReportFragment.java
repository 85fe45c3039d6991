/*
 * Stand-in for android.arch.lifecycle.ReportFragment (see Lifecycle). The app runs no support-library
 * activity, so there is no lifecycle to report.
 */
package android.arch.lifecycle;

import android.app.Activity;

public class ReportFragment {
    public static void injectIfNeededIn(Activity activity) {
    }
}

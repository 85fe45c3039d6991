/* Stand-in for a version-comparison library (not served by any registry here): written from the app's callers. */
package com.version.compare;

/**
 * A dotted version such as "1.2.1" or "4.6.415145.28" (non-digits inside a part are ignored,
 * a missing part counts as 0), compared part by part as numbers.
 */
public class SemanticVersion implements Comparable<SemanticVersion> {
    private final int[] parts;

    public SemanticVersion(String version) {
        String[] items = version == null ? new String[0] : version.trim().split("\\.");
        parts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            String digits = items[i].replaceAll("\\D", "");
            try {
                parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            } catch (NumberFormatException e) {
                parts[i] = Integer.MAX_VALUE;
            }
        }
    }

    @Override
    public int compareTo(SemanticVersion other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    public boolean isAtLeast(String version) {
        return compareTo(new SemanticVersion(version)) >= 0;
    }

    public boolean isGreaterThan(String version) {
        return compareTo(new SemanticVersion(version)) > 0;
    }

    public boolean isNewerThan(String version) {
        return isGreaterThan(version);
    }

    /**
     * A constraint is a version with an optional leading operator (">=", ">", "<=", "<", "=");
     * a bare version means "at least".
     */
    public boolean satisfies(String constraint) {
        String c = constraint.trim();
        String[] ops = {">=", "<=", ">", "<", "="};
        for (String op : ops) {
            if (c.startsWith(op)) {
                int cmp = compareTo(new SemanticVersion(c.substring(op.length())));
                switch (op) {
                    case ">=": return cmp >= 0;
                    case "<=": return cmp <= 0;
                    case ">": return cmp > 0;
                    case "<": return cmp < 0;
                    default: return cmp == 0;
                }
            }
        }
        return isAtLeast(c);
    }
}

// Stand-in for the event organiser's back end (stubs/backend): version-name comparison.
package standin.backend;

/**
 * Stand-in for the event organiser's back end: compares dotted version names ("4.6.6",
 * "26.1.15-Google") part by part as numbers; a suffix after "-" and missing parts count as 0.
 */
final class Versions {
    /** 0 up to date, 1 a newer version exists (optional update), 2 below the minimum (update required). */
    static final int UPDATED = 0;
    static final int SHOULD_UPDATE = 1;
    static final int MUST_UPDATE = 2;

    private Versions() {
    }

    static int status(String version, String latest, String minimum) {
        if (compare(version, minimum) < 0) {
            return MUST_UPDATE;
        }
        return compare(version, latest) < 0 ? SHOULD_UPDATE : UPDATED;
    }

    static int compare(String a, String b) {
        String[] pa = a.split("-")[0].split("\\.");
        String[] pb = b.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

package app;

/** Makes a JSON request body plain ASCII: every other character becomes a \\uXXXX escape. */
public final class BodyEncoder {
    private BodyEncoder() {
    }

    public static String encode(String body) {
        StringBuilder out = new StringBuilder(body.length());
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c < 0x80) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }
}

/*
 * Lets an element report the source file that contains it; the shared NO_SOURCE constant reports
 * SourceFile.NO_SOURCE_FILE and prints as NO_SOURCE.
 */
package app.core;

public interface SourceElement
{
    public static final SourceElement NO_SOURCE = new SourceElement() {
        // Ignores n and always throws IllegalStateException naming getContainingFile as the method
        // that returned null.
        public static void reportNull(final int n) {
            final String value = String.format("@NotNull method %s.%s must not return null", "kotlin/reflect/jvm/internal/impl/descriptors/SourceElement$1", "getContainingFile");
            throw new IllegalStateException(value);
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }

        @Override
        public SourceFile getContainingFile() {
            final SourceFile file = SourceFile.NO_SOURCE_FILE;
            if (file == null) {
                reportNull(0);
            }
            return file;
        }
    };

    SourceFile getContainingFile();
}

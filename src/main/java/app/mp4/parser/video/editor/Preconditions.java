/*
 * Minimal null check that throws with the caller's own message instead of a default one.
 */
package app.mp4.parser.video.editor;

final class Preconditions {
    private Preconditions() {
    }

    /**
     * Throws a NullPointerException with errorMessage when reference is null.
     */
    static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }
}

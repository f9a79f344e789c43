package java.lang;

/**
 * Argument checks for the classes of this package, which run inside java.base.
 */
final class Preconditions {
    static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}

/*
 * One-method conversion from A to B, usable as a lambda target.
 */
package ab.utils;

/**
 * Converts one value into another, as used by {@link CollectionUtils} and {@link Collectors}.
 */
public interface Function<A, B> {
    B apply(A input);
}

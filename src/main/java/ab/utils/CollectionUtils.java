package ab.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to make easier the work with {@link Collection}.
 */

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Converts one list of objects to other from a given converter
     *
     * @param list     the list to convert
     * @param function the function that takes an element from the original list and return another
     *                 element to put in the final list
     * @return the converted list
     */
    @NonNull
    public static <A, B> List<B> convert(@Nullable Collection<A> list, @NonNull Function<A, B> function) {
        // A null filter keeps every converted element.
        return convertAndFilter(list, function, null);
    }

    /**
     * Converts one list of objects to other from a given converter and filters the result
     *
     * @param list     the list to convert
     * @param function the function that takes an element from the original list and return another
     *                 element to put in the final list
     * @param filter   the filter that will be applied to the final list
     * @return the converted list
     */
    @NonNull
    public static <A, B> List<B> convertAndFilter(@Nullable Collection<A> list, @NonNull Function<A, B> function,
                                                  @Nullable Predicate<B> filter) {
        // The filter runs after conversion, so function is applied to every element, including
        // ones dropped later. A null list gives an empty list, never null.
        List<B> res = new ArrayList<>();

        if (list != null) {
            for (A element : list) {
                B converted = function.apply(element);
                if (filter == null || filter.apply(converted)) {
                    res.add(converted);
                }
            }
        }

        return res;
    }

    /**
     * Converts one list of objects to array of other from a given converter
     *
     * @param list      the list to convert
     * @param function  the function that takes an element from the original list and return another
     *                  element to put in the final array
     * @param generator the array generator
     * @return the converted array or null if the list is null or has no elements
     */
    @Nullable
    public static <A, B> B[] convertToArray(@Nullable Collection<A> list, @NonNull Function<A, B> function,
                                            @NonNull Generator<B> generator) {
        // The array length equals list.size(), and elements keep the collection's iteration order.
        B[] res = null;

        if (list != null && !list.isEmpty()) {
            res = generator.generate(list.size());
            int n = 0;
            for (A element : list) {
                res[n++] = function.apply(element);
            }
        }

        return res;
    }

    /**
     * Filters a {@link Collection}, removing the elements the {@link Predicate} rejects
     *
     * @param list   {@link Collection} to be filtered
     * @param filter {@link Predicate} that the kept elements match
     * @param <E>    type of the Collection
     */
    public static <E> void filter(Collection<E> list, Predicate<E> filter) {
        // A null or empty collection, or a null filter, leaves the collection untouched. Removal
        // goes through Iterator.remove, so an unmodifiable collection throws
        // UnsupportedOperationException.
        if (!isEmpty(list) && filter != null) {
            Iterator<E> it = list.iterator();
            while (it.hasNext()) {
                if (!filter.apply(it.next())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Filters a list and converts each element
     *
     * @param list     {@link Collection} to be filtered
     * @param filter   {@link Predicate} for filter
     * @param function {@link Function} that converts each kept element
     * @param <A>      the original element type
     * @param <B>      the result element type
     * @return a converted list of elements of type {@link B}
     */
    @NonNull
    public static <A, B> List<B> filterAndConvert(@Nullable Collection<A> list, @Nullable Predicate<A> filter,
                                                  @NonNull Function<A, B> function) {
        // Unlike convertAndFilter, the filter runs first, so function is only applied to kept
        // elements.
        List<B> res = new ArrayList<>();

        if (list != null) {
            for (A element : list) {
                if (filter == null || filter.apply(element)) {
                    res.add(function.apply(element));
                }
            }
        }

        return res;
    }

    /**
     * Checks if a {@link Collection} contains elements
     *
     * @param collection the {@link Collection} to be checked
     * @param <E>        the {@link Collection} type
     * @return <code>true</code> if the {@link Collection} is {@code null} or has no elements
     * <code>false</code> in the opposite case
     */
    public static <E> boolean isEmpty(@Nullable Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Creates a new list from one array of elements and its converter
     *
     * @param arr      the array with the elements to be converted
     * @param function the function that takes an element from the array and return another
     *                 element to put in the final list
     * @return the converted list
     */
    @NonNull
    public static <A, B> List<B> listFromArray(A[] arr, Function<A, B> function) {
        // A null array gives an empty list. Null elements are passed to function as they are.
        List<B> res = new ArrayList<>();

        if (arr != null) {
            for (A element : arr) {
                res.add(function.apply(element));
            }
        }

        return res;
    }

    /**
     * Omits nulls from a {@link Collection} removing them
     *
     * @param collection the {@link Collection} to be checked
     * @param <E>        the {@link Collection} type
     */
    public static <E> void omitNulls(Collection<E> collection) {
        // Removal goes through Iterator.remove, so the collection must support it.
        if (!isEmpty(collection)) {
            Iterator<E> it = collection.iterator();
            while (it.hasNext()) {
                E item = it.next();
                if (item == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Converts a {@link Collection} to an array of elements of class {@link T}
     *
     * @param collection the {@link Collection} to be converted to an array
     * @param generator  {@link Generator} for generates the array of elements of class {@link T}
     * @param <T>        the {@link Collection} type
     * @return converted array, or {@code null} if the {@link Collection} is null or empty
     */
    @Nullable
    public static <T> T[] toArray(@Nullable Collection<T> collection, @NonNull Generator<T> generator) {
        // The generated array is exactly the collection's size, so Collection.toArray fills and
        // returns that same array.
        return !isEmpty(collection) ? collection.toArray(generator.generate(collection.size())) : null;
    }

    /**
     * Converts a {@link Collection} to an array, converting each element
     *
     * @param collection the {@link Collection} to be converted to an array
     * @param function   {@link Function} for converts elements of type {@link A} to elements of type {@link B}
     * @param generator  {@link Generator} for generates the array of elements of class {@link B}
     * @param <A>        Class of the original elements in the {@link Collection}
     * @param <B>        Class of the converted elements in the array
     * @return converted array from the original {@link Collection}, or {@code null} if it is null or empty
     */
    @Nullable
    public static <A, B> B[] toArray(Collection<A> collection, Function<A, B> function, Generator<B> generator) {
        // Same result as convertToArray: null for a null or empty collection, otherwise one
        // converted element per entry in iteration order.
        B[] res = null;

        if (!isEmpty(collection)) {
            res = generator.generate(collection.size());
            int n = 0;
            for (A element : collection) {
                res[n++] = function.apply(element);
            }
        }

        return res;
    }

    /**
     * {@link Generator} for create arrays
     */
    public interface Generator<T> {
        @NonNull
        T[] generate(int size);
    }
}

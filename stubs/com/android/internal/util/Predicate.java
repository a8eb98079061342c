/*
 * Stands in for the old platform interface that Fresco 0.14 still calls; Android 15's framework jar
 * no longer holds it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}

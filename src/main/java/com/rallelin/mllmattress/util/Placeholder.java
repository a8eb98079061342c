/*
 * Declares an empty public class with no fields or methods.
 */
package com.rallelin.mllmattress.util;

public class Placeholder {
}

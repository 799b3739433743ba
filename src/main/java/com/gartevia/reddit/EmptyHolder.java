/*
 * Declares a final class with no fields or methods.
 */
package com.gartevia.reddit;

public final class EmptyHolder {
}

/*
 * An exception with no message or cause, identified only by its type.
 */
package com.gartevia.reddit.data.exception

class ExFailedException : Exception()

/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.gartevia.reddit;

public final class RedditApplication_ComponentTreeDeps {}

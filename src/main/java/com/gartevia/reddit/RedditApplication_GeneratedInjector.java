/*
 * Declares the injection hook for RedditApplication, which SingletonC implements.
 */
package com.gartevia.reddit;

public abstract interface RedditApplication_GeneratedInjector {
  void injectRedditApplication(RedditApplication application);
}

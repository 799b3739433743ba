/*
 * Builds LocalSubmissionRepository objects for injection through the javax.inject Provider
 * interface, creating a new one on each get call.
 */
package com.gartevia.reddit.data.repository;

import javax.inject.Provider;

public final class LocalSubmissionRepository_Factory implements Provider {
  @Override
  public LocalSubmissionRepository get() {
    return newInstance();
  }

  public static LocalSubmissionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalSubmissionRepository newInstance() {
    return new LocalSubmissionRepository();
  }

  /**
   * Touching this class from create triggers its one-time initialization, which yields a single
   * shared factory object.
   */
  public static final class InstanceHolder {
    private static final LocalSubmissionRepository_Factory INSTANCE = new LocalSubmissionRepository_Factory();

    private InstanceHolder() {}
  }
}

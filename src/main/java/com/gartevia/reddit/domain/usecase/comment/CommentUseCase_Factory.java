/*
 * Builds CommentUseCase objects: the constructor keeps an AuthHelperWrapper provider, and get()
 * resolves it and passes the wrapper through newInstance to create a new use case per call.
 */
package com.gartevia.reddit.domain.usecase.comment;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

public final class CommentUseCase_Factory implements Provider {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public CommentUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  public static CommentUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new CommentUseCase_Factory(authHelperWrapperProvider);
  }

  public static CommentUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new CommentUseCase(authHelperWrapper);
  }

  /**
   * An exception from the provider propagates from here before any use case is constructed.
   */
  @Override
  public CommentUseCase get() {
    return newInstance(authHelperWrapperProvider.get());
  }
}

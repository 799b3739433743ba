/*
 * Supplies CommentFetchUseCase objects: each get() call fetches an AuthHelperWrapper from the
 * stored provider and passes it to newInstance, which returns a new use case, so repeated calls
 * never share one.
 */
package com.gartevia.reddit.domain.usecase.comment;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

public final class CommentFetchUseCase_Factory implements Provider {
  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public CommentFetchUseCase_Factory(Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static CommentFetchUseCase_Factory create(
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new CommentFetchUseCase_Factory(authHelperWrapperProvider);
  }

  public static CommentFetchUseCase newInstance(AuthHelperWrapper authHelperWrapper) {
    return new CommentFetchUseCase(authHelperWrapper);
  }

  @Override
  public CommentFetchUseCase get() {
    return newInstance(authHelperWrapperProvider.get());
  }
}

/*
 * Builds LocalPreviewViewModel objects from a single GetPreviewDataUseCase held behind a Provider.
 * The constructor or create() stores that provider, and every get() fetches a use case and passes
 * it to newInstance(), which calls the view model constructor.
 */
package com.gartevia.reddit.presentation.preview;

import com.gartevia.reddit.domain.usecase.localpreview.GetPreviewDataUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalPreviewViewModel_Factory implements Provider {
  private final Provider<GetPreviewDataUseCase> getPreviewDataUseCaseProvider;

  public LocalPreviewViewModel_Factory(
      Provider<GetPreviewDataUseCase> getPreviewDataUseCaseProvider) {
    this.getPreviewDataUseCaseProvider = getPreviewDataUseCaseProvider;
  }

  @Override
  public LocalPreviewViewModel get() {
    // A new view model is created on every call; whether each one gets its own use case depends on
    // the stored provider.
    return newInstance(getPreviewDataUseCaseProvider.get());
  }

  public static LocalPreviewViewModel_Factory create(
      Provider<GetPreviewDataUseCase> getPreviewDataUseCaseProvider) {
    return new LocalPreviewViewModel_Factory(getPreviewDataUseCaseProvider);
  }

  public static LocalPreviewViewModel newInstance(
      GetPreviewDataUseCase getPreviewDataUseCase) {
    return new LocalPreviewViewModel(getPreviewDataUseCase);
  }
}

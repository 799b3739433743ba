/*
 * Exposes the NoLoginCommunityListViewModel key string as a Provider: get() delegates to the
 * static provide(), which reads KeyModule.provide() and rejects null. create() hands out one
 * shared instance instead of allocating a new factory.
 */
package com.gartevia.reddit.presentation.home.mysub;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(NoLoginCommunityListViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized on the first create() call; the
     * factory has no fields, so one object can serve every caller.
     */
    private static final NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

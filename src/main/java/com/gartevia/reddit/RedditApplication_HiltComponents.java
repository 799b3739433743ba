/*
 * Declares the Hilt component tree for the app. It holds abstract component classes, each exposing
 * the builders of its child components, and modules that bind each concrete Builder to Hilt's
 * general builder interface. Control flows downward: SingletonC hands out the retained and service
 * builders, ActivityRetainedC hands out the activity builder, ActivityC hands out the fragment,
 * view and ViewModel builders, and FragmentC hands out the view-with-fragment builder. A child
 * builder that takes an Android object or a ViewModel input needs it before build(), so the child
 * component can supply it.
 */
package com.gartevia.reddit;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.gartevia.reddit.presentation.HomeActivity_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * A collection of {@link dagger.Component}s that are used to generate the Dagger Hilt component hierarchy.
 */
public final class RedditApplication_HiltComponents {
  /**
   * Private, so the class is never instantiated; it only groups the nested component types.
   */
  private RedditApplication_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  public abstract static class SingletonC implements RedditApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Exposes a set of Boolean values bound at application scope to callers that reach it through
     * this component.
     */
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    /**
     * Entry to the activity-retained level; Hilt's activity-retained manager reaches it through
     * the builder entry point this class implements.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Starts a ServiceC for one service.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  public interface ActivityRetainedCBuilderModule {
    /**
     * Lets a request for the general ActivityRetainedComponentBuilder be met by
     * ActivityRetainedC.Builder.
     */
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Component whose lifetime is the life of the service.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Builder for Service Component of {@link ServiceC}.
     */
    public interface Builder extends ServiceComponentBuilder {
      /**
       * Creates the service-scoped component from the Service that was given earlier.
       */
      ServiceComponent build();

      /**
       * Seeds the component with the Service and returns the builder for chaining; call it before
       * build().
       */
      ServiceComponentBuilder service(Service service);
    }
  }

  public interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder to the general builder type that serviceComponentBuilder returns.
     */
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Sits between the application and activity levels and outlives a single activity instance
   * across configuration changes; its children are ActivityC components.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Hilt's ActivityComponentManager uses this to build the ActivityC for each activity instance.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Gives access to the lifecycle of this retained scope, so listeners can be told when it is
     * cleared.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Takes no Android object, so build() can be called directly.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  public interface ActivityCBuilderModule {
    /**
     * Lets the general ActivityComponentBuilder be satisfied by ActivityC.Builder.
     */
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Component whose lifetime is the life of the ViewModel of {@link ViewModelC}.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Maps each ViewModel key to a Provider; HiltViewModelFactory looks up the requested ViewModel
     * here and calls its provider to create it.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    /**
     * Needs both the SavedStateHandle and the ViewModelLifecycle before build().
     */
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      /**
       * Binds the handle of the ViewModel being created, so its dependencies can read saved state.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
    }
  }

  public interface ViewModelCBuilderModule {
    /**
     * Lets the general ViewModelComponentBuilder be satisfied by ViewModelC.Builder.
     */
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Component whose lifetime is the life of the activity.
   */
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    /**
     * Starts a FragmentC for a fragment hosted by this activity.
     */
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * Supplies the factory Hilt uses to wrap the activity's default ViewModel factory.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Each ViewModel that Hilt creates for this activity gets its own ViewModelC from this
     * builder.
     */
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Lists the keys of the ViewModels Hilt can create here; other keys fall back to the default
     * factory.
     */
    @Override
    public abstract Set<String> getViewModelKeys();

    /**
     * Starts a ViewC for a view that belongs to this activity.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * Requires the Activity through activity() before build().
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  public interface FragmentCBuilderModule {
    /**
     * Lets the general FragmentComponentBuilder be satisfied by FragmentC.Builder.
     */
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Component whose lifetime is the life of the view.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Builder for View Component of {@link ViewC}.
     */
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      /**
       * Seeds the component with the View; call it before build().
       */
      ViewComponentBuilder view(View view);
    }
  }

  public interface ViewCBuilderModule {
    /**
     * Lets the general ViewComponentBuilder be satisfied by ViewC.Builder.
     */
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Component whose lifetime is the life of the fragment.
   */
  public abstract static class FragmentC implements FragmentComponent,
      GeneratedComponent {
    /**
     * Plays the same role as in ActivityC, applied to the fragment's default ViewModel factory.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Starts a ViewWithFragmentC for views created under this fragment.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * Builder for Fragment Component of {@link FragmentC}.
     */
    public interface Builder extends FragmentComponentBuilder {
      FragmentComponent build();

      /**
       * Seeds the component with the Fragment; call it before build().
       */
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  public interface ViewWithFragmentCBuilderModule {
    /**
     * Lets the general ViewWithFragmentComponentBuilder be satisfied by ViewWithFragmentC.Builder.
     */
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component whose lifetime is the life of the view with a {@code @WithFragmentBindings}.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder for View with Fragment Component of {@link ViewWithFragmentC}.
     */
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      /**
       * Seeds the component with the View; call it before build().
       */
      ViewWithFragmentComponentBuilder view(View view);
    }
  }
}

/*
 * Wires the app's object graph as a tree of Dagger/Hilt component implementations. A singleton
 * component is built once from an application context, and retained, activity, fragment, view,
 * view-with-fragment, ViewModel and service components are created beneath it through small
 * builders. Every child component keeps references to its ancestors so that its providers can
 * reach shared bindings. The singleton component holds lazily created, cached providers for
 * config, auth helpers, the networking stack, repositories and managers. ViewModels are made on
 * demand: the activity or fragment factory pairs a set of ViewModel class names with a ViewModelC
 * builder, and each ViewModelC maps those names to providers that build the ViewModel from freshly
 * made use cases over the shared singletons.
 */
package com.gartevia.reddit;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.zalveno.araw.helpers.AuthAppHelper;
import com.zalveno.araw.helpers.AuthUserlessHelper;
import com.gartevia.reddit.core.account.AccountManager;
import com.gartevia.reddit.core.ads.AdsManager;
import com.gartevia.reddit.core.billing.BillingService;
import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.core.config.RemoteConfig;
import com.gartevia.reddit.core.connectivity.RedditConnectivityManager;
import com.gartevia.reddit.core.inject.AppModule;
import com.gartevia.reddit.core.inject.AppModule_ProvideAuthAppHelperFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideAuthHelperWrapperFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideAuthUserlessHelperFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideCache$app_releaseFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideContextFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideHeaderInterceptorFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideOkHttpClientFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideRetrofitFactory;
import com.gartevia.reddit.core.inject.AppModule_ProvideTranslateApiFactory;
import com.gartevia.reddit.core.message.MessageCountManager;
import com.gartevia.reddit.core.worker.NotificationWorker;
import com.gartevia.reddit.core.worker.NotificationWorker_AssistedFactory;
import com.gartevia.reddit.data.DataWrapper;
import com.gartevia.reddit.data.api.TranslateApi;
import com.gartevia.reddit.data.db.HistoryRepository;
import com.gartevia.reddit.data.extra.AuthHelperWrapper;
import com.gartevia.reddit.data.repository.LocalCommunityRepository;
import com.gartevia.reddit.data.repository.LocalMessageRepository;
import com.gartevia.reddit.data.repository.LocalPreviewRepository;
import com.gartevia.reddit.data.repository.LocalSubmissionRepository;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.account.GetMyAccountUseCase;
import com.gartevia.reddit.domain.usecase.account.MeSubUseCase;
import com.gartevia.reddit.domain.usecase.ads.FetchAdsUseCase;
import com.gartevia.reddit.domain.usecase.billing.InitBillingUseCase;
import com.gartevia.reddit.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.reddit.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.reddit.domain.usecase.billing.QueryPurchaseUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentUseCase;
import com.gartevia.reddit.domain.usecase.comment.UploadImgurUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.history.AddHistoryUseCase;
import com.gartevia.reddit.domain.usecase.history.ClearHistoryUseCase;
import com.gartevia.reddit.domain.usecase.history.DeleteHistoryUseCase;
import com.gartevia.reddit.domain.usecase.history.GetAllHistoryUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.GetPreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.message.GetLocalMessageUseCase;
import com.gartevia.reddit.domain.usecase.message.GetUnreadMessageCountUseCase;
import com.gartevia.reddit.domain.usecase.message.MessageComposeUseCase;
import com.gartevia.reddit.domain.usecase.message.MessageUseCase;
import com.gartevia.reddit.domain.usecase.message.SaveLocalMessageUseCase;
import com.gartevia.reddit.domain.usecase.message.UpdateUnreadMessageCountUseCase;
import com.gartevia.reddit.domain.usecase.multi.MultiCommunityListUseCase;
import com.gartevia.reddit.domain.usecase.multi.MultiSubmissionListUseCase;
import com.gartevia.reddit.domain.usecase.post.SubmitUseCase;
import com.gartevia.reddit.domain.usecase.search.SearchCommunityUseCase;
import com.gartevia.reddit.domain.usecase.search.SearchPeopleUseCase;
import com.gartevia.reddit.domain.usecase.search.SearchPostUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SubmissionListUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.CommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditRulesUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;
import com.gartevia.reddit.domain.usecase.upload.UploadUseCase;
import com.gartevia.reddit.domain.usecase.user.UserContributionUseCase;
import com.gartevia.reddit.domain.usecase.user.UserDetailUseCase;
import com.gartevia.reddit.domain.usecase.workmanager.InitWorkManagerUseCase;
import com.gartevia.reddit.presentation.HomeActivity;
import com.gartevia.reddit.presentation.SharedViewModel;
import com.gartevia.reddit.presentation.SharedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.auth.AuthViewModel;
import com.gartevia.reddit.presentation.auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.community.CommunityListViewModel;
import com.gartevia.reddit.presentation.community.CommunityListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.detail.DetailViewModel;
import com.gartevia.reddit.presentation.detail.DetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.HomeViewModel;
import com.gartevia.reddit.presentation.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.frontpage.FrontPageParentViewModel;
import com.gartevia.reddit.presentation.home.frontpage.FrontPageParentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.me.MeViewModel;
import com.gartevia.reddit.presentation.home.me.MeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.me.comments.MeCommentViewModel;
import com.gartevia.reddit.presentation.home.me.comments.MeCommentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.me.history.MeHistoryViewModel;
import com.gartevia.reddit.presentation.home.me.history.MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.me.saved.SavedCommentViewModel;
import com.gartevia.reddit.presentation.home.me.saved.SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.me.saved.SavedSubmissionViewModel;
import com.gartevia.reddit.presentation.home.me.saved.SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.me.sub.MeSubViewModel;
import com.gartevia.reddit.presentation.home.me.sub.MeSubViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.message.MessageComposeViewModel;
import com.gartevia.reddit.presentation.home.message.MessageComposeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.message.MessageViewModel;
import com.gartevia.reddit.presentation.home.message.MessageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.mysub.MySubViewModel;
import com.gartevia.reddit.presentation.home.mysub.MySubViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.home.mysub.NoLoginCommunityListViewModel;
import com.gartevia.reddit.presentation.home.mysub.NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.post.PostViewModel;
import com.gartevia.reddit.presentation.post.PostViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.preview.LocalPreviewViewModel;
import com.gartevia.reddit.presentation.preview.LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.purchase.PurchaseViewModel;
import com.gartevia.reddit.presentation.purchase.PurchaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.search.SearchViewModel;
import com.gartevia.reddit.presentation.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.search.community.CommunitySearchViewModel;
import com.gartevia.reddit.presentation.search.community.CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.search.people.PeopleSearchViewModel;
import com.gartevia.reddit.presentation.search.people.PeopleSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.search.post.PostSearchViewModel;
import com.gartevia.reddit.presentation.search.post.PostSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.settings.SettingsViewModel;
import com.gartevia.reddit.presentation.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.settings.account.BlockUserManageViewModel;
import com.gartevia.reddit.presentation.settings.account.BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.settings.keyword.KeywordSettingsViewModel;
import com.gartevia.reddit.presentation.settings.keyword.KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.settings.language.LanguageSettingsViewModel;
import com.gartevia.reddit.presentation.settings.language.LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.settings.theme.ThemeSettingsViewModel;
import com.gartevia.reddit.presentation.settings.theme.ThemeSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.submission.FrontPageViewModel;
import com.gartevia.reddit.presentation.submission.FrontPageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.submission.NoLoginSubmissionListViewModel;
import com.gartevia.reddit.presentation.submission.NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.submission.PopularViewModel;
import com.gartevia.reddit.presentation.submission.PopularViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.subredditdetail.SubDetailViewModel;
import com.gartevia.reddit.presentation.subredditdetail.SubDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.subredditdetail.info.SubRedditInfoViewModel;
import com.gartevia.reddit.presentation.subredditdetail.info.SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.subredditdetail.wiki.SubRedditWikiViewModel;
import com.gartevia.reddit.presentation.subredditdetail.wiki.SubRedditWikiViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.userdetail.UserCommentViewModel;
import com.gartevia.reddit.presentation.userdetail.UserCommentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.userdetail.UserDetailViewModel;
import com.gartevia.reddit.presentation.userdetail.UserDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.presentation.userdetail.UserSubmissionViewModel;
import com.gartevia.reddit.presentation.userdetail.UserSubmissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.widget.detail.CommentDialogViewModel;
import com.gartevia.reddit.widget.detail.CommentDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.reddit.widget.post.GalleryPickerViewModel;
import com.gartevia.reddit.widget.post.GalleryPickerViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only nested types. The private constructor keeps the outer class from being instantiated,
 * so builder() is the sole way to start a graph.
 */
public final class DaggerRedditApplication_HiltComponents_SingletonC {
  private DaggerRedditApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, and builders share nothing. Two builders therefore
   * produce two independent singleton graphs, each with its own cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module instance the singleton graph needs. The other module setters only
   * check their argument and keep nothing, so they have no effect on the component that build()
   * returns.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() refuses to proceed
     * while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The module is ignored, but a null argument still fails here with a NullPointerException
      // before the builder is returned.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      throw null;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule workerFactoryModule) {
      Preconditions.checkNotNull(workerFactoryModule);
      throw null;
    }

    /**
     * May be called more than once, and the last non-null module wins. A null argument throws
     * NullPointerException before the assignment, so the previously stored module stays in place.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Builds the root of the graph. Example: builder().build() with no module set throws
     * IllegalStateException from checkBuilderRequirement, naming ApplicationContextModule. After
     * applicationContextModule(m), it returns a new SingletonCImpl whose providers are all wired,
     * though none has been invoked yet.
     */
    public RedditApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Needs no seed instance, so build() can be called right away. Each call creates a new retained
   * component with its own lifecycle provider, tied to the same singleton component.
   */
  public static final class ActivityRetainedCBuilder implements RedditApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public RedditApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Binds one Activity into a new activity component. That component sits under the given retained
   * component and the singleton component, so it can reach bindings from both.
   */
  public static final class ActivityCBuilder implements RedditApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The seed instance. It must be set through activity(...) before build(), and a null argument
     * throws NullPointerException and is not stored.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity(...) was never called. Otherwise it creates a new
     * activity component on each call, linked to the same retained and singleton parents.
     */
    @Override
    public RedditApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries all three ancestor components so that the new fragment component can reach singleton,
   * retained and activity bindings. The fragment itself is the single required seed.
   */
  public static final class FragmentCBuilder implements RedditApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Fails with IllegalStateException unless fragment(...) ran first. Each successful call yields
     * a distinct FragmentCImpl that shares its ancestors with its siblings.
     */
    @Override
    public RedditApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Sits lowest in the chain. It needs the fragment component as well as the activity, retained
   * and singleton components, plus a View as its seed.
   */
  public static final class ViewWithFragmentCBuilder implements RedditApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when no view was supplied. Otherwise it passes all four
     * ancestors and the view into a new ViewWithFragmentCImpl.
     */
    @Override
    public RedditApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component directly under an activity, with no fragment in the chain.
   * ViewWithFragmentCBuilder, by contrast, also takes the fragment component.
   */
  public static final class ViewCBuilder implements RedditApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RedditApplication_HiltComponents.ViewC build() {
      // Same rule as the other builders: a missing View throws IllegalStateException, and each
      // call makes a new component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs two seeds, a SavedStateHandle and a ViewModelLifecycle. It attaches the result to the
   * retained component rather than to an activity component, so ViewModel bindings can reach
   * retained and singleton scope but never activity or fragment objects.
   */
  public static final class ViewModelCBuilder implements RedditApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Checks both seeds in order, so if neither was set, the error names SavedStateHandle first.
     * Each build() makes a new ViewModelCImpl, which means every ViewModel creation gets its own
     * freshly initialised provider table.
     */
    @Override
    public RedditApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services attach directly to the singleton component, so they see none of the activity-related
   * components. The Service instance is the only required seed.
   */
  public static final class ServiceCBuilder implements RedditApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public RedditApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException without a service. Each call yields a new ServiceCImpl over
      // the shared singleton component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds only references to its ancestors and declares no provider fields or accessor methods of
   * its own. Nothing in it builds objects.
   */
  public static final class ViewWithFragmentCImpl extends RedditApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component that adds no bindings of its own. It reuses the activity's ViewModel
   * factory path, so fragments and their host activity see the same set of Hilt ViewModel keys and
   * the same ViewModel providers.
   */
  public static final class FragmentCImpl extends RedditApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component instead of assembling its own factory. Any change to the
     * key set or builder in ActivityCImpl therefore applies to fragments as well.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call yields a new builder tied to this fragment component. The caller supplies the View
     * later, before build().
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View component created under an activity without a fragment. It keeps references to its three
   * ancestors and defines nothing else.
   */
  public static final class ViewCImpl extends RedditApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component. It injects HomeActivity and is the source of the ViewModel factory
   * used by activities and, through FragmentCImpl's delegation, by fragments.
   */
  public static final class ActivityCImpl extends RedditApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Has an empty body, so HomeActivity receives no field values from this component.
     */
    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    /**
     * Returns a new FragmentCBuilder on each call. The builder is already bound to this activity
     * component and its ancestors, and only the fragment seed is still missing.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Same pattern for plain views: a new builder per call, pre-bound to this activity's
      // component chain.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Returns a new builder on every call. The builder points at the retained component, not at
     * this activity component, which matches where ViewModelCImpl sits in the tree.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Combines the key set from getViewModelKeys() with a fresh ViewModelCBuilder. Hilt's factory
     * uses the keys to tell which ViewModel classes it should build through a ViewModel component.
     * For such a request it seeds the builder with a SavedStateHandle and a lifecycle, then takes
     * the provider for the requested class name from getHiltViewModelMap().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a new immutable set of 39 class-name keys on each call. The set must name exactly
      // the classes that getHiltViewModelMap() can build: a class listed here but missing from the
      // map would be sent to the ViewModel component and find no provider. ImmutableSet.of would
      // silently collapse duplicate keys.
      return ImmutableSet.of(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommentDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunityListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FrontPageParentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FrontPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GalleryPickerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeCommentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeSubViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessageComposeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MySubViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NoLoginCommunityListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PeopleSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PopularViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PostSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PostViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PurchaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubRedditWikiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ThemeSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserCommentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserSubmissionViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }
  }

  /**
   * Per-ViewModel component. One instance is built for each ViewModel creation and holds 39
   * providers, one per Hilt ViewModel class. Its private helper methods create use cases on demand
   * and none of them cache, so each call yields a new use case built around the shared singleton
   * services.
   */
  public static final class ViewModelCImpl extends RedditApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Like the 38 provider fields that follow, this field is assigned in initialize() to a
     * SwitchingProvider whose numeric id selects a constructor in SwitchingProvider.get(). No
     * caching wrapper is applied, so every get() constructs a new ViewModel.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BlockUserManageViewModel> blockUserManageViewModelProvider;

    private Provider<CommentDialogViewModel> commentDialogViewModelProvider;

    private Provider<CommunityListViewModel> communityListViewModelProvider;

    private Provider<CommunitySearchViewModel> communitySearchViewModelProvider;

    private Provider<DetailViewModel> detailViewModelProvider;

    private Provider<FrontPageParentViewModel> frontPageParentViewModelProvider;

    private Provider<FrontPageViewModel> frontPageViewModelProvider;

    private Provider<GalleryPickerViewModel> galleryPickerViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<KeywordSettingsViewModel> keywordSettingsViewModelProvider;

    private Provider<LanguageSettingsViewModel> languageSettingsViewModelProvider;

    private Provider<LocalPreviewViewModel> localPreviewViewModelProvider;

    private Provider<MeCommentViewModel> meCommentViewModelProvider;

    private Provider<MeHistoryViewModel> meHistoryViewModelProvider;

    private Provider<MeSubViewModel> meSubViewModelProvider;

    private Provider<MeViewModel> meViewModelProvider;

    private Provider<MessageComposeViewModel> messageComposeViewModelProvider;

    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<MySubViewModel> mySubViewModelProvider;

    private Provider<NoLoginCommunityListViewModel> noLoginCommunityListViewModelProvider;

    private Provider<NoLoginSubmissionListViewModel> noLoginSubmissionListViewModelProvider;

    private Provider<PeopleSearchViewModel> peopleSearchViewModelProvider;

    private Provider<PopularViewModel> popularViewModelProvider;

    private Provider<PostSearchViewModel> postSearchViewModelProvider;

    private Provider<PostViewModel> postViewModelProvider;

    private Provider<PurchaseViewModel> purchaseViewModelProvider;

    private Provider<SavedCommentViewModel> savedCommentViewModelProvider;

    private Provider<SavedSubmissionViewModel> savedSubmissionViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SharedViewModel> sharedViewModelProvider;

    private Provider<SubDetailViewModel> subDetailViewModelProvider;

    private Provider<SubRedditInfoViewModel> subRedditInfoViewModelProvider;

    private Provider<SubRedditWikiViewModel> subRedditWikiViewModelProvider;

    private Provider<ThemeSettingsViewModel> themeSettingsViewModelProvider;

    private Provider<UserCommentViewModel> userCommentViewModelProvider;

    private Provider<UserDetailViewModel> userDetailViewModelProvider;

    private Provider<UserSubmissionViewModel> userSubmissionViewModelProvider;

    /**
     * The ancestor references must be stored before initialize() runs. The SwitchingProviders
     * created there receive singletonCImpl and activityRetainedCImpl as arguments, and if this
     * order were swapped they would hold nulls and fail on their first get().
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates a new AccountUseCase on each call, built on the shared auth wrapper. For example,
     * FrontPageViewModel and MeHistoryViewModel each get their own AccountUseCase, but both wrap
     * the same AuthHelperWrapper singleton.
     */
    private AccountUseCase accountUseCase() {
      return new AccountUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    /**
     * Each history use case calls historyRepository(), which itself returns a new repository. So
     * in MeHistoryViewModel the get-all, delete and clear use cases each hold a different
     * HistoryRepository instance, all built over the same application context.
     */
    private AddHistoryUseCase addHistoryUseCase() {
      return new AddHistoryUseCase(historyRepository());
    }

    /**
     * Every connectivity check shares one RedditConnectivityManager, cached by DoubleCheck in the
     * singleton component. Only the use case wrapper is new per call.
     */
    private CheckConnectivityUseCase checkConnectivityUseCase() {
      return new CheckConnectivityUseCase(singletonCImpl.redditConnectivityManagerProvider.get());
    }

    private ClearHistoryUseCase clearHistoryUseCase() {
      return new ClearHistoryUseCase(historyRepository());
    }

    /**
     * Like most helpers below, this one depends only on the AuthHelperWrapper singleton, and the
     * use case itself is created anew on each call. Many ViewModels request it, so each of them
     * gets a separate CommentFetchUseCase.
     */
    private CommentFetchUseCase commentFetchUseCase() {
      return new CommentFetchUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private CommentUseCase commentUseCase() {
      return new CommentUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private CommunityUseCase communityUseCase() {
      return new CommunityUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private DeleteHistoryUseCase deleteHistoryUseCase() {
      return new DeleteHistoryUseCase(historyRepository());
    }

    /**
     * Wraps the single AdsManager, which the singleton component built from the application
     * context and LocalConfig on first use.
     */
    private FetchAdsUseCase fetchAdsUseCase() {
      return new FetchAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetAllHistoryUseCase getAllHistoryUseCase() {
      return new GetAllHistoryUseCase(historyRepository());
    }

    /**
     * Combines the cached community repository with the auth wrapper. Both are singletons, so this
     * use case shares the very LocalCommunityRepository instance that saveCommunityUseCase()
     * receives.
     */
    private GetCommunityUseCase getCommunityUseCase() {
      return new GetCommunityUseCase(singletonCImpl.localCommunityRepositoryProvider.get(), singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private GetLocalMessageUseCase getLocalMessageUseCase() {
      return new GetLocalMessageUseCase(singletonCImpl.localMessageRepositoryProvider.get());
    }

    private GetMyAccountUseCase getMyAccountUseCase() {
      return new GetMyAccountUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private GetPreviewDataUseCase getPreviewDataUseCase() {
      return new GetPreviewDataUseCase(singletonCImpl.localPreviewRepositoryProvider.get());
    }

    /**
     * Pairs the shared LocalSubmissionRepository with the auth wrapper. It is the same repository
     * instance that saveSubmissionUseCase() hands out, so the two use cases operate on one object.
     */
    private GetSubmissionUseCase getSubmissionUseCase() {
      return new GetSubmissionUseCase(singletonCImpl.localSubmissionRepositoryProvider.get(), singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    /**
     * Wraps the shared MessageCountManager. updateUnreadMessageCountUseCase() wraps the same
     * instance, so the two use cases given to MessageViewModel act on one manager.
     */
    private GetUnreadMessageCountUseCase getUnreadMessageCountUseCase() {
      return new GetUnreadMessageCountUseCase(singletonCImpl.messageCountManagerProvider.get());
    }

    /**
     * Not cached: every call builds a HistoryRepository from the context supplied by
     * ApplicationContextModule. That context is distinct from the AppModule context provider the
     * auth helpers and HTTP cache use.
     */
    private HistoryRepository historyRepository() {
      return new HistoryRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The init, purchase, product-detail and purchase-query use cases all wrap the one
     * BillingService singleton. The first of them to be built triggers creation of that service.
     */
    private InitBillingUseCase initBillingUseCase() {
      return new InitBillingUseCase(singletonCImpl.billingServiceProvider.get());
    }

    /**
     * Receives the application context directly rather than a singleton service. Only
     * SharedViewModel asks for this use case.
     */
    private InitWorkManagerUseCase initWorkManagerUseCase() {
      return new InitWorkManagerUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private MeSubUseCase meSubUseCase() {
      return new MeSubUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private MessageComposeUseCase messageComposeUseCase() {
      return new MessageComposeUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    /**
     * The only community use case here that also receives RemoteConfig. It is built solely for
     * NoLoginCommunityListViewModel.
     */
    private MultiCommunityListUseCase multiCommunityListUseCase() {
      return new MultiCommunityListUseCase(singletonCImpl.remoteConfigProvider.get(), singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    /**
     * Requested only by NoLoginSubmissionListViewModel. Unlike its community counterpart, it takes
     * only the auth wrapper.
     */
    private MultiSubmissionListUseCase multiSubmissionListUseCase() {
      return new MultiSubmissionListUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private PurchaseUseCase purchaseUseCase() {
      return new PurchaseUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private QueryProductDetailUseCase queryProductDetailUseCase() {
      return new QueryProductDetailUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private QueryPurchaseUseCase queryPurchaseUseCase() {
      return new QueryPurchaseUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private SaveCommunityUseCase saveCommunityUseCase() {
      return new SaveCommunityUseCase(singletonCImpl.localCommunityRepositoryProvider.get());
    }

    private SaveLocalMessageUseCase saveLocalMessageUseCase() {
      return new SaveLocalMessageUseCase(singletonCImpl.localMessageRepositoryProvider.get());
    }

    private SavePreviewDataUseCase savePreviewDataUseCase() {
      return new SavePreviewDataUseCase(singletonCImpl.localPreviewRepositoryProvider.get());
    }

    private SaveSubmissionUseCase saveSubmissionUseCase() {
      return new SaveSubmissionUseCase(singletonCImpl.localSubmissionRepositoryProvider.get());
    }

    private SearchCommunityUseCase searchCommunityUseCase() {
      return new SearchCommunityUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SearchPeopleUseCase searchPeopleUseCase() {
      return new SearchPeopleUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SearchPostUseCase searchPostUseCase() {
      return new SearchPostUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SubmissionListUseCase submissionListUseCase() {
      return new SubmissionListUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SubmissionUseCase submissionUseCase() {
      return new SubmissionUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SubmitUseCase submitUseCase() {
      return new SubmitUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SubredditRulesUseCase subredditRulesUseCase() {
      return new SubredditRulesUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private SubredditUseCase subredditUseCase() {
      return new SubredditUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    /**
     * Uses the TranslateApi singleton. Its first get() in the process triggers the Retrofit,
     * OkHttpClient, interceptor and cache chain in the singleton component, and later calls reuse
     * those cached objects.
     */
    private TranslateUseCase translateUseCase() {
      return new TranslateUseCase(singletonCImpl.provideTranslateApiProvider.get());
    }

    private UpdateUnreadMessageCountUseCase updateUnreadMessageCountUseCase() {
      return new UpdateUnreadMessageCountUseCase(singletonCImpl.messageCountManagerProvider.get());
    }

    private UploadUseCase uploadUseCase() {
      return new UploadUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private UserContributionUseCase userContributionUseCase() {
      return new UserContributionUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    private UserDetailUseCase userDetailUseCase() {
      return new UserDetailUseCase(singletonCImpl.provideAuthHelperWrapperProvider.get());
    }

    /**
     * Only creates provider wrappers; no ViewModel or use case is built here. The id passed to
     * each SwitchingProvider must match its case in SwitchingProvider.get(). For example, id 5
     * yields DetailViewModel, and assigning 5 to detailViewModelProvider is what makes that field
     * build the right class.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.blockUserManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.commentDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.communityListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.communitySearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.detailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.frontPageParentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.frontPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.galleryPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.keywordSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.languageSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.localPreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.meCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.meHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.meSubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.meViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.messageComposeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.mySubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.noLoginCommunityListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.noLoginSubmissionListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.peopleSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.popularViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.postSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.postViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.purchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.savedCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.savedSubmissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.sharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.subDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.subRedditInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.subRedditWikiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.themeSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.userCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.userDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.userSubmissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);


    }

    /**
     * Rebuilt on every call and pre-sized for its 39 entries. The keys are fully qualified class
     * names and must match those in ActivityCImpl.getViewModelKeys(). The raw Provider casts are
     * needed because Java generics are invariant: a Provider<AuthViewModel> is not a
     * Provider<ViewModel>. Two puts with the same key would make build() throw
     * IllegalArgumentException.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(39).put("com.gartevia.reddit.presentation.auth.AuthViewModel", ((Provider) authViewModelProvider)).put("com.gartevia.reddit.presentation.settings.account.BlockUserManageViewModel", ((Provider) blockUserManageViewModelProvider)).put("com.gartevia.reddit.widget.detail.CommentDialogViewModel", ((Provider) commentDialogViewModelProvider)).put("com.gartevia.reddit.presentation.community.CommunityListViewModel", ((Provider) communityListViewModelProvider)).put("com.gartevia.reddit.presentation.search.community.CommunitySearchViewModel", ((Provider) communitySearchViewModelProvider)).put("com.gartevia.reddit.presentation.detail.DetailViewModel", ((Provider) detailViewModelProvider)).put("com.gartevia.reddit.presentation.home.frontpage.FrontPageParentViewModel", ((Provider) frontPageParentViewModelProvider)).put("com.gartevia.reddit.presentation.submission.FrontPageViewModel", ((Provider) frontPageViewModelProvider)).put("com.gartevia.reddit.widget.post.GalleryPickerViewModel", ((Provider) galleryPickerViewModelProvider)).put("com.gartevia.reddit.presentation.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.gartevia.reddit.presentation.settings.keyword.KeywordSettingsViewModel", ((Provider) keywordSettingsViewModelProvider)).put("com.gartevia.reddit.presentation.settings.language.LanguageSettingsViewModel", ((Provider) languageSettingsViewModelProvider)).put("com.gartevia.reddit.presentation.preview.LocalPreviewViewModel", ((Provider) localPreviewViewModelProvider)).put("com.gartevia.reddit.presentation.home.me.comments.MeCommentViewModel", ((Provider) meCommentViewModelProvider)).put("com.gartevia.reddit.presentation.home.me.history.MeHistoryViewModel", ((Provider) meHistoryViewModelProvider)).put("com.gartevia.reddit.presentation.home.me.sub.MeSubViewModel", ((Provider) meSubViewModelProvider)).put("com.gartevia.reddit.presentation.home.me.MeViewModel", ((Provider) meViewModelProvider)).put("com.gartevia.reddit.presentation.home.message.MessageComposeViewModel", ((Provider) messageComposeViewModelProvider)).put("com.gartevia.reddit.presentation.home.message.MessageViewModel", ((Provider) messageViewModelProvider)).put("com.gartevia.reddit.presentation.home.mysub.MySubViewModel", ((Provider) mySubViewModelProvider)).put("com.gartevia.reddit.presentation.home.mysub.NoLoginCommunityListViewModel", ((Provider) noLoginCommunityListViewModelProvider)).put("com.gartevia.reddit.presentation.submission.NoLoginSubmissionListViewModel", ((Provider) noLoginSubmissionListViewModelProvider)).put("com.gartevia.reddit.presentation.search.people.PeopleSearchViewModel", ((Provider) peopleSearchViewModelProvider)).put("com.gartevia.reddit.presentation.submission.PopularViewModel", ((Provider) popularViewModelProvider)).put("com.gartevia.reddit.presentation.search.post.PostSearchViewModel", ((Provider) postSearchViewModelProvider)).put("com.gartevia.reddit.presentation.post.PostViewModel", ((Provider) postViewModelProvider)).put("com.gartevia.reddit.presentation.purchase.PurchaseViewModel", ((Provider) purchaseViewModelProvider)).put("com.gartevia.reddit.presentation.home.me.saved.SavedCommentViewModel", ((Provider) savedCommentViewModelProvider)).put("com.gartevia.reddit.presentation.home.me.saved.SavedSubmissionViewModel", ((Provider) savedSubmissionViewModelProvider)).put("com.gartevia.reddit.presentation.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.gartevia.reddit.presentation.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.gartevia.reddit.presentation.SharedViewModel", ((Provider) sharedViewModelProvider)).put("com.gartevia.reddit.presentation.subredditdetail.SubDetailViewModel", ((Provider) subDetailViewModelProvider)).put("com.gartevia.reddit.presentation.subredditdetail.info.SubRedditInfoViewModel", ((Provider) subRedditInfoViewModelProvider)).put("com.gartevia.reddit.presentation.subredditdetail.wiki.SubRedditWikiViewModel", ((Provider) subRedditWikiViewModelProvider)).put("com.gartevia.reddit.presentation.settings.theme.ThemeSettingsViewModel", ((Provider) themeSettingsViewModelProvider)).put("com.gartevia.reddit.presentation.userdetail.UserCommentViewModel", ((Provider) userCommentViewModelProvider)).put("com.gartevia.reddit.presentation.userdetail.UserDetailViewModel", ((Provider) userDetailViewModelProvider)).put("com.gartevia.reddit.presentation.userdetail.UserSubmissionViewModel", ((Provider) userSubmissionViewModelProvider)).build();
    }

    /**
     * One class stands in for all 39 ViewModel providers, with the int id fixed at construction
     * choosing which class get() builds. It reaches use-case helpers through viewModelCImpl and
     * singleton services through singletonCImpl.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Resolves the id at call time, so each get() builds a fresh ViewModel with fresh use cases.
       * Singleton arguments come from their cached providers, so the first ViewModel that needs
       * one triggers its construction. An id outside 0 to 38 throws AssertionError carrying the
       * id.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.gartevia.reddit.presentation.auth.AuthViewModel 
          // Receives the AuthAppHelper singleton directly instead of going through
          // AuthHelperWrapper, along with AccountManager. It uses no use cases.
          return (T) new AuthViewModel(singletonCImpl.provideAuthAppHelperProvider.get(), singletonCImpl.accountManagerProvider.get());

          case 1: // com.gartevia.reddit.presentation.settings.account.BlockUserManageViewModel 
          // Combines a new AccountUseCase with the shared LocalConfig.
          return (T) new BlockUserManageViewModel(viewModelCImpl.accountUseCase(), singletonCImpl.localConfigProvider.get());

          case 2: // com.gartevia.reddit.widget.detail.CommentDialogViewModel 
          return (T) new CommentDialogViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.translateUseCase());

          case 3: // com.gartevia.reddit.presentation.community.CommunityListViewModel 
          return (T) new CommunityListViewModel(viewModelCImpl.communityUseCase(), singletonCImpl.accountManagerProvider.get(), viewModelCImpl.saveCommunityUseCase(), viewModelCImpl.subredditUseCase());

          case 4: // com.gartevia.reddit.presentation.search.community.CommunitySearchViewModel 
          return (T) new CommunitySearchViewModel(viewModelCImpl.searchCommunityUseCase());

          case 5: // com.gartevia.reddit.presentation.detail.DetailViewModel 
          // Twelve dependencies. OpenGraphUseCase and UploadImgurUseCase are constructed inline
          // with no arguments, so they are new for each ViewModel and pass through no provider.
          // AddHistoryUseCase is given only to this ViewModel.
          return (T) new DetailViewModel(viewModelCImpl.getSubmissionUseCase(), viewModelCImpl.commentFetchUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.addHistoryUseCase(), viewModelCImpl.fetchAdsUseCase(), viewModelCImpl.commentUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.savePreviewDataUseCase(), new OpenGraphUseCase(), new UploadImgurUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.translateUseCase());

          case 6: // com.gartevia.reddit.presentation.home.frontpage.FrontPageParentViewModel 
          return (T) new FrontPageParentViewModel(singletonCImpl.localConfigProvider.get(), singletonCImpl.accountManagerProvider.get());

          case 7: // com.gartevia.reddit.presentation.submission.FrontPageViewModel 
          // Seventeen arguments. DataWrapper is a singleton that only this ViewModel,
          // PopularViewModel and SubDetailViewModel receive, so all three share one DataWrapper
          // instance.
          return (T) new FrontPageViewModel(singletonCImpl.dataWrapperProvider.get(), viewModelCImpl.submissionListUseCase(), viewModelCImpl.getSubmissionUseCase(), viewModelCImpl.commentFetchUseCase(), singletonCImpl.accountManagerProvider.get(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getCommunityUseCase(), viewModelCImpl.subredditUseCase(), viewModelCImpl.fetchAdsUseCase(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 8: // com.gartevia.reddit.widget.post.GalleryPickerViewModel 
          // Takes no dependencies, so this case simply constructs the ViewModel.
          return (T) new GalleryPickerViewModel();

          case 9: // com.gartevia.reddit.presentation.home.HomeViewModel 
          // Gets the shared unread-count manager through a use case, plus a new
          // SaveCommunityUseCase and LocalConfig.
          return (T) new HomeViewModel(viewModelCImpl.saveCommunityUseCase(), viewModelCImpl.getUnreadMessageCountUseCase(), singletonCImpl.localConfigProvider.get());

          case 10: // com.gartevia.reddit.presentation.settings.keyword.KeywordSettingsViewModel 
          return (T) new KeywordSettingsViewModel(singletonCImpl.localConfigProvider.get());

          case 11: // com.gartevia.reddit.presentation.settings.language.LanguageSettingsViewModel 
          return (T) new LanguageSettingsViewModel(singletonCImpl.localConfigProvider.get());

          case 12: // com.gartevia.reddit.presentation.preview.LocalPreviewViewModel 
          return (T) new LocalPreviewViewModel(viewModelCImpl.getPreviewDataUseCase());

          case 13: // com.gartevia.reddit.presentation.home.me.comments.MeCommentViewModel 
          return (T) new MeCommentViewModel(viewModelCImpl.meSubUseCase(), singletonCImpl.localConfigProvider.get());

          case 14: // com.gartevia.reddit.presentation.home.me.history.MeHistoryViewModel 
          // The only ViewModel given the get-all, delete and clear history use cases. Alongside
          // those it receives the usual submission, translation, preview and connectivity use
          // cases, thirteen arguments in all.
          return (T) new MeHistoryViewModel(viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), viewModelCImpl.getAllHistoryUseCase(), viewModelCImpl.deleteHistoryUseCase(), viewModelCImpl.clearHistoryUseCase(), viewModelCImpl.commentFetchUseCase(), viewModelCImpl.translateUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 15: // com.gartevia.reddit.presentation.home.me.sub.MeSubViewModel 
          return (T) new MeSubViewModel(viewModelCImpl.meSubUseCase(), viewModelCImpl.commentFetchUseCase(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 16: // com.gartevia.reddit.presentation.home.me.MeViewModel 
          // One of the three ViewModels given QueryProductDetailUseCase; PurchaseViewModel and
          // SettingsViewModel are the others. All three wrap the same BillingService.
          return (T) new MeViewModel(singletonCImpl.localConfigProvider.get(), singletonCImpl.accountManagerProvider.get(), viewModelCImpl.getMyAccountUseCase(), viewModelCImpl.queryProductDetailUseCase());

          case 17: // com.gartevia.reddit.presentation.home.message.MessageComposeViewModel 
          return (T) new MessageComposeViewModel(viewModelCImpl.getLocalMessageUseCase(), viewModelCImpl.messageComposeUseCase());

          case 18: // com.gartevia.reddit.presentation.home.message.MessageViewModel 
          // MessageUseCase comes from the singleton component's helper, the same method
          // NotificationWorker's factory calls, though each call still makes a new instance. The
          // unread-count get and update use cases share one MessageCountManager.
          return (T) new MessageViewModel(singletonCImpl.messageUseCase(), singletonCImpl.accountManagerProvider.get(), viewModelCImpl.saveLocalMessageUseCase(), viewModelCImpl.accountUseCase(), viewModelCImpl.getUnreadMessageCountUseCase(), viewModelCImpl.updateUnreadMessageCountUseCase(), singletonCImpl.localConfigProvider.get());

          case 19: // com.gartevia.reddit.presentation.home.mysub.MySubViewModel 
          return (T) new MySubViewModel(singletonCImpl.localConfigProvider.get(), singletonCImpl.accountManagerProvider.get());

          case 20: // com.gartevia.reddit.presentation.home.mysub.NoLoginCommunityListViewModel 
          // Pairs the remote-config-aware community list with a new SaveCommunityUseCase. It takes
          // no LocalConfig or AccountManager.
          return (T) new NoLoginCommunityListViewModel(viewModelCImpl.multiCommunityListUseCase(), viewModelCImpl.saveCommunityUseCase());

          case 21: // com.gartevia.reddit.presentation.submission.NoLoginSubmissionListViewModel 
          // Fourteen arguments. It is the only ViewModel given multiSubmissionListUseCase, and it
          // also receives RemoteConfig.
          return (T) new NoLoginSubmissionListViewModel(viewModelCImpl.commentFetchUseCase(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.subredditUseCase(), viewModelCImpl.fetchAdsUseCase(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.multiSubmissionListUseCase(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.accountUseCase());

          case 22: // com.gartevia.reddit.presentation.search.people.PeopleSearchViewModel 
          return (T) new PeopleSearchViewModel(viewModelCImpl.searchPeopleUseCase(), viewModelCImpl.subredditUseCase());

          case 23: // com.gartevia.reddit.presentation.submission.PopularViewModel 
          // Receives the same dependencies as FrontPageViewModel but in a different order:
          // getSubmissionUseCase comes after saveSubmissionUseCase here. Argument lists cannot be
          // copied between the two cases.
          return (T) new PopularViewModel(singletonCImpl.dataWrapperProvider.get(), viewModelCImpl.submissionListUseCase(), viewModelCImpl.commentFetchUseCase(), singletonCImpl.accountManagerProvider.get(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getCommunityUseCase(), viewModelCImpl.subredditUseCase(), viewModelCImpl.fetchAdsUseCase(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 24: // com.gartevia.reddit.presentation.search.post.PostSearchViewModel 
          return (T) new PostSearchViewModel(viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), viewModelCImpl.commentFetchUseCase(), viewModelCImpl.translateUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.searchPostUseCase(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 25: // com.gartevia.reddit.presentation.post.PostViewModel 
          // The only ViewModel given the upload, submit and subreddit-rules use cases. It also
          // gets community lookup and preview saving.
          return (T) new PostViewModel(viewModelCImpl.getCommunityUseCase(), viewModelCImpl.uploadUseCase(), viewModelCImpl.submitUseCase(), viewModelCImpl.subredditRulesUseCase(), viewModelCImpl.savePreviewDataUseCase());

          case 26: // com.gartevia.reddit.presentation.purchase.PurchaseViewModel 
          // Uses three of the four billing use cases; InitBillingUseCase goes only to
          // SharedViewModel. Account and config singletons are passed directly.
          return (T) new PurchaseViewModel(singletonCImpl.accountManagerProvider.get(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.queryProductDetailUseCase(), viewModelCImpl.purchaseUseCase(), viewModelCImpl.queryPurchaseUseCase(), viewModelCImpl.getMyAccountUseCase());

          case 27: // com.gartevia.reddit.presentation.home.me.saved.SavedCommentViewModel 
          return (T) new SavedCommentViewModel(viewModelCImpl.meSubUseCase(), singletonCImpl.localConfigProvider.get());

          case 28: // com.gartevia.reddit.presentation.home.me.saved.SavedSubmissionViewModel 
          // Shares the common submission-list argument set with MeSubViewModel and
          // UserSubmissionViewModel, but places meSubUseCase between savePreviewDataUseCase and
          // submissionUseCase.
          return (T) new SavedSubmissionViewModel(viewModelCImpl.commentFetchUseCase(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.meSubUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 29: // com.gartevia.reddit.presentation.search.SearchViewModel 
          return (T) new SearchViewModel(singletonCImpl.localConfigProvider.get());

          case 30: // com.gartevia.reddit.presentation.settings.SettingsViewModel 
          // Seven arguments mixing singletons (AccountManager, LocalConfig) with new community,
          // subreddit, account and product-detail use cases.
          return (T) new SettingsViewModel(singletonCImpl.accountManagerProvider.get(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.queryProductDetailUseCase(), viewModelCImpl.accountUseCase(), viewModelCImpl.getCommunityUseCase(), viewModelCImpl.saveCommunityUseCase(), viewModelCImpl.subredditUseCase());

          case 31: // com.gartevia.reddit.presentation.SharedViewModel 
          // Takes AdsManager and MessageCountManager directly rather than through use cases, plus
          // the billing and work-manager initialisation use cases. Both of those initialisation
          // use cases are built only here.
          return (T) new SharedViewModel(singletonCImpl.localConfigProvider.get(), singletonCImpl.accountManagerProvider.get(), singletonCImpl.adsManagerProvider.get(), viewModelCImpl.initBillingUseCase(), singletonCImpl.messageCountManagerProvider.get(), viewModelCImpl.initWorkManagerUseCase());

          case 32: // com.gartevia.reddit.presentation.subredditdetail.SubDetailViewModel 
          // Eighteen arguments, the most of any ViewModel. It is FrontPage/Popular's set plus
          // saveCommunityUseCase, again in its own order.
          return (T) new SubDetailViewModel(singletonCImpl.dataWrapperProvider.get(), viewModelCImpl.submissionListUseCase(), viewModelCImpl.commentFetchUseCase(), singletonCImpl.accountManagerProvider.get(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getCommunityUseCase(), viewModelCImpl.subredditUseCase(), viewModelCImpl.fetchAdsUseCase(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.saveCommunityUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          case 33: // com.gartevia.reddit.presentation.subredditdetail.info.SubRedditInfoViewModel 
          // Needs only community lookup, so its use case still shares the singleton community
          // repository.
          return (T) new SubRedditInfoViewModel(viewModelCImpl.getCommunityUseCase());

          case 34: // com.gartevia.reddit.presentation.subredditdetail.wiki.SubRedditWikiViewModel 
          return (T) new SubRedditWikiViewModel(viewModelCImpl.subredditUseCase());

          case 35: // com.gartevia.reddit.presentation.settings.theme.ThemeSettingsViewModel 
          return (T) new ThemeSettingsViewModel(singletonCImpl.localConfigProvider.get());

          case 36: // com.gartevia.reddit.presentation.userdetail.UserCommentViewModel 
          // Receives a new UserContributionUseCase; UserSubmissionViewModel gets its own separate
          // instance of the same type.
          return (T) new UserCommentViewModel(viewModelCImpl.userContributionUseCase(), singletonCImpl.localConfigProvider.get());

          case 37: // com.gartevia.reddit.presentation.userdetail.UserDetailViewModel 
          return (T) new UserDetailViewModel(viewModelCImpl.userDetailUseCase(), viewModelCImpl.subredditUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.accountUseCase());

          case 38: // com.gartevia.reddit.presentation.userdetail.UserSubmissionViewModel 
          return (T) new UserSubmissionViewModel(viewModelCImpl.commentFetchUseCase(), viewModelCImpl.translateUseCase(), viewModelCImpl.saveSubmissionUseCase(), viewModelCImpl.getSubmissionUseCase(), viewModelCImpl.userContributionUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.savePreviewDataUseCase(), viewModelCImpl.submissionUseCase(), viewModelCImpl.checkConnectivityUseCase(), new OpenGraphUseCase(), viewModelCImpl.accountUseCase());

          // Reached only if a provider was created with an id that has no case. The AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component with no bindings of its own. It only links back to the singleton component.
   */
  public static final class ServiceCImpl extends RedditApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. It holds one provider per application-wide object, and all except the
   * worker factory are wrapped in DoubleCheck, so each is built at most once, on first get(), then
   * returned from cache to every component beneath.
   */
  public static final class SingletonCImpl extends RedditApplication_HiltComponents.SingletonC {
    /**
     * Source of the application context. Several cases read it directly through
     * ApplicationContextModule_ProvideContextFactory rather than through provideContextProvider.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<LocalConfig> localConfigProvider;

    /**
     * Context as returned by AppModule, built from the ApplicationContextModule context. It feeds
     * the two auth helpers and the HTTP cache.
     */
    private Provider<Context> provideContextProvider;

    private Provider<AuthAppHelper> provideAuthAppHelperProvider;

    private Provider<AuthUserlessHelper> provideAuthUserlessHelperProvider;

    /**
     * Shared by AccountManager, MessageCountManager and most use cases. Getting it forces both
     * auth helper providers.
     */
    private Provider<AuthHelperWrapper> provideAuthHelperWrapperProvider;

    private Provider<NotificationWorker_AssistedFactory> notificationWorker_AssistedFactoryProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<Interceptor> provideHeaderInterceptorProvider;

    private Provider<Cache> provideCache$app_releaseProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<TranslateApi> provideTranslateApiProvider;

    private Provider<LocalCommunityRepository> localCommunityRepositoryProvider;

    private Provider<LocalSubmissionRepository> localSubmissionRepositoryProvider;

    private Provider<AdsManager> adsManagerProvider;

    private Provider<LocalPreviewRepository> localPreviewRepositoryProvider;

    private Provider<DataWrapper> dataWrapperProvider;

    private Provider<RedditConnectivityManager> redditConnectivityManagerProvider;

    private Provider<MessageCountManager> messageCountManagerProvider;

    private Provider<BillingService> billingServiceProvider;

    private Provider<LocalMessageRepository> localMessageRepositoryProvider;

    /**
     * The module is stored first because provider cases read
     * singletonCImpl.applicationContextModule whenever they are invoked. It must therefore be set
     * before any get().
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Maps the worker class name to its assisted-factory provider. The key must equal
     * NotificationWorker's fully qualified name for the worker factory to find it. The map is
     * rebuilt on each call.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.gartevia.reddit.core.worker.NotificationWorker", ((Provider) notificationWorker_AssistedFactoryProvider));
    }

    /**
     * Built anew on each call from the map above. injectRedditApplication2 calls it, so each
     * injected application instance receives its own HiltWorkerFactory.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Lives on the singleton component so that both MessageViewModel (through singletonCImpl) and
     * the NotificationWorker factory can call it. Each call still creates a new MessageUseCase
     * over the shared auth wrapper.
     */
    private MessageUseCase messageUseCase() {
      return new MessageUseCase(provideAuthHelperWrapperProvider.get());
    }

    /**
     * Assigns wrappers only and calls no get(), so these lines need not follow dependency order.
     * AuthHelperWrapper (id 2) is assigned after AuthAppHelper (id 3) and Context (id 4). Cases
     * look up other providers through singletonCImpl fields at get() time, so every field must be
     * assigned before the first get(). An eager get() added here could hit a field that is still
     * null.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.localConfigProvider = DoubleCheck.provider(new SwitchingProvider<LocalConfig>(singletonCImpl, 1));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 4));
      this.provideAuthAppHelperProvider = DoubleCheck.provider(new SwitchingProvider<AuthAppHelper>(singletonCImpl, 3));
      this.provideAuthUserlessHelperProvider = DoubleCheck.provider(new SwitchingProvider<AuthUserlessHelper>(singletonCImpl, 5));
      this.provideAuthHelperWrapperProvider = DoubleCheck.provider(new SwitchingProvider<AuthHelperWrapper>(singletonCImpl, 2));
      // Uses SingleCheck rather than DoubleCheck. It caches the factory, but concurrent first
      // calls may build it more than once. The anonymous factory holds nothing beyond the
      // component reference.
      this.notificationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<NotificationWorker_AssistedFactory>(singletonCImpl, 0));
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 6));
      this.accountManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountManager>(singletonCImpl, 7));
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 11));
      this.provideCache$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 12));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 9));
      // Worked chain: the first provideTranslateApiProvider.get() runs case 8, which asks for
      // Retrofit (case 9). Retrofit asks for OkHttpClient (case 10), which asks for the
      // interceptor (case 11) and the cache (case 12), and the cache asks for Context (case 4).
      // Each result is cached by its DoubleCheck, so a later OkHttpClient request reuses the same
      // client.
      this.provideTranslateApiProvider = DoubleCheck.provider(new SwitchingProvider<TranslateApi>(singletonCImpl, 8));
      this.localCommunityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalCommunityRepository>(singletonCImpl, 13));
      this.localSubmissionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalSubmissionRepository>(singletonCImpl, 14));
      this.adsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdsManager>(singletonCImpl, 15));
      this.localPreviewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalPreviewRepository>(singletonCImpl, 16));
      this.dataWrapperProvider = DoubleCheck.provider(new SwitchingProvider<DataWrapper>(singletonCImpl, 17));
      this.redditConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<RedditConnectivityManager>(singletonCImpl, 18));
      this.messageCountManagerProvider = DoubleCheck.provider(new SwitchingProvider<MessageCountManager>(singletonCImpl, 19));
      this.billingServiceProvider = DoubleCheck.provider(new SwitchingProvider<BillingService>(singletonCImpl, 20));
      // Last assignment; after this line every provider field is non-null and safe to get().
      this.localMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalMessageRepository>(singletonCImpl, 21));
    }

    /**
     * Entry point for filling the application instance; it delegates to the private helper that
     * sets the fields.
     */
    @Override
    public void injectRedditApplication(RedditApplication redditApplication) {
      injectRedditApplication2(redditApplication);
    }

    /**
     * Returns an empty set, so this component contributes no Boolean value for the fragment
     * get-context flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder. The retained component it builds is not cached here, so
     * holding on to it is the caller's job.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Same as above for services: a new builder per call, bound only to this singleton
      // component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the worker factory before RemoteConfig. Building the factory does not create a
     * NotificationWorker, only the map of assisted factories. remoteConfigProvider.get() builds
     * RemoteConfig on first use and returns the cached instance afterwards, the same one
     * ViewModels receive.
     */
    private RedditApplication injectRedditApplication2(RedditApplication instance) {
      RedditApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      RedditApplication_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
      return instance;
    }

    /**
     * Single provider class for the 22 singleton bindings, with the case chosen by id. The
     * DoubleCheck or SingleCheck wrapper around each instance does the caching, not this class.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each case builds from scratch. Callers must go through the cached field providers, because
       * calling get() on a bare SwitchingProvider would construct a second, uncached instance.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.gartevia.reddit.core.worker.NotificationWorker_AssistedFactory 
          // create() is called with the context and parameters the WorkManager library supplies
          // for each worker run. Each NotificationWorker gets the LocalConfig singleton and its
          // own new MessageUseCase.
          return (T) new NotificationWorker_AssistedFactory() {
            @Override
            public NotificationWorker create(Context context, WorkerParameters parameters) {
              return new NotificationWorker(context, parameters, singletonCImpl.localConfigProvider.get(), singletonCImpl.messageUseCase());
            }
          };

          case 1: // com.gartevia.reddit.core.config.LocalConfig 
          // Built from the raw application context. AccountManager, AdsManager,
          // MessageCountManager and BillingService all take this same cached instance.
          return (T) new LocalConfig(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.gartevia.reddit.data.extra.AuthHelperWrapper 
          // Combines the app and userless auth helpers. Getting it forces cases 3 and 5, and
          // through them the AppModule Context from case 4.
          return (T) AppModule_ProvideAuthHelperWrapperFactory.provideAuthHelperWrapper(singletonCImpl.provideAuthAppHelperProvider.get(), singletonCImpl.provideAuthUserlessHelperProvider.get());

          case 3: // com.zalveno.araw.helpers.AuthAppHelper 
          return (T) AppModule_ProvideAuthAppHelperFactory.provideAuthAppHelper(singletonCImpl.provideContextProvider.get());

          case 4: // android.content.Context 
          // Passes the ApplicationContextModule context through AppModule's own provide method.
          // The result is cached separately from the raw context that other cases read.
          return (T) AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.zalveno.araw.helpers.AuthUserlessHelper 
          return (T) AppModule_ProvideAuthUserlessHelperFactory.provideAuthUserlessHelper(singletonCImpl.provideContextProvider.get());

          case 6: // com.gartevia.reddit.core.config.RemoteConfig 
          // Needs no inputs; the application instance and ViewModels all receive this one cached
          // object.
          return (T) new RemoteConfig();

          case 7: // com.gartevia.reddit.core.account.AccountManager 
          // Built from LocalConfig and the auth wrapper; MessageCountManager takes the same pair
          // of singletons.
          return (T) new AccountManager(singletonCImpl.localConfigProvider.get(), singletonCImpl.provideAuthHelperWrapperProvider.get());

          case 8: // com.gartevia.reddit.data.api.TranslateApi 
          return (T) AppModule_ProvideTranslateApiFactory.provideTranslateApi(singletonCImpl.provideRetrofitProvider.get());

          case 9: // retrofit2.Retrofit 
          // Depends only on OkHttpClient, so the Retrofit instance and TranslateApi share the one
          // client and its interceptor and cache.
          return (T) AppModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 10: // okhttp3.OkHttpClient 
          return (T) AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideHeaderInterceptorProvider.get(), singletonCImpl.provideCache$app_releaseProvider.get());

          case 11: // okhttp3.Interceptor 
          // The header interceptor takes no inputs; DoubleCheck makes it a single shared instance.
          return (T) AppModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor();

          case 12: // okhttp3.Cache 
          // HTTP cache built from the AppModule context. DoubleCheck keeps it a single Cache
          // object, the one handed to OkHttpClient.
          return (T) AppModule_ProvideCache$app_releaseFactory.provideCache$app_release(singletonCImpl.provideContextProvider.get());

          case 13: // com.gartevia.reddit.data.repository.LocalCommunityRepository 
          // Like the submission, preview and message repositories below, this one takes no
          // constructor arguments. Its singleton status comes only from its DoubleCheck wrapper in
          // initialize().
          return (T) new LocalCommunityRepository();

          case 14: // com.gartevia.reddit.data.repository.LocalSubmissionRepository 
          return (T) new LocalSubmissionRepository();

          case 15: // com.gartevia.reddit.core.ads.AdsManager 
          // Uses the raw application context plus LocalConfig, the same inputs BillingService
          // takes.
          return (T) new AdsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get());

          case 16: // com.gartevia.reddit.data.repository.LocalPreviewRepository 
          return (T) new LocalPreviewRepository();

          case 17: // com.gartevia.reddit.data.DataWrapper 
          // No-argument construction; the single instance is shared by the three submission-list
          // ViewModels.
          return (T) new DataWrapper();

          case 18: // com.gartevia.reddit.core.connectivity.RedditConnectivityManager 
          // Built from the raw application context; every CheckConnectivityUseCase wraps this one
          // manager.
          return (T) new RedditConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.gartevia.reddit.core.message.MessageCountManager 
          return (T) new MessageCountManager(singletonCImpl.localConfigProvider.get(), singletonCImpl.provideAuthHelperWrapperProvider.get());

          case 20: // com.gartevia.reddit.core.billing.BillingService 
          // Shares LocalConfig with the other managers; all four billing use cases wrap this
          // single service.
          return (T) new BillingService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get());

          case 21: // com.gartevia.reddit.data.repository.LocalMessageRepository 
          return (T) new LocalMessageRepository();

          // Any id other than 0 to 21 throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton component and each activity. ViewModel components attach to it, and
   * it creates its lifecycle object at most once per instance.
   */
  public static final class ActivityRetainedCImpl extends RedditApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck in initialize(), so it yields one ActivityRetainedLifecycle per
     * retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Stores the parent before initialize() so that the switching provider receives a non-null
     * singleton reference.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * A new builder on each call; every activity component built from it shares this retained
     * component and its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the ActivityRetainedLifecycle through DoubleCheck. Later calls on the
     * same component return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider class for this component's bindings; its only case is the lifecycle object.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is valid here; any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}

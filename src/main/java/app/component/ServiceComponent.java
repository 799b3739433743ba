/*
 * Assembles a graph of instance providers from a ComponentConfig and an AppInfoHolder, and hands
 * out the update and logger engines plus app-info objects. The constructor creates each provider
 * in dependency order, passing earlier providers into later factories, and wraps selected ones in
 * SingleCheckProvider. Four pipeline-stage providers feed a map, and the map feeds an interceptor.
 * The interceptor forms a one-element provider set, and that set leads to the engine source read
 * by getUpdateEngine. The create methods read the holder directly rather than going through the
 * providers.
 */
package app.component;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import cache.CacheModule;
import http.HttpModule;
import app.media.MediaUtils;
import network.NetworkModule;
import payload.PayloadModule;
import preprocess.PreProcessModule;
import signals.SignalsModule;
import support.PermissionCollector;
import url.BuildUrlModule;
import app.view.compat.ViewUtilsBase;

public final class ServiceComponent
{
    public final ComponentConfig settings;
    public final AppInfoHolder appInfo;

    public final InstanceProvider loggerProvider;

    public final InstanceProvider infoProvider;

    public final InstanceProvider versionProvider;

    public final InstanceProvider signatureProvider;

    public final InstanceProvider engineProvider;

    public final InstanceProvider helperProvider;

    public final InstanceProvider schedulerProvider;

    public final InstanceProvider updateProvider;

    public final InstanceProvider networkProvider;

    public final InstanceProvider cacheProvider;

    public final InstanceProvider storageProvider;

    public final InstanceProvider lockProvider;

    public final InstanceProvider sourceProvider;

    public final InstanceProvider payloadProvider;

    public final InstanceProvider validatorProvider;

    public final InstanceProvider factoryProvider;

    public final InstanceProvider gmsSignalsProvider;

    public final InstanceProvider buildUrlProvider;

    public final InstanceProvider httpProvider;

    public final InstanceProvider preProcessProvider;

    public final InstanceProvider mapProvider;

    public final InstanceProvider interceptorProvider;

    public final InstanceProvider chainProvider;

    public final InstanceProvider chainWrapperProvider;

    public final InstanceProvider engineSourceProvider;

    /**
     * Each factory receives provider fields assigned above it, so the assignments must keep this
     * order.
     */
    public ServiceComponent(final ComponentConfig componentBuilder, final AppInfoHolder appInfo) {
        super();
        this.settings = componentBuilder;
        this.appInfo = appInfo;
        final InstanceProvider loggerSource = componentBuilder.loggerSourceProvider;
        final InstanceProvider logger = new LoggerFactory(loggerSource, 1);
        final Object uninitialized = SingleCheckProvider.UNINITIALIZED;
        // The instanceof check avoids wrapping a provider that already is a SingleCheckProvider,
        // and the same pattern repeats for the stage providers, the interceptor and the engine
        // source.
        this.loggerProvider = ((logger instanceof SingleCheckProvider) ? logger : new SingleCheckProvider(logger));
        // The info, version and signature factories all read the same holder, and the engine
        // factory below takes all three.
        this.infoProvider = new InfoFactory(appInfo);
        this.versionProvider = new VersionFactory(appInfo);
        this.signatureProvider = new SignatureFactory(appInfo);
        final EngineSettings engineSettings = EngineSettingsHolder.instance;
        final InstanceProvider context = componentBuilder.contextProvider;
        final InstanceProvider executor = componentBuilder.executorProvider;
        // This single MediaUtils lock is passed to many of the factories below, while the storage
        // factory gets ViewUtilsBase.emptyLock instead.
        final SharedLock lock = MediaUtils.lock;
        this.engineProvider = new EngineFactory(engineSettings, context, executor, lock, this.infoProvider, this.versionProvider, this.signatureProvider);
        this.helperProvider = new HelperFactory(appInfo);
        // The helper provider built from the holder is shared by the scheduler, update, cache,
        // payload and validator factories.
        this.schedulerProvider = new SchedulerFactory(SignalsModule.schedulerSettings, context, this.helperProvider, lock, 3);
        this.updateProvider = new UpdateFactory(engineSettings, this.infoProvider, context, componentBuilder.clockProvider, executor, lock, this.helperProvider);
        this.networkProvider = new NetworkFactory(NetworkModule.settings, lock, context, 2);
        this.cacheProvider = new CacheFactory(CacheModule.settings, lock, this.helperProvider, 4);
        this.storageProvider = new StorageFactory(ViewUtilsBase.emptyLock, executor, context, 1);
        this.lockProvider = new LockFactory(lock, 6);
        this.sourceProvider = new SourceFactory(appInfo);
        this.payloadProvider = new PayloadFactory(componentBuilder.clockProvider, this.sourceProvider, this.signatureProvider, PayloadModule.settings, lock, this.helperProvider, executor);
        this.validatorProvider = new ValidatorFactory(this.helperProvider, ValidatorModule.settings, componentBuilder.clockProvider, executor, lock, 1);
        this.factoryProvider = new ProducerFactory(appInfo, 1);
        final InstanceProvider gmsSignalsSource = SignalsModule.gmsSignalsSource;
        this.gmsSignalsProvider = ((gmsSignalsSource instanceof SingleCheckProvider) ? gmsSignalsSource : new SingleCheckProvider(gmsSignalsSource));
        final InstanceProvider buildUrlSource = BuildUrlModule.provider;
        this.buildUrlProvider = ((buildUrlSource instanceof SingleCheckProvider) ? buildUrlSource : new SingleCheckProvider(buildUrlSource));
        final InstanceProvider httpSource = HttpModule.provider;
        this.httpProvider = ((httpSource instanceof SingleCheckProvider) ? httpSource : new SingleCheckProvider(httpSource));
        final InstanceProvider preProcessSource = PreProcessModule.provider;
        this.preProcessProvider = ((preProcessSource instanceof SingleCheckProvider) ? preProcessSource : new SingleCheckProvider(preProcessSource));
        final int mapState = MapProvider.state;
        // The LinkedHashMap keeps stage insertion order GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS.
        // Its capacity comes from CollectionUtils.mapCapacity for exactly these four entries.
        final LinkedHashMap<PipelineStage, InstanceProvider> linkedHashMap = new LinkedHashMap<PipelineStage, InstanceProvider>(CollectionUtils.mapCapacity(4));
        linkedHashMap.put(PipelineStage.GMS_SIGNALS, this.gmsSignalsProvider);
        linkedHashMap.put(PipelineStage.BUILD_URL, this.buildUrlProvider);
        linkedHashMap.put(PipelineStage.HTTP, this.httpProvider);
        linkedHashMap.put(PipelineStage.PRE_PROCESS, this.preProcessProvider);
        this.mapProvider = new MapProvider(linkedHashMap);
        // The interceptor gets the producer factory built from the holder plus the stage map, so
        // one argument gives it all four stage providers.
        final InstanceProvider interceptor = new InterceptorFactory(this.factoryProvider, context, lock, this.mapProvider, 2);
        this.interceptorProvider = ((interceptor instanceof SingleCheckProvider) ? interceptor : new SingleCheckProvider(interceptor));
        final int setState = SetProvider.state;
        // Only the interceptor is added to the builder's providers list, and build() turns that
        // list into the chain provider.
        final ProviderSetBuilder builder = new ProviderSetBuilder(0, 1);
        ((List) builder.providers).add(this.interceptorProvider);
        this.chainProvider = builder.build();
        this.chainWrapperProvider = new ChainWrapperFactory(this.chainProvider);
        // The engine source depends on the chain wrapper, which wraps the interceptor set, so
        // getUpdateEngine reaches the stage providers through this chain.
        final InstanceProvider engineSource = new EngineSourceFactory(lock, executor, this.chainWrapperProvider, 4);
        this.engineSourceProvider = ((engineSource instanceof SingleCheckProvider) ? engineSource : new SingleCheckProvider(engineSource));
    }
    
    /**
     * Builds a new AppInfo on each call from the holder's signature and package info. A null
     * shared executor makes requireNonNull throw NullPointerException with the given message.
     */
    public final AppInfo createAppInfo() {
        final InfoCollector collector = new InfoCollector();
        final TaskExecutor executor = ExecutorHolder.executor;
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return new AppInfo(collector, executor, this.appInfo.getSignature(), this.appInfo.getPackageInfo());
    }
    
    public final AppInfoProvider createAppInfoProvider() {
        final PermissionCollector collector = new PermissionCollector();
        final TaskExecutor executor = ExecutorHolder.executor;
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        // Permissions are null-checked as well, so a holder whose payload has a null permissions
        // list makes this call throw instead of returning.
        final List permissions = this.appInfo.getPermissions();
        Objects.requireNonNull(permissions, "Cannot return null from a non-@Nullable @Provides method");
        return new AppInfoProvider(collector, executor, permissions);
    }
    
    /**
     * The result is cast from whatever the engine source provider yields.
     */
    public final UpdateEngine getUpdateEngine() {
        return (UpdateEngine)this.engineSourceProvider.get();
    }
    
    public final LoggerEngine getLoggerEngine() {
        return (LoggerEngine)this.loggerProvider.get();
    }
}

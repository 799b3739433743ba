/*
 * Base application that owns the app-wide dependency component and injects the application itself
 * during onCreate. The component manager holds a supplier that builds the singleton component with
 * this application as its context module, and generatedComponent delegates to that manager.
 * hiltInternalInject uses a flag so injection runs at most once per instance.
 */
package com.gartevia.reddit;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RedditApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier is how the manager gets the component; it passes this application in as the
     * context module.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerRedditApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_RedditApplication.this))
                    .build();
        }
    });
    private boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        if (!injected) {
            // The flag is set before the inject call, so if injection throws, later calls will not
            // retry it.
            injected = true;
            ((RedditApplication_GeneratedInjector) generatedComponent()).injectRedditApplication((RedditApplication) this);
        }
    }
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected members are already set when control
        // returns to an overriding onCreate.
        hiltInternalInject();
        super.onCreate();
    }
}

/*
 * Builds a new e_2 on every b() call, pulling each dependency from its provider at that moment, so
 * nothing is cached between calls. The plain executor does not come from a provider but is read
 * from the static p20.a.
 */
package ads.signals;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import mb.br0;
import mb.cb2;
import mb.ed1;
import mb.fb_2;
import mb.i70;
import mb.j20;
import mb.jg1;
import mb.jr1;
import mb.n70;
import mb.p20;
import mb.ta2;
import mb.y70;

public final class ServiceFactory implements ta2 {
  public final cb2 settingsProvider;
  public final cb2 contextProvider;
  public final cb2 configProvider;
  public final cb2 coreProvider;
  public final cb2 scheduledExecutorProvider;
  public final cb2 loggerProvider;
  public final cb2 clockProvider;
  public final cb2 adsProvider;

  @Override
  public final Object b() {
    i70 settings = (i70) this.settingsProvider.b();
    // The context and ads providers are cast to n70 and y70 and read through a(), so passing any
    // other cb2 type here throws ClassCastException.
    Context context = ((n70) contextProvider).a();
    fb_2 config = (fb_2) this.configProvider.b();
    ed1 core = (ed1) this.coreProvider.b();
    jr1 executor = p20.a;
    // A null p20.a makes b() throw here instead of handing null to e_2.
    Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return new e_2(settings, context, config, core, executor,
            (ScheduledExecutorService) this.scheduledExecutorProvider.b(), (br0) this.loggerProvider.b(),
            (jg1) this.clockProvider.b(), ((y70) adsProvider).a());
  }

  /**
   * Arguments are positional, so callers must pass the nine providers in exactly this order.
   */
  public ServiceFactory(cb2 settingsProvider, cb2 contextProvider, cb2 configProvider, cb2 coreProvider,
          cb2 unusedProvider, cb2 scheduledExecutorProvider, cb2 loggerProvider, cb2 clockProvider,
          cb2 adsProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.coreProvider = coreProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
    this.adsProvider = adsProvider;
  }
}

/*
 * Supplies the held format lowercased, e.g. "REWARDED" gives "rewarded"; Locale.ROOT keeps the
 * result the same whatever the device language.
 */
package ads.signals;

import java.util.Locale;
import java.util.Objects;

import mb.ta2;

public final class LowercaseStringProvider implements ta2 {
  public final AdFormatHolder format;

  public LowercaseStringProvider(AdFormatHolder adFormatHolder) {
    format = adFormatHolder;
  }

  @Override
  public final Object b() {
    String str = this.format.format.toLowerCase(Locale.ROOT);
    Objects.requireNonNull(str, "Cannot return null from a non-@Nullable @Provides method");
    return str;
  }
}

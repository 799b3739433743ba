/*
 * Returns a value picked by kind: 0 gives a fresh one-element set holding the lowercased format,
 * e.g. "NATIVE" yields {"native"}; 1 returns q2_2.g(); any other kind returns the e field of an
 * si0 source.
 */
package ads.signals;

import androidx.compose.ui.platform.q2_2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import mb.si0;
import mb.ta2;

public final class SetProvider implements ta2 {
  public final int kind;
  public final Object source;

  public SetProvider(Object obj, int i) {
    kind = i;
    source = obj;
  }

  @Override
  public final Object b() {
    switch (kind) {
      case 0:
        AdFormatHolder adFormatHolder = (AdFormatHolder) source;
        Objects.requireNonNull(adFormatHolder);
        HashSet hashSet = new HashSet();
        hashSet.add(adFormatHolder.format.toLowerCase(Locale.ROOT));
        return hashSet;
      case 1:
        return q2_2.g();
      default:
        return ((si0) source).e;
    }
  }
}

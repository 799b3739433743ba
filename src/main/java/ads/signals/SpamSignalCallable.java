/*
 * Asks the owner's M to rewrite a click URI using the wrapped View, and returns the new URI only
 * if it carries an "ms" query parameter.
 */
package ads.signals;

import android.net.Uri;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.Callable;

import mb.g20;
import mb.gb_2;

public final class SpamSignalCallable implements Callable {
  public final e_2 owner;
  public final Uri uri;
  public final kb.a_2 viewWrapper;

  @Override
  public final Object call() throws Exception {
    e_2 generator = owner;
    Uri uri = this.uri;
    kb.a_2 wrapper = this.viewWrapper;
    Objects.requireNonNull(generator);
    try {
      uri = generator.M.a(uri, generator.L, (View) kb.b_2.t0(wrapper), null);
    } catch (gb_2 e) {
      g20.h("", e);
    }
    // Without "ms" the call fails with a generic Exception rather than returning the unchanged
    // URI.
    if (uri.getQueryParameter("ms") != null) {
      return uri;
    }
    throw new Exception("Failed to append spam signals to click url.");
  }

  public SpamSignalCallable(e_2 owner, Uri uri, kb.a_2 viewWrapper) {
    this.owner = owner;
    this.uri = uri;
    this.viewWrapper = viewWrapper;
  }
}

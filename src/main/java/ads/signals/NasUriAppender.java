package ads.signals;

import android.net.Uri;
import android.text.TextUtils;

import mb.rl1;

/** Adds the "nas" query parameter to a fixed URI when a non-empty value is supplied. */
public final class NasUriAppender implements rl1 {
  public final Uri uri;

  @Override
  public final Object apply(Object obj) {
    Uri uri = this.uri;
    String str = (String) obj;
    // An empty or null value leaves the URI unchanged rather than adding an empty "nas" parameter.
    return !TextUtils.isEmpty(str) ? e_2.x4(uri, "nas", str) : uri;
  }

  /**
   * The owner argument is not stored; only the URI is kept.
   */
  public NasUriAppender(e_2 owner, Uri uri) {
    this.uri = uri;
  }
}

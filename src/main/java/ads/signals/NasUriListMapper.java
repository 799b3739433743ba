/*
 * Given a value, returns a new list of the owner's URIs in their original order, adding a "nas"
 * query parameter to each one the owner's q4 accepts.
 */
package ads.signals;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import mb.rl1;

public final class NasUriListMapper implements rl1 {
  public final e_2 owner;
  public final List uris;

  @Override
  public final Object apply(Object obj) {
    e_2 generator = owner;
    List list = this.uris;
    String str = (String) obj;
    Objects.requireNonNull(generator);
    ArrayList arrayList = new ArrayList();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      Uri uri = (Uri) it.next();
      // A null or empty value leaves every URI unchanged, and URIs that q4 rejects are copied as
      // they are.
      if (generator.q4(uri) && !TextUtils.isEmpty(str)) {
        uri = e_2.x4(uri, "nas", str);
      }
      arrayList.add(uri);
    }
    return arrayList;
  }

  public NasUriListMapper(e_2 owner, List uris) {
    this.owner = owner;
    this.uris = uris;
  }
}

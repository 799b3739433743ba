package ads.signals;

import java.util.List;

import internal.ResultMapper;

import org.json.JSONObject;

public final class NasExtractor implements ResultMapper {
   public static final NasExtractor INSTANCE = new NasExtractor();

   @Override
   public final Object apply(Object json) {
      // Reading the static list makes sure SignalHost is initialized.
      List entries = SignalHost.ENTRIES;
      // Returns the "nas" field as a string; a missing field yields an empty string rather than
      // null.
      return (String)((JSONObject)json).optString("nas");
   }
}

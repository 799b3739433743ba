package ads.signals;

import java.util.List;

import internal.ResultMapper;
import internal.SdkLog;

/**
 * Result mapper for failures: logs the error and maps it to null. The input must be an Exception
 * or the cast throws.
 */
public final class ExceptionLogger implements ResultMapper {
   public static final ExceptionLogger INSTANCE = new ExceptionLogger();

   @Override
   public final Object apply(Object error) {
      // Reading the static list makes sure SignalHost is initialized.
      List entries = SignalHost.ENTRIES;
      SdkLog.error("", (Exception)error);
      return null;
   }
}

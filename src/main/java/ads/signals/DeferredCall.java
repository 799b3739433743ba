/*
 * Runnable that holds a host, a key, a value and a report context, so that a later run passes the
 * key, value and context to that host's reporter in a single report call.
 */
package ads.signals;

import internal.ReportContext;

public final class DeferredCall implements Runnable {
   public final SignalHost host;
   public final String key;
   public final String value;
   public final ReportContext reportContext;

   public DeferredCall(SignalHost host, String key, String value, ReportContext reportContext) {
      this.host = host;
      this.key = key;
      this.value = value;
      this.reportContext = reportContext;
   }

   @Override
   public final void run() {
      this.host.reporter.report(this.key, (String)this.value, this.reportContext);
   }
}

/*
 * Runnable that does one of two deferred jobs, and the constructor used decides which one. The
 * router form drains two queues through a MessageRouter with the same report context, first the
 * "to" queue and then the "of" queue. The frontend form gets the measurement service's client and
 * runs its thread and readiness checks. It then builds a request and submits a query task that
 * carries the caller's AtomicReference, key and value.
 */
package ads.signals;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import internal.ReportContext;

import measurement.Frontend;
import measurement.MeasurementService;
import measurement.ServiceClient;
import measurement.ServiceQueryTask;
import measurement.ServiceRequest;

public final class DispatchTask implements Runnable {
   /**
    * Set to 0 by the router constructor and 1 by the frontend constructor; run treats any value
    * other than 0 as the query job.
    */
   public final int kind;
   /**
    * These four fields are shared by both jobs and hold different types in each, so run casts them
    * according to kind.
    */
   public final Object target;
   public final Object argument;
   public final Object extra;
   public final Object owner;

   public DispatchTask(MessageRouter router, ReportContext context, ArrayDeque toQueue, ArrayDeque ofQueue) {
      this.kind = 0;
      this.target = router;
      this.argument = context;
      this.extra = toQueue;
      this.owner = ofQueue;
   }

   public DispatchTask(Frontend frontend, AtomicReference reference, String key, String value) {
      this.kind = 1;
      this.owner = frontend;
      this.target = reference;
      this.argument = key;
      this.extra = value;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            MessageRouter router = (MessageRouter)this.target;
            ReportContext context = (ReportContext)this.argument;
            ArrayDeque toQueue = (ArrayDeque)this.extra;
            ArrayDeque ofQueue = (ArrayDeque)this.owner;
            router.drain(context, toQueue, "to");
            router.drain(context, ofQueue, "of");
            return;
         default:
            ServiceClient client = ((MeasurementService)((Frontend)this.owner).service).client();
            AtomicReference reference = (AtomicReference)this.target;
            String key = (String)this.argument;
            String value = (String)this.extra;
            client.checkThread();
            client.checkReady();
            ServiceRequest request = client.buildRequest(false);
            client.submit(new ServiceQueryTask(client, reference, key, value, request));
      }
   }
}

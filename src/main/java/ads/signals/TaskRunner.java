/*
 * Runnable that uses its integer kind to pick one of eight unrelated jobs, and casts target and
 * argument to whatever types that job expects. The jobs can push a signal result onto a host's
 * pending queue or capture a view's text content into a shared store. Others build and start a
 * JavaScript engine, send a cache-info event, forward an event string or load a URL. The last two
 * fill an AtomicReference with a config value and wake a waiter, or tell a completion listener a
 * task is done. The caller must pair each kind with matching object types, or run fails with a
 * ClassCastException.
 */
package ads.signals;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import client.ClientRunnable;
import client.ClientTask;
import client.Holder;

import common.ResultWrappers;

import internal.AdFlags;
import internal.CallbackAdapter;
import internal.ContentFetchTask;
import internal.ContentSnapshot;
import internal.ContentStore;
import internal.CrashReporter;
import internal.EngineCallback;
import internal.EngineLoadedTask;
import internal.EngineTask;
import internal.EventForwarder;
import internal.EventReceiver;
import internal.FetchCounts;
import internal.Flag;
import internal.HandlerBridge;
import internal.JavascriptEngine;
import internal.JsLoadedHandler;
import internal.LoadTimeout;
import internal.ReloadHandler;
import internal.ResultQueue;
import internal.SdkJavascriptFactory;
import internal.SdkLog;
import internal.SdkState;
import internal.SignalResult;
import internal.VersionInfo;
import internal.WebClient;
import internal.WebClientImpl;
import internal.WebViewAdapter;
import internal.WebViewFactory;
import internal.WrappedResult;

import ads.AdUtils;
import ads.ResultHolder;

import measurement.FlagDefinitions;
import measurement.Frontend;
import measurement.MeasurementService;

import runtime.Services;

import tasks.CompletionHolder;
import tasks.CompletionListener;
import tasks.PendingTask;

public final class TaskRunner implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   /**
    * The kind fixes how run reads target and argument; kinds 0 to 6 have their own cases and every
    * other value goes to the completion-listener case.
    */
   public TaskRunner(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   // Overload with swapped argument order; the last parameter only tells the constructors apart.
   public TaskRunner(Object argument, Object target, int kind, android.support.v4.media.a_2 marker) {
      this.kind = kind;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            SignalHost host = (SignalHost)this.target;
            SignalResult[] results = (SignalResult[])this.argument;
            Objects.requireNonNull(host);
            // Only element 0 is read and a null there leaves the queue unchanged; an empty array
            // throws ArrayIndexOutOfBoundsException.
            SignalResult first = results[0];
            if (first != null) {
               ResultQueue queue = host.pendingResults;
               WrappedResult wrapped = ResultWrappers.wrap(first);
               // Locking on the queue object keeps this insert in step with other code that locks
               // the same queue, and addFirst puts the newest result at the head.
               synchronized(queue) {
                  queue.items.addFirst(wrapped);
               }
            }
            return;
         }
         case 1: {
            ContentFetchTask task = (ContentFetchTask)this.argument;
            View view = (View)this.target;
            Objects.requireNonNull(task);
            try {
               ContentSnapshot snapshot = new ContentSnapshot(task.lengthLimit, task.wordLimit, task.minWordCount, task.ngramLimit, task.hashLimit, task.snippetLimit, task.offsetLimit, task.ocrLimit);
               Context context = Services.INSTANCE.contextHolder.getContext();
               // The tag check needs both a context and a non-empty content tag; the view's tag is
               // then read under an id resource whose name comes from the session store, and a
               // match skips the view.
               if (context != null && !TextUtils.isEmpty(task.contentTag)) {
                  Resources resources = context.getResources();
                  Flag tagFlag = AdFlags.CONTENT_TAG_KEY;
                  String tag = (String)view.getTag(resources.getIdentifier((String)Holder.INSTANCE.sessionStore.get(tagFlag), "id", context.getPackageName()));
                  if (tag != null && tag.equals(task.contentTag)) {
                     return;
                  }
               }

               FetchCounts counts = task.collect(view, snapshot);
               snapshot.finish();
               // Nothing is stored when collect counts no items. If any were hidden, the snapshot
               // is stored with no word or duplicate check. If all were visible, it needs at least
               // one word and must not already be stored; for example visible 3, hidden 0,
               // wordCount 5 and not yet present means it is added.
               if (counts.visibleCount != 0 || counts.hiddenCount != 0) {
                  if (counts.hiddenCount == 0) {
                     if (snapshot.wordCount == 0) {
                        return;
                     }

                     boolean alreadyStored = true;
                     ContentStore store = task.contentStore;
                     // The membership test runs under the store's lock, and contains compares
                     // snapshots by equality.
                     synchronized(store.lock) {
                        if (!store.contents.contains(snapshot)) {
                           alreadyStored = false;
                        }
                     }

                     if (alreadyStored) {
                        return;
                     }
                  }

                  task.contentStore.add(snapshot);
               }
            } catch (Exception e) {
               // Any exception is logged and reported under a fixed label and not rethrown, so
               // only this fetch is lost.
               SdkLog.error("Exception in fetchContentOnUIThread", e);
               SdkState state = Services.INSTANCE.sdkState;
               CrashReporter.forContext(state.appContext, state.versionInfo).report(e, "ContentFetchTask.fetchContent");
            }
            return;
         }
         case 2: {
            SdkJavascriptFactory factory = (SdkJavascriptFactory)this.target;
            EngineCallback callback = (EngineCallback)this.argument;
            Objects.requireNonNull(factory);
            JavascriptEngine engine;
            try {
               Context context = factory.context;
               VersionInfo versionInfo = factory.versionInfo;
               // Any Throwable here, errors included, is logged and reported, and the callback's
               // fail runs before any handler is registered.
               engine = new JavascriptEngine(context, versionInfo, null);
            } catch (Throwable e) {
               SdkLog.error("Error creating webview.", e);
               SdkState state = Services.INSTANCE.sdkState;
               CrashReporter.forContext(state.appContext, state.versionInfo).report(e, "SdkJavascriptFactory.loadJavascriptEngine");
               callback.fail();
               return;
            }

            // The loaded task becomes the web client's load listener through an adapter.
            EngineLoadedTask loadedTask = new EngineLoadedTask(factory, callback, engine);
            WebClient webClient = engine.webView.getClient();
            CallbackAdapter adapter = new CallbackAdapter(loadedTask, 2);
            ((WebClientImpl)webClient).loadListener = adapter;
            JsLoadedHandler jsLoaded = new JsLoadedHandler(factory, callback, engine);
            engine.webView.registerHandler("/jsLoaded", new HandlerBridge(engine, jsLoaded));
            // The holder is created first so the reload handler can take it, and it then gets that
            // handler as its listener.
            ResultHolder holder = new ResultHolder(0);
            ReloadHandler reload = new ReloadHandler(factory, engine, holder);
            holder.setListener(reload);
            engine.webView.registerHandler("/requestReload", new HandlerBridge(engine, reload));
            // A ".js" suffix is checked first, so such a source is always wrapped in a minimal
            // page that loads it as a script: "a.js" becomes a script tag with src "a.js". A
            // source starting with "<html>" is posted as it is, and any other source goes to an
            // EngineTask.
            if (factory.source.endsWith(".js")) {
               String html = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>", factory.source);
               JavascriptEngine.post(new ClientTask(engine, html, 1));
            } else if (factory.source.startsWith("<html>")) {
               String source = factory.source;
               JavascriptEngine.post(new ClientRunnable(engine, source, 2));
            } else {
               String source = factory.source;
               JavascriptEngine.post(new EngineTask(engine, source, 0));
            }

            // A 60000 ms (60 s) timeout with the same factory, callback and engine is queued on
            // the UI handler after loading has been posted.
            AdUtils.uiHandler.postDelayed(new LoadTimeout(factory, callback, engine), 60000L);
            return;
         }
         case 3: {
            EventReceiver receiver = (WebViewAdapter)this.target;
            Map params = (Map)this.argument;
            // Reading the static field makes sure WebViewFactory is initialized.
            int instanceCount = WebViewFactory.instanceCount;
            receiver.sendEvent("onGcacheInfoEvent", params);
            return;
         }
         case 4: {
            EventForwarder forwarder = (EventForwarder)this.target;
            String event = (String)this.argument;
            // The string is handed unchanged to the forwarder's current listener.
            forwarder.listener.onEvent(event);
            return;
         }
         // Here the target must be a WebView and the argument a URL string, and the load runs on
         // whichever thread runs this task.
         case 5:
            ((WebView)this.target).loadUrl((String)this.argument);
            return;
         case 6:
            // The reference also serves as a monitor. The config value for the app id and query
            // flag is set while its lock is held, and notify in finally wakes one waiter even if
            // the lookup throws.
            synchronized((AtomicReference)this.target) {
               try {
                  ((AtomicReference)this.target).set(((MeasurementService)((Frontend)this.argument).service).config.getValue(((MeasurementService)((Frontend)this.argument).service).identity().appId(), FlagDefinitions.QUERY_FLAG));
               } finally {
                  ((AtomicReference)this.target).notify();
               }
            }
            return;
         default:
            // Under the holder's lock, a listener that is set is told that the target task is
            // done; a null listener makes this step do nothing.
            synchronized(((CompletionHolder)this.argument).lock) {
               CompletionListener listener = ((CompletionHolder)this.argument).listener;
               if (listener != null) {
                  listener.onDone((PendingTask)this.target);
               }
            }
            return;
      }
   }
}

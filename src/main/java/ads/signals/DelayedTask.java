/*
 * Runs one of three deferred jobs, picked by kind: reporting a WebView's third-party cookie
 * setting, delivering a session id to a callback, or passing a task's failure to a listener.
 * target and payload are untyped, and each branch casts them to the types it needs, so a kind that
 * does not match the objects fails with ClassCastException only when run.
 */
package ads.signals;

import android.content.Context;
import android.os.RemoteException;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.Objects;

import mb.cj_2;
import mb.hj_2;

import rb.tb_2;
import rb.v0_2;

import app.measurement.b2_2;
import app.measurement.d3_2;

public final class DelayedTask implements Runnable {
  public final int kind;
  public final Object target;
  public final Object payload;

  public DelayedTask(Object target, Object payload, int i) {
    kind = i;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // Reports and follows up on the third-party cookie setting of a registered WebView.
        e_2 generator = (e_2) payload;
        WebView webView = (WebView) target;
        Objects.requireNonNull(generator);
        Context context = generator.L;
        CookieManager cookieManager = ka.q_2.C.e.b(context);
        // A missing CookieManager counts as not accepting, so the report says "0" and the
        // follow-up request is skipped.
        boolean acceptThirdPartyCookies = cookieManager != null ? cookieManager.acceptThirdPartyCookies(webView) : false;
        cj_2 flag = hj_2.W7;
        la.r settings = la.r.d;
        if (((Boolean) settings.c.a(flag)).booleanValue()) {
          y_2.c(generator.W, generator.O, "reg_wv",
                  new Pair[] {new Pair<>("tpc", true != acceptThirdPartyCookies ? "0" : "1")});
        }
        // Only when cookies are accepted is a request tagged "paw" built and sent with the hj_2.Y7
        // setting and a d_2 callback.
        if (acceptThirdPartyCookies) {
          Context context2 = generator.L;
          ea.f_2.a_2 builder = new ea.f_2.a_2();
          builder.a.j = "paw";
          oa.a_2.b(context2, (String) settings.c.a(hj_2.Y7), new ea.f_2(builder), new d_2());
        }
        return;
      case 1:
        // Delivers the current session id, or null when it is unavailable.
        b2_2 service = (b2_2) ((b2_2) ((d3_2) target).J).y().J;
        tb_2.K.a_8().a();
        Long l = null;
        // An id is kept only if the q0 flag is on, analytics storage consent is granted, the t
        // check on W.c() is false and the stored value is non-zero; every other path leaves l
        // null.
        if (service.P.u(null, wb.l0_2.q0)) {
          if (!service.r().o().f(wb.f_2.ANALYTICS_STORAGE)) {
            service.b().T.a("Analytics storage consent denied; will not get session id");
          } else if (!service.r().t(service.W.c()) && service.r().X.a() != 0) {
            l = service.r().X.a();
          }
        } else {
          service.b().T.a("getSessionId has been disabled.");
        }
        if (l != null) {
          ((b2_2) ((d3_2) target).J).z().I((v0_2) payload, l);
          return;
        }
        // Null is still delivered so the callback always gets an answer; a RemoteException from it
        // is only logged.
        try {
          ((v0_2) payload).y1(null);
          return;
        } catch (RemoteException e) {
          ((b2_2) ((d3_2) target).J).b().O.b("getSessionId failed with exception", e);
          return;
        }
      default:
        // The listener is read and called under the holder's lock b, so it cannot change mid-call;
        // a null c drops the failure, and a null from k() throws.
        synchronized (((zb.t_2) target).b) {
          zb.t_2 listenerHolder = (zb.t_2) target;
          zb.e_2 listener = listenerHolder.c;
          if (listener != null) {
            Exception exception = ((zb.i_2) payload).k();
            Objects.requireNonNull(exception, "null reference");
            listener.onFailure(exception);
          }
        }
        return;
    }
  }

  /**
   * Shortcut for the cookie-report job, with kind fixed to 0.
   */
  public DelayedTask(e_2 generator, WebView webView) {
    kind = 0;
    payload = generator;
    target = webView;
  }
}

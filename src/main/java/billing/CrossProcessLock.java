/*
 * Holds two untyped slots, first and second, whose meaning depends on which constructor filled
 * them. As a file lock, acquire stores a FileChannel and its FileLock, and unlock releases them.
 * Other methods cast the same slots to other types: a registry and a completion source to
 * deregister, a dispatcher and a view to stop, selection parameters and target indices to build
 * candidate entries, and a bridge view and an action string for JSON events. Each method must be
 * used on an instance built by the matching constructor, or its casts throw ClassCastException.
 */
package billing;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import mb.c3_2;
import mb.d60;
import mb.dq0;
import mb.fw0;
import mb.g20;
import mb.hl1;
import mb.ib1;
import mb.kr;
import mb.lk2;
import mb.rk2;
import mb.un1;
import mb.vo1;
import mb.wk2;
import mb.x50;
import mb.x60;
import mb.xc0;
import mb.xk2;
import mb.xn1;
import mb.zd2;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossProcessLock implements qa.d_2, x60, zb.d_2, fw0, rk2 {
  public Object first;
  public Object second;

  /**
   * Any mode other than 3 fills the slots with an empty concurrent map and a zero counter; mode 3
   * leaves both null.
   */
  public CrossProcessLock(int mode) {
    if (mode != 3) {
      first = new ConcurrentHashMap<>();
      second = new AtomicInteger(0);
    }
  }

  public CrossProcessLock(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Acquires an exclusive lock on a file with the given name in the application private directory
   * of the caller app. Returns null if there is an error in acquiring the lock.
   *
   * <p>WARNING: Be sure to call {@link #unlock()}.
   */
  public static CrossProcessLock acquire(Context context, String lockName) {
    // Both start null, so the cleanup after a failure can tell how far acquisition got.
    FileChannel lockChannel = null;
    FileLock lock = null;
    try {
      File file = new File(context.getFilesDir(), lockName);
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      lockChannel = raf.getChannel();
      // lock() blocks until no other process holds a lock on the file; an overlapping lock in this
      // same JVM throws OverlappingFileLockException instead.
      lock = lockChannel.lock();
      return new CrossProcessLock(lockChannel, lock);
    } catch (IOException | Error | OverlappingFileLockException ex) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring",  ex);
    }
    // Reached only after a failure: releases and closes whatever was obtained, ignores any further
    // errors, and returns null.
    if (lock != null) {
      try {
        lock.release();
      } catch (IOException ex) {
        // ignore
      }
    }
    if (lockChannel != null) {
      try {
        lockChannel.close();
      } catch (IOException ex) {
        // ignore
      }
    }
    return null;
  }

  /** Releases the lock. */
  public void unlock() {
    // The lock is released before its channel is closed; if release throws, the close is skipped
    // and the error is only logged.
    try {
      ((FileLock) second).release();
      ((FileChannel) first).close();
    } catch (IOException ex) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring",  ex);
    }
  }

  public CrossProcessLock(Context appContext, SessionConfig config, SessionCallbacks callbacks) {
    first = appContext;
    // The adapter receives this instance, so it can reach back to the context stored in first.
    second = new SessionAdapter(this, config, callbacks);
  }

  @Override
  public void c(zb.i_2 task) {
    hl1 registry = (hl1) first;
    zb.j_2 completionSource = (zb.j_2) second;
    // The removal runs while holding the registry's monitor f, so it does not interleave with
    // other code that syncs on f.
    synchronized (registry.f) {
      registry.e.remove(completionSource);
    }
  }

  @Override
  public void I(boolean stop) {
    dq0 dispatcher = (dq0) first;
    x50 view = (x50) second;
    dispatcher.a();
    view.q0();
    ((d60) view.S()).v();
  }

  @Override
  public void e(Object o) {
    zd2 payload = (zd2) o;
  }

  @Override
  public List d(int index, xc0 candidateSet, int[] originalIndices) {
    // Returns entries for the first candidate only. A pixel limit is set when both viewport bounds
    // are set and the candidate nearly fills its aspect-fitted size, and each entry records
    // whether the candidate is within that limit.
    lk2 params = (lk2) first;
    int[] targetIndices = (int[]) second;
    vo1 ignored = xk2.j;
    int target = targetIndices[index];
    int maxWidth = params.a;
    int maxHeight = params.b;
    boolean allowRotation = params.c;
    // Stays MAX_VALUE when no viewport bound is set or no candidate qualifies, and then every
    // entry is marked within the limit.
    int maxLimitPixels = Integer.MAX_VALUE;
    if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
      // Only the first candidate of the set is considered.
      for (int i = 0; ; i++) {
        Objects.requireNonNull(candidateSet);
        if (i > 0) {
          break;
        }
        c3_2 candidate = candidateSet.c[i];
        // Candidates with unknown or non-positive dimensions cannot be fitted and are skipped.
        if (candidate.p <= 0 || candidate.q <= 0) {
          continue;
        }
        int viewportWidth, viewportHeight;
        // With rotation allowed, the viewport bounds are swapped when the candidate's landscape or
        // portrait orientation differs from the viewport's.
        if (allowRotation && ((candidate.p > candidate.q) != (maxWidth > maxHeight))) {
          viewportWidth = maxHeight;
          viewportHeight = maxWidth;
        } else {
          viewportWidth = maxWidth;
          viewportHeight = maxHeight;
        }
        // Cross-multiplying compares aspect ratios without division. Example: viewport 1920x1080
        // and candidate 1280x720 give tw = th = 1,382,400, so the width is pinned and size.x =
        // 1920.
        int tw = candidate.p * viewportHeight, th = candidate.q * viewportWidth;
        Point size = tw >= th ?
            new Point(viewportWidth, ib1.u(th, candidate.p)) :
            new Point(ib1.u(tw, candidate.q), viewportHeight);
        int pixels = candidate.p * candidate.q;
        // In that example 1280 < (int)(0.98f * 1920) = 1881, so no limit is set. Only a candidate
        // reaching 98% of the fitted width and height lowers the limit to its own pixel count.
        if (candidate.p >= (int) (0.98f * size.x) && candidate.q >= (int) (0.98f * size.y)
            && pixels < maxLimitPixels) {
          maxLimitPixels = pixels;
        }
      }
    }
    un1 result = xn1.z();
    for (int i = 0; ; i++) {
      Objects.requireNonNull(candidateSet);
      if (i > 0) {
        return result.I();
      }
      c3_2 candidate = candidateSet.c[i];
      // -1 in either dimension means the size is unknown, and such a candidate is within the limit
      // only when no limit was set.
      int pixels = (candidate.p == -1 || candidate.q == -1) ? -1
          : candidate.p * candidate.q;
      boolean withinLimit = maxLimitPixels == Integer.MAX_VALUE || (pixels != -1 && pixels <= maxLimitPixels);
      result.F(new wk2(index, candidateSet, i, params, originalIndices[i], withinLimit));
    }
  }

  public void onError(String s) {
    try {
      // The event carries the message and the action string held in second; nothing is sent when
      // first is null.
      JSONObject data = new JSONObject().put("message", s).put("action", (String) second);
      kr bridge = (x50) first;
      if (bridge != null) {
        bridge.b("onError", data);
      }
    } catch (JSONException e) {
      g20.e("Error occurred while dispatching error event.", e);
    }
  }

  /**
   * Unlike onError, this does not null-check first, so first must hold the bridge view. The
   * orientation is sent under the key rotation.
   */
  public void onScreenInfoChanged(int width, int height, int maxWidth, int maxHeight,
                                  float screenDensity, int screenOrientation) {
    try {
      JSONObject data = new JSONObject()
          .put("width", width)
          .put("height", height)
          .put("maxSizeWidth", maxWidth)
          .put("maxSizeHeight", maxHeight)
          .put("density", screenDensity)
          .put("rotation", screenOrientation);
      ((x50) first).b("onScreenInfoChanged", data);
    } catch (JSONException e) {
      g20.e("Error occurred while obtaining screen information.", e);
    }
  }

  /**
   * Sends the position and size as an onSizeChanged event; a JSON failure is only logged.
   */
  public void onSizeChanged(int x, int y, int width, int height) {
    try {
      JSONObject data = new JSONObject()
          .put("x", x)
          .put("y", y)
          .put("width", width)
          .put("height", height);
      ((x50) first).b("onSizeChanged", data);
    } catch (JSONException e) {
      g20.e("Error occurred while dispatching size change.", e);
    }
  }

  /**
   * Sends the new state as an onStateChanged event through the view held in first.
   */
  public void onStateChanged(String state) {
    try {
      JSONObject data = new JSONObject().put("state", state);
      ((x50) first).b("onStateChanged", data);
    } catch (JSONException e) {
      g20.e("Error occurred while dispatching state change.", e);
    }
  }
}

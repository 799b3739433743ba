/*
 * Defers a call to the owner's r4, passing the owner's L and the request's J, K, L and M, until
 * call() runs, and returns r4's result.
 */
package ads.signals;

import java.util.concurrent.Callable;

import mb.i10;

public final class SignalsCallable implements Callable {
  public final e_2 owner;
  public final i10 params;

  @Override
  public final Object call() {
    e_2 generator = owner;
    i10 request = this.params;
    return generator.r4(generator.L, request.J, request.K, request.L, request.M);
  }

  public SignalsCallable(e_2 owner, i10 params) {
    this.owner = owner;
    this.params = params;
  }
}

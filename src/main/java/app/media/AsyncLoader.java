/*
 * Declares one asynchronous load call taking a target, a request and a subsample size.
 */
package app.media;

public interface AsyncLoader {
    p0.k2_2<p2.d_2> load(y.k_2 target, p0.h_2 request, int subInSampleSize);
}

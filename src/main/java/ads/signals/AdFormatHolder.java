/*
 * Holds one ad format string, read once from the source's J field.
 */
package ads.signals;

public final class AdFormatHolder {
  public final String format;

  public AdFormatHolder(t1.b0_2 source) {
    format = (String) source.J;
  }
}

/*
 * Maps the held format string to an hg_2 constant on each b() call, in two steps: the switch picks
 * an index from 0 to 3, then the nested ternaries turn that index into the constant.
 */
package ads.signals;

import mb.hg_2;
import mb.ta2;

public final class AdFormatTypeProvider implements ta2 {
  public final AdFormatHolder format;

  @Override
  public final Object b() {
    char c;
    switch (this.format.format) {
      case "BANNER":
        c = 0;
        break;
      case "INTERSTITIAL":
        c = 1;
        break;
      case "NATIVE":
        c = 2;
        break;
      case "REWARDED":
        c = 3;
        break;
      default:
        // Matching is exact and case-sensitive, so "banner" or an unknown string lands here and
        // yields AD_INITIATER_UNSPECIFIED.
        c = 65535;
        break;
    }
    return c != 0 ? c != 1 ? c != 2 ? c != 3 ? hg_2.AD_INITIATER_UNSPECIFIED : hg_2.REWARD_BASED_VIDEO_AD : hg_2.AD_LOADER : hg_2.INTERSTITIAL : hg_2.BANNER;
  }

  public AdFormatTypeProvider(AdFormatHolder format) {
    this.format = format;
  }
}

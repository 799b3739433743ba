// Stand-in for Google Mobile Ads' MediaContent (see MobileAds.kt).
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

interface MediaContent {
    val mainImage: Drawable?
}

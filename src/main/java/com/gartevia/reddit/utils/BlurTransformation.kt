/*
 * A Coil Transformation that blurs by shrinking and then enlarging the bitmap. The size argument
 * is ignored, and the result always has the input's dimensions.
 */
package com.gartevia.reddit.utils

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Blurs an image (used for NSFW and spoiler covers) by shrinking it by [radius] with filtering and
 * scaling it back to its size.
 */
class BlurTransformation(
    @Suppress("unused") private val context: Context,
    private val radius: Float = 10f
) : Transformation {

    /**
     * The radius is part of the cache key, so results for different radii are cached separately.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Radii below 1 act as 1, so the image never grows. For example, a 1000x600 bitmap with
        // radius 10 shrinks to 100x60 before scaling back; each side is kept at least 1 pixel.
        val factor = radius.coerceAtLeast(1f)
        val small = Bitmap.createScaledBitmap(
            input,
            (input.width / factor).toInt().coerceAtLeast(1),
            (input.height / factor).toInt().coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}

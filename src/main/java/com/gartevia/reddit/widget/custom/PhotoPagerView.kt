/*
 * Shows a list of image urls in a ViewPager, with one ImageView per page that the adapter builds
 * on demand and loads through Coil. The adapter uses each page view itself as its page key. So
 * isViewFromObject compares by identity, and destroyItem removes that same view from the
 * container. Long presses report the page's url through a callback that can be replaced.
 */
package com.gartevia.reddit.widget.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import coil.load

/**
 * The full-screen photo pager of the preview screen.
 */
class PhotoPagerView(context: Context) : ViewPager(context)

/**
 * One page per image url; a long press on a page hands its url to itemLongClick.
 */
class PhotoPagerAdapter(private val urlList: List<String>) : PagerAdapter() {
    /**
     * The listener reads this property only when a press happens, so assigning a new lambda also
     * affects pages that already exist.
     */
    var itemLongClick: (String) -> Unit = {}

    override fun getCount(): Int = urlList.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val url = urlList[position]
        val image = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            load(url)
            setOnLongClickListener {
                itemLongClick(url)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}

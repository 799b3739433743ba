package com.gartevia.reddit.data.vo

/**
 * Home, Popular
 */
enum class HomeSource {
    /**
     * Which front-page listing is loaded; the order of values follows the doc comment above.
     */
    Home,
    Popular,
}

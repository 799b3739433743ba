/*
 * Three settings for when autoplay may run: always, only on Wi-Fi, or never.
 */
package com.gartevia.reddit.data.vo

enum class AutoPlayCondition {
    ALWAYS, WIFI, NEVER
}

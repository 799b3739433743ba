/*
 * Maps post-listing sort choices to the strings a request sends.
 */
package com.zalveno.araw.models.enums

enum class SubmissionsSorting(val requestName: String) {
    BEST("best"), HOT("hot"), NEW("new"), RISING("rising"), CONTROVERSIAL("controversial"), TOP("top")
}

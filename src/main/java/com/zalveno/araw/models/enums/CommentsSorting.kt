/*
 * Maps comment sort choices to request strings; for example, BEST sends confidence.
 */
package com.zalveno.araw.models.enums

enum class CommentsSorting(val requestName: String) {
    BEST("confidence"), TOP("top"), NEW("new"), CONTROVERSIAL("controversial"), OLD("old"), QA("qa")
}

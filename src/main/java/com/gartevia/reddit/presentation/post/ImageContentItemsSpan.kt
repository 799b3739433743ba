/*
 * Index-based span lookup: it fetches items[index] and asks span for its GridItemSpan in the given
 * scope; an index outside items throws.
 */
package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ImageContentItemsSpan(val span: (LazyGridItemSpanScope, Any) -> GridItemSpan, val items: List<Any>) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(scope, items.get(index))
    }

}

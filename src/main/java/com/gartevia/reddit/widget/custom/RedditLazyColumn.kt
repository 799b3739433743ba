/*
 * Renders a paged vertical list that asks for more data when its end comes into view.
 * RedditLazyColumn draws each item through rowContent and, while more data may exist, appends
 * LoadingSign as a trailing row. LoadingSign shows a looping animation and, 100 ms after entering
 * the composition, calls its load callback, which RedditLazyColumn skips while loadingMore is
 * true.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.gartevia.reddit.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.gartevia.reddit.core.log.AppLog

@Composable
fun LoadingSign(loadMore: () -> Unit) {
	val compositionSpec = LottieCompositionSpec.RawRes(R.raw.loading)
	val composition by rememberLottieComposition(compositionSpec)
	val coroutineScope = rememberCoroutineScope()

	LottieAnimation(
		composition = composition,
		modifier = Modifier.fillMaxWidth().height(72.dp),
		iterations = LottieConstants.IterateForever,
		isPlaying = true,
	)

	// Requests the next page shortly after the sign enters the composition
	DisposableEffect(Unit) {
		// The Unit key means this runs once per entry, but scrolling the sign out and back in
		// composes it afresh and schedules another request.
		coroutineScope.launch {
			delay(100)
			loadMore()
			AppLog.debug("Let's load more!")
		}
		// Cancelling the scope drops a pending loadMore if the sign leaves within the 100 ms
		// delay.
		onDispose {
			coroutineScope.cancel()
		}
	}
}

@Composable
fun RedditLazyColumn(
	modifier: Modifier = Modifier,
	state: LazyListState = rememberLazyListState(),
	items: List<Any>,
	loadMore: () -> Unit,
	loadingMore: Boolean = false,
	noMoreData: Boolean = false,
	contentPadding: PaddingValues = PaddingValues(0.dp),
	rowContent: @Composable (Any) -> Unit,
) {
	LazyColumn(
		modifier = modifier,
		state = state,
		contentPadding = contentPadding,
		reverseLayout = false
	) {
		items(items.size) { index ->
			rowContent(items[index])
		}

		// With an empty list no sign is added, so this column never requests a first page by
		// itself.
		if (!noMoreData && items.isNotEmpty()) {
			//load more
			item {
				AppLog.debug("add loading sign")
				// The guard skips the request while a load is already in flight, so a re-entering
				// sign adds no duplicate call.
				LoadingSign { if (!loadingMore) loadMore() }
			}
		}
	}
}

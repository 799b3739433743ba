/*
 * These aliases let the Small and Full card code name the same handler classes as the Big cards,
 * so the layouts share one behavior; an alias adds no new type or logic.
 */
package com.gartevia.reddit.presentation.submission

// The card callbacks that have one class for several card layouts.
internal typealias SubmissionUpVoteSmall = SubmissionUpVoteBig
internal typealias SubmissionDownVoteSmall = SubmissionDownVoteBig
internal typealias SubmissionNavigateSmall = SubmissionNavigateBig
internal typealias SubmissionTranslateSmall = SubmissionTranslateBig
internal typealias SubmissionPreviewSaveFull = SubmissionPreviewSaveBig
internal typealias SubmissionCommunityClickSmall = SubmissionCommunityClickBig
internal typealias SubmissionUserClickSmall = SubmissionUserClickBig

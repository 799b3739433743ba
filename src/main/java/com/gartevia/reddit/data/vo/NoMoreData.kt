package com.gartevia.reddit.data.vo

import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.base.ISubmissionData

/**
 * placeholder
 */
class NoMoreData : IDetailData, ISubmissionData

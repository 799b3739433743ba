/*
 * Field-less ISubmissionData marker for single sorting; it holds no state at all.
 */
package com.gartevia.reddit.data.vo

import com.gartevia.reddit.data.vo.base.ISubmissionData

class SingleSortingData : ISubmissionData

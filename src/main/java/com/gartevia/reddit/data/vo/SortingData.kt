/*
 * Field-less ISubmissionData marker for sorting; instances hold no fields and compare by identity.
 */
package com.gartevia.reddit.data.vo

import com.gartevia.reddit.data.vo.base.ISubmissionData

class SortingData : ISubmissionData

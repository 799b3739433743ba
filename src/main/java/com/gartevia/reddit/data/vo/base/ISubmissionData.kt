package com.gartevia.reddit.data.vo.base

/**
 * use to mark data which can be displayed in submission/post list
 */
interface ISubmissionData {
}

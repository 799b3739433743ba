/*
 * Empty marker interface; AdsVO implements it alongside ISubmissionData.
 */
package com.gartevia.reddit.data.vo.base

interface IDetailData {
}

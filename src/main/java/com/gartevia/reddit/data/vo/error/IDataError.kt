/*
 * Abstract error base implementing four item interfaces, so any subclass fits submission, detail,
 * message or comment data.
 */
package com.gartevia.reddit.data.vo.error

import com.gartevia.reddit.data.vo.base.IComment
import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.base.IMessage
import com.gartevia.reddit.data.vo.base.ISubmissionData

abstract class IDataError : ISubmissionData, IDetailData, IMessage, IComment

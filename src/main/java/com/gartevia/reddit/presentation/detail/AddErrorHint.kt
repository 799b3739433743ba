/*
 * Appends one load-error hint item to the end of the detail data list it is invoked with.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.error.LoadDataError

/**
 * 加载评论出错的「数据列表更新操作」
 */
private object AddErrorHint : (MutableList<IDetailData>) -> Unit {
    override fun invoke(updateDataList: MutableList<IDetailData>) {
        updateDataList.add(LoadDataError())
    }
}

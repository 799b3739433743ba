/*
 * Appends one no-more-data item to the end of the detail data list it is invoked with.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.NoMoreData
import com.gartevia.reddit.data.vo.base.IDetailData

/**
 * 加载到末尾的「数据列表更新操作」
 */
private object AddNoComment : (MutableList<IDetailData>) -> Unit {
    override fun invoke(updateDataList: MutableList<IDetailData>) {
        updateDataList.add(NoMoreData())
    }
}

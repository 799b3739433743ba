/*
 * Stateless IDetailData marker; as a plain class, each instance equals only itself.
 */
package com.gartevia.reddit.data.vo.detail

import com.gartevia.reddit.data.vo.base.IDetailData

class CommentLoading : IDetailData

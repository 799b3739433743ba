package com.gartevia.reddit.data.vo.base

/**
 * to mark data which can be displayed in comment list
 */
interface IComment {
}

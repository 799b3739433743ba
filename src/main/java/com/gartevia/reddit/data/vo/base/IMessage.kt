package com.gartevia.reddit.data.vo.base

/**
 * use for inbox message list
 */
interface IMessage {
}

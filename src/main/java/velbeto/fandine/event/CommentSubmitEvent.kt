package velbeto.fandine.event

import velbeto.fandine.model.order.PastOrderItem

/**
 * 评论提交成功
 */
class CommentSubmitEvent(
    val adapterPosition: Int?,
    val itemPosition: Int?,
    val orderItem: PastOrderItem
)

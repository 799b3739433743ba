/*
 * Renders one row of the blocked-user settings list from a BlockedUserWrap: a round avatar loaded
 * asynchronously, the user's name, and a block or unblock button. The card keeps no state of its
 * own. The button's label, action and loading state change only when the caller passes a wrap with
 * new blocked or updating values.
 */
package com.gartevia.reddit.presentation.settings.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.BlockedUserWrap
import com.gartevia.reddit.widget.custom.FollowButton

/**
 * 用户屏蔽列表项
 */
@Composable
fun BlockedUserListItemCard(blockedUserWrap: BlockedUserWrap, onClick: () -> Unit, onBlock: () -> Unit, onUnblock: () -> Unit) {
    // Padding comes after clickable, so the touch area includes it. The 48dp avatar with a 24dp
    // corner radius is a circle, and it shows the holder drawable while loading and on error. The
    // name's weight(1f) takes the width left over, which pushes the button to the end, and a long
    // name is cut to one line with an ellipsis. When blocked is true the button shows the unblock
    // text and calls onUnblock; otherwise it shows the block text and calls onBlock.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 头像
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(blockedUserWrap.blockedUser.iconImg)
                .placeholder(R.drawable.holder)
                .error(R.drawable.holder)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(24.dp))
        )

        // 用户名
        Text(
            text = blockedUserWrap.blockedUser.name,
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            color = MaterialTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )

        // 屏蔽/取消屏蔽按钮
        FollowButton(
            displayText = stringResource(id = if (blockedUserWrap.blocked) R.string.settings_account_block_user_unblock else R.string.settings_account_block_user_block),
            loading = blockedUserWrap.updating,
            onClick = { if (blockedUserWrap.blocked) onUnblock() else onBlock() }
        )
    }
}

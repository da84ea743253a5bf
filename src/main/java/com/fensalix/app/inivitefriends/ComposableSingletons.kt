/*
 * Keeps four composable lambdas as static fields (@JvmField) of one object, so every caller shares
 * the same instances. lambda1 and lambda2 are row contents for buttons: an icon, a 10dp gap and a
 * bold label, white for copy-link and purple for sharing. lambda3 shows InviteFriendsContent with
 * a remembered state, and lambda4 wraps lambda3 in a Surface with the theme's background color.
 */
package com.fensalix.app.inivitefriends

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R

@Suppress("ObjectPropertyName", "RedundantVisibilityModifier")
internal object ComposableSingletons {
    /**
     * alignByBaseline lines the icon up with the label's text baseline in the row. The icon has a
     * null content description, so only the text is read out.
     */
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_link),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.alignByBaseline()
        )
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = stringResource(R.string.copy_link),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            letterSpacing = 0.sp
        )
    }

    /**
     * This icon is fixed at 20dp, while lambda1's icon keeps the painter's own size.
     */
    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = null,
            modifier = Modifier.size(20.dp).alignByBaseline(),
            tint = Color(0xFF693AAF)
        )
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = stringResource(R.string.up_link),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF693AAF),
            letterSpacing = 0.sp
        )
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        val inviteFriendsState = remember {
            // remember keeps this state across recompositions. Both lambdas passed below are
            // empty, so nothing here ever changes it.
            mutableStateOf(InviteFriendsState(""))
        }

        InviteFriendsContent(inviteFriendsState.value, {}, {})
    }

    /**
     * lambda3 is read when this lambda runs, not when the object is created.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.background, content = lambda3)
    }
}

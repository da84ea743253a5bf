/*
 * Renders one menu tile: a clickable rounded surface showing the tinted icon and title, which
 * reports taps through onClick with its menu. For the members-group entry it also draws a red dot
 * while the LiveData from PendingMembersNotificationBadgesUtils holds true. That value is copied
 * into Compose state by an observer that DisposableEffect attaches when the tile enters
 * composition and removes when it leaves. This lets the dot follow later changes without leaving
 * observers behind.
 */
package com.fensalix.app.fragments.extendedNavigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fensalix.app.R
import com.fensalix.app.compose.appTypography
import com.fensalix.app.utils.PendingMembersNotificationBadgesUtils

/**
 * Surface with an onClick parameter is behind ExperimentalMaterialApi, which is why the opt-in is
 * needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuCard(menu: ExtendedMenu, modifier: Modifier, onClick: (ExtendedMenu) -> Unit) {
    Surface(
        onClick = { onClick(menu) },
        modifier = modifier
            .background(color = colorResource(id = R.color.colorLightBackground))
            .padding(5.dp)
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = R.color.colorLightSurface),
        contentColor = contentColorFor(colorResource(id = R.color.colorLightSurface)),
        elevation = 1.dp
    ) {
        // The column is fixed at 100 dp wide, so long titles wrap onto more lines instead of
        // widening the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(100.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The icon and the title share menu.tint, and the title string also serves as the
            // icon's content description.
            Image(
                painter = painterResource(id = menu.icon),
                contentDescription = stringResource(id = menu.title),
                Modifier.width(24.dp).height(24.dp),
                colorFilter = ColorFilter.tint(colorResource(id = menu.tint))
            )
            Text(
                text = stringResource(id = menu.title),
                color = colorResource(id = menu.tint),
                style = appTypography.caption
            )
        }

        // showNotificationBadge() is called on every recomposition. The DisposableEffect below is
        // keyed on the returned LiveData, so a different instance would dispose the old observer
        // and attach a new one.
        val notificationBadgesLiveData = PendingMembersNotificationBadgesUtils.showNotificationBadge()
        val lifecycle = LocalLifecycleOwner.current
        // The state is seeded from the LiveData only on first composition. It is false when
        // nothing has been set yet, and otherwise the current value, which may be null because
        // LiveData.value is nullable; later updates arrive through the observer.
        val showNotificationBadge = remember {
            mutableStateOf(
                if (notificationBadgesLiveData.isInitialized)
                    notificationBadgesLiveData.value
                else
                    false
            )
        }

        DisposableEffect(notificationBadgesLiveData, lifecycle) {
            observeNotificationBadgesVisibility(notificationBadgesLiveData = notificationBadgesLiveData,
                lifecycle = lifecycle,
                result = showNotificationBadge)
        }

        // Red dot on the members entry while there are pending members
        if (menu.title == R.string.menu_titial_members_group && showNotificationBadge.value == true) {
            // Comparing with true treats both false and null as no dot. The image is a later child
            // of the Surface than the column, so it is drawn over it.
            Image(
                painter = painterResource(id = R.drawable.ic_red_circle),
                contentDescription = stringResource(id = menu.title),
                modifier = Modifier
                    .padding(16.dp)
                    .size(10.dp),
                alignment = Alignment.TopEnd
            )
        }
    }
}

/**
 * Copies each value of notificationBadgesLiveData into result while lifecycle is active, and stops
 * observing when the effect leaves the composition.
 */
private fun DisposableEffectScope.observeNotificationBadgesVisibility(
    notificationBadgesLiveData: LiveData<Boolean>,
    lifecycle: LifecycleOwner,
    result: MutableState<Boolean?>,
): DisposableEffectResult {
    val observer = Observer<Boolean> { result.value = it }
    // A new observer registered with the lifecycle owner receives the latest set value once the
    // owner is started. This corrects the seeded state if the value changed before observing
    // began.
    notificationBadgesLiveData.observe(lifecycle, observer)
    return onDispose { notificationBadgesLiveData.removeObserver(observer) }
}

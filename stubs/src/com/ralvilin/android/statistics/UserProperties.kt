// Stand-in for the RalviLin statistics SDK (no registry serves it): properties of the current user.
package com.ralvilin.android.statistics

class UserProperties : BaseProperties<UserProperties.UserPropertyValue>() {
    data class UserPropertyValue(val value: String?)
}

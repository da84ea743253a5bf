/*
 * Eight fields that all default to Optional.Absent. shipping_cost and stock_amount are Doubles, so
 * a stock of 3 is passed as 3.0.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * Order differs from the other layer inputs: stock_status is second and shipping_cost comes before
 * article_number, so component2() returns stock_status.
 */
@StabilityInferred(parameters = 0)
data class CreateLayer5_extraFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val stock_status: Optional<String?> = Optional.Absent,
    val available_size: Optional<String?> = Optional.Absent,
    val fabric: Optional<String?> = Optional.Absent,
    val product_number: Optional<String?> = Optional.Absent,
    val shipping_cost: Optional<Double?> = Optional.Absent,
    val article_number: Optional<String?> = Optional.Absent,
    val stock_amount: Optional<Double?> = Optional.Absent,
)

/*
 * Eight fields that all default to Optional.Absent. shipping_cost and stock_amount are Doubles, so
 * a stock of 3 is passed as 3.0.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * Here stock_status is the sixth parameter, but it is third in the Layer2 to Layer4 inputs, so
 * positional calls differ.
 */
@StabilityInferred(parameters = 0)
data class CreateLayer1_extraFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val available_size: Optional<String?> = Optional.Absent,
    val product_number: Optional<String?> = Optional.Absent,
    val article_number: Optional<String?> = Optional.Absent,
    val fabric: Optional<String?> = Optional.Absent,
    val stock_status: Optional<String?> = Optional.Absent,
    val shipping_cost: Optional<Double?> = Optional.Absent,
    val stock_amount: Optional<Double?> = Optional.Absent,
)

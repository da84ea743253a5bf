/*
 * Eight fields that all default to Optional.Absent. shipping_cost and stock_amount are Doubles, so
 * a stock of 3 is passed as 3.0.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * Declares the same fields in the same order as the Layer3 and Layer4 inputs, so positional calls
 * match across those three.
 */
@StabilityInferred(parameters = 0)
data class CreateLayer2_extraFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val available_size: Optional<String?> = Optional.Absent,
    val stock_status: Optional<String?> = Optional.Absent,
    val product_number: Optional<String?> = Optional.Absent,
    val article_number: Optional<String?> = Optional.Absent,
    val fabric: Optional<String?> = Optional.Absent,
    val shipping_cost: Optional<Double?> = Optional.Absent,
    val stock_amount: Optional<Double?> = Optional.Absent,
)

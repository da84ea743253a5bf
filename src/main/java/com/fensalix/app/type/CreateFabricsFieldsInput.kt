/*
 * Has fourteen parameters, all defaulting to Optional.Absent. There are five
 * CreateKeyListofShopFieldsInput layer slots and five visible_ Booleans. superCategory, name and
 * keyword are Strings.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * As declared, component2() is layer4 and layer1 is component7, so positional calls and
 * destructuring must follow this order.
 */
@StabilityInferred(parameters = 0)
data class CreateFabricsFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val layer4: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val visible_Shoes: Optional<Boolean?> = Optional.Absent,
    val superCategory: Optional<String?> = Optional.Absent,
    val visible_Handbags: Optional<Boolean?> = Optional.Absent,
    val visible_Special: Optional<Boolean?> = Optional.Absent,
    val layer1: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val layer2: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val keyword: Optional<String?> = Optional.Absent,
    val visible_Clothing: Optional<Boolean?> = Optional.Absent,
    val visible_Accessories: Optional<Boolean?> = Optional.Absent,
    val layer3: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val layer5: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
)

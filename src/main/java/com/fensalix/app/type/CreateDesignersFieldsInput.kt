/*
 * Has seventeen parameters, all defaulting to Optional.Absent. There are five layer slots of
 * CreateKeyListofShopFieldsInput. The five visible_ flags, hasItems and showInBrowse are Booleans,
 * superCategory, keyword_filter and name are Strings, and logo is a FileInput.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * Declaration order is mixed, with layer2 fourth and layer1 tenth. Destructuring and positional
 * arguments follow this order, so component4() returns layer2.
 */
@StabilityInferred(parameters = 0)
data class CreateDesignersFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val superCategory: Optional<String?> = Optional.Absent,
    val visible_Accessories: Optional<Boolean?> = Optional.Absent,
    val layer2: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val visible_Handbags: Optional<Boolean?> = Optional.Absent,
    val layer3: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val visible_Shoes: Optional<Boolean?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val visible_Clothing: Optional<Boolean?> = Optional.Absent,
    val layer1: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val layer4: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val visible_Special: Optional<Boolean?> = Optional.Absent,
    val keyword_filter: Optional<String?> = Optional.Absent,
    val hasItems: Optional<Boolean?> = Optional.Absent,
    val layer5: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val showInBrowse: Optional<Boolean?> = Optional.Absent,
    val logo: Optional<FileInput?> = Optional.Absent,
)

/*
 * Has twenty-one parameters, all defaulting to Optional.Absent, so callers set only what they
 * need. The five layer slots take CreateKeyListofShopFieldsInput. The five visible_ flags and
 * showInBrowse are Booleans, count is a Double, and the remaining values other than ACL are
 * Strings, including name_de and name_es.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * Parameters are declared out of layer order, with layer4 before layer1. The generated componentN
 * functions and positional calls follow this declaration order, so component3() returns layer4;
 * use named arguments to avoid mixing slots up.
 */
@StabilityInferred(parameters = 0)
data class CreateColorsFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val visible_Shoes: Optional<Boolean?> = Optional.Absent,
    val layer4: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val visible_Special: Optional<Boolean?> = Optional.Absent,
    val visible_Accessories: Optional<Boolean?> = Optional.Absent,
    val superCategory: Optional<String?> = Optional.Absent,
    val layer1: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val visible_Handbags: Optional<Boolean?> = Optional.Absent,
    val visible_Clothing: Optional<Boolean?> = Optional.Absent,
    val layer2: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val keyword: Optional<String?> = Optional.Absent,
    val layer3: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val keyword_filter: Optional<String?> = Optional.Absent,
    val hexValue: Optional<String?> = Optional.Absent,
    val name_de: Optional<String?> = Optional.Absent,
    val layer5: Optional<CreateKeyListofShopFieldsInput?> = Optional.Absent,
    val showInBrowse: Optional<Boolean?> = Optional.Absent,
    val type: Optional<String?> = Optional.Absent,
    val name_es: Optional<String?> = Optional.Absent,
    val count: Optional<Double?> = Optional.Absent,
)

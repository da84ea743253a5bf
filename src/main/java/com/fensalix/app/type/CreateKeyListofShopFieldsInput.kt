/*
 * Bundles forty-four settings, each defaulting to Optional.Absent, so an instance can be built
 * empty and filled only where needed. Most are Strings named with a Key suffix, among them the
 * five img_extraurlNKey slots and two extra productId keys. shipping and returns each come in a
 * plain and an _en variant. Only showInImport, showInReport and isTrackable are Booleans.
 * CreateColorsFieldsInput, CreateDesignersFieldsInput and CreateFabricsFieldsInput use this type
 * for their five layer slots.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * As a data class, two instances are equal only when all forty-four fields match. Optional.Absent
 * differs from Optional.Present(null), so leaving a key out and sending it as null give unequal
 * values. With this many String parameters of one type, positional calls can silently swap values
 * such as colorKey and currencyKey, so named arguments are the reliable way to set them.
 */
@StabilityInferred(parameters = 0)
data class CreateKeyListofShopFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val colorKey: Optional<String?> = Optional.Absent,
    val currencyKey: Optional<String?> = Optional.Absent,
    val descriptionKey: Optional<String?> = Optional.Absent,
    val designerKey: Optional<String?> = Optional.Absent,
    val shopNameKey: Optional<String?> = Optional.Absent,
    val nameKey: Optional<String?> = Optional.Absent,
    val longDescriptionKey: Optional<String?> = Optional.Absent,
    val productIdKey: Optional<String?> = Optional.Absent,
    val sexKey: Optional<String?> = Optional.Absent,
    val styleKey: Optional<String?> = Optional.Absent,
    val priceKey: Optional<String?> = Optional.Absent,
    val productUrlKey: Optional<String?> = Optional.Absent,
    val superCategoryKey: Optional<String?> = Optional.Absent,
    val typeKey: Optional<String?> = Optional.Absent,
    val imageUrlKey: Optional<String?> = Optional.Absent,
    val updateDateKey: Optional<String?> = Optional.Absent,
    val tempKey: Optional<String?> = Optional.Absent,
    val priceOldKey: Optional<String?> = Optional.Absent,
    val discountKey: Optional<String?> = Optional.Absent,
    val showInImport: Optional<Boolean?> = Optional.Absent,
    val keyword_filter: Optional<String?> = Optional.Absent,
    val img_extraurl1Key: Optional<String?> = Optional.Absent,
    val img_extraurl2Key: Optional<String?> = Optional.Absent,
    val img_extraurl3Key: Optional<String?> = Optional.Absent,
    val img_extraurl4Key: Optional<String?> = Optional.Absent,
    val img_extraurl5Key: Optional<String?> = Optional.Absent,
    val availableSizeKey: Optional<String?> = Optional.Absent,
    val stockStatusKey: Optional<String?> = Optional.Absent,
    val productNumberKey: Optional<String?> = Optional.Absent,
    val articleNumberKey: Optional<String?> = Optional.Absent,
    val fabricKey: Optional<String?> = Optional.Absent,
    val shippingCostKey: Optional<String?> = Optional.Absent,
    val stockAmountKey: Optional<String?> = Optional.Absent,
    val shipping: Optional<String?> = Optional.Absent,
    val returns: Optional<String?> = Optional.Absent,
    val returns_en: Optional<String?> = Optional.Absent,
    val shipping_en: Optional<String?> = Optional.Absent,
    val showInReport: Optional<Boolean?> = Optional.Absent,
    val extra1_productIdKey: Optional<String?> = Optional.Absent,
    val extra2_productIdKey: Optional<String?> = Optional.Absent,
    val isTrackable: Optional<Boolean?> = Optional.Absent,
    val profile: Optional<String?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
)

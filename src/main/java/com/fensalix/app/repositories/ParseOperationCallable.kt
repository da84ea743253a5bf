/*
 * Packs the arguments of two unrelated background Parse jobs into one Callable, the constructor
 * used choosing the mode. Each public constructor maps its arguments onto the generic first,
 * second and third slots. call reads those slots back with casts that depend on mode.
 */
package com.fensalix.app.repositories

import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseException
import java.util.concurrent.Callable

/**
 * Runs one of two Parse operations in the background: mode 0 saves a
 * reshare activity combination, mode 1 fetches sticker category items
 * as QuickAdd items.
 */
class ParseOperationCallable private constructor(
    private val userId: String,
    private val first: Any,
    private val second: Any?,
    private val third: Boolean,
    private val mode: Int,
) : Callable<Any> {

    /**
     * Selects mode 0, placing the two strings and the flag in first, second and third.
     */
    constructor(userId: String, categoryId: String, colorsIds: String, refresh: Boolean) : this(
        userId,
        categoryId,
        colorsIds,
        refresh,
        0,
    )

    /**
     * Selects mode 1. The repository goes into second, which mode 1 never reads, and bypassLocal
     * becomes third.
     */
    constructor(
        userId: String,
        colorsIds: ArrayList<*>,
        bypassLocal: Boolean,
        unused: StickerRepository,
    ) : this(userId, colorsIds, unused, bypassLocal, 1)

    @Throws(ParseException::class)
    override fun call(): Any {
        if (mode == 0) {
            val parseObject = ParseUtils.createReshareActivityCombination(
                userId,
                first as String,
                second as String?,
                third,
            )
            parseObject.save()
            return parseObject
        }
        val query = ParseUtils.createStickerCategoryQuery(
            userId,
            @Suppress("UNCHECKED_CAST") (first as List<String>),
            32,
        )
        // Here third clears the query's cached result before find runs.
        if (third) query.clearCachedResult()
        val result = query.find()
        // Each found object becomes a QuickAdd item via the fixed "layer5" argument.
        return result.map { TransformUtils.createQuickAddItemFromLayerObject(it, "layer5") }
    }
}

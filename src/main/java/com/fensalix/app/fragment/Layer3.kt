/*
 * Holds one GraphQL fragment's result as immutable Kotlin values, marked as Apollo fragment data
 * through `Fragment.Data`. Each nested object in the selection gets its own nested data class, so
 * the classes form a tree rooted at `Layer3`. Nothing here fetches or parses data; it only carries
 * it.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * Only `objectId` and `createdAt` are non-null. Every other field may be null, so readers must
 * handle absent values.
 */
data class Layer3(
    val objectId: String,
    val width: Double?,
    val height: Double?,
    val createdAt: Date,
    val marginX: Double?,
    val marginY: Double?,

    val price: Double?,
    val productUrl: String?,

    val keyword : List<Keyword?>?,

    val displayName_shop: String?,
    val displayName_designer: String?,

    val displayName_type: String?,

    val priceOld: Double?,
    val imageNoBorderUrl: ImageNoBorderUrl?,
    val imageSingleItemViewUrl: ImageSingleItemViewUrl?,
    val image: Image?,
    val hidelayer3: Boolean?,

    val type: Type?,

    val shop: Shop?,

    val owner: Owner?,

    val imgOriginalGallery1: ImgOriginalGallery1?,

    val imgOriginalGallery2: ImgOriginalGallery2?,
    val imgOriginalGallery3: ImgOriginalGallery3?,
    val imgOriginalGallery4: ImgOriginalGallery4?,
    val imgOriginalGallery5: ImgOriginalGallery5?,

    val imageIphone: ImageIphone?,

    val addCount: Double?
) : Fragment.Data {
    /**
     * Shaped like `UserRole` but a separate type. `Owner.userRoles` uses this one and
     * `Profile.userRoles` uses the other, so values cannot be passed between them.
     */
    data class UserRole1(
        val __typename: String,
        val onElement: OnElement2?
    )

    /**
     * `value` is typed `Any`, so readers must cast it to a concrete type before use.
     */
    data class OnElement2(
        val value: Any
    )

    data class UserRole(
        val __typename: String,
        val onElement: OnElement1?
    )

    data class OnElement1(
        val value: Any
    )

    /**
     * Each image wrapper holds one non-null `url`. A missing image shows up as a null wrapper on
     * the parent field, not as a wrapper with no url.
     */
    data class ImageIphone(
        val url: String
    )

    data class ImgOriginalGallery5(
        val url: String
    )

    data class ImgOriginalGallery4(
        val url: String
    )

    data class ImgOriginalGallery3(
        val url: String
    )

    data class ImgOriginalGallery2(
        val url: String
    )

    data class ImgOriginalGallery1(
        val url: String
    )

    /**
     * Same fields as `Profile`, but a distinct class reached through `Layer3.owner` rather than
     * `Shop.profile`.
     */
    data class Owner(
        val objectId: String,
        val profilePicture: ProfilePicture1?,
        val displayName: String?,
        val userRoles: List<UserRole1?>?
    )

    data class ProfilePicture1(
        val url: String
    )

    data class Shop(
        val shopNameKey: String?,
        val isTrackable: Boolean?,

        val profile : Profile?
    )

    data class OnElement(
        val value: Any
    )

    data class Profile(
        val objectId: String,
        val profilePicture: ProfilePicture?,
        val displayName: String?,
        val userRoles: List<UserRole?>?
    )

    data class ProfilePicture(
        val url: String
    )

    data class Type(
        val name_de: String?
    )

    data class Image(
        val url: String
    )

    data class ImageSingleItemViewUrl(
        val url: String
    )

    data class ImageNoBorderUrl(
        val url: String
    )

    /**
     * `Layer3.keyword` is a nullable list of nullable `Keyword`s, so both the list and each entry
     * need a null check.
     */
    data class Keyword(
        val __typename: String,
        val onElement: OnElement?
    )

}

/*
 * Converts one GraphQL response object and the objects nested in it between JSON and the
 * PublicCombinationFragment model types, in both directions. For each model type there is one
 * Adapter object. Its fromJson walks the keys of the current JSON object, fills local variables by
 * each key's position in its RESPONSE_NAMES list, checks the required keys and then builds the
 * model. Its toJson writes every key back in list order. A nested object is handed to its own
 * adapter through an obj(false) wrapper, which opens and closes the JSON object, and a nullable()
 * wrapper, which lets a JSON null stand for a missing child. The adapters keep no mutable state
 * between calls, so the only thing they share is the name lists, whose order must agree with the
 * when branches.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Holds one Adapter object per model type. The top-level adapter reaches the others either
 * directly or, for the shop adapters, through Layer1 to Layer5, and for Thumbnail_image through
 * Wallpaper. The nesting of these calls therefore follows the nesting of the JSON and not Kotlin
 * scoping.
 */
@StabilityInferred(parameters = 0)
object PublicCombinationFragmentImpl_ResponseAdapter {
  /**
   * Maps the outer object with its eighteen keys. Neither method opens or closes the JSON object.
   * fromJson expects the reader to be already inside the object, and toJson writes only name and
   * value pairs. Whoever calls these methods must supply beginObject and endObject, as obj() does
   * for the nested adapters below.
   */
  @StabilityInferred(parameters = 0)
    object PublicCombinationFragment : Adapter<com.fensalix.app.fragment.PublicCombinationFragment> {
        /**
         * A name's index in this list is the number selectName returns and the number the when
         * branches in fromJson test. Inserting, removing or reordering a name here without
         * renumbering those branches would store values in the wrong variables. The entries are
         * JSON keys in the server's spelling, such as rich_image_thumbnail, while the Kotlin
         * properties are camel case.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
            "votes",
            "rank",
            "isStaffPicked",
            "rich_image_thumbnail",
            "image_thumbnail",
            "rich_image",
            "image",
            "objectId",
            "layer1",
            "layer2",
            "layer3",
            "layer4",
            "layer5",
            "likeCount",
            "comments",
            "wallpaper",
            "wallpaperCustomThumbnailImage",
            "contest"
        )

        /**
         * Accepts keys in any order, because each branch assigns only its own variable. A key that
         * appears twice keeps its last value, and a key that never appears leaves its variable
         * null. Example: {"objectId":"c1","votes":3,"layer1":{"objectId":"l1","shop":null}} sets
         * objectId to "c1", votes to 3.0 and layer1 to Layer1(objectId = "l1", shop = null), and
         * the other fifteen properties stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment {
            // Every slot starts at null so that the require after the loop can tell a required key
            // that never arrived from one that was read. Of these eighteen values, only objectId
            // has to be non-null in the built model.
            var votes: Double? = null
            var rank: Double? = null
            var isStaffPicked: Boolean? = null
            var richImageThumbnail: com.fensalix.app.fragment.PublicCombinationFragment.Rich_image_thumbnail? = null
            var imageThumbnail: com.fensalix.app.fragment.PublicCombinationFragment.Image_thumbnail? = null
            var richImage: com.fensalix.app.fragment.PublicCombinationFragment.Rich_image? = null
            var image: com.fensalix.app.fragment.PublicCombinationFragment.Image? = null
            var objectId: String? = null
            var layer1: com.fensalix.app.fragment.PublicCombinationFragment.Layer1? = null
            var layer2: com.fensalix.app.fragment.PublicCombinationFragment.Layer2? = null
            var layer3: com.fensalix.app.fragment.PublicCombinationFragment.Layer3? = null
            var layer4: com.fensalix.app.fragment.PublicCombinationFragment.Layer4? = null
            var layer5: com.fensalix.app.fragment.PublicCombinationFragment.Layer5? = null
            var likeCount: Double? = null
            var comments: Double? = null
            var wallpaper: com.fensalix.app.fragment.PublicCombinationFragment.Wallpaper? = null
            var wallpaperCustomThumbnailImage: com.fensalix.app.fragment.PublicCombinationFragment.WallpaperCustomThumbnailImage? = null
            var contest: com.fensalix.app.fragment.PublicCombinationFragment.Contest? = null
            // Runs once for each matched key. It stops as soon as selectName returns a number that
            // no branch handles, which is how the loop learns that the object has no more keys for
            // it.
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // JSON numbers are read as Double here, so a whole number such as 3 arrives as
                // 3.0. Any conversion to an integer type is left to the code that uses the model.
                0 -> votes = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> rank = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> isStaffPicked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens the nested object, runs Rich_image_thumbnail.fromJson inside it
                // and closes it again. nullable() returns null for a JSON null without calling
                // into the object adapter. The false argument asks for no buffering, so the nested
                // keys are read straight from the reader.
                3 -> richImageThumbnail = Rich_image_thumbnail.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> imageThumbnail = Image_thumbnail.obj(false).nullable().fromJson(reader, customScalarAdapters)
                5 -> richImage = Rich_image.obj(false).nullable().fromJson(reader, customScalarAdapters)
                6 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Uses the non-null StringAdapter because objectId is required. It is the only key
                // at this level read without a Nullable adapter or a nullable() wrapper.
                7 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                // Layer1 to Layer5 each have their own adapter and model type, although all five
                // read the same two keys. A change to the layer shape has to be repeated in all
                // five layer adapters and in Shop through Shop4.
                8 -> layer1 = Layer1.obj(false).nullable().fromJson(reader, customScalarAdapters)
                9 -> layer2 = Layer2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                10 -> layer3 = Layer3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                11 -> layer4 = Layer4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                12 -> layer5 = Layer5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                13 -> likeCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                14 -> comments = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                15 -> wallpaper = Wallpaper.obj(false).nullable().fromJson(reader, customScalarAdapters)
                16 -> wallpaperCustomThumbnailImage = WallpaperCustomThumbnailImage.obj(false).nullable().fromJson(reader, customScalarAdapters)
                17 -> contest = Contest.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // Checks only objectId after the loop. If the key never arrived, the lazy message
            // block calls missingField with the reader and the key name, and no partial model is
            // returned. Example: {"votes":1} ends the loop with objectId still null and fails
            // here.
            require(objectId != null) {
                missingField(reader, "objectId")
            }

            // objectId is smart-cast to String by the require above, which is what lets it fill
            // the non-null constructor parameter.
            return com.fensalix.app.fragment.PublicCombinationFragment(
                votes = votes,
                rank = rank,
                isStaffPicked = isStaffPicked,
                richImageThumbnail = richImageThumbnail,
                imageThumbnail = imageThumbnail,
                richImage = richImage,
                image = image,
                objectId = objectId,
                layer1 = layer1,
                layer2 = layer2,
                layer3 = layer3,
                layer4 = layer4,
                layer5 = layer5,
                likeCount = likeCount,
                comments = comments,
                wallpaper = wallpaper,
                wallpaperCustomThumbnailImage = wallpaperCustomThumbnailImage,
                contest = contest
            )
        }

        /**
         * Emits all eighteen keys in RESPONSE_NAMES order. Optional values that are null are
         * written as explicit JSON nulls rather than left out. Output from this method read back
         * through fromJson therefore gives the same property values.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment
        ) {
            // Each pair is written name first and then exactly one value through the matching
            // adapter. That is the order a JsonWriter expects inside an object.
            writer.name("votes")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.votes)
            writer.name("rank")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rank)
            writer.name("isStaffPicked")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isStaffPicked)
            writer.name("rich_image_thumbnail")
            // A null thumbnail becomes a JSON null through nullable(). A non-null one is written
            // by obj(false) as a complete object, with beginObject and endObject placed around
            // Rich_image_thumbnail.toJson.
            Rich_image_thumbnail.obj(false).nullable().toJson(writer, customScalarAdapters, value.richImageThumbnail)
            writer.name("image_thumbnail")
            Image_thumbnail.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageThumbnail)
            writer.name("rich_image")
            Rich_image.obj(false).nullable().toJson(writer, customScalarAdapters, value.richImage)
            writer.name("image")
            Image.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("objectId")
            // value.objectId is non-null by type, so this key is always written as a string, which
            // matches the require in fromJson.
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("layer1")
            Layer1.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer1)
            writer.name("layer2")
            Layer2.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer2)
            writer.name("layer3")
            Layer3.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer3)
            writer.name("layer4")
            Layer4.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer4)
            writer.name("layer5")
            Layer5.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer5)
            writer.name("likeCount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.likeCount)
            writer.name("comments")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.comments)
            writer.name("wallpaper")
            Wallpaper.obj(false).nullable().toJson(writer, customScalarAdapters, value.wallpaper)
            writer.name("wallpaperCustomThumbnailImage")
            WallpaperCustomThumbnailImage.obj(false).nullable().toJson(writer, customScalarAdapters, value.wallpaperCustomThumbnailImage)
            writer.name("contest")
            // contest is last both in the name list and in this write order. A new field must be
            // added to the list, the variables, the when, the constructor call and this method, in
            // the same position in each.
            Contest.obj(false).nullable().toJson(writer, customScalarAdapters, value.contest)
        }
    }

  /**
   * Reads the single url key of the rich thumbnail object. Like every nested adapter here, it runs
   * only between the beginObject and endObject that its obj(false) wrapper supplies.
   */
  @StabilityInferred(parameters = 0)
    object Rich_image_thumbnail : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Rich_image_thumbnail> {
        /**
         * With one name, selectName can return only 0 for a match, and any other result ends the
         * loop in fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        /**
         * Example: {"url":"u"} sets url to "u" and returns Rich_image_thumbnail(url = "u"), while
         * {} leaves url null and fails at the require below.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Rich_image_thumbnail {
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // url is required even though the parent's field is nullable. The parent may send null
            // for the whole thumbnail, but a thumbnail object that is present must carry a url.
            require(url != null) {
                missingField(reader, "url")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Rich_image_thumbnail(
                url = url
            )
        }

        /**
         * Writes only the object's contents. The enclosing braces come from obj(false) in the
         * parent's toJson.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Rich_image_thumbnail
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

  /**
   * Has the same shape and rules as Rich_image_thumbnail but builds a different model type, so the
   * two cannot share one adapter. An image_thumbnail object present without a url fails parsing.
   */
  @StabilityInferred(parameters = 0)
    object Image_thumbnail : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Image_thumbnail> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        /**
         * Returns only after the reader has consumed every key it will take from this object,
         * which leaves the reader where the wrapping obj() can close the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Image_thumbnail {
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(url != null) {
                missingField(reader, "url")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Image_thumbnail(
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Image_thumbnail
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

  /**
   * Adapter for the rich_image key, with one required url and the same read and write steps as the
   * thumbnail adapters.
   */
  @StabilityInferred(parameters = 0)
    object Rich_image : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Rich_image> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        /**
         * Example of a repeated key: {"url":"a","url":"b"} gives Rich_image(url = "b"), because
         * the second assignment replaces the first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Rich_image {
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(url != null) {
                missingField(reader, "url")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Rich_image(
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Rich_image
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

  /**
   * Adapter for the image key. It also has a single required url, and its model is separate from
   * the thumbnail and rich variants.
   */
  @StabilityInferred(parameters = 0)
    object Image : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Image> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        /**
         * Any failure inside this method, including the require on url, propagates up through the
         * outer fromJson, so one bad image object rejects the whole combination.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Image {
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(url != null) {
                missingField(reader, "url")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Image(
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Image
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

  /**
   * Reads a required objectId and an optional shop. The shop goes to Shop, the first of five shop
   * adapters with the same shape, each bound to one layer: Layer1 to Shop, Layer2 to Shop1, and so
   * on up to Layer5 to Shop4.
   */
  @StabilityInferred(parameters = 0)
    object Layer1 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Layer1> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "objectId",
            "shop"
        )

        /**
         * Example: {"objectId":"l1","shop":{"shopNameKey":"k","isTrackable":true}} gives
         * Layer1(objectId = "l1", shop = Shop(shopNameKey = "k", isTrackable = true)). With
         * "shop":null, shop is null and the layer is still built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Layer1 {
            var objectId: String? = null
            var shop: com.fensalix.app.fragment.PublicCombinationFragment.Shop? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested shop is parsed in the middle of this loop. When that call returns,
                // the reader is past the shop object and the loop continues with the layer's next
                // key.
                1 -> shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // A layer object without objectId fails here. The error is not caught anywhere in this
            // object, so it also fails the outer fromJson that called this adapter.
            require(objectId != null) {
                missingField(reader, "objectId")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Layer1(
                objectId = objectId,
                shop = shop
            )
        }

        /**
         * Writes objectId and then shop, following RESPONSE_NAMES. A null shop is written as a
         * JSON null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Layer1
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("shop")
            Shop.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
        }
    }

  /**
   * Holds two optional values and has no require, so an empty object {} yields Shop(shopNameKey =
   * null, isTrackable = null) rather than failing.
   */
  @StabilityInferred(parameters = 0)
    object Shop : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Shop> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "shopNameKey",
            "isTrackable"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Shop {
            var shopNameKey: String? = null
            var isTrackable: Boolean? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, so "shopNameKey":null and a missing
                // shopNameKey key give the same result.
                0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Shop(
                shopNameKey = shopNameKey,
                isTrackable = isTrackable
            )
        }

        /**
         * Both keys are always written, so a Shop with two null values becomes
         * {"shopNameKey":null,"isTrackable":null} once obj() adds the braces.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Shop
        ) {
            writer.name("shopNameKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
            writer.name("isTrackable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
        }
    }

  /**
   * Differs from Layer1 only in its shop type, Shop1. Keep that pairing when editing, because this
   * layer's constructor takes a Shop1 and would not accept a Shop.
   */
  @StabilityInferred(parameters = 0)
    object Layer2 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Layer2> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "objectId",
            "shop"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Layer2 {
            var objectId: String? = null
            // The variable's type has to match Shop1's adapter below. Using Shop here would not
            // fit the Layer2 constructor.
            var shop: com.fensalix.app.fragment.PublicCombinationFragment.Shop1? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> shop = Shop1.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(objectId != null) {
                missingField(reader, "objectId")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Layer2(
                objectId = objectId,
                shop = shop
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Layer2
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("shop")
            Shop1.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
        }
    }

  /**
   * Shop1 reads and writes the same two optional keys as Shop, but produces the type that Layer2
   * expects.
   */
  @StabilityInferred(parameters = 0)
    object Shop1 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Shop1> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "shopNameKey",
            "isTrackable"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Shop1 {
            var shopNameKey: String? = null
            var isTrackable: Boolean? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Shop1(
                shopNameKey = shopNameKey,
                isTrackable = isTrackable
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Shop1
        ) {
            writer.name("shopNameKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
            writer.name("isTrackable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
        }
    }

  /**
   * Third layer adapter, with a required objectId and a shop handed to Shop2. A missing objectId
   * fails parsing, and a missing or null shop leaves shop null.
   */
  @StabilityInferred(parameters = 0)
    object Layer3 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Layer3> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "objectId",
            "shop"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Layer3 {
            var objectId: String? = null
            var shop: com.fensalix.app.fragment.PublicCombinationFragment.Shop2? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> shop = Shop2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(objectId != null) {
                missingField(reader, "objectId")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Layer3(
                objectId = objectId,
                shop = shop
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Layer3
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("shop")
            Shop2.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
        }
    }

  /**
   * Shop2 is bound to Layer3 and has the same two optional keys as Shop, so an empty object still
   * builds.
   */
  @StabilityInferred(parameters = 0)
    object Shop2 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Shop2> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "shopNameKey",
            "isTrackable"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Shop2 {
            var shopNameKey: String? = null
            var isTrackable: Boolean? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Shop2(
                shopNameKey = shopNameKey,
                isTrackable = isTrackable
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Shop2
        ) {
            writer.name("shopNameKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
            writer.name("isTrackable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
        }
    }

  /**
   * Fourth layer adapter, with a required objectId and a shop handed to Shop3.
   */
  @StabilityInferred(parameters = 0)
    object Layer4 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Layer4> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "objectId",
            "shop"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Layer4 {
            var objectId: String? = null
            var shop: com.fensalix.app.fragment.PublicCombinationFragment.Shop3? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> shop = Shop3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(objectId != null) {
                missingField(reader, "objectId")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Layer4(
                objectId = objectId,
                shop = shop
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Layer4
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("shop")
            Shop3.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
        }
    }

  /**
   * Shop3 is the shop type bound to Layer4. Neither of its keys is required.
   */
  @StabilityInferred(parameters = 0)
    object Shop3 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Shop3> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "shopNameKey",
            "isTrackable"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Shop3 {
            var shopNameKey: String? = null
            var isTrackable: Boolean? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Shop3(
                shopNameKey = shopNameKey,
                isTrackable = isTrackable
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Shop3
        ) {
            writer.name("shopNameKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
            writer.name("isTrackable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
        }
    }

  /**
   * Fifth and last layer adapter, with a required objectId and a shop handed to Shop4.
   */
  @StabilityInferred(parameters = 0)
    object Layer5 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Layer5> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "objectId",
            "shop"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Layer5 {
            var objectId: String? = null
            var shop: com.fensalix.app.fragment.PublicCombinationFragment.Shop4? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> shop = Shop4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(objectId != null) {
                missingField(reader, "objectId")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Layer5(
                objectId = objectId,
                shop = shop
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Layer5
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("shop")
            Shop4.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
        }
    }

  /**
   * Shop4 is the shop type bound to Layer5. Keep its two keys in step with the other four shop
   * adapters.
   */
  @StabilityInferred(parameters = 0)
    object Shop4 : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Shop4> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "shopNameKey",
            "isTrackable"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Shop4 {
            var shopNameKey: String? = null
            var isTrackable: Boolean? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Shop4(
                shopNameKey = shopNameKey,
                isTrackable = isTrackable
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Shop4
        ) {
            writer.name("shopNameKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
            writer.name("isTrackable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
        }
    }

  /**
   * Contains one optional nested thumbnail_image object, so parsing goes two levels below the
   * outer object. The parent's obj(false) wraps this object, and the obj(false) call inside
   * fromJson wraps the thumbnail.
   */
  @StabilityInferred(parameters = 0)
    object Wallpaper : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Wallpaper> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "thumbnail_image"
        )

        /**
         * Example: {"thumbnail_image":null} and {} both give Wallpaper(thumbnailImage = null).
         * There is no require, because nothing at this level is mandatory.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Wallpaper {
            var thumbnailImage: com.fensalix.app.fragment.PublicCombinationFragment.Thumbnail_image? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // A present thumbnail_image object must contain url, or Thumbnail_image.fromJson
                // fails and the whole wallpaper fails with it.
                0 -> thumbnailImage = Thumbnail_image.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Wallpaper(
                thumbnailImage = thumbnailImage
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Wallpaper
        ) {
            // The JSON key keeps its snake_case spelling while the property is thumbnailImage. If
            // one is renamed without the other, the value is no longer matched when read back.
            writer.name("thumbnail_image")
            Thumbnail_image.obj(false).nullable().toJson(writer, customScalarAdapters, value.thumbnailImage)
        }
    }

  /**
   * Reads the thumbnail nested inside wallpaper, with a single required url.
   */
  @StabilityInferred(parameters = 0)
    object Thumbnail_image : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Thumbnail_image> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Thumbnail_image {
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(url != null) {
                missingField(reader, "url")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Thumbnail_image(
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Thumbnail_image
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

  /**
   * Maps a key of the outer object, not one nested under wallpaper, although it has the same
   * url-only shape as Thumbnail_image. A present object without a url fails parsing.
   */
  @StabilityInferred(parameters = 0)
    object WallpaperCustomThumbnailImage : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.WallpaperCustomThumbnailImage> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.WallpaperCustomThumbnailImage {
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            require(url != null) {
                missingField(reader, "url")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.WallpaperCustomThumbnailImage(
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.WallpaperCustomThumbnailImage
        ) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

  /**
   * Reads a contest reference with a required objectId and an optional name.
   */
  @StabilityInferred(parameters = 0)
    object Contest : Adapter<com.fensalix.app.fragment.PublicCombinationFragment.Contest> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "objectId",
            "name"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PublicCombinationFragment.Contest {
            var objectId: String? = null
            var name: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                // name may be missing or null without failing, unlike objectId, which is read with
                // the non-null StringAdapter.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // Example: {"name":"x"} fails here because objectId never arrived, while
            // {"objectId":"k"} builds Contest(objectId = "k", name = null).
            require(objectId != null) {
                missingField(reader, "objectId")
            }

            return com.fensalix.app.fragment.PublicCombinationFragment.Contest(
                objectId = objectId,
                name = name
            )
        }

        /**
         * Writes objectId and then name. A null name is written as a JSON null, so the key is
         * always present in the output.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.fragment.PublicCombinationFragment.Contest
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}

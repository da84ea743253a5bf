/*
 * Converts the JSON of one post with an outfit to and from the nested PostOutfitFragment model,
 * one adapter object per nested type. PostOutfitFragment.fromJson is the entry point: it reads the
 * known top-level keys and hands each nested object to its adapter through obj(), which opens and
 * closes the braces. Adapters that delegate to another fragment's adapter read __typename, then
 * rewind the reader and let that fragment adapter read the same object again, so they are always
 * reached through obj(buffered = true). Flavor rewinds once for each inline type whose condition
 * matches __typename. Each toJson writes keys in RESPONSE_NAMES order and leaves braces to the
 * caller.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.util.Date

object PostOutfitFragmentImpl_ResponseAdapter {
  /**
   * Reads a flat object with two required string keys; it never rewinds, so callers can wrap it
   * with obj(buffered = false).
   */
  object ActivityCombination : Adapter<com.fensalix.app.fragment.PostOutfitFragment.ActivityCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
        : com.fensalix.app.fragment.PostOutfitFragment.ActivityCombination {
      var objectId: String? = null
      var type: String? = null

      // selectName returns the position of the current key in RESPONSE_NAMES, so branch 0 is
      // objectId and branch 1 is type; any other result ends the loop. If a key repeats, the later
      // value overwrites the earlier one.
      loop@ while (true) {
        when (reader.selectName(ActivityCombination.RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // missingField throws instead of returning, so an object lacking either key fails the whole
      // read rather than producing a partial model.
      return com.fensalix.app.fragment.PostOutfitFragment.ActivityCombination(
        objectId = objectId ?: missingField(reader, "objectId"),
        type = type ?: missingField(reader, "type")
      )
    }

    /**
     * Writes only name/value pairs: the enclosing obj() adapter emits the surrounding braces, so
     * calling this directly on a writer that is not inside an object produces malformed JSON.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.ActivityCombination,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    /**
     * The index of each name here must match its branch in fromJson; reordering this list without
     * reordering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("objectId", "type")
  }

  /**
   * Pairs the __typename of the challenge with a ChallengeFragment that is parsed from the same
   * JSON object, so a single object yields both parts.
   */
  object Challenge : Adapter<com.fensalix.app.fragment.PostOutfitFragment.Challenge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.Challenge {
      // The loop only looks for __typename; it does not consume the fields that the fragment needs
      // for the second pass.
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(Challenge.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The first pass has already moved through the object, and rewind returns to its start so
      // the fragment adapter can read its own fields. This works only on a buffered reader, which
      // is why OnPostOutfitFlavorChallenge wraps this adapter with obj(buffered = true).
      reader.rewind()

      // The fragment adapter reads the object from its start, in the same way as the first pass.
      val challengeFragment =
          ChallengeFragmentImpl_ResponseAdapter.ChallengeFragment.fromJson(reader,
          customScalarAdapters)

      // The __typename check comes after the fragment is parsed, so a missing typename still fails
      // the read, but only once the second pass is done.
      return com.fensalix.app.fragment.PostOutfitFragment.Challenge(
        typename = __typename ?: missingField(reader, "__typename"),
        challengeFragment = challengeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.Challenge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // The fragment's fields go into the same JSON object right after __typename, which gives
      // back one flat object rather than a nested one.
      ChallengeFragmentImpl_ResponseAdapter.ChallengeFragment.toJson(writer, customScalarAdapters,
          value.challengeFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the two-pass pattern of Challenge, with PostDescriptionFragment as the delegate;
   * PostOutfitFragment reaches it through obj(buffered = true) so the rewind is possible.
   */
  object Description : Adapter<com.fensalix.app.fragment.PostOutfitFragment.Description> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.Description {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(Description.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()

      val postDescriptionFragment =
          PostDescriptionFragmentImpl_ResponseAdapter.PostDescriptionFragment.fromJson(reader,
          customScalarAdapters)

      return com.fensalix.app.fragment.PostOutfitFragment.Description(
        typename = __typename ?: missingField(reader, "__typename"),
        postDescriptionFragment = postDescriptionFragment
      )
    }

    /**
     * Writes __typename, then lets the description fragment add its fields to the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.Description,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      PostDescriptionFragmentImpl_ResponseAdapter.PostDescriptionFragment.toJson(writer,
          customScalarAdapters, value.postDescriptionFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Uses the same two-pass read, with DiscoveredPostFragment as the delegate;
   * OnPostOutfitFlavorDiscovered wraps it with obj(buffered = true) to allow the rewind.
   */
  object DiscoveredPost : Adapter<com.fensalix.app.fragment.PostOutfitFragment.DiscoveredPost> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.DiscoveredPost {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(DiscoveredPost.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()

      val discoveredPostFragment =
          DiscoveredPostFragmentImpl_ResponseAdapter.DiscoveredPostFragment.fromJson(reader,
          customScalarAdapters)

      return com.fensalix.app.fragment.PostOutfitFragment.DiscoveredPost(
        typename = __typename ?: missingField(reader, "__typename"),
        discoveredPostFragment = discoveredPostFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.DiscoveredPost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // The discovered-post fragment writes its fields into the object that was opened by the
      // caller.
      DiscoveredPostFragmentImpl_ResponseAdapter.DiscoveredPostFragment.toJson(writer,
          customScalarAdapters, value.discoveredPostFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Holds two optional nested objects. Neither one rewinds, so both are read unbuffered and
   * straight from the stream.
   */
  object External : Adapter<com.fensalix.app.fragment.PostOutfitFragment.External> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.External {
      var activityCombination: com.fensalix.app.fragment.PostOutfitFragment.ActivityCombination? = null
      var publicCombination: com.fensalix.app.fragment.PostOutfitFragment.PublicCombination? = null

      loop@ while (true) {
        when (reader.selectName(External.RESPONSE_NAMES)) {
          0 -> {
            // nullable() turns a JSON null into a Kotlin null, and obj() reads the braces around a
            // non-null object.
            activityCombination =
                ActivityCombination.obj(buffered = false).nullable().fromJson(reader,
                customScalarAdapters)
          }
          1 -> {
            publicCombination =
                PublicCombination.obj(buffered = false).nullable().fromJson(reader,
                customScalarAdapters)
          }
          else -> break@loop
        }
      }

      // Neither field goes through missingField, so an absent key and a null value both give null;
      // for example, {"publicCombination":{"objectId":"x"}} gives activityCombination = null.
      return com.fensalix.app.fragment.PostOutfitFragment.External(
        activityCombination = activityCombination,
        publicCombination = publicCombination
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.External,
    ) {
      // The names are written even when the values are null, and nullable() then writes a JSON
      // null for them.
      writer.name("activityCombination")
      ActivityCombination.obj(buffered = false).nullable().toJson(writer,
          customScalarAdapters, value.activityCombination)
      writer.name("publicCombination")
      PublicCombination.obj(buffered = false).nullable().toJson(writer,
          customScalarAdapters, value.publicCombination)
    }

    val RESPONSE_NAMES: List<String> = listOf("activityCombination", "publicCombination")
  }

  /**
   * Chooses which inline parts to fill from the runtime __typename. There can be up to three, and
   * each one reparses the same buffered object.
   */
  object Flavor : Adapter<com.fensalix.app.fragment.PostOutfitFragment.Flavor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.Flavor {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(Flavor.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike the other adapters, a missing __typename here fails through check, which throws
      // IllegalStateException, because the type conditions below cannot be evaluated without it.
      check(__typename != null) { "__typename was not found" }

      // Each condition is true when __typename is in the listed possible types. The three
      // conditions are worked out before any rewind, so the first pass is fully complete before
      // any inline part is read.
      val condition_onPostOutfitFlavorFensalixSuggestion =
           possibleTypes("PostOutfitFlavorFensalixSuggestion").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)

      val condition_onPostOutfitFlavorChallenge =
           possibleTypes("PostOutfitFlavorChallenge").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)

      val condition_onPostOutfitFlavorDiscovered =
           possibleTypes("PostOutfitFlavorDiscovered").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)

      // Each matching branch rewinds again, because the previous adapter read has already moved
      // through the object.
      val onPostOutfitFlavorFensalixSuggestion = if (condition_onPostOutfitFlavorFensalixSuggestion) {
        reader.rewind()
        OnPostOutfitFlavorFensalixSuggestion.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val onPostOutfitFlavorChallenge = if (condition_onPostOutfitFlavorChallenge) {
        reader.rewind()
        OnPostOutfitFlavorChallenge.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val onPostOutfitFlavorDiscovered = if (condition_onPostOutfitFlavorDiscovered) {
        reader.rewind()
        OnPostOutfitFlavorDiscovered.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // If __typename is "PostOutfitFlavorChallenge", only onPostOutfitFlavorChallenge is
      // non-null. A typename that matches none of the three conditions leaves all three null and
      // keeps only typename.
      return com.fensalix.app.fragment.PostOutfitFragment.Flavor(
        typename = __typename,
        onPostOutfitFlavorFensalixSuggestion = onPostOutfitFlavorFensalixSuggestion,
        onPostOutfitFlavorChallenge = onPostOutfitFlavorChallenge,
        onPostOutfitFlavorDiscovered = onPostOutfitFlavorDiscovered
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.Flavor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Only the inline parts that are present add their fields after __typename, all into the
      // same flat object.
      value.onPostOutfitFlavorFensalixSuggestion?.let {
        OnPostOutfitFlavorFensalixSuggestion.toJson(writer, customScalarAdapters, it)
      }
      value.onPostOutfitFlavorChallenge?.let {
        OnPostOutfitFlavorChallenge.toJson(writer, customScalarAdapters, it)
      }
      value.onPostOutfitFlavorDiscovered?.let {
        OnPostOutfitFlavorDiscovered.toJson(writer, customScalarAdapters, it)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the two-pass pattern, with ImageFileInfoFragment as the delegate; PostOutfitFragment
   * reads it through obj(buffered = true).
   */
  object Image : Adapter<com.fensalix.app.fragment.PostOutfitFragment.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.Image {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(Image.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()

      val imageFileInfoFragment =
          ImageFileInfoFragmentImpl_ResponseAdapter.ImageFileInfoFragment.fromJson(reader,
          customScalarAdapters)

      return com.fensalix.app.fragment.PostOutfitFragment.Image(
        typename = __typename ?: missingField(reader, "__typename"),
        imageFileInfoFragment = imageFileInfoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      ImageFileInfoFragmentImpl_ResponseAdapter.ImageFileInfoFragment.toJson(writer,
          customScalarAdapters, value.imageFileInfoFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads seven required counters and flags from a flat object. It needs no rewind, so
   * PostOutfitFragment reads it unbuffered.
   */
  object Interactions : Adapter<com.fensalix.app.fragment.PostOutfitFragment.Interactions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.Interactions {
      var likeCount: Int? = null
      var commentCount: Int? = null
      var discoveryCount: Int? = null
      var isLiked: Boolean? = null
      var isDiscovered: Boolean? = null
      var isSuperliked: Boolean? = null
      var superlikeCount: Int? = null

      loop@ while (true) {
        when (reader.selectName(Interactions.RESPONSE_NAMES)) {
          // Branches 0 to 6 follow the order of RESPONSE_NAMES: the four counts go through
          // IntAdapter and the three flags through BooleanAdapter.
          0 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> commentCount = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> discoveryCount = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> isLiked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isDiscovered = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isSuperliked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> superlikeCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Each field is required one by one: an object that has the first six keys but lacks
      // superlikeCount still throws from missingField.
      return com.fensalix.app.fragment.PostOutfitFragment.Interactions(
        likeCount = likeCount ?: missingField(reader, "likeCount"),
        commentCount = commentCount ?: missingField(reader, "commentCount"),
        discoveryCount = discoveryCount ?: missingField(reader, "discoveryCount"),
        isLiked = isLiked ?: missingField(reader, "isLiked"),
        isDiscovered = isDiscovered ?: missingField(reader, "isDiscovered"),
        isSuperliked = isSuperliked ?: missingField(reader, "isSuperliked"),
        superlikeCount = superlikeCount ?: missingField(reader, "superlikeCount")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.Interactions,
    ) {
      // The keys are written in the same order as RESPONSE_NAMES, so output that is read back
      // lines up with the read order.
      writer.name("likeCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
      writer.name("commentCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
      writer.name("discoveryCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.discoveryCount)
      writer.name("isLiked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiked)
      writer.name("isDiscovered")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDiscovered)
      writer.name("isSuperliked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSuperliked)
      writer.name("superlikeCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.superlikeCount)
    }

    val RESPONSE_NAMES: List<String> = listOf("likeCount", "commentCount", "discoveryCount",
        "isLiked", "isDiscovered", "isSuperliked", "superlikeCount")
  }

  /**
   * Wraps one required challenge object; Challenge rewinds inside its own read, so it is opened
   * with obj(buffered = true).
   */
  object OnPostOutfitFlavorChallenge : Adapter<com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorChallenge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorChallenge {
      var challenge: com.fensalix.app.fragment.PostOutfitFragment.Challenge? = null

      loop@ while (true) {
        when (reader.selectName(OnPostOutfitFlavorChallenge.RESPONSE_NAMES)) {
          0 -> {
            challenge =
                Challenge.obj(buffered = true).fromJson(reader, customScalarAdapters) }
          else -> break@loop
        }
      }

      return com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorChallenge(
        challenge = challenge ?: missingField(reader, "challenge")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorChallenge,
    ) {
      writer.name("challenge")
      // Uses the same buffered wrapper for writing as for reading, so both directions stay alike.
      Challenge.obj(buffered = true).toJson(writer, customScalarAdapters, value.challenge)
    }

    val RESPONSE_NAMES: List<String> = listOf("challenge")
  }

  /**
   * Matches only __typename, and stores it under the name suggestionTypename rather than typename.
   */
  object OnPostOutfitFlavorFensalixSuggestion :
      Adapter<com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorFensalixSuggestion> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorFensalixSuggestion {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(OnPostOutfitFlavorFensalixSuggestion.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Flavor calls this only when the typename condition for this type holds, and by then
      // __typename has already been found, so missingField is reached only when the adapter is
      // called directly.
      return com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorFensalixSuggestion(
        suggestionTypename = __typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorFensalixSuggestion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.suggestionTypename)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Wraps one required discoveredPost object; that adapter rewinds, so it is read with
   * obj(buffered = true).
   */
  object OnPostOutfitFlavorDiscovered : Adapter<com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorDiscovered> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorDiscovered {
      var discoveredPost: com.fensalix.app.fragment.PostOutfitFragment.DiscoveredPost? = null

      loop@ while (true) {
        when (reader.selectName(OnPostOutfitFlavorDiscovered.RESPONSE_NAMES)) {
          0 -> {
            discoveredPost =
                DiscoveredPost.obj(buffered = true).fromJson(reader, customScalarAdapters) }
          else -> break@loop
        }
      }

      return com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorDiscovered(
        discoveredPost = discoveredPost ?: missingField(reader, "discoveredPost")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.OnPostOutfitFlavorDiscovered,
    ) {
      writer.name("discoveredPost")
      DiscoveredPost.obj(buffered = true).toJson(writer, customScalarAdapters,
          value.discoveredPost)
    }

    val RESPONSE_NAMES: List<String> = listOf("discoveredPost")
  }

  /**
   * Top-level adapter for a post: five required keys and three optional ones. Nested adapters that
   * rewind are wrapped as buffered, and the others are read straight from the stream.
   */
  object PostOutfitFragment : Adapter<com.fensalix.app.fragment.PostOutfitFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment {
      var objectId: String? = null
      var postedBy: com.fensalix.app.fragment.PostOutfitFragment.PostedBy? = null
      var postedAt: Date? = null
      var image: com.fensalix.app.fragment.PostOutfitFragment.Image? = null
      var interactions: com.fensalix.app.fragment.PostOutfitFragment.Interactions? = null
      var description: com.fensalix.app.fragment.PostOutfitFragment.Description? = null
      var flavor: com.fensalix.app.fragment.PostOutfitFragment.Flavor? = null
      var external: com.fensalix.app.fragment.PostOutfitFragment.External? = null

      // Keys that are not in RESPONSE_NAMES never reach a branch; the loop stops at the first
      // selectName result that is not a listed index.
      loop@ while (true) {
        when (reader.selectName(PostOutfitFragment.RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            postedBy =
                PostedBy.obj(buffered = true).fromJson(reader, customScalarAdapters) }
          2 -> {
            // postedAt is parsed by the adapter that is registered in customScalarAdapters for the
            // Date scalar type, so that registration must exist to map the value to
            // java.util.Date.
            postedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
                .fromJson(reader, customScalarAdapters)
          }
          3 -> {
            image = Image.obj(buffered = true).fromJson(reader, customScalarAdapters) }
          4 -> {
            // Interactions never rewinds, so it needs no buffering.
            interactions =
                Interactions.obj(buffered = false).fromJson(reader, customScalarAdapters) }
          5 -> {
            description =
                Description.obj(buffered = true).nullable().fromJson(reader,
                customScalarAdapters) }
          6 -> {
            flavor =
                Flavor.obj(buffered = true).nullable().fromJson(reader,
                customScalarAdapters) }
          7 -> {
            external =
                External.obj(buffered = false).nullable().fromJson(reader,
                customScalarAdapters) }
          else -> break@loop
        }
      }

      // objectId, postedBy, postedAt, image and interactions throw through missingField if absent.
      // description, flavor and external stay null when they are absent or null in the JSON.
      return com.fensalix.app.fragment.PostOutfitFragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        postedBy = postedBy ?: missingField(reader, "postedBy"),
        postedAt = postedAt ?: missingField(reader, "postedAt"),
        image = image ?: missingField(reader, "image"),
        interactions = interactions ?: missingField(reader, "interactions"),
        description = description,
        flavor = flavor,
        external = external
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order. It uses the same wrappers as fromJson, so each
     * nested value round-trips with the same buffering and nullability.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("postedBy")
      PostedBy.obj(buffered = true).toJson(writer, customScalarAdapters, value.postedBy)
      writer.name("postedAt")
      // Writing goes through the same registered Date adapter as reading, so the text format of
      // postedAt depends on that adapter.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
          .toJson(writer, customScalarAdapters, value.postedAt)
      writer.name("image")
      Image.obj(buffered = true).toJson(writer, customScalarAdapters, value.image)
      writer.name("interactions")
      Interactions.obj(buffered = false).toJson(writer, customScalarAdapters,
          value.interactions)
      writer.name("description")
      Description.obj(buffered = true).nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("flavor")
      Flavor.obj(buffered = true).nullable().toJson(writer, customScalarAdapters,
          value.flavor)
      writer.name("external")
      External.obj(buffered = false).nullable().toJson(writer, customScalarAdapters,
          value.external)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId", "postedBy", "postedAt", "image",
        "interactions", "description", "flavor", "external")
  }

  /**
   * Follows the two-pass pattern, with PostUserFragment as the delegate; PostOutfitFragment reads
   * postedBy through obj(buffered = true) so the rewind can happen.
   */
  object PostedBy : Adapter<com.fensalix.app.fragment.PostOutfitFragment.PostedBy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.PostedBy {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(PostedBy.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()

      val postUserFragment =
          PostUserFragmentImpl_ResponseAdapter.PostUserFragment.fromJson(reader,
          customScalarAdapters)

      return com.fensalix.app.fragment.PostOutfitFragment.PostedBy(
        typename = __typename ?: missingField(reader, "__typename"),
        postUserFragment = postUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.PostedBy,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // The user fragment's fields follow __typename inside the same object.
      PostUserFragmentImpl_ResponseAdapter.PostUserFragment.toJson(writer, customScalarAdapters,
          value.postUserFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a single required objectId; it never rewinds, so External reads it unbuffered.
   */
  object PublicCombination : Adapter<com.fensalix.app.fragment.PostOutfitFragment.PublicCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostOutfitFragment.PublicCombination {
      var objectId: String? = null

      loop@ while (true) {
        when (reader.selectName(PublicCombination.RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.fensalix.app.fragment.PostOutfitFragment.PublicCombination(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostOutfitFragment.PublicCombination,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }
}

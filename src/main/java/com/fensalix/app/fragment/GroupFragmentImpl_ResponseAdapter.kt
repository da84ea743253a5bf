/*
 * Converts a group record between JSON and the GroupFragment model, with nested adapters for its
 * mentions, owner, tags and image. GroupFragment.fromJson reads fields by name in any key order
 * into locals, then builds the model and throws through missingField for any required field that
 * never arrived. Its toJson writes the same fields back in RESPONSE_NAMES order. Mention, Owner
 * and Tag read __typename first and then rewind, so a second adapter can reread the same object;
 * that is why their wrappers are built with obj(true). OnElement and Image each read a single
 * field.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.util.Date

public object GroupFragmentImpl_ResponseAdapter {

	public object GroupFragment : Adapter<com.fensalix.app.fragment.GroupFragment> {
		/**
		 * selectName returns the position of a key in this list, so the when branches in fromJson
		 * depend on this exact order, and inserting a name shifts every later index.
		 */
		val RESPONSE_NAMES: List<String> = listOf("objectId",
				"name",
				"description",
				"mentions",
				"owner",
				"memberCount",
				"image",
				"shout",
				"isPrivate",
				"shoutedAt",
				"createdAt",
				"tags",
				"requestCount")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.GroupFragment {
			// Locals start null, so after the loop a null on a required field means its key never
			// came, and missingField then throws; a repeated key simply overwrites the earlier
			// value.
			var _objectId: String? = null
			var _name: String? = null
			var _description: String? = null
			var _mentions: List<com.fensalix.app.fragment.GroupFragment.Mention?>? = null
			var _owner: com.fensalix.app.fragment.GroupFragment.Owner? = null
			var _memberCount: Double? = null
			var _image: com.fensalix.app.fragment.GroupFragment.Image? = null
			var _shout: String? = null
			var _isPrivate: Boolean? = null
			var _shoutedAt: Date? = null
			var _createdAt: Date? = null
			var _tags: List<com.fensalix.app.fragment.GroupFragment.Tag?>? = null
			var _requestCount: Double? = null
			// Reads keys until selectName gives a result outside 0..12, which the else branch
			// takes as the end of the object.
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
					1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
					2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					// The chain reads a list that may itself be null and whose elements may each
					// be null, and obj(true) buffers each element because Mention.fromJson
					// rewinds. Null elements are dropped later by filterNotNull, so [m1, null, m2]
					// becomes [m1, m2].
					3 -> _mentions = Mention.obj(true).nullable().list().nullable().fromJson(reader,
							customScalarAdapters)

					4 -> _owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
					// memberCount uses the non-null DoubleAdapter and is required, while
					// requestCount below may be null or absent.
					5 -> _memberCount = DoubleAdapter.fromJson(reader, customScalarAdapters)
					// Image is read unbuffered because its adapter never rewinds.
					6 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
					7 -> _shout = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					8 -> _isPrivate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
					// Dates come from whatever adapter is registered in customScalarAdapters for
					// the Date scalar; shoutedAt wraps it in nullable, while createdAt does not
					// and is required.
					9 -> _shoutedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
					10 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
							.fromJson(reader, customScalarAdapters)

					11 -> _tags = Tag.obj(true).nullable().list().nullable().fromJson(reader,
							customScalarAdapters)

					12 -> _requestCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// Only objectId, name, memberCount and createdAt are required; every other field stays
			// null when its key is absent.
			return com.fensalix.app.fragment.GroupFragment(
				objectId = _objectId ?: missingField(reader, "objectId"),
				name = _name ?: missingField(reader, "name"),
				description = _description,
				mentions = _mentions?.filterNotNull(),
				owner = _owner,
				memberCount = _memberCount ?: missingField(reader, "memberCount"),
				image = _image,
				shout = _shout,
				isPrivate = _isPrivate,
				shoutedAt = _shoutedAt,
				createdAt = _createdAt ?: missingField(reader, "createdAt"),
				tags = _tags?.filterNotNull(),
				requestCount = _requestCount
			)
		}

		/**
		 * Writes names and values only, with no beginObject or endObject, so the caller must have
		 * opened the enclosing object; the wrappers mirror those in fromJson so the output reads
		 * back the same way.
		 */
		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.GroupFragment
		) {
			writer.name("objectId")
			StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
			writer.name("name")
			StringAdapter.toJson(writer, customScalarAdapters, value.name)
			writer.name("description")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
			writer.name("mentions")
			Mention.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
					value.mentions)
			writer.name("owner")
			Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
			writer.name("memberCount")
			DoubleAdapter.toJson(writer, customScalarAdapters, value.memberCount)
			writer.name("image")
			Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
			writer.name("shout")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.shout)
			writer.name("isPrivate")
			NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrivate)
			writer.name("shoutedAt")
			customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.shoutedAt)
			writer.name("createdAt")
			customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
					customScalarAdapters, value.createdAt)

			writer.name("tags")
			Tag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
					value.tags)

			writer.name("requestCount")
			NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.requestCount)
		}
	}

	/**
	 * Reads only __typename itself and hands the whole object to the description-mentions fragment
	 * adapter when the type matches.
	 */
	public object Mention : Adapter<com.fensalix.app.fragment.GroupFragment.Mention> {
		val RESPONSE_NAMES: List<String> = listOf("__typename")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.GroupFragment.Mention {
			var __typename: String? = null
			var descriptionMentionsFragment: DescriptionMentionsFragment?
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// A missing __typename throws here rather than through missingField, because the type
			// check below cannot run without it.
			val typename = __typename ?: throw IllegalStateException("__typename was not found")
			// When the typename does not satisfy the possible-types condition for Mention, the
			// result carries only the typename and a null fragment, and the reader is not rewound.
			if (!possibleTypes("Mention").evaluate(customScalarAdapters.falseVariables, typename,
					customScalarAdapters.deferredFragmentIdentifiers, null)) {
				return com.fensalix.app.fragment.GroupFragment.Mention(
					__typename = typename,
					descriptionMentionsFragment = null
				)
			}
			// the fragment adapter reads the object again from its start
			reader.rewind()
			descriptionMentionsFragment = DescriptionMentionsFragmentImpl_ResponseAdapter.DescriptionMentionsFragment.fromJson(reader, customScalarAdapters)
			return com.fensalix.app.fragment.GroupFragment.Mention(
				__typename = typename,
				descriptionMentionsFragment = descriptionMentionsFragment
			)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.GroupFragment.Mention
		) {
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
			// The fragment's fields go into the same JSON object as __typename, so a null fragment
			// writes only the typename.
			value.descriptionMentionsFragment?.let{
				DescriptionMentionsFragmentImpl_ResponseAdapter.DescriptionMentionsFragment.toJson(writer,
						customScalarAdapters, it)}
		}
	}

	/**
	 * Unlike Mention and Tag, Owner has no type check: it always rewinds and parses the whole
	 * object as a UserFragment.
	 */
	public object Owner : Adapter<com.fensalix.app.fragment.GroupFragment.Owner> {
		val RESPONSE_NAMES: List<String> = listOf("__typename")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.GroupFragment.Owner {
			var __typename: String? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// Takes the reader back to the start of the owner object, so UserFragment sees every
			// key, including __typename.
			reader.rewind()
			val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
			// __typename is checked only after the user fragment is parsed, so a failing fragment
			// read surfaces before a missing typename does.
			return com.fensalix.app.fragment.GroupFragment.Owner(
				__typename = __typename ?: missingField(reader, "__typename"),
				userFragment = userFragment
			)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.GroupFragment.Owner
		) {
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
			// userFragment is never null here, so its fields are always written after __typename.
			UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
		}
	}

	public object Tag : Adapter<com.fensalix.app.fragment.GroupFragment.Tag> {
		val RESPONSE_NAMES: List<String> = listOf("__typename")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.GroupFragment.Tag {
			var __typename: String? = null
			var onElement: com.fensalix.app.fragment.GroupFragment.OnElement?
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			val typename = __typename ?: throw IllegalStateException("__typename was not found")
			// Only typenames matching Element get an OnElement; any other tag keeps its typename
			// and a null onElement, and toJson then writes only __typename.
			if (!possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename,
					customScalarAdapters.deferredFragmentIdentifiers, null)) {
				return com.fensalix.app.fragment.GroupFragment.Tag(
					__typename = typename,
					onElement = null
				)
			}
			reader.rewind()
			onElement = OnElement.fromJson(reader, customScalarAdapters)
			return com.fensalix.app.fragment.GroupFragment.Tag(
				__typename = typename,
				onElement = onElement
			)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.GroupFragment.Tag
		) {
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
			value.onElement?.let{ OnElement.toJson(writer, customScalarAdapters, it) }
		}
	}

	public object OnElement : Adapter<com.fensalix.app.fragment.GroupFragment.OnElement> {
		val RESPONSE_NAMES: List<String> = listOf("value")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.GroupFragment.OnElement {
			// AnyAdapter reads any JSON value, such as a string, number, list or map, so value has
			// no fixed type; an absent key ends in missingField.
			var _value: Any? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return com.fensalix.app.fragment.GroupFragment.OnElement(
				value = _value ?: missingField(reader, "value")
			)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.GroupFragment.OnElement
		) {
			writer.name("value")
			AnyAdapter.toJson(writer, customScalarAdapters, value.value)
		}
	}

	public object Image : Adapter<com.fensalix.app.fragment.GroupFragment.Image> {
		val RESPONSE_NAMES: List<String> = listOf("url")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.GroupFragment.Image {
			var _url: String? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// An image object without url fails, even though the image itself may be null in
			// GroupFragment.
			return com.fensalix.app.fragment.GroupFragment.Image(
				url = _url ?: missingField(reader, "url")
			)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.GroupFragment.Image
		) {
			writer.name("url")
			StringAdapter.toJson(writer, customScalarAdapters, value.url)
		}
	}
}

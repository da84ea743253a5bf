/*
 * Holds an image file's aspect ratio, name and URL as a GraphQL fragment result, with value
 * equality over all three fields.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

data class ImageFileInfoFragment(
	val aspectRatio: Double,
	val name: String,
	val url: String
) : Fragment.Data {
	override fun toString(): String = "ImageFileInfoFragment(aspectRatio=$aspectRatio, name=$name, url=$url)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ImageFileInfoFragment) return false
		// compareTo makes NaN equal to NaN and 0.0 differ from -0.0, which matches how
		// Double.hashCode treats them, so equal objects hash alike.
		if (aspectRatio.compareTo(other.aspectRatio) != 0) return false
		if (name != other.name) return false
		if (url != other.url) return false
		return true
	}

	override fun hashCode(): Int {
		var result = aspectRatio.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + url.hashCode()
		return result
	}
}

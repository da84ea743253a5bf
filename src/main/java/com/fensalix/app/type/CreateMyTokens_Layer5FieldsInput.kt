/*
 * Holds an input object without stored properties; each instance is equivalent to any other and
 * exposes nothing beyond these three overrides.
 */
package com.fensalix.app.type

class CreateMyTokens_Layer5FieldsInput {
  /**
   * Two references are equal whenever the other one is also this class, including when it is the
   * same object, and unequal for null or any other type.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateMyTokens_Layer5FieldsInput
  }

  /**
   * All instances are equal, so a single constant hash of zero is needed to keep hash-based
   * collections consistent with equals.
   */
  override fun hashCode(): Int = 0

  /**
   * Fixed text with every field shown as null; it lists supercategory and superCategory as
   * separate entries, and the output never depends on the instance.
   */
  override fun toString(): String =
      "CreateMyTokens_Layer5FieldsInput(ACL=null, style=null, desc=null, likes=null, name=null, fabric=null, supercategory=null, designer_color=null, currency=null, color=null, designer=null, type=null, approved=null, sex=null, image_url=null, original_type=null, original_shop_name=null, image_lowres=null, original_image_url=null, long_desc=null, season=null, pricerange=null, productUrl=null, original_product_id=null, image=null, price=null, style_extra1=null, style_extra2=null, name_Lowercase=null, keyword=null, original_currency=null, original_price=null, image_iphone=null, discountPrice=null, priceOld=null, subType=null, image_noborder=null, image_lowres_noborder=null, image_thumbnail_noborder=null, image_iphone_noborder=null, shop=null, available=null, img_extra1=null, img_extra2=null, img_extra3=null, img_extra4=null, img_extra5=null, img_extraurl1=null, img_extraurl2=null, img_extraurl3=null, img_extraurl4=null, img_extraurl5=null, displayName_designer=null, displayName_type=null, displayName_color=null, displayName_shop=null, image_original=null, image_singleItemView=null, image_itemGalleryView=null, transformation=null, hidelayer3=null, token_extra=null, imageWidth=null, image_margin_x=null, image_thumbnail_iphone=null, image_thumbnail=null, imageHeight=null, image_margin_y=null, hasDiscount=null, superCategory=null, keyword_filter=null, hasItems=null, noFactor_image_margin_y=null, noFactor_image_margin_x=null, quality_checkmark=null, featured=null, displayName_subtype=null, rawObject=null, extra1_original_product_id=null, extra2_original_product_id=null, socialComments=null, socialLikes=null, owner=null, thumbnail=null, siv=null, om=null, temp_img_extra2=null, temp_img_extra3=null, temp_img_extra1=null, addCount=null, bundleList=null, unlockableList=null, notSearchable=null, stickerCount=null, tags=null, item=null)"
}

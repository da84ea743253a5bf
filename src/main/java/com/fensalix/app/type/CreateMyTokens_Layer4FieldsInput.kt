/*
 * Defines an input object with no properties, so every instance carries identical, empty content.
 */
package com.fensalix.app.type

class CreateMyTokens_Layer4FieldsInput {
  /**
   * The type check alone decides equality, so every instance of this class equals every other one,
   * and null and other types are never equal.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateMyTokens_Layer4FieldsInput
  }

  /**
   * The hash code is always zero, which matches equals treating all instances as equal.
   */
  override fun hashCode(): Int = 0

  /**
   * Gives a constant description that lists every field as null; since no state exists, two
   * different instances print the same text.
   */
  override fun toString(): String =
      "CreateMyTokens_Layer4FieldsInput(ACL=null, original_image_url=null, imageWidth=null, currency=null, supercategory=null, original_shop_name=null, fabric=null, approved=null, image_margin_x=null, image_lowres=null, likes=null, style=null, desc=null, long_desc=null, designer=null, image=null, price=null, name=null, designer_color=null, quality_checkmark=null, imageHeight=null, image_margin_y=null, image_thumbnail=null, hidelayer3=null, color=null, type=null, image_url=null, productUrl=null, original_product_id=null, original_type=null, sex=null, featured=null, season=null, pricerange=null, available=null, style_extra1=null, style_extra2=null, keyword=null, original_currency=null, original_price=null, image_iphone=null, image_thumbnail_iphone=null, discountPrice=null, priceOld=null, subType=null, image_noborder=null, shop=null, image_iphone_noborder=null, image_lowres_noborder=null, image_thumbnail_noborder=null, hasDiscount=null, displayName_designer=null, displayName_shop=null, displayName_type=null, displayName_subtype=null, displayName_color=null, image_original=null, image_singleItemView=null, image_itemGalleryView=null, img_extra1=null, img_extra2=null, img_extra3=null, img_extra4=null, img_extra5=null, img_extraurl1=null, img_extraurl2=null, img_extraurl3=null, img_extraurl4=null, img_extraurl5=null, noFactor_image_margin_x=null, noFactor_image_margin_y=null, token_extra=null, transformation=null, rawObject=null, extra1_original_product_id=null, extra2_original_product_id=null, socialLikes=null, socialComments=null, owner=null, addCount=null, bundleList=null, unlockableList=null, notSearchable=null, stickerCount=null, tags=null, item=null)"
}

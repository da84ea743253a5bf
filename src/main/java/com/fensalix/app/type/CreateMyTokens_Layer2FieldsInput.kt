/*
 * Models an input object with no stored properties, so every instance holds the same content and
 * has only one possible state.
 */
package com.fensalix.app.type

class CreateMyTokens_Layer2FieldsInput {
  /**
   * Equality depends only on the runtime class: a reference check returns early, then any other
   * instance of this class is equal, while null and every other type are not.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateMyTokens_Layer2FieldsInput
  }

  /**
   * The hash is a constant so that it agrees with equals: all instances are equal, so they must
   * share one hash code.
   */
  override fun hashCode(): Int = 0

  /**
   * Returns fixed text that lists each field name as null; the output never varies, because the
   * class holds no state to print.
   */
  override fun toString(): String =
      "CreateMyTokens_Layer2FieldsInput(ACL=null, approved=null, available=null, color=null, currency=null, desc=null, designer=null, designer_color=null, fabric=null, featured=null, hidelayer3=null, image=null, imageHeight=null, imageWidth=null, image_lowres=null, image_margin_x=null, image_margin_y=null, image_thumbnail=null, image_url=null, likes=null, long_desc=null, name=null, original_image_url=null, original_product_id=null, original_shop_name=null, original_type=null, price=null, pricerange=null, productUrl=null, quality_checkmark=null, season=null, sex=null, style=null, supercategory=null, type=null, style_extra1=null, style_extra2=null, keyword=null, original_currency=null, original_price=null, image_iphone=null, discountPrice=null, priceOld=null, subType=null, shop=null, image_thumbnail_iphone=null, image_noborder=null, image_thumbnail_noborder=null, image_lowres_noborder=null, image_iphone_noborder=null, hasDiscount=null, displayName_designer=null, displayName_shop=null, displayName_type=null, displayName_subtype=null, displayName_color=null, image_original=null, image_singleItemView=null, image_itemGalleryView=null, img_extra1=null, img_extra2=null, img_extra3=null, img_extra4=null, img_extra5=null, img_extraurl1=null, img_extraurl2=null, img_extraurl3=null, img_extraurl4=null, img_extraurl5=null, noFactor_image_margin_x=null, noFactor_image_margin_y=null, token_extra=null, transformation=null, rawObject=null, extra1_original_product_id=null, extra2_original_product_id=null, socialLikes=null, socialComments=null, owner=null, thumbnail=null, addCount=null, bundleList=null, unlockableList=null, notSearchable=null, stickerCount=null, tags=null, item=null)"
}

/*
 * Models a property-free input object, so all its instances are interchangeable and compare as one
 * value.
 */
package com.fensalix.app.type

class CreateMyTokens_Layer3FieldsInput {
  /**
   * Any two instances of this class are equal, whichever objects they are; after the identity
   * check, only the type test decides, and that test fails for null and for foreign types.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateMyTokens_Layer3FieldsInput
  }

  /**
   * Returning zero for every instance keeps the equals and hashCode contract, since equal objects
   * must hash alike.
   */
  override fun hashCode(): Int = 0

  /**
   * Builds no text at runtime: the literal names each field with the value null, and it is the
   * same for every instance.
   */
  override fun toString(): String =
      "CreateMyTokens_Layer3FieldsInput(ACL=null, name=null, productUrl=null, type=null, image_url=null, original_type=null, fabric=null, image=null, approved=null, featured=null, original_product_id=null, imageWidth=null, desc=null, currency=null, pricerange=null, hidelayer3=null, designer_color=null, quality_checkmark=null, original_shop_name=null, supercategory=null, likes=null, imageHeight=null, long_desc=null, sex=null, image_margin_x=null, image_lowres=null, style=null, image_thumbnail=null, original_image_url=null, price=null, image_margin_y=null, designer=null, season=null, color=null, available=null, style_extra2=null, style_extra1=null, keyword=null, original_currency=null, original_price=null, image_iphone=null, image_thumbnail_iphone=null, discountPrice=null, priceOld=null, subType=null, shop=null, image_lowres_noborder=null, image_noborder=null, image_iphone_noborder=null, image_thumbnail_noborder=null, hasDiscount=null, displayName_designer=null, displayName_shop=null, displayName_type=null, displayName_subtype=null, displayName_color=null, image_original=null, image_singleItemView=null, image_itemGalleryView=null, img_extra1=null, img_extra2=null, img_extra3=null, img_extra4=null, img_extra5=null, img_extraurl1=null, img_extraurl2=null, img_extraurl3=null, img_extraurl4=null, img_extraurl5=null, noFactor_image_margin_x=null, noFactor_image_margin_y=null, token_extra=null, transformation=null, rawObject=null, extra1_original_product_id=null, extra2_original_product_id=null, owner=null, socialComments=null, socialLikes=null, addCount=null, bundleList=null, unlockableList=null, notSearchable=null, stickerCount=null, tags=null, item=null)"
}

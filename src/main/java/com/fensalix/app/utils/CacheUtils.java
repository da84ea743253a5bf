/*
 * Factory methods for Parse pointer objects. ParseObject.createWithoutData builds an object of the
 * named class with only its objectId set and makes no network call. This is enough for query
 * constraints such as SingleItemRepository's whereEqualTo on layer fields, and for references in
 * writes. Reading any other field needs a fetch first. Each fixed-class method hard-codes the
 * server's Parse class name, and these strings must match the server exactly, since Parse matches
 * on the string and not on the method name.
 */
package com.fensalix.app.utils;

import com.parse.ParseObject;
import com.parse.ParseUser;

public class CacheUtils {

  private static final String TAG = "CacheUtils";

  public CacheUtils() {}

  /**
   * The class-based overload returns a typed ParseUser instead of a plain ParseObject.
   */
  public static ParseUser createEmptyParseUser(String objectId) {
    return ParseObject.createWithoutData(ParseUser.class, objectId);
  }

  /**
   * layerObjectType is a Parse class name given by the caller, for example the result of
   * ParseUtils.getLayerClassForLayerKey.
   */
  public static ParseObject createEmptyLayerObject(String layerObjectType, String objectId) {
    return ParseObject.createWithoutData(layerObjectType, objectId);
  }

  public static ParseObject createEmptyBoxItem(String objectId) {
    return ParseObject.createWithoutData("Box", objectId);
  }

  public static ParseObject createEmptyMyCombination(String objectId) {
    return ParseObject.createWithoutData("MyCombinations", objectId);
  }

  public static ParseObject createEmptyGroup(String objectId) {
    return ParseObject.createWithoutData("Group", objectId);
  }

  public static ParseObject createEmptyPublicCombination(String objectId) {
    return ParseObject.createWithoutData("PublicCombinations", objectId);
  }

  public static ParseObject createEmptyTypeItem(String objectId) {
    return ParseObject.createWithoutData("Types", objectId);
  }

  public static ParseObject createEmptySubTypeItem(String objectId) {
    return ParseObject.createWithoutData("Subtype", objectId);
  }

  public static ParseObject createEmptyDesignerItem(String objectId) {
    return ParseObject.createWithoutData("Designers", objectId);
  }

  public static ParseObject createEmptyColorItem(String objectId) {
    return ParseObject.createWithoutData("Colors", objectId);
  }

  public static ParseObject createEmptyShopItem(String objectId) {
    // Shop items live in the Parse class "KeyListofShop", so this string must be kept as it is.
    return ParseObject.createWithoutData("KeyListofShop", objectId);
  }

  public static ParseObject createEmptyWallpaper(String objectId) {
    return ParseObject.createWithoutData("Wallpaper", objectId);
  }

  public static ParseObject createEmptyActivityCombination(String objectId) {
    return ParseObject.createWithoutData("ActivityCombination", objectId);
  }

  public static ParseObject createEmptyChatActivity(String objectId) {
    return ParseObject.createWithoutData("ChatActivity", objectId);
  }

  public static ParseObject createEmptyChatConnection(String objectId) {
    return ParseObject.createWithoutData("ChatConnection", objectId);
  }

  public static ParseObject createEmptyCollection(String objectId) {
    return ParseObject.createWithoutData("Collection", objectId);
  }

  public static ParseObject createEmptyChallenge(String objectId) {
    // Challenges live in the Parse class "Contest", not a class named after the method.
    return ParseObject.createWithoutData("Contest", objectId);
  }

  public static ParseObject createEmptyActivityItem(String objectId) {
    return ParseObject.createWithoutData("ActivityItem", objectId);
  }


}

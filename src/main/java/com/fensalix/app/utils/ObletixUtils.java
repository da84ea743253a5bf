/*
 * Scales fixed layout measurements, given for a 768 by 1064 reference screen, to the real screen
 * and stores tops, heights and widths for five layers in an ObletixDimensions record.
 * updateLayerDimensions reads that record to fit an image into one layer, so
 * calculateLayerHeightsAndPositions must run first. getStickerInfo separately converts a
 * QuickAddItemItem into a StickerInfo.
 */
package com.fensalix.app.utils;

import com.fensalix.app.obletix.data.QuickAddItemItemExtKt;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.fensalix.app.pojos.ObletixDimensions;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.pojos.UserItem;

public class ObletixUtils {

  private static final int NEXUS_4_SCREEN_WIDTH = 768;
  private static final int NEXUS_4_SCREEN_HEIGHT = 1064;

  private static final int RV_5_WIDTH = 395;

  private static final int LAYER_1_TOP = 20;
  private static final int LAYER_2_TOP = 180;
  private static final int LAYER_3_TOP = 490;
  private static final int LAYER_4_BOTTOM_MARGIN = 30;
  private static final int LAYER_5_TOP = 387;
  private static final int LAYER_5_BOTTOM = 470;

  private static final int LAYER_1_WIDTH = 153;
  private static final int LAYER_2_WIDTH = 275;
  private static final int LAYER_3_WIDTH = 145;
  private static final int LAYER_4_WIDTH = 95;
  private static final int LAYER_5_WIDTH = 70;

  private static final int LAYER_5_DEFAULT_MARGIN_CORRECTION = 60;
  private static final int LAYER_3_MAXIMUM_BOTTOM = 955;

  private static final int LAYER_4_DEFAULT_HEIGHT = 175;
  private static final int LAYER_1_RV_MAX_HEIGHT = 280;

  private static final float MAGIC_FACTOR_Y_DEFAULT = 1.26f;
  private static final float MAGIC_FACTOR_X_DEFAULT = 1.35f;

  @NonNull
  public static ObletixDimensions calculateLayerHeightsAndPositions(int screenWidth,
      int screenHeight) {
    // scale factors relative to the Nexus 4 reference screen
    float screenFactorY = (float) screenHeight / NEXUS_4_SCREEN_HEIGHT;
    // screenFactorX feeds only rv5ScaledWidth; every layer width and both magic factors scale by
    // screenFactorY.
    float screenFactorX = (float) screenWidth / NEXUS_4_SCREEN_WIDTH;

    // Worked example at 1536 by 2128, where both factors are 2.0: tops become 40, 360 and 980.
    // Layer 4 gets bottom 2128 - 60 = 2068, height 350 and top 1718.
    int layer1Top = (int) (LAYER_1_TOP * screenFactorY);
    int layer2Top = (int) (LAYER_2_TOP * screenFactorY);
    int layer3Top = (int) (LAYER_3_TOP * screenFactorY);
    int layer5Top = (int) (LAYER_5_TOP * screenFactorY);

    int layer4Bottom = screenHeight - (int) (LAYER_4_BOTTOM_MARGIN * screenFactorY);
    int layer4Height = (int) (LAYER_4_DEFAULT_HEIGHT * screenFactorY);
    int layer4Top = layer4Bottom - layer4Height;

    // Layers 1 to 3 take their height from the gap to the next top, so they stack without gaps and
    // layer 3 ends where layer 4 starts; in the example these are 320, 620 and 738.
    int layer1Height = layer2Top - layer1Top;
    int layer2Height = layer3Top - layer2Top;
    int layer3Height = layer4Top - layer3Top;
    // Both ends are scaled in float and the difference is truncated once, giving 940 - 774 = 166
    // in the example.
    int layer5Height = (int) (LAYER_5_BOTTOM * screenFactorY - LAYER_5_TOP * screenFactorY);

    int layer1Width = (int) (LAYER_1_WIDTH * screenFactorY);
    int layer2Width = (int) (LAYER_2_WIDTH * screenFactorY);
    int layer3Width = (int) (LAYER_3_WIDTH * screenFactorY);
    int layer4Width = (int) (LAYER_4_WIDTH * screenFactorY);
    int layer5Width = (int) (LAYER_5_WIDTH * screenFactorY);

    // A fixed scaled span from LAYER_3_TOP to LAYER_3_MAXIMUM_BOTTOM, 465 at factor 1.0,
    // independent of layer4Top; updateLayerDimensions uses it for layer3 instead of layer3Height.
    int layer3CorrectedHeight =
        (int) (LAYER_3_MAXIMUM_BOTTOM * screenFactorY - LAYER_3_TOP * screenFactorY);

    int scaledLayer1RVHeight = (int) (LAYER_1_RV_MAX_HEIGHT * screenFactorY);

    int layer5MarginCorrection = (int) (LAYER_5_DEFAULT_MARGIN_CORRECTION * screenFactorY);
    // this factor is used by shrinking algorithm
    float magicFactorY = MAGIC_FACTOR_Y_DEFAULT * screenFactorY;
    float magicFactorX = MAGIC_FACTOR_X_DEFAULT * screenFactorY;

    int rv5ScaledWidth = (int) (RV_5_WIDTH * screenFactorX);

    ObletixDimensions dimensions = new ObletixDimensions();
    dimensions.layer1Top = layer1Top;
    dimensions.layer2Top = layer2Top;
    dimensions.layer3Top = layer3Top;
    dimensions.layer4Top = layer4Top;
    dimensions.layer5Top = layer5Top;
    dimensions.layer1Height = layer1Height;
    dimensions.layer2Height = layer2Height;
    dimensions.layer3Height = layer3Height;
    dimensions.layer4Height = layer4Height;
    dimensions.layer5Height = layer5Height;
    dimensions.layer1Width = layer1Width;
    dimensions.layer2Width = layer2Width;
    dimensions.layer3Width = layer3Width;
    dimensions.layer4Width = layer4Width;
    dimensions.layer5Width = layer5Width;
    dimensions.layer5MarginCorrection = layer5MarginCorrection;
    dimensions.scaledLayer1RVHeight = scaledLayer1RVHeight;
    dimensions.layer3CorrectedHeight = layer3CorrectedHeight;
    // layer5Right receives the horizontally scaled width, and scale below receives magicFactorY.
    dimensions.layer5Right = rv5ScaledWidth;
    dimensions.layer4Bottom = layer4Bottom;
    dimensions.magicFactorX = magicFactorX;
    dimensions.scale = magicFactorY;
    return dimensions;
  }

  /**
   * The item's own fields go over as QuickAddItemItem.toStickerInfo copies them; the sticker is
   * then marked as an outfit sticker, and the owner's name is set only when the item has an owner.
   */
  @NonNull
  public static StickerInfo getStickerInfo(@NonNull QuickAddItemItem itemItem) {
    StickerInfo info = QuickAddItemItemExtKt.toStickerInfo(itemItem);
    info.setOutfitSticker(true);
    UserItem owner = itemItem.owner;
    if (owner != null) {
      info.setAiaShopName(owner.getName());
    }
    return info;
  }

  /**
   * Fits an image of the given drawable size into the box of the layer named by key and returns
   * (width, height). The box width shrinks by magicFactorX for each child already in that layer's
   * list, and the height follows the image's aspect ratio. An unknown key leaves a 0 by 0 box, so
   * the result is (0, 0).
   */
  @NonNull
  public static Pair<Integer, Integer> updateLayerDimensions(
      @NonNull ObletixDimensions dimensions,
      int imageDrawableWidth,
      int imageDrawableHeight,
      int tappedLayerRVChildrenCount,
      int layerTop,
      String key) {

    int scaledLayerWidth = 0;
    int scaledLayerHeight = 0;

    switch (key) {
      case "layer1":
        scaledLayerWidth = dimensions.layer1Width;
        scaledLayerHeight = dimensions.layer1Height;
        break;
      case "layer2":
        scaledLayerWidth = dimensions.layer2Width;
        scaledLayerHeight = dimensions.layer2Height;
        break;
      case "layer3":
        scaledLayerWidth = dimensions.layer3Width;
        scaledLayerHeight = dimensions.layer3CorrectedHeight;
        break;
      case "layer4":
        scaledLayerWidth = dimensions.layer4Width;
        scaledLayerHeight = dimensions.layer4Height;
        break;
      case "layer5":
        scaledLayerWidth = dimensions.layer5Width;
        scaledLayerHeight = dimensions.layer5Height;
        break;
    }

    int finalHeight;
    // Example at factor 1.0 for layer1 with 4 children: 153 - 4 * 1.35 = 147.6, truncated to 147.
    // A 300 by 600 image then gets height 600 * 147 / 300 = 294.
    int finalWidth = (int) (scaledLayerWidth - tappedLayerRVChildrenCount * dimensions.magicFactorX);
    // calculate proportional height for finalWidth
    finalHeight = (int) (imageDrawableHeight * ((float) finalWidth / imageDrawableWidth));

    // for layer3, if height is greater than the layer height, shrink proportionally
    if (key.equals("layer3")) {
      // Only layer3 is capped in height. At factor 1.0, a 100 by 400 image gets width 145 and
      // height 580, which is over 465. Width therefore becomes 465 / 580 * 145 = 116 and height
      // 465.
      if (finalHeight > scaledLayerHeight) {
        finalWidth = (int) ((float) scaledLayerHeight / finalHeight * (float) finalWidth);
        finalHeight = scaledLayerHeight;
      }
    }

    // If shrinking drives either side to zero or below, for example through many children, the
    // layer's own box is returned instead.
    if (finalWidth > 0 && finalHeight > 0) {
      return new Pair<>(finalWidth, finalHeight);
    } else {
      return new Pair<>(scaledLayerWidth, scaledLayerHeight);
    }
  }
}

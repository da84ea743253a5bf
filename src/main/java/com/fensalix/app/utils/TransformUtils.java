package com.fensalix.app.utils;

import androidx.annotation.Nullable;

import com.fensalix.app.App;
import com.fensalix.app.adapters.SearchAdapter;
import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.challenges.models.ChallengeOutfit;
import com.fensalix.app.challenges.models.ChallengeStatusKt;
import com.fensalix.app.challenges.models.ChallengeTypeKt;
import com.fensalix.app.challenges.models.ChallengeWinner;
import com.fensalix.app.challenges.models.ChallengeWinners;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.MeOutfitItem;
import com.fensalix.app.pojos.MentionItem;
import com.fensalix.app.pojos.QuickAddFilterColorItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Static converters from Parse objects into the app's models. Each call builds new model objects
 * from whatever fields the given object holds.
 */
public class TransformUtils {


    /**
     * Converts a challenge record into a Challenge. A missing image leaves the image URL null.
     */
    public static Challenge createChallengeItem(ParseObject parseObject) {

        String id = parseObject.getObjectId();
        String contestName = parseObject.getString("name");
        String contestDescription = parseObject.getString("content");
        String type = parseObject.getString("type");
        String status = parseObject.getString("status");
        String contestImgUrl = null;
        if (parseObject.getParseFile("image") != null) {
            contestImgUrl = parseObject.getParseFile("image").getUrl();
        }

        // The "owner" pointer must be present, because createUserItem dereferences it without a
        // null check.
        UserItem user = createUserItem(parseObject.getParseUser("owner"));
        int participants = parseObject.getInt("userCount");

        Challenge contest;
        contest = new Challenge(id, contestImgUrl, contestName, contestDescription, user,
                ChallengeTypeKt.parseType(type),
                ChallengeStatusKt.parseStatus(status, () -> createChallengeWinners(parseObject.getList("winners"))),
                participants);

        return contest;
    }

    /**
     * Convert a Parse object into a ChallengeOutfit object
     *
     * @param parseObject the Parse object
     * @param layers      the already converted layer items, keyed by layer
     * @return the challenge outfit object
     */
    public static ChallengeOutfit createChallengeOutfitItem(ParseObject parseObject, Map<String, QuickAddItemItem> layers) {
        UserItem user = createUserItem(parseObject.getParseUser("owner"));
        int votes = parseObject.getInt("votes");
        int commentCount = parseObject.getInt("comments");
        int rank = parseObject.getInt("rank");
        // The "contest" pointer is required, and a missing one throws here.
        String contestId = parseObject.getParseObject("contest").getObjectId();
        boolean isStaffPicked = parseObject.getBoolean("isStaffPicked");
        // The image URL is passed as null and filled below once the preferred file is found.
        ChallengeOutfit outfit = new ChallengeOutfit(null, user, votes, commentCount, false, rank, contestId, isStaffPicked);
        outfit.id = parseObject.getObjectId();
        Date createdDate = parseObject.getCreatedAt();
        String rich_image_thumbnail = null;
        // The rich thumbnail is preferred, with "image_thumbnail" as the fallback. If neither file
        // exists, the value stays null.
        if (parseObject.getParseFile("rich_image_thumbnail") != null) {
            rich_image_thumbnail = parseObject.getParseFile("rich_image_thumbnail").getUrl();
        } else if (parseObject.getParseFile("image_thumbnail") != null) {
            rich_image_thumbnail = parseObject.getParseFile("image_thumbnail").getUrl();
        }

        // The rich image is preferred over the plain "image". With neither file, imageUrl stays
        // null.
        if (parseObject.getParseFile("rich_image") != null) {
            outfit.imageUrl = parseObject.getParseFile("rich_image").getUrl();
        } else if (parseObject.getParseFile("image") != null) {
            outfit.imageUrl = parseObject.getParseFile("image").getUrl();
        }

        // Only keys listed in LAYER_KEYS are copied, in that order. Other map entries are ignored,
        // and layers absent from the map stay unset.
        for (String layerKey : ParseUtils.LAYER_KEYS) {
            if (layers.containsKey(layerKey)) {
                outfit.setLayer(layerKey, layers.get(layerKey));
            }
        }

        return outfit;
    }


    private static ChallengeWinners createChallengeWinners(List<ParseObject> winners) {
        // A missing winners field gives an empty result rather than null. Callers can rely on
        // always getting a ChallengeWinners.
        if (winners == null) {
            return ChallengeWinners.Companion.empty();
        }

        // Winners are keyed by position. If two entries share a position, the later one in the
        // list replaces the earlier. Any position other than 1, 2 or 3 is dropped.
        Map<Integer, ChallengeWinner> winnerMap = new HashMap<>();
        for (ParseObject winner : winners) {
            Pair<Integer, ChallengeWinner> positionedWinner = getPositionedWinner(winner);
            if (positionedWinner != null) {
                winnerMap.put(positionedWinner.getFirst(), positionedWinner.getSecond());
            }
        }

        // A position with no winner becomes a null slot. For example, if winners only hold
        // positions 1 and 3, this yields (first, null, third).
        return new ChallengeWinners(
                winnerMap.get(1),
                winnerMap.get(2),
                winnerMap.get(3));
    }


    /**
     * Builds a color filter item whose display name depends on App.LOCALE.
     */
    public static QuickAddFilterColorItem createColorItem(ParseObject parseObject) {

        QuickAddFilterColorItem item = new QuickAddFilterColorItem();
        item.id = parseObject.getObjectId();

        // The display name follows App.LOCALE: "de" and "es" read their localized column, and any
        // other locale reads "name". A missing localized column gives a null name, not the default
        // one.
        if (App.LOCALE.equals("de")) {
            item.name = parseObject.getString("name_de");
        } else if (App.LOCALE.equals("es")) {
            item.name = parseObject.getString("name_es");
        } else {
            item.name = parseObject.getString("name");
        }

        // nameDe always holds the German name, whatever the current locale.
        item.nameDe = parseObject.getString("name_de");
        item.hexCode = parseObject.getString("hexValue");

        // A missing type becomes "none", so type is never null.
        if (parseObject.getString("type") != null) {
            item.colorGroup = parseObject.getString("type");
        } else {
            item.colorGroup = "none";
        }


        return item;
    }

    /**
     * Method is responsible to create A comment pojo for the list
     */
    public static CommentItem createCommentItem(String itemId, UserItem user, String content, Date date, boolean edited, boolean loading, int likeCount, List<MentionItem> mentions, String replyToCommentId, int replies) {

        CommentItem commentItem = new CommentItem();
        commentItem.id = itemId;
        commentItem.userItem = user;
        commentItem.comment = content;
        commentItem.createdAt = date;
        commentItem.edited = edited;
        commentItem.posting = loading;
        commentItem.likeCount = likeCount;
        // A null mentions list is not assigned, so the field keeps CommentItem's default.
        if (mentions != null)
            commentItem.mentions = mentions;
        commentItem.parentId = replyToCommentId;
        commentItem.replyCount = replies;
        return commentItem;
    }


    /**
     * Create a {@link FeedItemOutfit} from a {@link ParseObject}
     *
     * @param rowId       the row id of the feed item
     * @param parseObject the outfit object
     * @return the feed outfit item
     */
    public static FeedItemOutfit createFeedItemOutfit(String rowId, ParseObject parseObject) {
        FeedItemOutfit item = new FeedItemOutfit();
        // id and outfitId are both the outfit's object id, and createdAt and date below are both
        // its creation time.
        item.id = parseObject.getObjectId();
        item.rowId = rowId;
        item.outfitId = parseObject.getObjectId();
        item.createdAt = parseObject.getCreatedAt();
        item.date = parseObject.getCreatedAt();

        // The owner is optional here. Without it, item.user stays unset instead of createUserItem
        // being called with null.
        ParseUser user = parseObject.getParseUser("owner");
        if (user != null) {
            item.user = createUserItem(user);
        }
        String thumbnailUrl = null;
        // The rich thumbnail is preferred, with "thumbnail_image" as the fallback. That fallback
        // key differs from the "image_thumbnail" key used for challenge outfits.
        ParseFile thumbnailFile = parseObject.getParseFile("rich_image_thumbnail");
        if (thumbnailFile != null) {
            thumbnailUrl = thumbnailFile.getUrl();
        }
        if (thumbnailUrl == null) {
            ParseFile fallbackThumbnailFile = parseObject.getParseFile("thumbnail_image");
            if (fallbackThumbnailFile != null) {
                thumbnailUrl = fallbackThumbnailFile.getUrl();
            }
        }
        item.thumbnailUrl = thumbnailUrl;

        String imageUrl = null;
        ParseFile imageFile = parseObject.getParseFile("rich_image");
        if (imageFile != null) {
            imageUrl = imageFile.getUrl();
        }
        if (imageUrl == null) {
            ParseFile fallbackImageFile = parseObject.getParseFile("image");
            if (fallbackImageFile != null) {
                imageUrl = fallbackImageFile.getUrl();
            }
        }
        item.imageUrl = imageUrl;

        // Each layer id is set only when that layer pointer exists. Missing layers leave their id
        // unset.
        if (parseObject.getParseObject("layer1") != null) {
            item.layer1Id = parseObject.getParseObject("layer1").getObjectId();
        }

        if (parseObject.getParseObject("layer2") != null) {
            item.layer2Id = parseObject.getParseObject("layer2").getObjectId();
        }

        if (parseObject.getParseObject("layer3") != null) {
            item.layer3Id = parseObject.getParseObject("layer3").getObjectId();
        }

        if (parseObject.getParseObject("layer4") != null) {
            item.layer4Id = parseObject.getParseObject("layer4").getObjectId();
        }

        if (parseObject.getParseObject("layer5") != null) {
            item.layer5Id = parseObject.getParseObject("layer5").getObjectId();
        }

        return item;
    }

    /**
     * Builds a MeOutfitItem by converting every layer pointer present on the outfit.
     */
    public static MeOutfitItem createMeOutfitItem(ParseObject parseObject) {
        MeOutfitItem item = new MeOutfitItem();
        item.outfitId = parseObject.getObjectId();

        String imgThumb = null;
        if (parseObject.getParseFile("image_thumbnail") != null) {
            imgThumb = parseObject.getParseFile("image_thumbnail").getUrl();
        }
        String imgFull = null;
        if (parseObject.getParseFile("image") != null) {
            imgFull = parseObject.getParseFile("image").getUrl();
            item.imageUrl = imgFull;
        }

        Date createdDate = parseObject.getCreatedAt();

        // The pointer check guarantees that createQuickAddItemFromItemObject finds a non-null
        // layer object.
        for (String layerKey : ParseUtils.LAYER_KEYS) {
            if (parseObject.getParseObject(layerKey) != null) {
                item.setLayer(layerKey, createQuickAddItemFromItemObject(parseObject, layerKey));
            }
        }

        return item;
    }

    /**
     * Returns null unless the object has a "publicCombination" whose "rich_image" file exists. No
     * plain-image fallback is tried.
     */
    @Nullable
    public static SearchAdapter.Outfit createOutfit(ParseObject object) {
        ParseObject publicCombination = object.getParseObject("publicCombination");
        if (publicCombination != null) {
            ParseFile parseFile = publicCombination.getParseFile("rich_image");
            if (parseFile != null) {
                String imageUrl = parseFile.getUrl();
                // The combination's id comes first and the wrapping object's id second.
                return new SearchAdapter.Outfit(publicCombination.getObjectId(), object.getObjectId(), imageUrl);
            }
        }
        return null;
    }

    /**
     * Precondition: parseObject must have a non-null pointer under the given layer key. Otherwise
     * the first getString call throws. id comes from the layered item, while itemId is the outer
     * object's id.
     */
    public static QuickAddItemItem createQuickAddItemFromItemObject(ParseObject parseObject, String layer) {
        ParseObject parseItem = parseObject.getParseObject(layer);

        QuickAddItemItem item = new QuickAddItemItem();
        String designerName = parseItem.getString("displayName_designer");
        // A null or empty designer name falls back to the shop's display name. designerDisplayName
        // below still keeps the raw designer value, which may be null.
        if (designerName == null || designerName.length() == 0) {
            designerName = parseItem.getString("displayName_shop");
        }

        // When a shop pointer exists, its "shopNameKey" replaces displayName_shop, even if that
        // key is null.
        String shopName = parseItem.getString("displayName_shop");
        if (parseItem.getParseObject("shop") != null) {
            ParseObject shop = parseItem.getParseObject("shop");
            shopName = shop.getString("shopNameKey");
        }

        // A missing price becomes 0, so a free item and an unpriced item look the same. Stored
        // numbers are narrowed to float.
        float price = 0;
        if (parseItem.getNumber("price") != null) {
            price = parseItem.getNumber("price").floatValue();
        }
        float priceOld = 0;
        if (parseItem.getNumber("priceOld") != null) {
            priceOld = parseItem.getNumber("priceOld").floatValue();
        }

        String imgNoBorder = null;
        if (parseItem.getParseFile("image_noborder") != null) {
            imgNoBorder = parseItem.getParseFile("image_noborder").getUrl();
        }

        String singleItemViewUrl = null;
        if (parseItem.getParseFile("image_singleItemView") != null) {
            singleItemViewUrl = parseItem.getParseFile("image_singleItemView").getUrl();
        }

        String rawImage = null;
        if (parseItem.getParseFile("image") != null) {
            rawImage = parseItem.getParseFile("image").getUrl();
            item.imageIphone = rawImage;
        }

        item.id = parseItem.getObjectId();
        item.note = parseObject.getObjectId();
        item.createdAt = parseItem.getCreatedAt();

        item.price = price;
        item.oldPrice = priceOld;
        item.designerName = designerName;
        item.shopDisplayName = shopName;
        item.imageNoBorderUrl = imgNoBorder;
        item.imageSingleItemViewUrl = singleItemViewUrl;

        item.layerKey = layer;
        item.width = parseItem.getInt("imageWidth");
        item.height = parseItem.getInt("imageHeight");

        item.marginX = parseItem.getInt("image_margin_x");
        item.marginY = parseItem.getInt("image_margin_y");

        // hidelayer3 is read only for "layer2". For every other layer, hideLayer3 keeps the item's
        // default.
        if (layer.equals("layer2")) {
            item.hideLayer3 = parseItem.getBoolean("hidelayer3");
        }

        if (parseItem.getParseObject("type") != null) {
            item.typeId = parseItem.getParseObject("type").getObjectId();
        }
        if (parseItem.getParseObject("type") != null) {
            item.typeNameDe = parseItem.getParseObject("type").getString("name_de");
        }

        if (parseItem.getParseObject("color") != null) {
            item.colorId = parseItem.getParseObject("color").getObjectId();
        }

        item.displayNameDesigner = parseItem.getString("displayName_designer");
        item.designerId = parseItem.getString("productUrl");
        if (parseItem.getParseObject("shop") != null) {
            ParseObject shop = parseItem.getParseObject("shop");
            item.shopId = shop.getObjectId();
            item.aiaTrackable = shop.getBoolean("isTrackable");

            ParseUser shopProfile = shop.getParseUser("profile");
            // The shop profile is converted only when its data has been fetched. A bare pointer
            // would not carry the user fields that createUserItem reads.
            if (shopProfile != null && shopProfile.isDataAvailable()) {
                item.shopProfile = createUserItem(shopProfile);
            }
        }

        // Labels are added in IMG_EXTRA_KEYS order, and keys without a file are skipped.
        for (String key : ParseUtils.IMG_EXTRA_KEYS) {
            ParseFile file = parseItem.getParseFile(key);
            if (file != null) {
                item.addLabel(parseItem.getParseFile(key).getUrl());
            }
        }

        // ownerId is taken from the pointer even when it is not fetched. The full owner is built
        // only when its data is available.
        if (parseItem.getParseUser("owner") != null) {
            item.ownerId = parseItem.getParseUser("owner").getObjectId();
            if (parseItem.getParseUser("owner").isDataAvailable()) {
                item.owner = createUserItem(parseItem.getParseUser("owner"));
            }
        }

        item.typeDisplayName = parseItem.getString("displayName_type");
        item.subTypeDisplayName = parseItem.getString("displayName_subtype");
        item.currency = parseItem.getString("currency");
        item.socialLikeCnt = parseItem.getInt("socialLikes");
        item.socialCommentCnt = parseItem.getInt("socialComments");
        item.name = parseItem.getString("name");
        item.addCnt = parseItem.getInt("addCount");
        // title and name are both filled from "name".
        item.title = parseItem.getString("name");
        item.description = parseItem.getString("long_desc");
        return item;
    }

    /**
     * parseObject is the layer record itself, not a holder of layer pointers. itemId is left unset
     * when the "item" pointer is absent.
     */
    public static QuickAddItemItem createQuickAddItemFromLayerObject(ParseObject parseObject, String layer) {

        QuickAddItemItem item = new QuickAddItemItem();
        String designerName = parseObject.getString("displayName_designer");
        if (designerName == null || designerName.length() == 0) {
            designerName = parseObject.getString("displayName_shop");
        }

        String shopName = parseObject.getString("displayName_shop");
        if (parseObject.getParseObject("shop") != null) {
            ParseObject shop = parseObject.getParseObject("shop");
            shopName = shop.getString("shopNameKey");
        }

        float price = 0;
        if (parseObject.getNumber("price") != null) {
            price = parseObject.getNumber("price").floatValue();
        }
        float priceOld = 0;
        if (parseObject.getNumber("priceOld") != null) {
            priceOld = parseObject.getNumber("priceOld").floatValue();
        }

        String imgNoBorder = null;
        if (parseObject.getParseFile("image_noborder") != null) {
            imgNoBorder = parseObject.getParseFile("image_noborder").getUrl();
        }

        String singleItemViewUrl = null;
        if (parseObject.getParseFile("image_singleItemView") != null) {
            singleItemViewUrl = parseObject.getParseFile("image_singleItemView").getUrl();
        }

        String rawImage = null;
        if (parseObject.getParseFile("image") != null) {
            rawImage = parseObject.getParseFile("image").getUrl();
            item.imageIphone = rawImage;
        }

        item.id = parseObject.getObjectId();
        if (parseObject.getParseObject("item") != null) {
            item.note = parseObject.getParseObject("item").getObjectId();
        }
        item.createdAt = parseObject.getCreatedAt();

        item.price = price;
        item.oldPrice = priceOld;
        item.designerName = designerName;
        item.shopDisplayName = shopName;
        item.imageNoBorderUrl = imgNoBorder;
        item.imageSingleItemViewUrl = singleItemViewUrl;
        item.layerKey = layer;
        item.width = parseObject.getInt("imageWidth");
        item.height = parseObject.getInt("imageHeight");

        item.marginX = parseObject.getInt("image_margin_x");
        item.marginY = parseObject.getInt("image_margin_y");

        if (layer.equals("layer2")) {
            item.hideLayer3 = parseObject.getBoolean("hidelayer3");
        }

        if (parseObject.getParseObject("type") != null) {
            item.typeId = parseObject.getParseObject("type").getObjectId();
        }
        if (parseObject.getParseObject("type") != null) {
            item.typeNameDe = parseObject.getParseObject("type").getString("name_de");
        }

        if (parseObject.getParseObject("color") != null) {
            item.colorId = parseObject.getParseObject("color").getObjectId();
        }

        item.displayNameDesigner = parseObject.getString("displayName_designer");
        item.designerId = parseObject.getString("productUrl");
        if (parseObject.getParseObject("shop") != null) {
            ParseObject shop = parseObject.getParseObject("shop");
            item.shopId = shop.getObjectId();
            item.aiaTrackable = shop.getBoolean("isTrackable");

            ParseUser shopProfile = shop.getParseUser("profile");
            if (shopProfile != null && shopProfile.isDataAvailable()) {
                item.shopProfile = createUserItem(shopProfile);
            }
        }

        for (String key : ParseUtils.IMG_EXTRA_KEYS) {
            ParseFile file = parseObject.getParseFile(key);
            if (file != null) {
                item.addLabel(parseObject.getParseFile(key).getUrl());
            }
        }

        if (parseObject.getParseUser("owner") != null) {
            item.ownerId = parseObject.getParseUser("owner").getObjectId();
            if (parseObject.getParseUser("owner").isDataAvailable()) {
                item.owner = createUserItem(parseObject.getParseUser("owner"));
            }
        }

        item.typeDisplayName = parseObject.getString("displayName_type");
        item.subTypeDisplayName = parseObject.getString("displayName_subtype");
        item.currency = parseObject.getString("currency");
        item.socialLikeCnt = parseObject.getInt("socialLikes");
        item.socialCommentCnt = parseObject.getInt("socialComments");
        item.name = parseObject.getString("name");
        item.addCnt = parseObject.getInt("addCount");
        item.title = parseObject.getString("name");
        item.description = parseObject.getString("long_desc");
        return item;
    }

    /**
     * itemId is supplied by the caller and not read from the object.
     */
    public static QuickAddItemItem createQuickAddItemItem(String itemId, ParseObject parseObject, String layer) {

        QuickAddItemItem item = new QuickAddItemItem();
        String designerName = parseObject.getString("displayName_designer");
        if (designerName == null || designerName.length() == 0) {
            designerName = parseObject.getString("displayName_shop");
        }

        String shopName = parseObject.getString("displayName_shop");
        if (parseObject.getParseObject("shop") != null) {
            ParseObject shop = parseObject.getParseObject("shop");
            shopName = shop.getString("shopNameKey");
        }

        float price = 0;
        if (parseObject.getNumber("price") != null) {
            price = parseObject.getNumber("price").floatValue();
        }
        float priceOld = 0;
        if (parseObject.getNumber("priceOld") != null) {
            priceOld = parseObject.getNumber("priceOld").floatValue();
        }

        String imgNoBorder = null;
        if (parseObject.getParseFile("image_noborder") != null) {
            imgNoBorder = parseObject.getParseFile("image_noborder").getUrl();
        }

        String singleItemViewUrl = null;
        if (parseObject.getParseFile("image_singleItemView") != null) {
            singleItemViewUrl = parseObject.getParseFile("image_singleItemView").getUrl();
        }

        String rawImage = null;
        if (parseObject.getParseFile("image") != null) {
            rawImage = parseObject.getParseFile("image").getUrl();
            item.imageIphone = rawImage;
        }

        item.id = parseObject.getObjectId();
        item.note = itemId;
        item.createdAt = parseObject.getCreatedAt();

        item.price = price;
        item.oldPrice = priceOld;
        item.designerName = designerName;
        item.shopDisplayName = shopName;
        item.imageNoBorderUrl = imgNoBorder;
        item.imageSingleItemViewUrl = singleItemViewUrl;

        item.layerKey = layer;
        item.width = parseObject.getInt("imageWidth");
        item.height = parseObject.getInt("imageHeight");

        item.marginX = parseObject.getInt("image_margin_x");
        item.marginY = parseObject.getInt("image_margin_y");

        if (layer.equals("layer2")) {
            item.hideLayer3 = parseObject.getBoolean("hidelayer3");
        }

        if (parseObject.getParseObject("type") != null) {
            item.typeId = parseObject.getParseObject("type").getObjectId();
        }
        if (parseObject.getParseObject("type") != null) {
            item.typeNameDe = parseObject.getParseObject("type").getString("name_de");
        }

        if (parseObject.getParseObject("color") != null) {
            item.colorId = parseObject.getParseObject("color").getObjectId();
        }

        item.displayNameDesigner = parseObject.getString("displayName_designer");
        item.designerId = parseObject.getString("productUrl");
        if (parseObject.getParseObject("shop") != null) {
            ParseObject shop = parseObject.getParseObject("shop");
            item.shopId = shop.getObjectId();
            item.aiaTrackable = shop.getBoolean("isTrackable");

            ParseUser shopProfile = shop.getParseUser("profile");
            if (shopProfile != null && shopProfile.isDataAvailable()) {
                item.shopProfile = createUserItem(shopProfile);
            }
        }

        for (String key : ParseUtils.IMG_EXTRA_KEYS) {
            ParseFile file = parseObject.getParseFile(key);
            if (file != null) {
                item.addLabel(parseObject.getParseFile(key).getUrl());
            }
        }

        if (parseObject.getParseUser("owner") != null) {
            item.ownerId = parseObject.getParseUser("owner").getObjectId();
            if (parseObject.getParseUser("owner").isDataAvailable()) {
                item.owner = createUserItem(parseObject.getParseUser("owner"));
            }
        }

        item.typeDisplayName = parseObject.getString("displayName_type");
        item.subTypeDisplayName = parseObject.getString("displayName_subtype");
        item.currency = parseObject.getString("currency");
        item.socialLikeCnt = parseObject.getInt("socialLikes");
        item.socialCommentCnt = parseObject.getInt("socialComments");
        item.name = parseObject.getString("name");
        item.addCnt = parseObject.getInt("addCount");
        item.title = parseObject.getString("name");
        item.description = parseObject.getString("long_desc");
        return item;
    }

    /**
     * The body matches createQuickAddItemItem field for field. A change to one mapping usually has
     * to be made in all five QuickAddItemItem builders.
     */
    public static QuickAddItemItem createQuickAddItemItemFromLayerClass(String itemId, ParseObject parseObject, String layer) {

        QuickAddItemItem item = new QuickAddItemItem();
        String designerName = parseObject.getString("displayName_designer");
        if (designerName == null || designerName.length() == 0) {
            designerName = parseObject.getString("displayName_shop");
        }

        String shopName = parseObject.getString("displayName_shop");
        if (parseObject.getParseObject("shop") != null) {
            ParseObject shop = parseObject.getParseObject("shop");
            shopName = shop.getString("shopNameKey");
        }

        float price = 0;
        if (parseObject.getNumber("price") != null) {
            price = parseObject.getNumber("price").floatValue();
        }
        float priceOld = 0;
        if (parseObject.getNumber("priceOld") != null) {
            priceOld = parseObject.getNumber("priceOld").floatValue();
        }

        String imgNoBorder = null;
        if (parseObject.getParseFile("image_noborder") != null) {
            imgNoBorder = parseObject.getParseFile("image_noborder").getUrl();
        }

        String singleItemViewUrl = null;
        if (parseObject.getParseFile("image_singleItemView") != null) {
            singleItemViewUrl = parseObject.getParseFile("image_singleItemView").getUrl();
        }

        String rawImage = null;
        if (parseObject.getParseFile("image") != null) {
            rawImage = parseObject.getParseFile("image").getUrl();
            item.imageIphone = rawImage;
        }

        item.id = parseObject.getObjectId();
        item.note = itemId;
        item.createdAt = parseObject.getCreatedAt();

        item.price = price;
        item.oldPrice = priceOld;
        item.designerName = designerName;
        item.shopDisplayName = shopName;
        item.imageNoBorderUrl = imgNoBorder;
        item.imageSingleItemViewUrl = singleItemViewUrl;

        item.layerKey = layer;
        item.width = parseObject.getInt("imageWidth");
        item.height = parseObject.getInt("imageHeight");

        item.marginX = parseObject.getInt("image_margin_x");
        item.marginY = parseObject.getInt("image_margin_y");

        if (layer.equals("layer2")) {
            item.hideLayer3 = parseObject.getBoolean("hidelayer3");
        }

        if (parseObject.getParseObject("type") != null) {
            item.typeId = parseObject.getParseObject("type").getObjectId();
        }
        if (parseObject.getParseObject("type") != null) {
            item.typeNameDe = parseObject.getParseObject("type").getString("name_de");
        }

        if (parseObject.getParseObject("color") != null) {
            item.colorId = parseObject.getParseObject("color").getObjectId();
        }

        item.displayNameDesigner = parseObject.getString("displayName_designer");
        item.designerId = parseObject.getString("productUrl");
        if (parseObject.getParseObject("shop") != null) {
            ParseObject shop = parseObject.getParseObject("shop");
            item.shopId = shop.getObjectId();
            item.aiaTrackable = shop.getBoolean("isTrackable");

            ParseUser shopProfile = shop.getParseUser("profile");
            if (shopProfile != null && shopProfile.isDataAvailable()) {
                item.shopProfile = createUserItem(shopProfile);
            }
        }

        for (String key : ParseUtils.IMG_EXTRA_KEYS) {
            ParseFile file = parseObject.getParseFile(key);
            if (file != null) {
                item.addLabel(parseObject.getParseFile(key).getUrl());
            }
        }

        if (parseObject.getParseUser("owner") != null) {
            item.ownerId = parseObject.getParseUser("owner").getObjectId();
            if (parseObject.getParseUser("owner").isDataAvailable()) {
                item.owner = createUserItem(parseObject.getParseUser("owner"));
            }
        }

        item.typeDisplayName = parseObject.getString("displayName_type");
        item.subTypeDisplayName = parseObject.getString("displayName_subtype");
        item.currency = parseObject.getString("currency");
        item.socialLikeCnt = parseObject.getInt("socialLikes");
        item.socialCommentCnt = parseObject.getInt("socialComments");
        item.name = parseObject.getString("name");
        item.addCnt = parseObject.getInt("addCount");
        item.title = parseObject.getString("name");
        item.description = parseObject.getString("long_desc");
        return item;
    }

    /**
     * Same mapping as createQuickAddItemFromItemObject. The difference is that itemId comes from
     * the layered item's own "item" pointer, so that pointer must also be present or this throws.
     */
    public static QuickAddItemItem createStickerItemFromItemObject(ParseObject parseObject, String layer) {
        ParseObject parseItem = parseObject.getParseObject(layer);

        QuickAddItemItem item = new QuickAddItemItem();
        String designerName = parseItem.getString("displayName_designer");
        if (designerName == null || designerName.length() == 0) {
            designerName = parseItem.getString("displayName_shop");
        }

        String shopName = parseItem.getString("displayName_shop");
        if (parseItem.getParseObject("shop") != null) {
            ParseObject shop = parseItem.getParseObject("shop");
            shopName = shop.getString("shopNameKey");
        }

        float price = 0;
        if (parseItem.getNumber("price") != null) {
            price = parseItem.getNumber("price").floatValue();
        }
        float priceOld = 0;
        if (parseItem.getNumber("priceOld") != null) {
            priceOld = parseItem.getNumber("priceOld").floatValue();
        }

        String imgNoBorder = null;
        if (parseItem.getParseFile("image_noborder") != null) {
            imgNoBorder = parseItem.getParseFile("image_noborder").getUrl();
        }

        String singleItemViewUrl = null;
        if (parseItem.getParseFile("image_singleItemView") != null) {
            singleItemViewUrl = parseItem.getParseFile("image_singleItemView").getUrl();
        }

        String rawImage = null;
        if (parseItem.getParseFile("image") != null) {
            rawImage = parseItem.getParseFile("image").getUrl();
            item.imageIphone = rawImage;
        }

        item.id = parseItem.getObjectId();
        // getObjectId already returns a String, so the toString call leaves the value unchanged.
        item.note = parseItem.getParseObject("item").getObjectId().toString();
        item.createdAt = parseItem.getCreatedAt();

        item.price = price;
        item.oldPrice = priceOld;
        item.designerName = designerName;
        item.shopDisplayName = shopName;
        item.imageNoBorderUrl = imgNoBorder;
        item.imageSingleItemViewUrl = singleItemViewUrl;

        item.layerKey = layer;
        item.width = parseItem.getInt("imageWidth");
        item.height = parseItem.getInt("imageHeight");

        item.marginX = parseItem.getInt("image_margin_x");
        item.marginY = parseItem.getInt("image_margin_y");

        if (layer.equals("layer2")) {
            item.hideLayer3 = parseItem.getBoolean("hidelayer3");
        }

        if (parseItem.getParseObject("type") != null) {
            item.typeId = parseItem.getParseObject("type").getObjectId();
        }
        if (parseItem.getParseObject("type") != null) {
            item.typeNameDe = parseItem.getParseObject("type").getString("name_de");
        }

        if (parseItem.getParseObject("color") != null) {
            item.colorId = parseItem.getParseObject("color").getObjectId();
        }

        item.displayNameDesigner = parseItem.getString("displayName_designer");
        item.designerId = parseItem.getString("productUrl");
        if (parseItem.getParseObject("shop") != null) {
            ParseObject shop = parseItem.getParseObject("shop");
            item.shopId = shop.getObjectId();
            item.aiaTrackable = shop.getBoolean("isTrackable");

            ParseUser shopProfile = shop.getParseUser("profile");
            if (shopProfile != null && shopProfile.isDataAvailable()) {
                item.shopProfile = createUserItem(shopProfile);
            }
        }

        for (String key : ParseUtils.IMG_EXTRA_KEYS) {
            ParseFile file = parseItem.getParseFile(key);
            if (file != null) {
                item.addLabel(parseItem.getParseFile(key).getUrl());
            }
        }

        if (parseItem.getParseUser("owner") != null) {
            item.ownerId = parseItem.getParseUser("owner").getObjectId();
            if (parseItem.getParseUser("owner").isDataAvailable()) {
                item.owner = createUserItem(parseItem.getParseUser("owner"));
            }
        }

        item.typeDisplayName = parseItem.getString("displayName_type");
        item.subTypeDisplayName = parseItem.getString("displayName_subtype");
        item.currency = parseItem.getString("currency");
        item.socialLikeCnt = parseItem.getInt("socialLikes");
        item.socialCommentCnt = parseItem.getInt("socialComments");
        item.name = parseItem.getString("name");
        item.addCnt = parseItem.getInt("addCount");
        item.title = parseItem.getString("name");
        item.description = parseItem.getString("long_desc");
        return item;
    }


    /**
     * Create a {@link UserItem} from a {@link ParseUser} object
     */

    public static UserItem createUserItem(ParseUser parseUser) {
        UserItem item = new UserItem();
        item.userId = parseUser.getObjectId();
        item.createdAt = parseUser.getCreatedAt();
        if (parseUser.getParseFile("profilePicture") != null) {
            item.avatarUrl = parseUser.getParseFile("profilePicture").getUrl();
        }
        if (parseUser.getParseFile("banner") != null) {
            item.bannerUrl = parseUser.getParseFile("banner").getUrl();
        }
        item.name = parseUser.getString("displayName");
        // The username gets a leading "@" only when hasUsername is true, so "abc" becomes "@abc".
        // Otherwise username stays unset.
        if (parseUser.getBoolean("hasUsername")) {
            item.username = "@" + parseUser.getString("username");
        }
        item.shareToFeedCount = parseUser.getInt("shareToFeedCount");
        item.likes = parseUser.getInt("totalLikeCount");
        item.bio = parseUser.getString("about");
        item.followers = parseUser.getInt("followerCount");
        item.following = parseUser.getInt("followingCount");
        item.groupCount = parseUser.getInt("groupCount");
        // The raw role list is stored as read and is null when the field is missing.
        item.roles = parseUser.getList("userRoles");
        item.isShop = parseUser.getBoolean("isBrand");

        if (parseUser.getParseObject("shop") != null) {
            ParseObject shop = parseUser.getParseObject("shop");
            item.shopId = shop.getObjectId();
        }

        if (parseUser.getParseFile("coverImage") != null) {
            item.coverImageUrl = parseUser.getParseFile("coverImage").getUrl();
        }

        // facebookId is only written when present, so a missing value leaves the item's default.
        if (parseUser.getString("facebookId") != null) {
            item.facebookId = parseUser.getString("facebookId");
        }

        item.shopName = parseUser.getString("shopName");

        item.staffPickedCount = parseUser.getInt("staffPickedCount");
        item.comments = parseUser.getInt("commentCount");
        item.voteCount = parseUser.getInt("voteCount");
        item.inviteFriendCount = parseUser.getInt("inviteFriendCount");
        item.reactionCount = parseUser.getInt("reactionCount");
        item.fashionMatchAnswers = parseUser.getList("fashionMatchAnswers");
        item.chatPrivacy = parseUser.getString("chatPrivacy");
        item.chatPrivate = parseUser.getBoolean("isChatPrivate");


        // isPremium is set only when a "subscriber" pointer exists. A fetched subscriber is
        // premium only if its type is exactly "premium", and an unfetched one counts as not
        // premium. With no pointer, the field keeps UserItem's default.
        ParseObject result = parseUser.getParseObject("subscriber");
        if (result != null) {
            if (result.isDataAvailable()) {
                // Calling equals on the constant keeps a missing "type" from throwing and yields
                // false.
                item.subscribed = "premium".equals(result.getString("type"));
            } else {
                item.subscribed = false;
            }
        }

        return item;
    }

    private static Pair<Integer, ChallengeWinner> getPositionedWinner(ParseObject parseObject) {
        // Null list entries give null here, and createChallengeWinners skips them instead of
        // failing.
        if (parseObject == null) {
            return null;
        }

        // Parse returns 0 for a missing "position". createChallengeWinners only reads positions 1
        // to 3, so such an entry is silently left out.
        int position = parseObject.getInt("position");
        // Without an "activityCombination" pointer the winner is null, but the pair is still
        // returned, so that position is taken with a null value.
        ChallengeWinner winner = createWinner(parseObject.getParseObject("activityCombination"));
        return new Pair<>(position, winner);
    }

    public static ChallengeWinner createWinner(ParseObject activity) {
        if (activity == null) {
            return null;
        }

        String userId = null, userAbout = null, userDisplayName = null, userProfilePicture = null;
        ParseObject user = activity.getParseUser("fromUser");
        if (user != null) {
            userId = user.getObjectId();
            userProfilePicture = user.getParseFile("profilePicture") != null
                    ? user.getParseFile("profilePicture").getUrl()
                    : null;
            userDisplayName = user.getString("displayName");
            // userAbout carries the "@"-prefixed username, not the "about" text. It stays null
            // when hasUsername is false.
            userAbout = user.getBoolean("hasUsername") ? "@" + user.getString("username") : null;
        }

        FeedItemOutfit outfit = null;
        ParseObject publicCombination = activity.getParseObject("publicCombination");
        if (publicCombination != null) {
            // The feed row id is the activity's object id, not the public combination's id.
            outfit = createFeedItemOutfit(activity.getObjectId(), publicCombination);
        }

        return new ChallengeWinner(activity.getObjectId(), userId, userProfilePicture, userDisplayName, userAbout, outfit);
    }

    /**
     * Same as the single-argument version, but the layers come already converted. Only LAYER_KEYS
     * entries present in the map are set.
     */
    public static MeOutfitItem createMeOutfitItem(ParseObject parseObject, Map<String, QuickAddItemItem> layers) {
        MeOutfitItem item = new MeOutfitItem();
        item.outfitId = parseObject.getObjectId();

        String imgThumb = null;
        if (parseObject.getParseFile("image_thumbnail") != null) {
            imgThumb = parseObject.getParseFile("image_thumbnail").getUrl();
        }
        String imgFull = null;
        if (parseObject.getParseFile("image") != null) {
            imgFull = parseObject.getParseFile("image").getUrl();
            item.imageUrl = imgFull;
        }

        Date createdDate = parseObject.getCreatedAt();

        for (String layerKey : ParseUtils.LAYER_KEYS) {
            if (layers.containsKey(layerKey)) {
                item.setLayer(layerKey, layers.get(layerKey));
            }
        }

        return item;
    }
}

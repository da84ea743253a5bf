// Stands in for the app's backend: the Parse class schema the app reads and writes (REST and the
// GraphQL documents in com.fensalix.app). Created at start through the schema API, idempotently.
// Codes: S String, N Number, B Boolean, D Date, F File, A Array, O Object, *X Pointer to X.
const L = () => [1, 2, 3, 4, 5].map(i => `layer${i}:*MyTokens_Layer${i}`).join(' ');
const token = 'name:S imageWidth:N imageHeight:N image_margin_x:N image_margin_y:N price:N priceOld:N currency:S' +
  ' productUrl:S keyword:A displayName_shop:S displayName_designer:S displayName_type:S displayName_color:S' +
  ' displayName_subtype:S image:F image_noborder:F image_singleItemView:F image_original:F image_iphone:F' +
  ' img_extra1:F img_extra2:F img_extra3:F img_extra4:F img_extra5:F hidelayer3:B type:*Types shop:*Shop' +
  ' owner:*_User addCount:N item:*Item color:*Colors approved:B available:B likes:N sex:S subType:*Subtype' +
  ' designer:*Designers hasDiscount:B tags:A';
const classes = {
  _User: 'hasUsername:B displayName:S displayName_lowercase:S lastLogin:D about:S shareToFeedCount:N totalLikeCount:N' +
    ' followerCount:N followingCount:N isBrand:B shop:*Shop coverImage:F profilePicture:F banner:F facebookId:S' +
    ' shopName:S commentCount:N voteCount:N inviteFriendCount:N reactionCount:N userRoles:A subscriber:*Subscriber' +
    ' blockList:A blockedByList:A platform:S osVersion:S appVersion:S fashionMatchAnswers:A superlikeBalance:N' +
    ' pref_should_show_stickers_button_animation:B',
  _Installation: 'version:S',
  Subscriber: 'type:S user:*_User',
  Shop: 'name:S shopNameKey:S isTrackable:B profile:*_User',
  Brand: 'name:S',
  Color: 'name:S nameDE:S nameES:S hex:S order:N icon:F',
  Colors: 'name:S nameDE:S nameES:S hex:S order:N icon:F',
  Types: 'name:S name_de:S layer:N order:N',
  Subtype: 'name:S name_de:S type:*Types order:N',
  Designers: 'name:S order:N',
  Item: `name:S layer:N width:N height:N marginX:N marginY:N imgOriginal:F imgCutL:F imgCutXL:F imgCutM:F imgCutS:F
    color:*Color ${L()} price:N productUrl:S imgOriginalGallery1:F imgOriginalGallery2:F imgOriginalGallery3:F
    imgOriginalGallery4:F imgOriginalGallery5:F owner:*_User keywords:A tags:A hideLayer3:B addCount:N commentCount:N
    available:B approved:B shop:*Shop brand:*Brand`,
  MyTokens_Layer1: token, MyTokens_Layer2: token, MyTokens_Layer3: token, MyTokens_Layer4: token, MyTokens_Layer5: token,
  ActivityItem: `type:S fromUser:*_User ${L()}`,
  ActivityCombination: `type:S fromUser:*_User toUser:*_User content:S mentions:A mentionRanges:A reshares:N likes:N comments:N
    superlikeCount:N favoriteCount:N views:N activityCombination:*ActivityCombination publicCombination:*PublicCombinations
    ${L()} group:*Group contest:*Contest itemImageUrl:S keyword:A myCombination:*MyCombinations item:*Item`,
  PublicCombinations: `owner:*_User votes:N rank:N isStaffPicked:B image:F image_thumbnail:F rich_image:F
    rich_image_thumbnail:F ${L()} likeCount:N comments:N wallpaper:*Wallpaper wallpaperCustomImage:F
    wallpaperCustomThumbnailImage:F contest:*Contest collection:*Collection stickers:A`,
  MyCombinations: `owner:*_User name:S image:F image_thumbnail:F ${L()}`,
  Sticker: `publicCombination:*PublicCombinations ${L()} item:*Item x:N y:N z:N width:N height:N rotation:N flip:B transforms:O`,
  Wallpaper: 'type:S name:S image:F thumbnail_image:F publish:B order:N',
  Contest: 'name:S status:S type:S userCount:N content:S image:F owner:*_User winners:A',
  ContestWinner: 'contest:*Contest activityCombination:*ActivityCombination position:N',
  Group: 'name:S name_lowercase:S description:S mentions:A owner:*_User memberCount:N image:F shout:S isPrivate:B' +
    ' shoutedAt:D tags:A requestCount:N type:S order:N',
  GroupMember: 'status:S isOwner:B note:S user:*_User group:*Group',
  GroupCategory: 'name:S nameDE:S nameES:S order:N tags:A',
  Mention: 'content:S start:N end:N user:*_User',
  Category: 'name:S nameDE:S nameES:S order:N bundle:B icon:F iconSelected:F tags:A parent:*Category published:B',
  CategoryItem: 'item:*Item category:*Category color:*Color owner:*_User order:N',
  Collection: 'name:S color:S count:N type:S owner:*_User',
  CollectionItem: `collection:*Collection ${L()} publicCombination:*PublicCombinations`,
  DiscoveredPost: 'post:*ActivityCombination poster:*_User discoverer:*_User repostCount:N totalRepostCount:N discoveredAt:D',
  Tag: 'name:S order:N',
  ChatConnection: 'user1:*_User user2:*_User privacyUser1:S privacyUser2:S unreadUser1:N unreadUser2:N archiveList:A' +
    ' latestActivityAt:D pendingNameUser2:S type:S',
  ChatActivity: `chatConnection:*ChatConnection fromUser:*_User toUser:*_User type:S subtype:S content:S ${L()}
    publicCombination:*PublicCombinations image:F activityCombination:*ActivityCombination contest:*Contest group:*Group`,
  Report: `type:S fromUser:*_User toUser:*_User reason:S activityCombination:*ActivityCombination contest:*Contest group:*Group ${L()}`,
  Feedback: 'userId:S platform:S OSVersion:S device:S appVersion:S feedbackKeys:A customFeedback:S type:S',
  Box: 'name:S index:N publish:B image:F', Box_items: `box:*Box ${L()} index:N`,
  Contest_items: `contest:*Contest ${L()} index:N`, Hashtag: 'name:S order:N',
  CustomResult: 'name:S keyword_filter:A index:N', TrendingResult: 'name:S hashtag:*Hashtag user:*_User index:N',
  KeyListofShop: 'name:S shop:*Shop', ShopOptions: 'name:S shop:*Shop',
};
const TYPES = { S: 'String', N: 'Number', B: 'Boolean', D: 'Date', F: 'File', A: 'Array', O: 'Object' };
// { className: { field: { type, targetClass? } } }
module.exports = Object.fromEntries(Object.entries(classes).map(([c, s]) => [c, Object.fromEntries(
  s.trim().split(/\s+/).map(f => { const [k, t] = f.split(':');
    return [k, t[0] === '*' ? { type: 'Pointer', targetClass: t.slice(1) } : { type: TYPES[t] }]; }))]));

// Stands in for the app's backend: the cloud functions the app calls and the resolvers of the
// custom GraphQL fields in ../schema.graphql, all computed from the stored classes.
const crypto = require('crypto');
const M = { useMasterKey: true };
const PUBLIC_URL = process.env.PUBLIC_URL || `http://${process.env.HOST || '127.0.0.1'}:${process.env.PORT || 1337}`;
const FREE_SUPERLIKES = 3, FREE_CHALLENGE_CREATIONS = 1, FREE_CHALLENGE_PARTICIPATIONS = 3, WEEK = 7 * 864e5;
const PAGE = 20;
const err = (code, msg) => new Parse.Error(code, msg);
const ptr = (className, id) => Object.assign(new Parse.Object(className), { id });
const q = (c) => new Parse.Query(c);
const define = (name, fn) => Parse.Cloud.define(name, fn);
const json = o => o && Object.assign(o.toJSON(), { __type: 'Object', className: o.className, __typename: gqlName(o.className) });
const gqlName = c => (c === '_User' ? 'User' : c);
const layers = [1, 2, 3, 4, 5].map(i => `layer${i}`);
const USER = ['subscriber', 'shop'];
const withUser = p => [p, ...USER.map(u => `${p}.${u}`)];
const TOKEN = p => [p, `${p}.shop`, `${p}.shop.profile`, `${p}.type`, ...withUser(`${p}.owner`)];
const GROUP = p => [p, ...withUser(`${p}.owner`), `${p}.mentions`, ...withUser(`${p}.mentions.user`)];
const PC = p => [p, `${p}.wallpaper`, `${p}.contest`, ...layers.flatMap(l => [`${p}.${l}`, `${p}.${l}.shop`])];
const ITEM = p => [p, `${p}.color`, `${p}.owner`, `${p}.shop`, `${p}.brand`];
const AC = p => [...withUser(`${p}.fromUser`), ...PC(`${p}.publicCombination`), ...layers.flatMap(l => TOKEN(`${p}.${l}`)),
  ...GROUP(`${p}.group`), `${p}.activityCombination`].map(s => s.replace(/^\./, ''));
const top = paths => paths.map(s => s.replace(/^\./, '')).filter(Boolean);
function me(req) { if (!req.user) throw err(Parse.Error.INVALID_SESSION_TOKEN, 'invalid session token'); return req.user; }
async function get(className, id, include = []) {
  const o = await q(className).include(include).get(id, M).catch(() => null);
  if (!o) throw err(Parse.Error.OBJECT_NOT_FOUND, `${className} ${id} not found`);
  return o;
}
const page = (objs, skip, count) => ({ count, edges: objs.map((o, i) => ({ cursor: String(skip + i + 1), node: json(o) })),
  pageInfo: { hasNextPage: skip + objs.length < count, hasPreviousPage: skip > 0,
    startCursor: objs.length ? String(skip + 1) : null, endCursor: objs.length ? String(skip + objs.length) : null } });
async function paged(query, first, skip) {
  skip = skip || 0; const count = await query.count(M);
  return page(await query.skip(skip).limit(first || PAGE).find(M), skip, count);
}
const rx = s => (s || '').replace(/[.*+?^${}()|[\]\\]/g, '\\$&');

// ---- cloud functions called over REST ----
define('runUpdateUser', async req => {
  const user = me(req);
  const { platform, osVersion, appVersion } = req.params;
  user.set({ platform, osVersion: String(osVersion || ''), appVersion: String(appVersion || '') });
  await user.save(null, M);
  return { objectId: user.id, platform, appVersion: user.get('appVersion') };
});

define('blockUser', async req => block(req, true));
define('unblockUser', async req => block(req, false));
async function block(req, on) {
  const user = me(req), other = await get('_User', req.params.userId);
  if (other.id === user.id) throw err(Parse.Error.INVALID_VALUE, 'cannot block yourself');
  user[on ? 'addUnique' : 'remove']('blockList', other.id);
  other[on ? 'addUnique' : 'remove']('blockedByList', user.id);
  await Parse.Object.saveAll([user, other], M);
  return { blockList: user.get('blockList'), userId: other.id };
}

define('discoverPeople', async req => {
  const user = req.user || await get('_User', req.params.userId);
  const followed = await q('ActivityCombination').equalTo('type', 'follow').equalTo('fromUser', user).limit(1000).find(M);
  const skip = [user.id, ...(user.get('blockList') || []), ...(user.get('blockedByList') || []),
    ...followed.map(f => f.get('toUser') && f.get('toUser').id)].filter(Boolean);
  // Queried as the caller where there is one, so that protected fields such as email stay hidden.
  return q('_User').notContainedIn('objectId', skip).include(USER).descending('followerCount').addDescending('createdAt')
    .limit(30).find(req.user ? { sessionToken: req.user.getSessionToken() } : M);
});

define('findFashionMatch', async req => {
  const user = me(req), answers = (req.params.answers || []).map(String);
  user.set('fashionMatchAnswers', answers);
  await user.save(null, M);
  const others = await q('_User').exists('fashionMatchAnswers').notEqualTo('objectId', user.id)
    .notContainedIn('objectId', user.get('blockList') || []).limit(1000).find(M);
  let best = null, bestScore = -1;
  for (const o of others) {
    const score = o.get('fashionMatchAnswers').filter((a, i) => a === answers[i]).length;
    if (score > bestScore) { best = o; bestScore = score; }
  }
  if (!best) throw appErr(2006, 'no fashion match found');
  const connection = await chatConnection(user, best, 'fashionMatch');
  return { chatConnectionId: connection.id, userId: best.id, score: bestScore, of: answers.length };
});
async function chatConnection(user1, user2, type) {
  const existing = await Parse.Query.or(
    q('ChatConnection').equalTo('user1', user1).equalTo('user2', user2),
    q('ChatConnection').equalTo('user1', user2).equalTo('user2', user1)).first(M);
  if (existing) return existing;
  const c = new Parse.Object('ChatConnection', { user1, user2, type, privacyUser1: 'accepted', privacyUser2: 'pending',
    unreadUser1: 0, unreadUser2: 0, latestActivityAt: new Date(), archiveList: [] });
  const acl = new Parse.ACL(); [user1, user2].forEach(u => { acl.setReadAccess(u.id, true); acl.setWriteAccess(u.id, true); });
  c.setACL(acl);
  return c.save(null, M);
}

// The app's own error codes travel as cloud-code errors (141) with a JSON message {code, ...}.
const appErr = (code, message, more) => err(Parse.Error.SCRIPT_FAILED, JSON.stringify({ code, message, ...more }));
// A connection a user creates is a request: accepted by its creator, pending for the other user. One per
// pair (2001 hands on the existing one), none with a user who blocked the creator (2003).
Parse.Cloud.beforeSave('ChatConnection', async req => {
  const c = req.object, user1 = c.get('user1'), user2 = c.get('user2');
  if (req.original || req.master || !user1 || !user2) return;
  if (((await get('_User', user2.id)).get('blockList') || []).includes(user1.id)) throw appErr(2003, 'blocked');
  const existing = await Parse.Query.or(q('ChatConnection').equalTo('user1', user1).equalTo('user2', user2),
    q('ChatConnection').equalTo('user1', user2).equalTo('user2', user1)).first(M);
  if (existing) throw appErr(2001, 'chat exists', { chatConnectionId: existing.id });
  // An empty archiveList: on PostgreSQL the app's "archiveList != me" would leave out a connection without one.
  c.set({ privacyUser1: 'accepted', privacyUser2: 'pending', unreadUser1: 0, unreadUser2: 0, latestActivityAt: new Date(), archiveList: [] });
});

define('acceptInviteFriend', async req => {
  const { user1Id, user2Id, type } = req.params;
  if (!user1Id || user1Id === user2Id) throw err(Parse.Error.INVALID_VALUE, 'invalid invite');
  const [inviter, invited] = await Promise.all([get('_User', user1Id), get('_User', user2Id)]);
  const done = await q('ActivityCombination').equalTo('type', 'acceptInviteFriend').equalTo('fromUser', invited)
    .equalTo('toUser', inviter).first(M);
  if (done) return done.id;
  for (const [a, b] of [[invited, inviter], [inviter, invited]]) await follow(a, b);
  inviter.increment('inviteFriendCount');
  await inviter.save(null, M);
  const ac = await new Parse.Object('ActivityCombination', { type: 'acceptInviteFriend', fromUser: invited, toUser: inviter,
    content: type || 'default' }).save(null, M);
  return ac.id;
});
// Sharing an outfit with someone the user doesn't follow yet follows them; no mail service stands in for the notice.
define('followUserWithEmailNotification', async req => {
  const user = me(req), other = await get('_User', req.params.userId);
  if (other.id === user.id) throw err(Parse.Error.INVALID_VALUE, 'cannot follow yourself');
  await follow(user, other);
  return other.id;
});
async function follow(from, to) {
  if (await q('ActivityCombination').equalTo('type', 'follow').equalTo('fromUser', from).equalTo('toUser', to).first(M)) return;
  await new Parse.Object('ActivityCombination', { type: 'follow', fromUser: from, toUser: to }).save(null, M);
  from.increment('followingCount'); to.increment('followerCount');
  await Parse.Object.saveAll([from, to], M);
}

// A follow a user saves or deletes keeps both users' followerCount / followingCount (follow() above
// counts its own, master-key follows).
async function countFollow(a, by) {
  const from = a.get('fromUser'), to = a.get('toUser');
  if (a.get('type') !== 'follow' || !from || !to) return;
  from.increment('followingCount', by); to.increment('followerCount', by);
  await Parse.Object.saveAll([from, to], M);
}

define('acceptPendingChat', async req => {
  const { chatConnectionId, user1Id, user2Id } = req.params;
  const c = await get('ChatConnection', chatConnectionId);
  if (c.get('user1') && c.get('user1').id !== user1Id) throw err(Parse.Error.INVALID_VALUE, 'user1 does not match');
  if (c.get('user2') && c.get('user2').id !== user2Id) throw err(Parse.Error.INVALID_VALUE, 'chat belongs to another user');
  c.set({ user2: ptr('_User', user2Id), privacyUser2: 'accepted', latestActivityAt: new Date() });
  c.unset('pendingNameUser2');
  const acl = c.getACL() || new Parse.ACL();
  [user1Id, user2Id].forEach(id => { acl.setReadAccess(id, true); acl.setWriteAccess(id, true); });
  c.setACL(acl);
  await c.save(null, M);
  return c.id;
});

define('deleteUserItem', async req => {
  const user = me(req), { objectId, className } = req.params;
  if (!/^MyTokens_Layer[1-5]$/.test(className)) throw err(Parse.Error.INVALID_CLASS_NAME, `not an item class: ${className}`);
  const item = await get(className, objectId);
  if (!item.get('owner') || item.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'not your item');
  const field = `layer${className.slice(-1)}`;
  for (const c of ['ActivityItem', 'CollectionItem']) await Parse.Object.destroyAll(await q(c).equalTo(field, item).find(M), M);
  const out = json(item);
  await item.destroy(M);
  return out;
});

// ---- users ----
// Log-in by e-mail (AuthCoroutineTasks.login) first finds the user by e-mail while logged out. Parse Server
// refuses a query on the protected email field, so that query is answered here; the server then reads the
// found users as the caller, so email stays hidden.
Parse.Cloud.beforeFind(Parse.User, req => {
  const { where = {}, limit } = req.query.toJSON();
  if (req.master || Object.keys(where).join() !== 'email' || typeof where.email !== 'string') return;
  return q(Parse.User).equalTo('email', where.email).limit(limit || 100).find(M);
});

// The app's people searches (search, mentions, new chat) match displayName_lowercase, kept here from displayName;
// a search of up to 3 letters keeps the users whose lastLogin is recent, kept here at sign-up and each log-in.
Parse.Cloud.beforeSave(Parse.User, req => { const u = req.object;
  if (!req.original) u.set('lastLogin', new Date());
  if (u.dirty('displayName')) u.set('displayName_lowercase', (u.get('displayName') || '').toLowerCase()); });
Parse.Cloud.afterLogin(req => req.object.save({ lastLogin: new Date() }, M));

// ---- groups ----
Parse.Cloud.beforeSave('Group', req => { const g = req.object; if (g.dirty('name')) g.set('name_lowercase', (g.get('name') || '').toLowerCase());
  if (req.original == null) g.set({ memberCount: g.get('memberCount') || 0, requestCount: 0, type: g.get('isPrivate') ? 'private' : 'public' });
  else if (g.dirty('isPrivate')) g.set('type', g.get('isPrivate') ? 'private' : 'public'); });
Parse.Cloud.afterSave('Group', async req => {
  if (req.original || !req.object.get('owner')) return;
  await new Parse.Object('GroupMember', { group: req.object, user: req.object.get('owner') }).save(null, M);
});
Parse.Cloud.beforeSave('GroupMember', async req => {
  if (req.original) return;
  const m = req.object, group = await get('Group', m.get('group').id);
  if (await q('GroupMember').equalTo('group', group).equalTo('user', m.get('user')).first(M)) throw err(Parse.Error.DUPLICATE_VALUE, 'already a member');
  const owner = group.get('owner') && group.get('owner').id === m.get('user').id;
  m.set({ isOwner: !!owner, status: owner || !group.get('isPrivate') ? 'accepted' : 'pending' });
});
Parse.Cloud.afterSave('GroupMember', async req => { if (!req.original) await recount(req.object.get('group')); });
Parse.Cloud.afterDelete('GroupMember', async req => recount(req.object.get('group')));
async function recount(group) {
  const base = s => q('GroupMember').equalTo('group', group).equalTo('status', s).count(M);
  group.set({ memberCount: await base('accepted'), requestCount: await base('pending') });
  await group.save(null, M).catch(() => null);
}
async function memberAction(req, accept) {
  const user = me(req), m = await get('GroupMember', req.params.groupMemberId, ['group', ...withUser('user'), ...GROUP('group')]);
  const isOwner = m.get('group').get('owner') && m.get('group').get('owner').id === user.id;
  if (!isOwner && (accept || m.get('user').id !== user.id)) throw err(Parse.Error.OPERATION_FORBIDDEN, 'only the group owner may do this');
  if (accept) { m.set('status', 'accepted'); await m.save(null, M); await recount(m.get('group')); } else await m.destroy(M);
  return json(m);
}
define('acceptMemberToGroup', req => memberAction(req, true));
define('removeMemberFromGroup', req => memberAction(req, false));
// joinGroup: public groups accept at once, private ones leave a pending request (beforeSave above).
define('joinGroup', async req => {
  const m = new Parse.Object('GroupMember', { group: ptr('Group', req.params.groupId), user: me(req) });
  if (req.params.note) m.set('note', req.params.note);
  return json(await m.save(null, M));
});
define('leaveGroup', async req => {
  const user = me(req), m = await q('GroupMember').equalTo('group', ptr('Group', req.params.groupId)).equalTo('user', user).first(M);
  if (!m) throw err(Parse.Error.OBJECT_NOT_FOUND, 'not a member');
  if (m.get('isOwner')) throw err(Parse.Error.OPERATION_FORBIDDEN, 'the owner cannot leave the group');
  await m.destroy(M);
  return json(m);
});
define('isGroupNameAvailable', async req =>
  !(await q('Group').equalTo('name_lowercase', String(req.params.groupName || '').trim().toLowerCase()).first(M)));
define('listGroupIdsWithPendingMembers', async req => {
  const owned = q('Group').equalTo('owner', me(req));
  const pending = await q('GroupMember').equalTo('status', 'pending').matchesQuery('group', owned).limit(1000).find(M);
  return [...new Set(pending.map(p => p.get('group').id))];
});
define('removeActivityFromGroup', async req => {
  const user = me(req), ac = await get('ActivityCombination', req.params.activityCombinationId, ['group']);
  const g = ac.get('group');
  if (!g) throw err(Parse.Error.INVALID_VALUE, 'not a group post');
  if (ac.get('fromUser').id !== user.id && g.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'not allowed');
  await ac.destroy(M);
  return { objectId: ac.id };
});
define('searchGroups', async req => {
  const { searchTerm, order, first, skip } = req.params, filters = req.params.filters || {};
  let query = q('Group').include(top(GROUP('')));
  if (searchTerm) query.matches('name', rx(searchTerm), 'i');
  const only = filters.only && [].concat(filters.only.in || filters.only.equalTo || []);
  const userId = (filters.user && filters.user.have && filters.user.have.objectId && filters.user.have.objectId.equalTo) || (req.user && req.user.id);
  if (only && only.length && userId) {
    const u = ptr('_User', userId);
    const joined = await q('GroupMember').equalTo('user', u).equalTo('status', 'accepted').limit(1000).find(M);
    const ids = only.includes('joined') ? joined.map(j => j.get('group').id) : [];
    const owned = only.includes('owned') ? (await q('Group').equalTo('owner', u).limit(1000).find(M)).map(g => g.id) : [];
    query.containedIn('objectId', [...ids, ...owned]);
  }
  const types = filters.type && [].concat(filters.type.in || filters.type.equalTo || []);
  if (types && types.length) query.containedIn('type', types);
  sortBy(query, order || ['memberCount_DESC']);
  return paged(query, first, skip);
});
define('searchGroupMembers', async req => {
  const { searchTerm, order, first, skip } = req.params, filters = req.params.filters || {};
  const query = q('GroupMember').include([...withUser('user'), 'group']);
  const gid = filters.group && filters.group.have && filters.group.have.objectId && filters.group.have.objectId.equalTo;
  if (gid) query.equalTo('group', ptr('Group', gid));
  if (filters.status) { const s = [].concat(filters.status.in || filters.status.equalTo || []); if (s.length) query.containedIn('status', s); }
  if (searchTerm) query.matchesQuery('user', Parse.Query.or(q('_User').matches('displayName', rx(searchTerm), 'i'),
    q('_User').matches('username', rx(searchTerm), 'i')));
  sortBy(query, order || ['createdAt_ASC']);
  return paged(query, first, skip);
});
function sortBy(query, order) {
  for (const o of order) { const [, k, dir] = /^(.*)_(ASC|DESC)$/.exec(o) || []; if (k) query[dir === 'ASC' ? 'addAscending' : 'addDescending'](k); }
}

// ---- items, outfits, uploads ----
define('searchItems', async req => {
  const { searchTerm, skip, first } = req.params, t = rx(searchTerm);
  const query = (searchTerm ? Parse.Query.or(q('Item').matches('name', t, 'i'), q('Item').containsAll('keywords', [searchTerm]),
    q('Item').containsAll('tags', [searchTerm])) : q('Item')).equalTo('approved', true).equalTo('available', true).include(top(ITEM(''))).descending('createdAt');
  return paged(query, first, skip);
});
// The colours and designers that a type's approved, available items still offer within the other chosen filter.
define('getQuickFilters', async req => {
  const { className, filterTypes, Types, Colors, Designers } = req.params;
  const query = q(className).equalTo('type', ptr('Types', Types)).equalTo('approved', true).equalTo('available', true)
    .include(['color', 'designer']).limit(1000);
  if (Colors) query.equalTo('color', ptr('Colors', Colors));
  if (Designers) query.equalTo('designer', ptr('Designers', Designers));
  const items = await query.find(M), out = {};
  for (const key of filterTypes || []) {
    const found = new Map();
    for (const item of items) { const o = item.get(key === 'Colors' ? 'color' : 'designer'); if (o) found.set(o.id, o); }
    out[key] = [...found.values()].sort((a, b) => (a.get('order') || 0) - (b.get('order') || 0));
  }
  return out;
});
define('getImageUploadUrl', async req => {
  me(req);
  const name = `${crypto.randomBytes(12).toString('hex')}_${String(req.params.filename || 'image.jpg').replace(/[^\w.-]/g, '_')}`;
  return { filename: name, url: `${PUBLIC_URL}/upload/${name}` };
});
const fileOf = name => { const f = new Parse.File(name, []); f._name = name; f._url = fileUrl(name); return f; };
const fileUrl = name => `${PUBLIC_URL}/parse/files/${Parse.applicationId}/${encodeURIComponent(name)}`;
async function saveOutfit(req, outfit) {
  const user = me(req), { image, wallpaper, stickers = [] } = req.params;
  if (!stickers.length) throw err(Parse.Error.INVALID_VALUE, 'an outfit needs at least one sticker');
  if (outfit.get('owner') && outfit.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'not your outfit');
  const file = fileOf(image.name), size = await jpegSize(image.name);
  outfit.set({ owner: user, image: file, image_thumbnail: file, rich_image: file, rich_image_thumbnail: file,
    aspectRatio: size ? size.width / size.height : null });
  if (wallpaper && wallpaper.wallpaperId) outfit.set('wallpaper', ptr('Wallpaper', wallpaper.wallpaperId));
  if (wallpaper && wallpaper.wallpaperFileName) outfit.set({ wallpaperCustomImage: fileOf(wallpaper.wallpaperFileName), wallpaperCustomThumbnailImage: fileOf(wallpaper.wallpaperFileName) });
  const items = await q('Item').containedIn('objectId', stickers.map(s => s.itemId)).limit(1000).find(M);
  const byId = Object.fromEntries(items.map(i => [i.id, i]));
  // The items are stored once, as Sticker rows below (as the app's own collection outfits keep them); the
  // outfit breakdown reads its layers and its stickers together.
  layers.forEach(l => outfit.unset(l));
  outfit.set('stickers', stickers);
  await outfit.save(null, M);
  await Parse.Object.destroyAll(await q('Sticker').equalTo('publicCombination', outfit).find(M), M);
  // A sticker names its item and that item's layer token, which the outfit breakdown reads.
  const layerOf = it => { const l = `layer${it.get('layer')}`; return it.get(l) ? { [l]: it.get(l) } : {}; };
  await Parse.Object.saveAll(stickers.filter(s => byId[s.itemId]).map(s => new Parse.Object('Sticker', Object.assign(
    { publicCombination: outfit, item: byId[s.itemId] }, layerOf(byId[s.itemId]), s.transforms || {}))), M);
  return { objectId: outfit.id, image: { name: file.name(), url: file.url() } };
}
define('createOutfit', req => saveOutfit(req, new Parse.Object('PublicCombinations', { votes: 0, likeCount: 0, comments: 0 })));
define('updateOutfit', async req => saveOutfit(req, await get('PublicCombinations', req.params.outfitId)));
define('setOutfitCollection', async req => {
  const user = me(req), outfit = await get('PublicCombinations', req.params.outfitId), c = await get('Collection', req.params.collectionId);
  if (c.get('owner').id !== user.id || outfit.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'not yours');
  outfit.set('collection', c);
  await outfit.save(null, M);
  if (!(await q('CollectionItem').equalTo('collection', c).equalTo('publicCombination', outfit).first(M))) {
    await new Parse.Object('CollectionItem', { collection: c, publicCombination: outfit }).save(null, M);
    c.increment('count'); await c.save(null, M);
  }
  return { objectId: outfit.id, image: outfit.get('image') && { name: outfit.get('image').name(), url: outfit.get('image').url() } };
});
// Width and height from a stored JPEG's frame header, for the post's aspect ratio.
async function jpegSize(name) {
  try {
    const b = require('fs').readFileSync(require('path').join(process.cwd(), 'files', name));
    for (let i = 2; i + 9 < b.length;) {
      if (b[i] !== 0xff) return null;
      const marker = b[i + 1], len = b.readUInt16BE(i + 2);
      if (marker >= 0xc0 && marker <= 0xcf && ![0xc4, 0xc8, 0xcc].includes(marker)) return { height: b.readUInt16BE(i + 5), width: b.readUInt16BE(i + 7) };
      i += 2 + len;
    }
  } catch (e) { /* no such file yet */ }
  return null;
}
define('randomizeOutfit', async req => {
  const { theme, lockedSlots = [] } = req.params, slots = [];
  for (let layer = 1; layer <= 5; layer++) {
    if ((lockedSlots || []).includes(layer - 1)) continue;
    const query = q('Item').equalTo('layer', layer).equalTo('approved', true).equalTo('available', true);
    if (theme) query.containsAll('tags', [theme]);
    const n = await query.count(M);
    if (!n) continue;
    const item = await query.include(layers).skip(crypto.randomInt(n)).first(M);
    // The app reads transforms in canvas units: x and width in halves of its width, y and height in
    // thirds of its height (CanvasUtils). Each layer gets a fifth of the height, top to bottom, and
    // the item keeps its aspect ratio, centred in that band.
    const w = item.get('width') || 300, h = item.get('height') || 300, s = Math.min(1.2 / w, 0.6 / h);
    slots.push({ index: layer - 1, layerN: layer, item: json(item), transforms: { x: (2 - w * s) / 2, y: (layer - 1) * 0.6 + (0.6 - h * s) / 2,
      z: layer, width: w * s, height: h * s, rotation: 0, flip: false } });
  }
  return { slots };
});
define('migrateActivityItems', async req => {
  const user = me(req), type = req.params.type;
  let c = await q('Collection').equalTo('owner', user).equalTo('type', type).first(M);
  if (!c) c = await new Parse.Object('Collection', { owner: user, type, name: type, count: 0, ACL: new Parse.ACL(user) }).save(null, M);
  const acts = await q('ActivityItem').equalTo('fromUser', user).equalTo('type', type).limit(1000).find(M);
  const have = await q('CollectionItem').equalTo('collection', c).limit(1000).find(M);
  const key = o => layers.map(l => (o.get(l) ? o.get(l).id : '')).join('/');
  const known = new Set(have.map(key));
  const fresh = acts.filter(a => !known.has(key(a))).map(a => new Parse.Object('CollectionItem',
    Object.assign({ collection: c }, ...layers.filter(l => a.get(l)).map(l => ({ [l]: a.get(l) })))));
  await Parse.Object.saveAll(fresh, M);
  c.set('count', have.length + fresh.length); await c.save(null, M);
  return { collectionId: c.id };
});
define('sendVerificationEmail', async req => {
  const user = await q('_User').equalTo('email', String(req.params.input && req.params.input.email || '').toLowerCase()).first(M);
  const ok = !!user && !user.get('emailVerified');
  if (ok) await Parse.User.requestEmailVerification(user.get('email')); // the mail stand-in writes it (../index.js)
  return { ok };
});

// ---- challenges ----
async function limits(user) {
  await user.fetch(M).catch(() => null);
  const sub = user.get('subscriber') && await user.get('subscriber').fetch(M).catch(() => null);
  if (sub && sub.get('type') && sub.get('type') !== 'free') return { __typename: 'SubscriptionPremiumLimit', type: sub.get('type') };
  const since = new Date(Date.now() - WEEK);
  const created = await q('Contest').equalTo('owner', user).greaterThan('createdAt', since).count(M);
  const joined = await q('ActivityCombination').equalTo('fromUser', user).equalTo('type', 'shareUserChallengeOutfit').greaterThan('createdAt', since).count(M);
  return { __typename: 'SubscriptionFreeLimit', type: 'free', remaining: {
    challengeCreations: Math.max(0, FREE_CHALLENGE_CREATIONS - created), challengeParticipations: Math.max(0, FREE_CHALLENGE_PARTICIPATIONS - joined) } };
}
define('checkSubscriptionLimits', req => limits(me(req)));
define('createChallenge', async req => {
  const user = me(req), { name, content, image } = req.params.input, l = await limits(user);
  if (l.remaining && !l.remaining.challengeCreations) throw err(Parse.Error.OPERATION_FORBIDDEN, 'challenge creation limit reached');
  const contest = new Parse.Object('Contest', { name, content, image: fileOf(image.name), owner: user, type: 'user', status: 'open', userCount: 0 });
  const acl = new Parse.ACL(user); acl.setPublicReadAccess(true); contest.setACL(acl);
  await contest.save(null, M);
  await new Parse.Object('ActivityCombination', { type: 'shareUserChallenge', fromUser: user, contest, content }).save(null, M);
  return json(contest);
});
define('selectContestWinners', async req => {
  const user = me(req), contest = await get('Contest', req.params.contestId);
  if (contest.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'only the challenge owner selects winners');
  const winners = [];
  for (const w of req.params.winners) {
    const ac = await get('ActivityCombination', w.activityCombinationId);
    if (!ac.get('contest') || ac.get('contest').id !== contest.id) throw err(Parse.Error.INVALID_VALUE, `${ac.id} is not in this challenge`);
    winners.push(new Parse.Object('ContestWinner', { contest, activityCombination: ac, position: w.position }));
  }
  await Parse.Object.saveAll(winners, M);
  // The app closes the challenge itself when the owner announces the winners (ParseUtils.closeChallenge).
  contest.set('winners', winners);
  await contest.save(null, M);
  return { contestId: contest.id };
});
define('removeActivityFromChallenge', async req => {
  const user = me(req), ac = await get('ActivityCombination', req.params.activityCombinationId, ['contest', 'publicCombination']);
  const contest = ac.get('contest');
  if (!contest) throw err(Parse.Error.INVALID_VALUE, 'not a challenge entry');
  if (ac.get('fromUser').id !== user.id && contest.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'not allowed');
  ac.unset('contest');
  if (ac.get('publicCombination')) { ac.get('publicCombination').unset('contest'); await ac.get('publicCombination').save(null, M); }
  await ac.save(null, M);
  contest.increment('userCount', -1); await contest.save(null, M);
  return { removedActivityCombinationId: ac.id };
});
define('searchChallenges', async req => {
  const { searchTerm, first, skip } = req.params;
  const query = q('Contest').notContainedIn('status', ['deleted']).include(withUser('owner')).descending('userCount');
  if (searchTerm) query.matches('name', rx(searchTerm), 'i');
  return paged(query, first, skip);
});

// ---- posts: the feed and its interactions ----
const KIND = { shareOutfit: 'PostOutfit', shareContestOutfit: 'PostOutfit', shareUserChallengeOutfit: 'PostOutfit', reshareOutfit: 'PostOutfit',
  shareGroupOutfit: 'PostGroup', shareGroupUserItem: 'PostGroup', shareGroupTextPost: 'PostGroup', shareUserChallenge: 'PostChallenge',
  shareItem: 'PostItem', shareUserItem: 'PostItem', reshareUserItem: 'PostRepost', reshareUserChallenge: 'PostRepost' };
const FEED_TYPES = Object.keys(KIND).filter(t => t !== 'reshareOutfit');
const POST_INCLUDE = [...AC(''), ...withUser('contest.owner'), ...ITEM('item'), 'activityCombination.contest', ...withUser('activityCombination.contest.owner'),
  ...ITEM('activityCombination.item'), ...withUser('activityCombination.fromUser'), 'mentionRanges', ...withUser('mentionRanges.user')];
const mine = (user, type, post) => user ? q('ActivityCombination').equalTo('type', type).equalTo('fromUser', user).equalTo('activityCombination', post) : null;
async function mark(user, type, posts) {
  if (!user || !posts.length) return new Set();
  const found = await q('ActivityCombination').containedIn('type', [].concat(type)).equalTo('fromUser', user).containedIn('activityCombination', posts).limit(1000).find(M);
  return new Set(found.map(f => f.get('activityCombination').id));
}
// A post the app can show: its author and what it shows still stand (the app reads them as non-null).
const has = o => !!o && o.isDataAvailable();
function showable(ac) {
  const kind = KIND[ac.get('type')], pc = ac.get('publicCombination'), orig = ac.get('activityCombination');
  if (!has(ac.get('fromUser'))) return false;
  if (kind === 'PostOutfit') return has(pc) && !!pc.get('image') && pc.get('aspectRatio') != null;
  if (kind === 'PostGroup') return has(ac.get('group'));
  if (kind === 'PostChallenge') return has(ac.get('contest'));
  if (kind === 'PostItem') return has(ac.get('item'));
  return has(orig) && has(orig.get(KIND[orig.get('type')] === 'PostChallenge' ? 'contest' : 'item'));
}
async function toPosts(user, acs) {
  acs = acs.filter(showable);
  const [liked, discovered, superliked, favorite] = await Promise.all([LIKES, 'reshareOutfit', 'superlike', 'favorite'].map(t => mark(user, t, acs)));
  const dps = await q('DiscoveredPost').containedIn('post', acs).include([...withUser('poster'), ...withUser('discoverer'), ...AC('post')]).find(M);
  const collected = user ? await q('CollectionItem').matchesQuery('collection', q('Collection').equalTo('owner', user)).limit(1000).find(M) : [];
  const inCollection = new Set(collected.flatMap(c => layers.map(l => c.get(l) && c.get(l).id).filter(Boolean)));
  return acs.map(ac => {
    const kind = KIND[ac.get('type')], base = { __typename: kind, objectId: ac.id, postedBy: json(ac.get('fromUser')), postedAt: ac.createdAt };
    const description = { content: ac.get('content') || '', mentions: (ac.get('mentionRanges') || ac.get('mentions') || []).map(m => (m instanceof Parse.Object ? json(m) : m)) };
    if (kind === 'PostOutfit') {
      const pc = ac.get('publicCombination'), img = pc && pc.get('image'), dp = dps.find(d => d.get('post').id === ac.id);
      return Object.assign(base, { description,
        image: img && { aspectRatio: pc.get('aspectRatio') || null, name: img.name(), url: img.url() },
        interactions: { likeCount: ac.get('likes') || 0, commentCount: ac.get('comments') || 0, discoveryCount: ac.get('reshares') || 0,
          isLiked: liked.has(ac.id), isDiscovered: discovered.has(ac.id), isSuperliked: superliked.has(ac.id), superlikeCount: ac.get('superlikeCount') || 0 },
        flavor: ac.get('contest') ? { __typename: 'PostOutfitFlavorChallenge', challenge: json(ac.get('contest')) }
          : dp ? { __typename: 'PostOutfitFlavorDiscovered', discoveredPost: json(dp) } : { __typename: 'PostOutfitFlavorFensalixSuggestion', suggested: true },
        external: { activityCombination: json(ac), publicCombination: json(pc) } });
    }
    if (kind === 'PostGroup') return Object.assign(base, { description, group: json(ac.get('group')), external: { activityCombination: json(ac) } });
    if (kind === 'PostChallenge') return Object.assign(base, { challenge: json(ac.get('contest')) });
    const itemPost = a => ({ __typename: 'PostItem', objectId: a.id, postedBy: json(a.get('fromUser')), postedAt: a.createdAt, item: json(a.get('item')),
      description: { content: a.get('content') || '', mentions: [] },
      interactions: { favoriteCount: a.get('favoriteCount') || 0, isFavorite: favorite.has(a.id),
        isInCollection: layers.some(l => a.get(l) && inCollection.has(a.get(l).id)) } });
    if (kind === 'PostItem') return Object.assign(itemPost(ac), { description });
    const orig = ac.get('activityCombination');
    return Object.assign(base, { repostedPost: !orig ? null : KIND[orig.get('type')] === 'PostChallenge'
      ? { __typename: 'PostChallenge', objectId: orig.id, postedBy: json(orig.get('fromUser')), postedAt: orig.createdAt, challenge: json(orig.get('contest')) }
      : itemPost(orig) });
  });
}
define('getFeedMain', async req => {
  const user = req.user, skip = Number(req.params.cursor) || 0;
  const query = q('ActivityCombination').containedIn('type', FEED_TYPES).include(POST_INCLUDE).descending('createdAt');
  if (user) query.notContainedIn('fromUser', [...(user.get('blockList') || []), ...(user.get('blockedByList') || [])].map(id => ptr('_User', id)));
  const count = await query.count(M), acs = await query.skip(skip).limit(PAGE).find(M);
  const posts = await toPosts(user, acs);
  return { count, edges: posts.map((node, i) => ({ node, cursor: String(skip + i + 1) })), pageInfo: page(acs, skip, count).pageInfo };
});
define('post', async req => {
  const ac = await get('ActivityCombination', req.params.id, POST_INCLUDE), [post] = await toPosts(req.user, [ac]);
  if (post && post.interactions && post.__typename === 'PostOutfit') {
    const by = await q('ActivityCombination').equalTo('type', 'superlike').equalTo('activityCombination', ac).include(USER.map(u => `fromUser.${u}`).concat('fromUser')).descending('createdAt').limit(1000).find(M);
    const users = by.map(b => b.get('fromUser'));
    post.interactions.superlikes = page(users, 0, users.length);
  }
  return post;
});
async function interact(req, type, counter, on, extra) {
  const user = me(req), post = await get('ActivityCombination', req.params.postId);
  const existing = await mine(user, type, post).first(M);
  // A reaction that the ActivityCombination triggers count (likeSharedOutfit) is not counted here again.
  const counted = COUNTED[type] && type !== 'reshareOutfit';
  if (on && !existing) {
    if (extra) await extra(user, post);
    // An item post has no outfit: an undefined pointer is left out, as the database can't store it.
    await new Parse.Object('ActivityCombination', { type, fromUser: user, toUser: post.get('fromUser'), activityCombination: post,
      ...(post.get('publicCombination') && { publicCombination: post.get('publicCombination') }) }).save(null, M);
    if (!counted) post.increment(counter);
  } else if (!on && existing) { await existing.destroy(M); if (!counted) post.increment(counter, -1); }
  await post.save(null, M);
  if (counted) await post.fetch(M);
  return { objectId: post.id, user, post };
}
// Likes and comments that the app saves itself as ActivityCombination rows (the Parse feeds, the
// comment screen) are counted on their outfit (likeCount, comments) and on their post (likes, comments);
// so are the comment screen's discoveries (reshares), which discoverPost (master key) counts itself.
const COUNTED = { likeSharedOutfit: ['likeCount', 'likes'], comment: ['comments', 'comments'], reshareOutfit: [null, 'reshares'] };
async function countReaction(r, by, master) {
  const c = COUNTED[r.get('type')];
  if (!c || (master && r.get('type') === 'reshareOutfit')) return;
  for (const [o, f] of [[r.get('publicCombination'), c[0]], [r.get('activityCombination'), c[1]]]) {
    if (o && f) { o.increment(f, by); await o.save(null, M); }
  }
}
// A post's keyword holds its caption's hashtags as the hashtag feed looks them up: with '#', lower-cased
// (the app's Constants.hashtagPattern).
Parse.Cloud.beforeSave('ActivityCombination', req => { const a = req.object;
  if (a.dirty('content')) a.set('keyword', [...new Set((a.get('content') || '').match(/#[\w\-äöüßÄÖÜ]+/g) || [])].map(t => t.toLowerCase())); });
// Parse keeps one trigger of each kind a class: these count follows (countFollow above) and reactions.
Parse.Cloud.afterSave('ActivityCombination', async req => {
  if (req.original) return;
  if (!req.master) await countFollow(req.object, 1);
  await countReaction(req.object, 1, req.master);
});
Parse.Cloud.afterDelete('ActivityCombination', async req => {
  if (!req.master) await countFollow(req.object, -1);
  await countReaction(req.object, -1, req.master);
});
// A like is stored under the type the app reads for that kind of post (its own Parse likes use the same).
const LIKE = { shareOutfit: 'likeSharedOutfit', shareContestOutfit: 'likeSharedOutfit', reshareOutfit: 'likeSharedOutfit',
  shareUserChallengeOutfit: 'likeSharedUserChallengeOutfit', shareGroupOutfit: 'likeSharedGroupOutfit', shareGroupTextPost: 'likeSharedGroupTextPost',
  shareGroupUserItem: 'likeSharedGroupUserItem', shareItem: 'likeSharedItem', shareUserItem: 'likeSharedUserItem' };
const LIKES = [...new Set(Object.values(LIKE)), 'like'];
const like = on => async req => {
  const type = LIKE[(await get('ActivityCombination', req.params.postId)).get('type')] || 'like';
  const { objectId, post } = await interact(req, type, 'likes', on); return { objectId, likes: post.get('likes') };
};
define('likePost', like(true)); define('unlikePost', like(false));
const fav = on => async req => { const { objectId, post } = await interact(req, 'favorite', 'favoriteCount', on); return { objectId, favoriteCount: post.get('favoriteCount') }; };
define('favoritePost', fav(true)); define('unfavoritePost', fav(false));
const discover = on => async req => {
  const { objectId, user, post } = await interact(req, 'reshareOutfit', 'reshares', on);
  let dp = await q('DiscoveredPost').equalTo('post', post).first(M);
  if (!dp && on) dp = new Parse.Object('DiscoveredPost', { post, poster: post.get('fromUser'), totalRepostCount: 0 });
  if (dp) {
    dp.set({ repostCount: post.get('reshares') || 0, totalRepostCount: Math.max(dp.get('totalRepostCount') || 0, post.get('reshares') || 0) });
    if (on) dp.set({ discoverer: user, discoveredAt: new Date() });
    if (dp.get('repostCount') > 0) await dp.save(null, M); else if (dp.id) await dp.destroy(M);
  }
  return { objectId, reshares: post.get('reshares') };
};
define('discoverPost', discover(true)); define('undiscoverPost', discover(false));
const balance = user => (user.get('superlikeBalance') == null ? FREE_SUPERLIKES : user.get('superlikeBalance'));
define('superlikePost', async req => {
  const { objectId, user, post } = await interact(req, 'superlike', 'superlikeCount', true, async u => {
    if (balance(u) <= 0) throw err(Parse.Error.OPERATION_FORBIDDEN, 'no superlikes left');
    u.set('superlikeBalance', balance(u) - 1); await u.save(null, M);
  });
  return { objectId, superlikeCount: post.get('superlikeCount'), superlikesRemaining: balance(user) };
});
define('me', async req => {
  const user = me(req);
  return { user: json(user), wallet: { currencies: [{ type: 'Superlike', value: balance(user) }] } };
});
define('viewPosts', async req => {
  me(req);
  const posts = await q('ActivityCombination').containedIn('objectId', req.params.postIds || []).limit(1000).find(M);
  posts.forEach(p => p.increment('views'));
  await Parse.Object.saveAll(posts, M);
  return { viewed: posts.map(p => p.id) };
});
define('shareOutfit', async req => {
  const user = me(req), { outfitId, destination, contestId, content, mentions = [] } = req.params;
  const outfit = await get('PublicCombinations', outfitId);
  if (outfit.get('owner').id !== user.id) throw err(Parse.Error.OPERATION_FORBIDDEN, 'not your outfit');
  const ac = new Parse.Object('ActivityCombination', { type: 'shareOutfit', fromUser: user, publicCombination: outfit, content: content || '',
    likes: 0, comments: 0, reshares: 0, superlikeCount: 0 });
  layers.forEach(l => outfit.get(l) && ac.set(l, outfit.get(l)));
  if (destination === 'Contest') {
    const contest = await get('Contest', contestId), l = await limits(user);
    if (contest.get('status') === 'closed') throw err(Parse.Error.INVALID_VALUE, 'challenge is closed');
    if (l.remaining && !l.remaining.challengeParticipations) throw err(Parse.Error.OPERATION_FORBIDDEN, 'challenge participation limit reached');
    ac.set({ type: 'shareUserChallengeOutfit', contest });
    outfit.set('contest', contest); contest.increment('userCount');
    await Parse.Object.saveAll([outfit, contest], M);
  }
  // mentions holds the mentioned users' ids, as the app's own Parse posts and the Parse feed read them; the feed's ranges go in mentionRanges.
  ac.set({ mentions: mentions.map(m => m.userId), mentionRanges: await Parse.Object.saveAll(mentions.map(m => new Parse.Object('Mention', {
    content: m.content || '', start: m.start, end: m.end, user: ptr('_User', m.userId) })), M) });
  await ac.save(null, M);
  const [post] = await toPosts(user, [await get('ActivityCombination', ac.id, POST_INCLUDE)]);
  return post;
});

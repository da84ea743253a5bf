// Stands in for the app's backend: parse-server (REST on /parse, GraphQL on /graphql, LiveQuery on
// the same port), files on disk, plain stand-ins for social sign-in, the image cut-out service and
// Branch's link service, and a mail stand-in that writes each mail to a folder.
// Settings come from the environment (see README.md); only loopback addresses are used.
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const express = require('express');
const { ParseServer, ParseGraphQLServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const classes = require('./schema');

const env = process.env;
const HOST = env.HOST || '127.0.0.1';
const PORT = Number(env.PORT || 1337);
const PUBLIC_URL = env.PUBLIC_URL || `http://${HOST}:${PORT}`;
const appId = env.APP_ID || 'fensalix';
const masterKey = env.MASTER_KEY || 'fensalix-master';
const clientKey = env.CLIENT_KEY || 'fensalix-client';
const serverURL = `${PUBLIC_URL}/parse`;

// Social sign-in stand-in: accepts any authData that names an id, as the providers are not reached.
const signIn = { module: { validateAuthData: async d => { if (!d || !d.id) throw new Error('authData.id missing'); },
  validateAppId: async () => {}, validateOptions: () => {} } };
// parse-server keeps the built-in Twitter adapter's beforeFind, which would ask Twitter for a code.
Object.getPrototypeOf(require('parse-server/lib/Adapters/Auth/twitter').default).beforeFind = async () => {};

// parse-server's GraphQL file inputs ({ upload: $image }) re-post the upload to its own REST files route
// through this port; that post once arrived empty, and the error answer was handed on as a file, whose save
// ended the server. The upload is read here and stored through the files controller; an empty one fails
// its mutation.
require('parse-server/lib/GraphQL/loaders/filesMutations').handleUpload = async (upload, config) => {
  const { createReadStream, filename, mimetype } = await upload;
  const chunks = [];
  for await (const chunk of createReadStream()) chunks.push(chunk);
  if (!chunks.length) throw new (require('parse/node').Error)(130, `Could not store file: ${filename}.`);
  return { fileInfo: await config.filesController.createFile(config, filename, Buffer.concat(chunks), mimetype) };
};
// Mail stand-in (parse-server's emailAdapter): sends nothing; each mail (password reset, address
// verification) is written with its link to ./mail/<address>-<time>-<kind>.txt. Following the link
// (GET; for a reset, then POST new_password with the token to the same path) does what the mail offers.
const mailDir = path.join(__dirname, 'mail');
const writeMail = kind => async ({ link, user }) => {
  fs.mkdirSync(mailDir, { recursive: true });
  fs.writeFileSync(path.join(mailDir, `${user.get('email')}-${Date.now()}-${kind}.txt`), `To: ${user.get('email')}\nLink: ${link}\n`);
};
// A reset for an unknown address is answered with EMAIL_NOT_FOUND (205), which the app's forgot-password
// screen reports as such; parse-server would answer OBJECT_NOT_FOUND, or success.
const users = require('parse-server/lib/Controllers/UserController').UserController.prototype, sendReset = users.sendPasswordResetEmail;
users.sendPasswordResetEmail = function (email) {
  return sendReset.call(this, email).catch(e => { throw e && e.code === 101 ? new (require('parse/node').Error)(205, `No user found with email ${email}`) : e; });
};
const mail = { sendMail: async () => {}, sendPasswordResetEmail: writeMail('reset'), sendVerificationEmail: writeMail('verify') };
process.chdir(__dirname); // the files adapter keeps its files under ./files
const files = new FSFilesAdapter();

async function ensureSchema() {
  const headers = { 'X-Parse-Application-Id': appId, 'X-Parse-Master-Key': masterKey, 'Content-Type': 'application/json' };
  const all = (await (await fetch(`${serverURL}/schemas`, { headers })).json()).results;
  for (const [className, fields] of Object.entries(classes)) {
    const existing = (all.find(c => c.className === className) || {}).fields;
    const missing = Object.fromEntries(Object.entries(fields).filter(([k]) => !existing || !existing[k]));
    if (existing && !Object.keys(missing).length) continue;
    const res = await fetch(`${serverURL}/schemas/${className}`, { method: existing ? 'PUT' : 'POST', headers,
      body: JSON.stringify({ className, fields: missing }) });
    if (!res.ok) throw new Error(`schema ${className}: ${await res.text()}`);
  }
}

async function main() {
  const app = express();
  const server = new ParseServer({
    databaseURI: env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/fensalix',
    appId, masterKey, clientKey, serverURL, publicServerURL: serverURL,
    cloud: path.join(__dirname, 'cloud/main.js'),
    allowClientClassCreation: true,
    filesAdapter: files,
    fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true, fileExtensions: ['.*'] },
    liveQuery: { classNames: ['ChatActivity', 'ChatConnection'] },
    auth: { facebook: signIn, twitter: signIn, google: signIn },
    appName: 'Fensalix', emailAdapter: mail, verifyUserEmails: true,
    enforcePrivateUsers: false, // the app reads other users' profiles (by id, email, username)
    masterKeyIps: ['127.0.0.1', '::1', '::ffff:127.0.0.1'],
  });
  await server.start();
  app.use('/parse', server.app);

  // Upload URLs handed out by getImageUploadUrl: a PUT stores the body as a Parse file of that name.
  app.put('/upload/:name', express.raw({ type: () => true, limit: '30mb' }), async (req, res) => {
    if (!/^[\w.-]+$/.test(req.params.name)) return res.status(400).end();
    await files.createFile(req.params.name, req.body);
    res.status(200).end();
  });
  // Image cut-out stand-in (R.string.cut_url): stores the posted image and answers with its URLs.
  app.post('/cut', express.raw({ type: () => true, limit: '30mb' }), async (req, res) => {
    const image = multipartFile(req.body, req.headers['content-type'] || '');
    if (!image) return res.status(400).json({ error: 'image part missing' });
    const id = crypto.randomBytes(8).toString('hex');
    await files.createFile(`${id}_original.png`, image);
    await files.createFile(`${id}_cut.png`, image);
    res.json({ original: files.getFileLocation({ mount: serverURL, applicationId: appId }, `${id}_original.png`),
      cut: files.getFileLocation({ mount: serverURL, applicationId: appId }, `${id}_cut.png`) });
  });

  app.use('/branch', express.json({ type: () => true }), branchLinks(`https://${HOST}:${PORT}/branch`));

  // A pointer input whose link variable is left unset (the group item post links all five layers,
  // one of them set) sets nothing instead of failing.
  app.use('/graphql', express.json({ limit: '30mb' }), (req, res, next) => {
    const vars = req.body?.variables || {};
    for (const [use, name] of typeof req.body?.query === 'string' ? [...req.body.query.matchAll(/\w+: \{ link: \$(\w+) \}\s*/g)] : []) {
      if (vars[name] == null) req.body.query = req.body.query.replace(use, '').replace(new RegExp(`\\$${name}: ID!?`), '');
    }
    next();
  });
  new ParseGraphQLServer(server, { graphQLPath: '/graphql',
    graphQLCustomTypeDefs: fs.readFileSync(path.join(__dirname, 'schema.graphql'), 'utf8') }).applyGraphQL(app);
  // One port for both: a TLS handshake goes to the HTTPS server (the Branch SDK takes only an https
  // API URL; tls/ holds the certificate that start.sh makes), anything else to the plain one.
  const http = require('http').createServer(app);
  const tlsDir = path.join(__dirname, 'tls');
  const secure = fs.existsSync(path.join(tlsDir, 'cert.pem')) && require('https').createServer({
    key: fs.readFileSync(path.join(tlsDir, 'key.pem')), cert: fs.readFileSync(path.join(tlsDir, 'cert.pem')) }, app);
  const front = require('net').createServer(socket => socket.once('data', chunk => {
    socket.pause();
    socket.unshift(chunk);
    (secure && chunk[0] === 22 ? secure : http).emit('connection', socket);
    process.nextTick(() => socket.resume());
  })).listen(PORT, HOST);
  await new Promise(r => front.once('listening', r));
  await ParseServer.createLiveQueryServer(http);
  await ensureSchema();
  console.log(`backend stand-in listening on ${PUBLIC_URL} (REST /parse, GraphQL /graphql, LiveQuery ws)`);
}

// Stands in for Branch's link service (R.string.branch_api_url), which the Branch SDK calls: a
// session for each install or open, short links that keep their alias (a taken alias answers 409,
// which the SDK reports as a duplicate URL); other calls (events, close) are accepted and dropped.
function branchLinks(base) {
  const router = express.Router();
  const links = new Map();
  const token = () => crypto.randomBytes(8).toString('hex');
  // A session opened by one of the short links (the SDK hands the link over as android_app_link_url,
  // external_intent_uri, …) answers with the data stored for that link.
  router.post(['/v1/install', '/v1/open'], (req, res) => {
    const bundle = req.body.randomized_bundle_token || token();
    const alias = (/\/branch\/l\/([\w.~-]+)/.exec(JSON.stringify(req.body)) || [])[1], link = alias && links.get(alias);
    const data = link ? { ...(typeof link.data === 'string' ? JSON.parse(link.data) : link.data), '~referring_link': `${base}/l/${alias}`, '+clicked_branch_link': true } : { '+clicked_branch_link': false };
    res.json({ session_id: token(), randomized_bundle_token: bundle, randomized_device_token: req.body.randomized_device_token || token(),
      link: `${base}/a/${bundle}`, data: JSON.stringify({ ...data, '+is_first_session': req.path === '/v1/install' }) });
  });
  router.post('/v1/url', (req, res) => {
    const id = req.body.alias || token();
    if (links.has(id)) return res.status(409).json({ error: { code: 409, message: `alias ${id} is taken` } });
    links.set(id, req.body);
    res.json({ url: `${base}/l/${id}` });
  });
  router.use((req, res) => res.json({}));
  return router;
}

// The first part named "image" of a multipart/form-data body.
function multipartFile(body, type) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/.exec(type);
  if (!m || !Buffer.isBuffer(body)) return null;
  const sep = Buffer.from(`--${m[1] || m[2]}`);
  for (let at = body.indexOf(sep); at >= 0;) {
    const next = body.indexOf(sep, at + sep.length);
    if (next < 0) break;
    const part = body.subarray(at + sep.length + 2, next - 2);
    const split = part.indexOf('\r\n\r\n');
    if (/name="image"/.test(part.subarray(0, split).toString())) return part.subarray(split + 4);
    at = next;
  }
  return null;
}

main().catch(e => { console.error(e); process.exit(1); });

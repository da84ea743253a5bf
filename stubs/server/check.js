// Stands in for the app's backend: acceptance check of the stand-in server. Extracts every GraphQL
// document the app's operation classes hold, sends each to the running server with plausible
// variables (as a fresh signed-up user) and fails on any parse, validation or variable error.
// Usage: node check.js [path to src/main/java/com/fensalix/app]
const fs = require('fs');
const path = require('path');
const { parse } = require('graphql');
const dir = process.argv[2] || path.join(__dirname, '../../src/main/java/com/fensalix/app');
const base = `http://${process.env.HOST || '127.0.0.1'}:${process.env.PORT || 1337}`;
const keys = { 'X-Parse-Application-Id': process.env.APP_ID || 'fensalix', 'X-Parse-Client-Key': process.env.CLIENT_KEY || 'fensalix-client' };

// Kotlin string literals in order, with $ templates of the form ${'$'} / \$ decoded.
function literals(src) {
  const out = [];
  for (let i = 0; i < src.length;) {
    if (src.startsWith('//', i)) { i = src.indexOf('\n', i); if (i < 0) break; continue; }
    if (src.startsWith('/*', i)) { i = src.indexOf('*/', i) + 2; continue; }
    if (src.startsWith('"""', i)) {
      const e = src.indexOf('"""', i + 3);
      out.push({ s: src.slice(i + 3, e).replace(/\$\{'\$'\}|\$\{"\$"\}/g, '$'), start: i, end: e + 3 }); i = e + 3; continue;
    }
    if (src[i] !== '"') { i++; continue; }
    let j = i + 1, s = '';
    while (src[j] !== '"') {
      if (src[j] === '\\') { s += src[j + 1] === 'n' ? '\n' : src[j + 1]; j += 2; }
      else if (src.startsWith("${'$'}", j) || src.startsWith('${"$"}', j)) { s += '$'; j += 6; } else s += src[j++];
    }
    out.push({ s, start: i, end: j + 1 }); i = j + 1;
  }
  return out;
}
function documents() {
  const docs = {};
  for (const f of fs.readdirSync(dir).filter(n => /(Query|Mutation)\.kt$/.test(n))) {
    const src = fs.readFileSync(path.join(dir, f), 'utf8'), lits = literals(src);
    let k = lits.findIndex(l => /^\s*(query|mutation)\s+\w+/.test(l.s));
    if (k < 0) { docs[f] = null; continue; }
    let doc = lits[k].s; // a document may be split over literals joined by +
    while (k + 1 < lits.length && /^\s*\+\s*$/.test(src.slice(lits[k].end, lits[k + 1].start))) doc += lits[++k].s;
    docs[f] = doc;
  }
  return docs;
}

async function gql(body, session, multipart, master) {
  const headers = { ...keys, 'X-Parse-Session-Token': session, ...master };
  let payload = JSON.stringify(body);
  if (multipart.length) {
    payload = new FormData();
    payload.append('operations', JSON.stringify(body));
    payload.append('map', JSON.stringify(Object.fromEntries(multipart.map((p, i) => [i, [p]]))));
    multipart.forEach((p, i) => payload.append(String(i), new Blob([Buffer.from('check')], { type: 'image/png' }), 'check.png'));
  } else headers['Content-Type'] = 'application/json';
  return (await fetch(`${base}/graphql`, { method: 'POST', headers, body: payload })).json();
}

async function main() {
  const name = `check_${Date.now()}`;
  const user = await (await fetch(`${base}/parse/users`, { method: 'POST', headers: { ...keys, 'Content-Type': 'application/json' },
    body: JSON.stringify({ username: name, password: name, email: `${name}@example.com` }) })).json();
  const types = Object.fromEntries((await gql({ query: '{ __schema { types { name kind enumValues { name } inputFields { name type { ...T } } } } } fragment T on __Type { kind name ofType { kind name ofType { kind name ofType { kind name } } } }' },
    user.sessionToken, [], { 'X-Parse-Master-Key': process.env.MASTER_KEY || 'fensalix-master' })).data.__schema.types.map(t => [t.name, t]));
  // A plausible value for a type; Upload variables are sent as multipart files.
  const value = (t, at, uploads) => {
    if (t.kind === 'NON_NULL') return value(t.ofType, at, uploads);
    if (t.kind === 'LIST') return [value(t.ofType, `${at}.0`, uploads)];
    const def = types[t.name];
    if (def.kind === 'ENUM') return def.enumValues[0].name;
    if (def.kind === 'INPUT_OBJECT') return Object.fromEntries(def.inputFields.filter(f => f.type.kind === 'NON_NULL')
      .map(f => [f.name, value(f.type, `${at}.${f.name}`, uploads)]));
    if (t.name === 'Upload') return uploads.push(at) && null;
    return { ID: user.objectId, String: 'check', Int: 1, Float: 1.5, Boolean: true, Date: new Date().toISOString(), File: 'check.png' }[t.name] ?? 'check';
  };
  const typeOf = n => (n.kind === 'NonNullType' ? { kind: 'NON_NULL', ofType: typeOf(n.type) }
    : n.kind === 'ListType' ? { kind: 'LIST', ofType: typeOf(n.type) } : { kind: 'NAMED', name: n.name.value });
  let failed = 0, count = 0;
  for (const [file, doc] of Object.entries(documents())) {
    count++;
    if (!doc) { failed++; console.log(`FAIL ${file}: no document found`); continue; }
    const op = parse(doc).definitions.find(d => d.kind === 'OperationDefinition'), uploads = [];
    const variables = Object.fromEntries(op.variableDefinitions.map(v => [v.variable.name.value,
      value(typeOf(v.type), `variables.${v.variable.name.value}`, uploads)]));
    const res = await gql({ query: doc, variables }, user.sessionToken, uploads);
    const bad = (res.errors || []).filter(e => ['GRAPHQL_PARSE_FAILED', 'GRAPHQL_VALIDATION_FAILED', 'BAD_USER_INPUT']
      .includes(e.extensions && e.extensions.code) || /Cannot query|Unknown (type|argument)|must not be null|got invalid value/.test(e.message));
    if (bad.length || !res.data && !res.errors) { failed++; console.log(`FAIL ${file}: ${bad.map(e => e.message.slice(0, 300)).join(' | ') || JSON.stringify(res)}`); }
    else if (process.env.VERBOSE) console.log(`ok   ${file}${res.errors ? ` (answered: ${res.errors.map(e => e.message).join(' | ')})` : ''}`);
  }
  console.log(`${count - failed}/${count} documents valid`);
  process.exit(failed ? 1 : 0);
}
main().catch(e => { console.error(e); process.exit(1); });

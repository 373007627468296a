// Stand-in for the app's hosted Parse back end and the maker's web pages (apps list, store pages):
// parse-server at /parse and stubs/backend/web/ at /web/, on 127.0.0.1:1337.
// `node server.js` serves; `node server.js seed` fills empty classes of a running server from seed.json.
const path = require('path');
const express = require('express');
process.env.PARSE_SERVER_LOGS_FOLDER ??= 'null'; // no ./logs folder: log to stdout only
const { ParseServer } = require('parse-server');

const PORT = Number(process.env.PORT || 1337);
const serverURL = `http://127.0.0.1:${PORT}/parse`;
const appId = 'YOUR_PARSE_APPLICATION_ID';
const masterKey = process.env.PARSE_MASTER_KEY || 'localMasterKey';

async function serve() {
  const server = new ParseServer({
    appId,
    clientKey: 'YOUR_PARSE_CLIENT_KEY',
    masterKey,
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL,
    databaseURI: process.env.DATABASE_URI || 'postgres://postgres@127.0.0.1:54320/parse',
    allowClientClassCreation: true,
    enableProductPurchaseLegacyApi: false,
    logLevel: 'warn',
    // Explicit values (the coming defaults) so that parse-server 9 starts without deprecation warnings.
    readOnlyMasterKeyIps: ['127.0.0.1', '::1'],
    fileUpload: { allowedFileUrlDomains: [] },
    pages: { encodePageParamHeaders: true },
    requestComplexity: { includeDepth: 10, includeCount: 100, subqueryDepth: 10, queryDepth: 10,
      graphQLDepth: 20, graphQLFields: 200, batchRequestLimit: 100 },
    protectedFieldsOwnerExempt: false,
    protectedFieldsTriggerExempt: true,
    protectedFieldsSaveResponseExempt: false,
    installation: { duplicateDeviceTokenActionEnforceAuth: true },
    allowAggregationForReadOnlyMasterKey: false,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.use('/web', express.static(path.join(__dirname, 'web')));
  app.listen(PORT, '127.0.0.1', (err) => {
    if (err) { console.error(err.message); process.exit(1); }
    console.log(`listening on ${serverURL}`);
  });
}

async function seed() {
  const data = require('./seed.json');
  const headers = { 'X-Parse-Application-Id': appId, 'X-Parse-Master-Key': masterKey,
    'Content-Type': 'application/json' };
  for (const [cls, rows] of Object.entries(data)) {
    // (A count with an empty where is only PostgreSQL's estimate, so look for one row instead.)
    const res = await fetch(`${serverURL}/classes/${cls}?limit=1`, { headers });
    if (!res.ok) throw new Error(`${cls}: ${res.status} ${await res.text()}`);
    if ((await res.json()).results.length > 0) { console.log(`${cls}: has rows, not seeded`); continue; }
    for (const row of rows) {
      const r = await fetch(`${serverURL}/classes/${cls}`, { method: 'POST', headers, body: JSON.stringify(row) });
      if (!r.ok) throw new Error(`${cls}: ${r.status} ${await r.text()}`);
    }
    console.log(`${cls}: seeded ${rows.length} rows`);
  }
}

(process.argv[2] === 'seed' ? seed() : serve()).catch((e) => { console.error(e); process.exit(1); });

#!/bin/sh
# Stands in for the app's backend: starts PostgreSQL 15 on loopback and the parse-server stand-in
# (index.js) in the background, then waits until /parse/health answers. Safe to run twice.
# Stop it with: kill "$(cat stubs/server/server.pid)"
set -e
cd "$(dirname "$0")"
PORT="${PORT:-1337}"
HOST="${HOST:-127.0.0.1}"
up() { node -e "fetch('http://$HOST:$PORT/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"; }
if up; then echo "backend already running on $HOST:$PORT"; exit 0; fi

if ! command -v pg_ctlcluster >/dev/null 2>&1 || [ ! -d /etc/postgresql/15/main ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
pg_lsclusters -h | grep -q '^15 *main .*online' || pg_ctlcluster 15 main start
psql_() { su postgres -c "psql -qtAX -c \"$1\""; }
[ "$(psql_ "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] || psql_ "CREATE ROLE parse LOGIN PASSWORD 'parse' CREATEDB"
# The server starts with its schema and no data: its database (the last part of DATABASE_URI) is made afresh at each start.
DB="${DATABASE_URI:-postgres://parse:parse@127.0.0.1:5432/fensalix}"
DB="${DB##*/}"
psql_ "DROP DATABASE IF EXISTS $DB"
psql_ "CREATE DATABASE $DB OWNER parse"

[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund
# The port's HTTPS side (Branch's link service stand-in) uses a self-signed certificate for $HOST.
if [ ! -f tls/cert.pem ]; then
  command -v openssl >/dev/null || { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq openssl >/dev/null; }
  mkdir -p tls && openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=$HOST" \
    -addext "subjectAltName=IP:$HOST" -keyout tls/key.pem -out tls/cert.pem 2>/dev/null
fi
nohup node index.js >server.log 2>&1 &
echo $! >server.pid
for i in $(seq 1 90); do
  if up && grep -q 'listening on' server.log; then
    echo "backend running on http://$HOST:$PORT (pid $(cat server.pid), log stubs/server/server.log)"; exit 0
  fi
  kill -0 "$(cat server.pid)" 2>/dev/null || { cat server.log; exit 1; }
  sleep 1
done
echo "backend did not answer in time"; cat server.log; exit 1

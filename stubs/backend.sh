#!/usr/bin/env bash
# Stand-in back end for runs and tests on this machine: a private PostgreSQL 15 cluster on
# 127.0.0.1:54320 and stubs/backend/server.js (Parse at http://127.0.0.1:1337/parse, the maker's
# stand-in web pages at http://127.0.0.1:1337/web/). Usage: bash stubs/backend.sh start|stop
set -euo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")/backend" && pwd)"
RUN="$DIR/.run"                                   # pid files and the server log
PG_BIN=/usr/lib/postgresql/15/bin
PG_PORT=54320
# The cluster lives in /tmp (one per work tree) so that user postgres can reach it whatever the
# permissions of the folders above the work tree.
PGDIR="/tmp/stub-backend-pg-$(printf %s "$DIR" | md5sum | cut -c1-8)"
PGDATA="$PGDIR/data"
HEALTH=http://127.0.0.1:1337/parse/health
export PARSE_MASTER_KEY="${PARSE_MASTER_KEY:-localMasterKey}"
export DATABASE_URI="postgres://postgres@127.0.0.1:$PG_PORT/parse"

as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
node_alive() { [ -f "$RUN/node.pid" ] && grep -qx node "/proc/$(cat "$RUN/node.pid")/comm" 2>/dev/null; }
fail() {
  echo "backend: $1" >&2
  for f in "$RUN/server.log" "$PGDIR/postgres.log"; do
    [ -f "$f" ] && { echo "--- tail of $f" >&2; tail -n 15 "$f" >&2; }
  done
  exit 1
}

start() {
  mkdir -p "$RUN"
  if [ ! -x "$PG_BIN/initdb" ]; then
    apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql-15
  fi
  command -v node >/dev/null || fail "node (20+) is not installed"
  [ -d "$DIR/node_modules" ] || (cd "$DIR" && npm ci --no-audit --no-fund --loglevel=error)

  if [ ! -f "$PGDATA/PG_VERSION" ]; then
    rm -rf "$PGDIR" && mkdir -p "$PGDIR"
    [ "$(id -u)" = 0 ] && chown postgres: "$PGDIR"
    as_pg "$PG_BIN/initdb" -D "$PGDATA" -U postgres --auth=trust -E UTF8 >/dev/null
  fi
  if ! as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" -l "$PGDIR/postgres.log" -w -t 30 start \
      -o "-p $PG_PORT -c listen_addresses=127.0.0.1 -c unix_socket_directories=''" >/dev/null \
      || fail "PostgreSQL did not start"
  fi
  head -n 1 "$PGDATA/postmaster.pid" > "$RUN/postgres.pid"
  local psql=("$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -tAq)
  [ "$("${psql[@]}" -c "SELECT 1 FROM pg_database WHERE datname='parse'")" = 1 ] \
    || "${psql[@]}" -c "CREATE DATABASE parse" || fail "could not create the database"

  if ! node_alive; then
    curl -sf "$HEALTH" >/dev/null && fail "port 1337 is taken by another process"
    (cd "$DIR" && exec nohup node server.js >"$RUN/server.log" 2>&1 </dev/null) &
    echo $! >"$RUN/node.pid"
  fi
  for _ in $(seq 60); do
    curl -sf "$HEALTH" >/dev/null && break
    kill -0 "$(cat "$RUN/node.pid")" 2>/dev/null || fail "server.js exited"
    sleep 1
  done
  curl -sf "$HEALTH" >/dev/null || fail "no answer from $HEALTH within 60 s"
  (cd "$DIR" && node server.js seed) || fail "seeding failed"
  echo "backend: running (Parse http://127.0.0.1:1337/parse, web http://127.0.0.1:1337/web/)"
}

stop() {
  if node_alive; then
    local pid; pid="$(cat "$RUN/node.pid")"
    kill "$pid" 2>/dev/null || true
    for _ in $(seq 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
  fi
  if [ -f "$PGDATA/postmaster.pid" ]; then
    as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null || true
  fi
  rm -f "$RUN/node.pid" "$RUN/postgres.pid"
  echo "backend: stopped"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac

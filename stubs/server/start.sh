#!/usr/bin/env bash
# Backend stand-in: builds and starts the server in the foreground (Ctrl-C stops it).
# usage: bash stubs/server/start.sh [ADDRESS] [BUILD-DIR]   (defaults: 127.0.0.1, target)
# Ports 80 and 443 are below 1024: run as root (or grant the JVM cap_net_bind_service).
set -euo pipefail
BASE=$(cd "$(dirname "$0")/../.." && pwd)
ADDRESS=${1:-127.0.0.1}
BUILD=${2:-$BASE/target}
bash "$BASE/stubs/server/make-cert.sh" "$BUILD/backend-tls"
mkdir -p "$BUILD/backend-server"
javac -encoding UTF-8 -d "$BUILD/backend-server" $(find "$BASE/stubs/server/src/main/java" -name '*.java')
exec java -Dbackend.data="$BASE/stubs/server/data" -Dbackend.keystore="$BUILD/backend-tls/backend.p12" \
  -cp "$BUILD/backend-server" standin.backend.BackendServer "$ADDRESS"

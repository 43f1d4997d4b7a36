#!/usr/bin/env bash
# Start the app under Robolectric (README "Start the app"):
#   bash scripts/start-app.sh [ACTIVITY] [extra mvn args...]
# Boots MyApplication, then the launcher StartActivity (or ACTIVITY, e.g. .MainActivity), with the
# backend stand-in started in the same run, and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
ACTIVITY=${1:-}
[ $# -gt 0 ] && shift
exec mvn -B -q test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$ACTIVITY" "$@"

#!/usr/bin/env bash
# Backend stand-in: makes the TLS key and certificate for the app's https host names (build time).
# OUT/backend.p12 is the server's key store, OUT/truststore.p12 the trust store the JVM runs with
# (-Djavax.net.ssl.trustStore, see the pom's surefire argLine and the README). Kept when present.
set -euo pipefail
OUT=${1:?usage: make-cert.sh OUT-DIR}
PASS=standin
SAN="dns:service.example,dns:api.service.example,dns:feedback.service.example,dns:portal.example"
SAN="$SAN,dns:api.portal.example,dns:12333.portal.example,dns:news-portal.example,dns:cms.example"
SAN="$SAN,dns:api.example,dns:downloads.example,dns:wx-service.example,dns:logs.example,dns:localhost"
SAN="$SAN,dns:restapi.amap.com"
mkdir -p "$OUT"
[ -f "$OUT/backend.p12" ] && [ -f "$OUT/truststore.p12" ] && exit 0
rm -f "$OUT/backend.p12" "$OUT/truststore.p12" "$OUT/backend.crt"
keytool -genkeypair -noprompt -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=service.example, O=Backend stand-in" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore "$OUT/backend.p12" -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -noprompt -alias backend -keystore "$OUT/backend.p12" -storepass "$PASS" -file "$OUT/backend.crt"
keytool -importcert -noprompt -alias backend -file "$OUT/backend.crt" \
  -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass "$PASS"

#!/usr/bin/env bash
# Makes the portal stand-in's TLS key (a PKCS12 keystore) under target/; no key is committed.
set -euo pipefail
dir="$1"
password="$2"
mkdir -p "$dir"
[ -f "$dir/portal.p12" ] && exit 0
keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=service.example \
  -ext SAN=dns:service.example,dns:server.example,dns:portal.example,dns:mobile.example,dns:localhost \
  -storetype PKCS12 -keystore "$dir/portal.p12" -storepass "$password" -keypass "$password"

#!/bin/bash
# Makes the shop stand-in's key store and the test JVM's trust store (one self-signed certificate naming every
# https host of the code), and the hosts file that maps the shop's names to this machine so that the JDK never asks
# DNS. Hosts whose /ssl/api/ the code posts to besides the fixed ones go to api-hosts, those it loads images from
# to image-hosts; the stand-in reads both.
set -euo pipefail
D=$1; SRC=$(cd "$(dirname "$0")/.." && pwd)/src/main/java
mkdir -p "$D"; cd "$D"
FIXED="shop.example m.shop.example api.shop.example img.shop.example market.example api.market.example wholesale.example m.wholesale.example img.shopping.example api.example api.ipify.org"
grep -rhoE 'https?://[A-Za-z0-9.-]+/ssl/api' "$SRC" | sed -E 's|https?://||; s|/ssl/api||' | sort -u | grep -vxF -f <(tr ' ' '\n' <<<"$FIXED") > api-hosts || true
grep -rhoE 'https?://[A-Za-z0-9.-]+/[^"]*\.(png|jpg|gif)' "$SRC" | sed -E 's|https?://||; s|/.*||' | sort -u | grep -vxF -f <(tr ' ' '\n' <<<"$FIXED") | grep -vxF -f api-hosts | grep -v '^[0-9.]*$' > image-hosts || true
NAMES="$FIXED $(cat api-hosts image-hosts | tr '\n' ' ')"
printf '127.0.0.1 localhost %s %s\n' "$(hostname)" "$NAMES" > hosts
[ -f truststore.p12 ] && [ "$(cat names 2>/dev/null)" = "$NAMES" ] && exit 0
echo "$NAMES" > names
rm -f standin.p12 standin.pem truststore.p12
SAN=$(for n in $NAMES; do printf 'dns:%s,' "$n"; done)ip:203.0.113.10,dns:localhost,ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=shop stand-in" \
  -ext "SAN=$SAN" -keystore standin.p12 -storetype PKCS12 -storepass changeit 2>/dev/null
keytool -exportcert -alias standin -keystore standin.p12 -storepass changeit -rfc -file standin.pem 2>/dev/null
keytool -importcert -noprompt -alias standin -file standin.pem -keystore truststore.p12 -storetype PKCS12 -storepass changeit 2>/dev/null

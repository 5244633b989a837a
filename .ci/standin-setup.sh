#!/bin/bash
# Makes the shop stand-in's key store and the test JVM's trust store (one self-signed certificate naming every
# https host of the code), and the hosts file that keeps the test JVM from asking DNS.
set -euo pipefail
D=$1; mkdir -p "$D"; cd "$D"
printf '127.0.0.1 localhost %s\n' "$(hostname)" > hosts
[ -f truststore.p12 ] && exit 0
rm -f standin.p12 standin.pem
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=shop stand-in" \
  -ext "SAN=dns:shop.example,dns:m.shop.example,dns:api.shop.example,dns:img.shop.example,dns:market.example,dns:api.market.example,dns:wholesale.example,dns:m.wholesale.example,dns:img.shopping.example,dns:api.example,dns:api.ipify.org,ip:203.0.113.10,dns:localhost,ip:127.0.0.1" \
  -keystore standin.p12 -storetype PKCS12 -storepass changeit 2>/dev/null
keytool -exportcert -alias standin -keystore standin.p12 -storepass changeit -rfc -file standin.pem 2>/dev/null
keytool -importcert -noprompt -alias standin -file standin.pem -keystore truststore.p12 -storetype PKCS12 -storepass changeit 2>/dev/null

#!/bin/bash
# Makes target/stand-in.jks: the backend stand-in's key and certificate, naming every host in
# stubs/hosts. The same file is the server's key store and the tests' trust store.
# Run from the project root (the pom does so in generate-test-resources).
set -e
cd "$(dirname "$0")/.."
jks=target/stand-in.jks
if [ -f "$jks" ] && [ "$jks" -nt stubs/hosts ]; then
	exit 0
fi
mkdir -p target
rm -f "$jks"
san=$(awk 'NF >= 2 && $1 !~ /^#/ { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/hosts)
san="$san,ip:127.0.0.1"
keytool -genkeypair -keystore "$jks" -storetype PKCS12 -storepass stand-in -keypass stand-in \
	-alias stand-in -keyalg RSA -keysize 2048 -validity 3650 \
	-dname "CN=stand-in, O=backend stand-in" -ext "SAN=$san" >/dev/null 2>&1
echo "stand-in certificate: $jks"

#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml, exec-maven-plugin). It
#  1. puts the classes of every AAR that Maven copied to target/aars into target/classes,
#  2. links src/main/res with each AAR's res through Debian's aapt into target/resources.ap_
#     (read by Robolectric) and compiles the R classes into target/classes,
#  3. builds the stand-in of the native "keys" library into target/native,
#  4. lays target/src-built: src/main/java less the files named in pending/*.txt, plus stubs/java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/native

python3 scripts/prepare.py

# 3. the keys stand-in
javac_path=$(readlink -f "$(command -v javac)")
jdk=$(dirname "$(dirname "$javac_path")")
if [ ! -f $T/native/libkeys.so ] || [ stubs/keys/keys.c -nt $T/native/libkeys.so ]; then
  gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/keys/keys.c -o $T/native/libkeys.so
fi

# 4. the built sources, with the stand-ins of outside libraries (stubs/java)
rm -rf $T/src-built
cp -al src/main/java $T/src-built
if [ -d stubs/java ]; then cp -al stubs/java/. $T/src-built/; fi
for f in $(cat pending/*.txt 2>/dev/null | sed -e 's/#.*//'); do
  rm -f "$T/src-built/$f"
done

#!/bin/bash
# Build step run by Maven (generate-sources): what the Android Gradle plugin would do for this module.
# 1. Stages src/main/java into target/staged-src, leaving out the paths that build-excludes.txt names.
# 2. Puts the classes of every AAR (copied by maven-dependency-plugin into target/aar-files) into target/classes.
# 3. Compiles the AARs' resources and src/main/res with aapt2, links them against Debian's framework-res.apk,
#    writes R.java for the app, modelblib, pulltorefresh and every library package, and the resource APK
#    and test_config.properties that Robolectric reads.
# 4. Builds the native stand-ins under stubs/native into target/native (loaded from java.library.path).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/res-flat

# 1. staged sources
rm -rf $T/staged-src && mkdir -p $T/staged-src
grep -v '^\s*\(#\|$\)' build-excludes.txt > $T/excludes.lst || true
tar -C src/main/java -cf - --exclude-from=$T/excludes.lst . | tar -C $T/staged-src -xmf -
if [ -d stubs/java ]; then cp -r stubs/java/. $T/staged-src/; fi

# 2. AAR classes (maven-dependency-plugin copied the AARs into target/aar-files)
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  [ -d $T/aar/$n ] && continue
  mkdir -p $T/aar/$n
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d $T/aar/$n 2>/dev/null || true
done
for d in $T/aar/*/; do
  n=$(basename "$d")
  [ -f $T/aar/.$n.done ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  touch $T/aar/.$n.done
done
rm -f $T/classes/META-INF/MANIFEST.MF

# 3. resources
pkgs="com.ixteto.modelblib:com.handmark.pulltorefresh.library"
libs=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml 2>/dev/null | head -1)
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] || continue
  [ -n "$p" ] && pkgs="$pkgs:$p"
  if [ ! -f $T/res-flat/$n.zip ]; then aapt2 compile --dir "$d"res -o $T/res-flat/$n.zip; fi
  libs+=($T/res-flat/$n.zip)
done
app=()
if [ -d src/main/res ]; then
  rm -f $T/res-flat/app.zip
  aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
  app=(-R $T/res-flat/app.zip)
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml -o $T/resources.ap_ --auto-add-overlay \
  --java $T/staged-src --custom-package com.ixteto.modelb --extra-packages "$pkgs" \
  "${assets[@]}" "${libs[@]}" "${app[@]}"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixteto.modelb
EOF

# 4. native stand-ins
if [ -d stubs/native ]; then
  mkdir -p $T/native
  JH=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
  for c in stubs/native/*.c; do
    [ -f "$c" ] || continue
    gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o $T/native/lib$(basename "$c" .c).so "$c"
  done
fi

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aar dependencies into target/classes,
# runs Debian's aapt once over this app's and the aars' resources, compiles the R classes it writes
# and tells Robolectric where the packaged resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")"
t=$1; gen=$t/generated-sources/r; classes=$t/classes
rm -rf "$gen" "$t/aar-x"; mkdir -p "$gen" "$classes" "$t/test-classes/com/android/tools"
res=(); pkgs=zalrevia.clmmobile.com.flavorstickers:zalrevia.clmmobile.com.temaplatestickers
for a in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" --extra-packages "$pkgs"
javac -nowarn -d "$classes" $(find "$gen" -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/test-classes/com/android/tools/test_config.properties"

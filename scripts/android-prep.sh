#!/usr/bin/env bash
# Called by the pom (generate-sources), after maven-dependency-plugin copied the AARs to target/aar-files
# (and target/aar-test-files). It: unpacks each AAR; unzips its classes.jar (+ libs/*.jar) into target/classes
# (test-scope AARs into target/test-classes) so javac/kotlinc/surefire see them; fixes the AARs' res/ for aapt v1
# (AarResFix.java); runs aapt: app R.java + target/resources.ap_; writes each library's R.java (LibRGen.java);
# writes Robolectric's test_config.properties.
# Also writes the R classes of the app's own modules (ModuleRGen.java).
# Usage: scripts/android-prep.sh <project basedir> [build folder, default <basedir>/target]
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = dir of .aar files, $2 = class output dir
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$2" || [ $? -eq 1 ]; }  # 1: warning only (e.g. an empty classes.jar)
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
rm -rf "$T/aar"
unpack "$T/aar-files" "$T/classes"
unpack "$T/aar-test-files" "$T/test-classes"

# AAPT2-era library XML -> aapt v1 (ids, Material macros, framework attrs newer than framework-res.apk)
FW_API=$(aapt dump badging "$FW" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
aapt dump resources "$FW" | sed -nE 's|.*spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+):.*|\1|p' | sort -u > "$T/framework-attrs.txt"
"${JAVA:-java}" "$BASE/scripts/AarResFix.java" "$FW_API" "$T/framework-attrs.txt" "$T/aarfix-res" "$T"/aar/*/res

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/res" ] && res+=(-S "$BASE/stubs/res")
res+=(-S "$T/aarfix-res")
for d in "$T"/aar/*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); done

rm -rf "$T/generated-sources/r" "$T/r-txt"; mkdir -p "$T/generated-sources/r" "$T/r-txt"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${res[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"
# R classes of the libraries (androidx.appcompat.R, com.google.android.material.R, ...): only their own symbols
"${JAVA:-java}" "$BASE/scripts/LibRGen.java" "$T/r-txt/R.txt" "$T/generated-sources/r" "$APP_PKG" "$T"/aar/*/
# R classes of the app's own modules and SDK parts, whose resources are the app's
"${JAVA:-java}" "$BASE/scripts/ModuleRGen.java" "$T/r-txt/R.txt" "$T/generated-sources/r" \
  cn.melvirio.afui,cn.melvirio.afbase,cn.melvirio.afrefresh,cn.melvirio.afutils,cn.melvirio.afimage,com.meldavik.live,com.elvinex.dalroto,hc.mhis.paic.com.essclibrary,com.vector.update_app \
  "$BASE/src/main/java" "$BASE/stubs/src/main/java"

cfg=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: R for $APP_PKG, $T/resources.ap_, $cfg/test_config.properties"

#!/usr/bin/env bash
# Android "prebuild" for a Maven build without the Android SDK/Gradle.
#   $1 project basedir   $2 dir with the copied *.aar (main scope)   $3 dir with test-only *.aar
#   $4 R.java output dir $5 robolectric output dir
#   $6 (optional) the app's own library packages that get an R class too, colon-separated
# Does:
#   1. explode every *.aar into <dir>/exploded/<name>/ (classes.jar, res/, AndroidManifest.xml, ...)
#   2. aapt1 (Debian `aapt`) over app res + all AAR res: R.java for the app package and, via --extra-packages,
#      for every AAR package (androidx.appcompat.R, com.google.android.material.R, ...); binary resource APK
#   3. com/android/tools/test_config.properties -> $5/config (added as a test resource by the pom).
#      Robolectric 4.18.1 (DefaultManifestFactory) reads exactly: android_merged_manifest, android_resource_apk,
#      android_custom_package. Assets must therefore be inside the resource APK (aapt -A).
set -euo pipefail
BASE=$1; AARS=$2; TEST_AARS=$3; R_DIR=$4; ROBO_DIR=$5; OWN_PKGS=${6:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

explode() { # $1 = dir holding *.aar
  [ -d "$1" ] || return 0
  local f d
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    # the test dir gets every AAR (dependency:copy-dependencies' excludeScope does not drop compile scope);
    # keep only the test-only ones there
    if [ "$1" = "$TEST_AARS" ] && [ -e "$AARS/$(basename "$f")" ]; then rm -f "$f"; continue; fi
    d="$1/exploded/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
      # aapt2-tolerated input that aapt1 rejects:
      #  - <id name="x"/>                          -> "Found tag id where item is expected"
      #  - <attr format="dimension" name="android:translationX"/> in a styleable
      #                                            -> 'Attribute "android:translationX" has already been defined'
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        #  - forward reference @id/x in a layout before @+id/x     -> "No resource found that matches the given name"
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      # a library built against the old support library gets AndroidX names, as Gradle's Jetifier does
      if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ac 'android/support/' >/dev/null; then
        T="$BASE/target/kotlin-plugins"
        java -cp "$T/asm.jar:$T/asm-commons.jar:$T/asm-tree.jar" "$BASE/tools/Jetify.java" "$d/classes.jar" "$d/classes.jetified.jar"
        mv "$d/classes.jetified.jar" "$d/classes.jar"
      fi
    fi
  done
}
explode "$AARS"; explode "$TEST_AARS"

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# aapt1: the FIRST -S wins on conflicts; the app comes first, then the libraries (sorted: stable build).
res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in $(ls -d "$AARS"/exploded/*/ 2>/dev/null | LC_ALL=C sort); do
  d=${d%/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for packages whose R.txt lists resources (as AGP does)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$p"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
[ -n "$OWN_PKGS" ] && IFS=: read -r -a own <<< "$OWN_PKGS" && pkgs+=("${own[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$ROBO_DIR/config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$R_DIR" -F "$ROBO_DIR/resources.ap_"

props=$ROBO_DIR/config/com/android/tools/test_config.properties
{
  echo "android_resource_apk=$ROBO_DIR/resources.ap_"
  echo "android_merged_manifest=$MANIFEST"
  echo "android_custom_package=$APP_PKG"
} > "$props"
echo "android-prebuild: app=$APP_PKG, ${#pkgs[@]} library R packages, $((${#res_args[@]}/2)) res dirs"

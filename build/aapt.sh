#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to <aars>, puts its classes into <classes> (Maven puts no AAR
# on a class path), then runs aapt over the app's res/ and each AAR's res/: writes the R classes and the resources apk,
# and the test_config.properties through which Robolectric finds them.
set -euo pipefail
aars=$1; rdir=$2; target=$3; framework=$4; classes=$5
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes"
for file in "$aars"/*.aar; do
  dir=${file%.aar}
  [ -d "$dir" ] && continue
  python3 -m zipfile -e "$file" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && python3 -m zipfile -e "$jar" .)
  done
done
res=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$rdir" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quadaren.auction
PROPS

#!/usr/bin/env bash
# Build step: puts the unpacked AARs' classes on the class paths, and runs aapt to make R (for the app and
# for each AAR's package) and the resource apk that Robolectric reads.
set -euo pipefail
target="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/test-resources-gen/com/android/tools"

unpack() { # unzip each AAR file under $1 into a folder beside it
  find "$1" -name '*.aar' 2>/dev/null | while read -r aar; do
    [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
  done
}
unpack "$target/aars"; unpack "$target/test-aars"
unjar() { # unzip the classes of each AAR under $1 into $2
  find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) 2>/dev/null | sort | while read -r jar; do
    unzip -qqo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
  done
}
unjar "$target/aars" "$target/classes"
unjar "$target/test-aars" "$target/test-classes"

args=(-S "$root/src/main/res")
pkgs=()
while read -r manifest; do
  dir="$(dirname "$manifest")"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
done < <(find "$target/aars" -name AndroidManifest.xml | sort)
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
extra="$(IFS=:; echo "${pkgs[*]}")"

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  --extra-packages "$extra" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-resources-gen/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zl.fqbao
PROPS

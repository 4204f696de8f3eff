#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied, puts their classes on the class path (the classes folder), and has Debian's aapt
# make R and the resources file that Robolectric reads.
# Args: <aar dir> <classes dir> <R source dir> <resources.ap_> <test_config.properties>
set -euo pipefail
aar=$1 classes=$2 gen=$3 apk=$4 cfg=$5
root=$(cd "$(dirname "$0")/.." && pwd)
res_args=() pkgs=()
for f in "$aar"/files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aar/x/$name
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    # aapt v1 refuses <id name=...> in values; the same id as an item is accepted.
    [ -d "$dir/res" ] && grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' || true
  fi
  mark=$classes/META-INF/aar-$name
  if [ ! -f "$mark" ]; then
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF'; fi
    done
    mkdir -p "$classes/META-INF"; touch "$mark"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}:com.sysalor.datasource")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$apk" --extra-packages "$extra" \
  -S "$root/src/main/res" "${res_args[@]}"
echo "android_resource_apk=$apk" > "$cfg"

#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to BUILD/aar (classes into BUILD/classes),
# then runs aapt over the app's and the libraries' resources: R for every package, and
# BUILD/resources.ap_ for Robolectric. BUILD is the build folder given as $1 (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
out=$t/aar/unpacked
mkdir -p "$out" $t/aar/classes $t/classes $t/generated-sources/r
res_args=()
packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $t/aar/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
cp -r $t/aar/classes/. $t/classes/
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $t/resources.ap_

#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes, and
# makes R for the app and for each library with resources, plus target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/aar-unpacked target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_

#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aars/{main,test}: their classes go to
# target/classes (test-only ones to target/test-classes). Then Debian's aapt makes every R class
# (the app's, ab.utils' and each library's) and the resource package that Robolectric loads, and
# test_config.properties tells Robolectric where they are.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
    local aar name
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ -d "$target/aar/$name" ] && continue
        mkdir -p "$target/aar/$name"
        unzip -qo "$aar" -d "$target/aar/$name"
        for jar in "$target/aar/$name"/classes.jar "$target/aar/$name"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qqo "$jar" -d "$2"; fi
        done
    done
}

unpack "$target/aars/main" "$target/classes"
# test-scope AARs that the app does not already have
for aar in "$target/aars/test"/*.aar; do
    [ -e "$aar" ] || continue
    if [ ! -e "$target/aars/main/$(basename "$aar")" ]; then
        mkdir -p "$target/aars/testonly"
        cp -u "$aar" "$target/aars/testonly/"
    fi
done
unpack "$target/aars/testonly" "$target/test-classes"

res=(-S "$base/src/main/res")
packages=ab.utils
mkdir -p "$target/assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$target/assets/"; fi
for aar in "$target/aars/main"/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$target/assets/"; fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$package"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" -A "$target/assets" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.tools.screenshot
EOF

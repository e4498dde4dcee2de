#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class folders and generates R with Debian's aapt.
# Arguments: the project folder and its target folder.
set -euo pipefail
base="$1"
target="$2"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack ZIP into DIR
    mkdir -p "$2"
    if command -v unzip >/dev/null; then
        unzip -qo "$1" -d "$2"
    else
        (cd "$2" && jar xf "$1")
    fi
}

res_args=(-S "$base/src/main/res")
packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/assets"
for scope in compile test; do
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    for aar in "$target/aar-$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # a compile AAR also shows up among the test ones: it is unpacked once
        [ "$scope" = test ] && [ -e "$target/aar-compile/$name.aar" ] && continue
        dir="$target/aar/$name"
        rm -rf "$dir"
        unpack "$aar" "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unpack "$jar" "$classes"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
    rm -rf "$classes/META-INF"
done

mkdir -p "$target/generated-sources/r"
extra=()
if [ ${#packages[@]} -gt 0 ]; then
    extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt package -f --no-crunch --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -A "$target/assets" \
    -m -J "$target/generated-sources/r" -F "$target/resources.ap_" "${extra[@]}"

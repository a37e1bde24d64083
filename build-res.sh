#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, puts their classes into
# target/classes, runs Debian's aapt over the app's and the AARs' resources for R.java and the
# resource package, and writes the test_config.properties Robolectric reads.
# Usage: build-res.sh <target dir> <framework-res.apk>
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1
framework=$2
rm -rf "$target/aar-x" "$target/aar-res"
mkdir -p "$target/aar-x" "$target/aar-res" "$target/classes" "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # The first commit holds androidx.cardview's R with its own numeric ids: aapt makes none for it.
  [ -n "$package" ] && [ "$package" != androidx.cardview ] && packages+=("$package")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$target/aar-res/$name"
    # Fixes for aapt 1, on the copy: <id name=".."/>, format= on android: attrs, "@id/ outside values.
    find "$target/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
    find "$target/aar-res/$name" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
done

# Robolectric's own AARs (androidx.test) go to the test classpath only.
for aar in "$target"/aar-test/*.aar; do
  [ -f "$aar" ] && unzip -qo -p "$aar" classes.jar > "$target/test.jar" && unzip -qo "$target/test.jar" -d "$target/test-classes" -x 'META-INF/*'
done
rm -f "$target/test.jar"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=kr.talmeno.kindergarten
EOF

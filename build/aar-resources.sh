#!/usr/bin/env bash
# Build step for plain Maven (run in generate-sources, after copy-dependencies):
#  - unzips the AAR dependencies: their classes go on the class paths (main AARs to target/classes,
#    test AARs to target/test-classes),
#  - compiles the app's src/main/res together with the AARs' res with Debian's aapt v1 into
#    target/easychatgpt.ap_ (src/main/res/values/public.xml keeps the ids of the committed R classes),
#  - writes an R class for each library package, whose nested classes extend those of the merged
#    table (aar.R), and Robolectric's test_config.properties.
# com.example.easychatgpt.R and androidx.recyclerview.R are committed and are not generated.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r

rm -rf "$t/aar" "$t/aapt" "$gen"
mkdir -p "$t/aar" "$t/aapt" "$gen/aar" "$t/classes" "$t/test-classes/com/android/tools"

res=()
packages=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done

# aapt v1 rejects <id name=...> tags and android: attributes that are declared again with a format.
find "$t/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$t/aapt" --output-text-symbols "$t/aapt" -F "$t/easychatgpt.ap_"

# The merged table, with classes that the libraries' R classes can extend.
sed -e 's/^package com\.example\.easychatgpt;/package aar;/' \
  -e 's/public static final class/public static class/' \
  "$t/aapt/com/example/easychatgpt/R.java" > "$gen/aar/R.java"
types=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$gen/aar/R.java")
for package in $(printf '%s\n' "${packages[@]}" | sort -u); do
  case "$package" in com.example.easychatgpt|androidx.recyclerview) continue;; esac
  dir=$gen/${package//.//}
  mkdir -p "$dir"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $types; do
      echo "  public static final class $type extends aar.R.$type {}"
    done
    echo "}"
  } > "$dir/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/easychatgpt.ap_
android_custom_package=com.example.easychatgpt
PROPERTIES

#!/usr/bin/env bash
# Unpacks the support library's AARs (copied into $1/aar by maven-dependency-plugin): their
# classes go into $1/classes (androidx.test's into $1/test-classes), and aapt makes R for the app
# and for every AAR that has resources, into $2, with the packaged resources in $1/resources.ap_.
set -euo pipefail
target=$1
rdir=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/unpacked" "$rdir"
res=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  rm -rf "$dir"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  out="$target/classes"
  case "$name" in androidx.test.*) out="$target/test-classes" ;; esac
  if [ -f "$dir/classes.jar" ]; then
    (cd "$out" && jar xf "$dir/classes.jar")
    rm -rf "$out/META-INF"
  fi
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$rdir" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"

#!/bin/bash
# usage: aapt.sh AAPT FRAMEWORK_RES BUILD_DIR R_DIR   (run from project basedir)
# 1) explode target/aar-files/{main,test}/*.aar into target/aars/{main,test}/<name>/
# 2) aapt: R.java for the app + every AAR package with resources, and resources.ap_
set -euo pipefail
AAPT=$1; FW=$2; OUT=$3; RDIR=$4
for scope in main test; do
  mkdir -p "$OUT/aars/$scope"
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    # test scope: only AARs that are not already main-scope ones
    if [ "$scope" = test ] && [ -e "$OUT/aar-files/main/$n.aar" ]; then continue; fi
    d="$OUT/aars/$scope/$n"
    [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  done
done
# typekit 1.0.1 declares attr "font" as string; support-compat 28 declares it as reference:
# aapt: 'Attribute "font" already defined with incompatible format'. Reuse the global attr instead.
TK="$OUT/aars/main/com.tsengvn.typekit/res/values/values.xml"
[ -f "$TK" ] && sed -i 's|<attr format="string" name="font"/>|<attr name="font"/>|' "$TK"
S_ARGS=(); PKGS=()
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
mkdir -p "$RDIR"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${S_ARGS[@]}" "${ASSETS[@]}" \
  -J "$RDIR" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"

#!/bin/bash
# Compiles a module's src/main/res + the res/ of every exploded AAR into R.java files and a resource apk with
# Debian's aapt (framework-res.apk of API 29 as the platform).
# usage: aapt-package.sh <module basedir> <dir holding one exploded AAR per subdirectory> [extra res dir ...]
set -euo pipefail
cd "$1"
AARS="$2"; shift 2
OUT=target/aapt
GEN=target/generated-sources/r
LIBRES=target/aapt-libres
rm -rf "$OUT" "$GEN" "$LIBRES"; mkdir -p "$OUT" "$GEN" "$LIBRES"
S_ARGS=(); PKGS=()
for extra in "$@"; do S_ARGS+=(-S "$extra"); done
A_ARGS=(); [ -d src/main/assets ] && A_ARGS=(-A src/main/assets)
for d in "$AARS"/*/; do
  # only AARs that have resources get an R class (R.txt non-empty), like AGP does
  if [ -s "$d/R.txt" ]; then
    name=$(basename "$d")
    if [ -d "$d/res" ]; then
      cp -r "$d/res" "$LIBRES/$name"
      python3 "$(dirname "$0")/aapt-fix-libres.py" "$LIBRES/$name"
      S_ARGS+=(-S "$LIBRES/$name")
    fi
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# a module may name further R packages (one a line) for library code of its own tree that has its own R
[ -f r-packages.txt ] && while read -r p; do [ -n "$p" ] && PKGS+=("$p"); done < r-packages.txt
# R_PACKAGE: the package of the module's own R class where it differs from the manifest's (the installed package)
R_ARGS=(); [ -n "${R_PACKAGE:-}" ] && R_ARGS=(--custom-package "$R_PACKAGE")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${S_ARGS[@]}" \
  "${A_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$GEN" "${R_ARGS[@]}" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
python3 "$(dirname "$0")/aapt-fix-r.py" "$GEN"
# R ids are compiled into every class that names them: when the ids change, compile those classes again
if ! cmp -s "$OUT/R.txt" target/R.txt.last; then rm -rf target/classes target/test-classes; cp "$OUT/R.txt" target/R.txt.last; fi

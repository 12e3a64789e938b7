#!/bin/bash
# Links the files of one program (newer|older) from src/main/java into <out>, leaving out every path
# that left-out.txt names (one path a line, then its reason). With "all" as 4th argument the list is ignored.
# usage: select-sources.sh <project root> <out dir> newer|older [all]
set -euo pipefail
ROOT="$(cd "$1" && pwd)"; OUT="$2"; PROGRAM="$3"; MODE="${4:-}"
OLDER='^src/main/java/(net/norlanex|com/telmeno|com/callenex|com/dortaro|com/melnerio|com/microblink|com/torvefen)/'
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT"
if [ "$PROGRAM" = older ]; then pick=(grep -E "$OLDER"); else pick=(grep -vE "$OLDER"); fi
skip=$(mktemp)
if [ "$MODE" != all ]; then grep -oE '^src/main/java/[^ ]+' left-out.txt | sort -u > "$skip" || true; fi
find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | "${pick[@]}" | comm -23 - "$skip" \
  | sed 's#^src/main/java/##' > "$skip.files"
(cd "$OUT" && sed 's#/[^/]*$##' "$skip.files" | sort -u | xargs -r mkdir -p)
awk -v root="$ROOT/src/main/java/" -v out="$OUT/" '{print root $0 "\0" out $0}' "$skip.files" | tr '\0' '\n' | paste -d'\n' - - | xargs -r -d '\n' -n 2 ln -s
rm -f "$skip.files"
rm -f "$skip"

#!/bin/bash
# The gap report: compiles every file of one program, ignoring left-out.txt, and writes every error to
# <module>/target/gap-report/ (kotlinc.txt, javac.txt) with a count of the symbols that nothing holds
# (missing.txt). Run by the gap-report profile after the module's normal compile (see README).
# usage: gap-report.sh <project root> <module dir> newer|older <local maven repository>
set -uo pipefail
ROOT="$(cd "$1" && pwd)"; MOD="$(cd "$2" && pwd)"; PROGRAM="$3"; REPO="$4"
OUT="$MOD/target/gap-report"; SRC="$OUT/src"
rm -rf "$OUT"; mkdir -p "$OUT"
bash "$ROOT/build/select-sources.sh" "$ROOT" "$SRC" "$PROGRAM" all
CP="$(cat "$MOD/target/classpath.txt"):$MOD/target/classes"
find "$SRC" -name '*.kt' | sort > "$OUT/kt.list"
find "$SRC" -name '*.java' | sort > "$OUT/java.list"
if [ -s "$OUT/kt.list" ]; then
  K="$REPO/org/jetbrains"
  KC="$K/kotlin/kotlin-compiler-embeddable/2.3.21/kotlin-compiler-embeddable-2.3.21.jar:$K/kotlin/kotlin-stdlib/2.3.21/kotlin-stdlib-2.3.21.jar"
  KC="$KC:$K/kotlin/kotlin-script-runtime/2.3.21/kotlin-script-runtime-2.3.21.jar:$K/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar"
  KC="$KC:$K/kotlin/kotlin-daemon-embeddable/2.3.21/kotlin-daemon-embeddable-2.3.21.jar:$K/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"
  KC="$KC:$REPO/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"
  KC="$KC:$REPO/org/jetbrains/annotations/13.0/annotations-13.0.jar"
  P="$K/kotlin"
  { echo -d; echo "$OUT/kotlin-classes"; echo -cp; echo "$CP"; echo -jvm-target; echo 17; echo -no-stdlib; echo -no-reflect; echo -nowarn; echo "-Xnullability-annotations=@android.annotation:warn"
    echo "-Xplugin=$P/kotlin-compose-compiler-plugin-embeddable/2.3.21/kotlin-compose-compiler-plugin-embeddable-2.3.21.jar"
    echo "-Xplugin=$P/kotlin-parcelize-compiler/2.3.21/kotlin-parcelize-compiler-2.3.21.jar"
    echo "-Xplugin=$P/kotlin-serialization-compiler-plugin-embeddable/2.3.21/kotlin-serialization-compiler-plugin-embeddable-2.3.21.jar"
    cat "$OUT/kt.list" "$OUT/java.list"; } > "$OUT/kotlinc.args"
  java -Xmx8g -Xss8m -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$OUT/kotlinc.args" > "$OUT/kotlinc.txt" 2>&1
fi
# javac sees the Kotlin classes that the normal build made (target/classes)
LOMBOK=$(tr ':' '\n' < "$MOD/target/classpath.txt" | grep lombok | head -1)
{ echo -d; echo "$OUT/java-classes"; echo -cp; echo "$CP"; echo -nowarn; echo -Xmaxerrs; echo 1000000; echo --release; echo 17
  echo -encoding; echo UTF-8; echo -implicit:none
  if [ -n "$LOMBOK" ]; then echo -processorpath; echo "$LOMBOK"; else echo -proc:none; fi
  cat "$OUT/java.list"; } > "$OUT/javac.args"
javac -J-Xmx8g -J-Xss8m "@$OUT/javac.args" > "$OUT/javac.txt" 2>&1
# A cycle of supertypes among the files (Accessor extends Property extends Accessor) leaves javac unable to find
# java.lang.Object in every file compiled with it ("cannot find symbol: class Object" thousands of times): the
# files that javac names in the cycle are compiled alone (their sources found on -sourcepath), the others again.
grep -oE '^[^ ]+\.java:[0-9]+: error: cyclic inheritance' "$OUT/javac.txt" | cut -d: -f1 | sort -u > "$OUT/cyclic.list"
if [ -s "$OUT/cyclic.list" ]; then
  grep -vxFf "$OUT/cyclic.list" "$OUT/javac.args" > "$OUT/javac-nocycle.args"
  javac -J-Xmx8g -J-Xss8m "@$OUT/javac-nocycle.args" > "$OUT/javac.txt" 2>&1
  { sed '/\.java$/d' "$OUT/javac.args"; echo -sourcepath; echo "$SRC"; } > "$OUT/javac-one.args"
  while read -r f; do javac "@$OUT/javac-one.args" "$f" >> "$OUT/javac.txt" 2>&1; done < "$OUT/cyclic.list"
fi
# paths as they stand in the tree, not the linked copies
sed -i -E -e "s#^($MOD/|[^ :]*/)?target/gap-report/src/#src/main/java/#" -e "s#^$ROOT/##" "$OUT"/kotlinc.txt "$OUT/javac.txt" 2>/dev/null
{
  echo "# $PROGRAM: files with errors (kotlinc, javac), then the names that nothing holds, most used first"
  echo "kotlin files with errors: $(grep -oE '^src/main/java/[^:]+\.kt:[0-9]+:[0-9]+: error' "$OUT/kotlinc.txt" 2>/dev/null | cut -d: -f1 | sort -u | wc -l)"
  echo "java files with errors: $(grep -oE '^src/main/java/[^:]+\.java:[0-9]+: error' "$OUT/javac.txt" | cut -d: -f1 | sort -u | wc -l)"
  echo
  echo "## missing classes named by javac (symbol: class X, package does not exist), with the files that use them"
  awk '/: error: /{f=$0; sub(/:.*/,"",f)} /^  symbol: +class /{print $3"\t"f} /error: package .* does not exist/{p=$0; sub(/.*error: package /,"",p); sub(/ does not exist.*/,"",p); print p".*\t"f}' "$OUT/javac.txt" \
    | sort -u | awk -F'\t' '{n[$1]++} END{for(k in n) print n[k]"\t"k}' | sort -rn
  echo
  echo "## unresolved references named by kotlinc"
  grep -oE "error: unresolved reference '[^']+'" "$OUT/kotlinc.txt" 2>/dev/null | sed "s/.*reference //" | sort | uniq -c | sort -rn
} > "$OUT/missing.txt"
echo "gap report written to $OUT (kotlinc.txt, javac.txt, missing.txt)"

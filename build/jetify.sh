#!/usr/bin/env bash
# Jetifies the outside libraries built on the old support library (copied by the pom's
# dependency:copy into target/jetify-in) into target/jetified, with Google's jetifier-processor
# (build/jetify: Jet.java + a pom that resolves the processor). Done once per build dir.
# Usage: jetify.sh <basedir> <build dir>
set -euo pipefail
BASEDIR=${1:?basedir}; TARGET=${2:?build dir}
IN=$TARGET/jetify-in; OUT=$TARGET/jetified
[ -d "$IN" ] || exit 0
mkdir -p "$OUT"
pairs=()
for f in "$IN"/*; do
  [ -f "$OUT/$(basename "$f")" ] || pairs+=("$f" "$OUT/$(basename "$f")")
done
[ ${#pairs[@]} -eq 0 ] && exit 0
CP=$TARGET/jetifier-cp.txt
[ -s "$CP" ] || mvn -B -q -f "$BASEDIR/build/jetify/pom.xml" dependency:build-classpath -Dmdep.outputFile="$CP" >&2
java -cp "$(cat "$CP")" "$BASEDIR/build/jetify/Jet.java" "${pairs[@]}" >&2
echo "jetify: $(( ${#pairs[@]} / 2 )) artifact(s) -> $OUT"

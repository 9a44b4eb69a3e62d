#!/usr/bin/env bash
# Run by exec-maven-plugin in initialize: copies the compiled source roots (src/main/java, stubs/)
# into target/staged-src, leaving out the files that build/staging.txt lists.
set -euo pipefail
base="$1"; out="$2/staged-src"; all="${3:-false}"
rm -rf "$out"; mkdir -p "$out"
for root in src/main/java stubs; do
  [ -d "$base/$root" ] || continue
  (cd "$base/$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') |
  while read -r f; do
    [ "$all" != true ] && grep -qxF "$root/$f" <(grep -v '^#' "$base/build/staging.txt") || install -D -m 644 "$base/$root/$f" "$out/$f"
  done
done

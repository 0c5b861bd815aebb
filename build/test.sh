#!/usr/bin/env bash
# Builds the app and runs its tests: build/prepare.py (libraries, resources, listed sources), then Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/prepare.py
export MAVEN_OPTS="${MAVEN_OPTS:-} -Xmx4g -Xss8m"
mvn -B -ntp test "$@"

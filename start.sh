#!/bin/bash
# Starts the program: the stub report server with its data folder, then the app under Robolectric
# from SplashActivity (see README.md "Start"). Usage:
#   ./start.sh [ACCOUNT PASSWORD] [--fresh] [--activity CLASS [--extra K=V]...] [--type ID=TEXT | --click ID | --wait MS]...
# PNGs of each step go to target/run/ (or $RUN_OUT); the texts of each screen are printed.
set -euo pipefail
cd "$(dirname "$0")"
port=${STUB_PORT:-8765}
data=${STUB_DATA:-stubs/data}
if [ ! -f target/classpath.txt ] || [ -n "$(find src stubs pom.xml -newer target/classpath.txt -print -quit)" ]; then
  mvn -B -q test-compile >&2
  touch target/classpath.txt
fi
cp="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$cp" server.StubServer "$data" --port "$port" > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
printf '%s\n' "$@" > target/run-args.txt
out=${RUN_OUT:-target/run}; rm -rf "$out"
status=0
java -cp "$cp" -Dshimao.server.url="http://127.0.0.1:$port/app/" -Dshimao.run.out="$out" \
  -Dshimao.download.url="http://127.0.0.1:$port/MarketingReport/android/app.apk" \
  -Deop.door.url="http://127.0.0.1:$port/app/eop" \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  org.junit.runner.JUnitCore com.lorderel.shimao.support.ProgramRun > target/run.out 2>target/run.log || status=$?
sed 's/^\.*==/==/' target/run.out | grep -v '^JUnit version\|^Time:\|^OK (\|^\.*$' || true
if [ $status -ne 0 ]; then echo "the run failed, see target/run.log" >&2; tail -30 target/run.log >&2; exit 1; fi

#!/bin/bash
# Starts the app: the stand-in console (in standby, PIN 12345678) and the sign-in stand-in in the background on
# 127.0.0.1 (or $CONSOLE_HOST), then HomeActivity under Robolectric (src/test/.../RunApp), pointed at them;
# stops the stand-ins after.   usage: ./run-app.sh [-Dapp.steps=id,id=text,back,...] [-Dapp.png=FILE] [-Dapp.wait=MS]
# $SIGNIN_ARGS goes to the sign-in stand-in as extra arguments, e.g. SIGNIN_ARGS="--flag code_ps5=1"; $CONSOLE_ARGS
# to the stand-in console, e.g. CONSOLE_ARGS="--version 9.0".
set -euo pipefail
cd "$(dirname "$0")"
HOST=${CONSOLE_HOST:-127.0.0.1}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
CP="target/test-classes:target/classes:$(cat target/cp.txt)"
java -cp "$CP" console.StandInConsole --host "$HOST" --pin 12345678 --standby true ${CONSOLE_ARGS:-} &
CONSOLE=$!
java -cp "$CP" signin.SignInServer --host "$HOST" --port 8089 ${SIGNIN_ARGS:-} &
SIGNIN=$!
trap 'kill $CONSOLE $SIGNIN' EXIT
sleep 1
java -Drobolectric.usePreinstrumentedJars=false -Dconsole.host="$HOST" -Ddiscovery.address="$HOST" \
    -Dsignin.server="http://$HOST:8089" "$@" -cp "$CP" com.bellarex.pspad.RunApp

#!/bin/sh
# Starts the desktop program (com.bratanix.desktop.launcher.LaunchApp) from the compiled classes,
# with app/ as its working folder (cfdidb/, properties/, resources/, logs/ ... live there).
set -e
cd "$(dirname "$0")"

# 1) compile (Maven skips what is up to date)
mvn -q -B -o compile || mvn -q -B compile

# 2) class path of the libraries
mvn -q -B -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt \
	|| mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt

# JVM flags the code needs on JDK 9+ (pom property jvm.flags)
JVM_FLAGS=$(sed -n 's:.*<jvm.flags>\(.*\)</jvm.flags>.*:\1:p' pom.xml)

# Stand-ins (stubs/): the PAC (stamping web service, 127.0.0.1:8089, reads app/resources/*.xslt)
# and the SMTP server (127.0.0.1:3025); both stop when the program ends.
(cd app && exec java -cp "../target/classes:$(cat ../target/cp.txt)" stub.pac.PacServer) & PAC=$!
java -cp "target/classes:$(cat target/cp.txt)" stub.mail.MailServer & MAIL=$!
trap 'kill $PAC $MAIL 2>/dev/null' EXIT

# 3) start
cd app
java $JVM_FLAGS -DCFDIBranch=FDI -Duser.language=es -Duser.country=MX \
	-cp "../target/classes:$(cat ../target/cp.txt)" com.bratanix.desktop.launcher.LaunchApp "$@"

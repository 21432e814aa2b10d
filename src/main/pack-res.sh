#!/bin/bash
# Packs res/ and the manifest with aapt into target/app.apk, each resource with its id from R.java.
# $1: the android-all jar to link against; $2: the androidx.test:monitor AAR, whose classes.jar the tests need.
set -e
cd "$(dirname "$0")/../.."
mkdir -p target/public/values target/monitor
awk 'BEGIN { print "<resources>" } / class [a-z]+ / { type = $5 } / int / {
  name = $4; if (type == "style") gsub("_", ".", name)
  printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6 } END { print "</resources>" }' \
  src/main/java/com/pelvodex/Notaria105/R.java > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/public -S src/main/res -I "$1" -F target/app.apk
cd target/monitor && jar xf "$2" classes.jar

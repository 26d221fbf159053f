# Unpacks the AARs and makes R and the resource package with Debian aapt.
set -e
mkdir -p target/generated-sources/r target/classes
S=""; PKGS=""
for a in target/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../$(basename $a))
  [ -f $d/classes.jar ] && (cd target/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ]; then S="$S -S $d/res"; find $d/res -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r --extra-packages ${PKGS#:} -F target/resources.ap_

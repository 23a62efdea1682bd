#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars, puts
# their classes into target/classes, links src/main/res with their res by Debian's aapt into R (for the
# app and every library package) and the resource apk that Robolectric loads, and makes the stub
# server's self-signed certificate and the trust store that the tests and the start command use.
set -euo pipefail
T=target
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$A/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$d/res" ] || continue
  # aapt1 with API 29 reads none of these: folders for API 30 and later, <id/> tags, formats on
  # redeclared android: attributes, forward @id references and percent dimens.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixvobex.datelinethailand
EOF

if [ ! -f "$T/stub-trust.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost -storetype PKCS12 -keystore "$T/stub-server.p12" -storepass changeit
  keytool -exportcert -alias server -keystore "$T/stub-server.p12" -storepass changeit -file "$T/stub.cer"
  keytool -importcert -noprompt -alias server -file "$T/stub.cer" -storetype PKCS12 \
    -keystore "$T/stub-trust.p12" -storepass changeit
fi

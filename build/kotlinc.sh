#!/usr/bin/env bash
# Runs Kotlin 1.7.22's embeddable compiler in a forked JVM with the Android-extensions plugin
# (synthetic view properties from the layouts, @Parcelize); kotlin-maven-plugin cannot load
# that plugin (../shared/BUILD.md, section 4).
#   kotlinc.sh kapt <basedir> <processor class path>  Room's processor over the Room files
#   kotlinc.sh compile <basedir>                       every Kotlin file of the build
# The files left out of the build are the <exclude> lines of pom.xml (paths under src/main/java).
set -euo pipefail
mode=$1 base=$2
target=$base/target
out=$target/android
kc=$target/kotlinc
src=$base/src/main/java

mapfile -t excludes < <(sed -n 's|.*<exclude>\(.*\)</exclude>.*|\1|p' "$base/pom.xml")
included() {
  local rel=${1#"$src"/} p
  for p in "${excludes[@]}"; do
    # shellcheck disable=SC2053
    [[ $rel == $p ]] && return 1
  done
  return 0
}
sources() { # <dir> <pattern>: the files of the build under dir
  local f
  while IFS= read -r f; do included "$f" && printf '%s\n' "$f"; done < <(find "$1" -name "$2" | sort)
}

cp=$target/classes:$(cat "$out/classpath.txt")
compiler=$kc/kotlin-compiler-embeddable.jar:$kc/kotlin-stdlib.jar:$kc/kotlin-script-runtime.jar:$kc/kotlin-reflect.jar:$kc/kotlin-daemon-embeddable.jar:$kc/trove4j.jar:$kc/annotations.jar:$kc/jna.jar
opens=()
for p in code comp file jvm main model parser processing tree util; do
  opens+=("--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED")
done
android=(-Xplugin="$kc/kotlin-android-extensions.jar"
  -P plugin:org.jetbrains.kotlin.android:package=com.zaltalio
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res"
  -P plugin:org.jetbrains.kotlin.android:experimental=true)
# android-all holds the framework's own @android.annotation.Nullable marks, which the SDK's
# android.jar does not show to the compiler: they warn, as there.
kotlinc() {
  java -Xmx3g "${opens[@]}" -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -classpath "$cp" -jvm-target 17 -no-stdlib -no-reflect -Xskip-metadata-version-check \
    -Xnullability-annotations=@android.annotation:warn \
    "${android[@]}" "$@"
}

case $mode in
  kapt)
    apcp=$3
    rm -rf "$out/kapt"
    mkdir -p "$out/kapt/sources" "$out/kapt/classes" "$out/kapt/stubs" "$out/kapt/out"
    mapfile -t files < <(sources "$src/com/zaltalio/common/data/local" '*.kt')
    [ ${#files[@]} -gt 0 ] || exit 0
    ap=()
    IFS=: read -r -a jars <<<"$apcp"
    for j in "${jars[@]}"; do ap+=(-P "plugin:org.jetbrains.kotlin.kapt3:apclasspath=$j"); done
    kotlinc -Xplugin="$kc/kotlin-annotation-processing-gradle.jar" \
      -P "plugin:org.jetbrains.kotlin.kapt3:sources=$out/kapt/sources" \
      -P "plugin:org.jetbrains.kotlin.kapt3:classes=$out/kapt/classes" \
      -P "plugin:org.jetbrains.kotlin.kapt3:stubs=$out/kapt/stubs" \
      -P plugin:org.jetbrains.kotlin.kapt3:aptMode=stubsAndApt \
      -P plugin:org.jetbrains.kotlin.kapt3:correctErrorTypes=true \
      "${ap[@]}" -d "$out/kapt/out" "${files[@]}"
    ;;
  compile)
    rm -rf "$out/kotlin-classes"
    mkdir -p "$out/kotlin-classes"
    mapfile -t files < <(sources "$src" '*.kt')
    [ ${#files[@]} -gt 0 ] || exit 0
    mapfile -t java < <(sources "$src" '*.java')
    roots=("$out/r")
    [ -d "$base/stubs/sdk" ] && roots+=("$base/stubs/sdk")
    kotlinc -d "$out/kotlin-classes" "${files[@]}" "${java[@]}" "${roots[@]}"
    cp -r "$out/kotlin-classes/." "$target/classes/"
    ;;
esac

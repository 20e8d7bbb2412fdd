#!/usr/bin/env python3
"""Android build step that Maven runs before compiling (generate-sources).

- unpacks every AAR (target/aars.txt, from maven-dependency-plugin): classes.jar and libs/*.jar into
  target/classes, res/ into target/aars/<name>/res rewritten for aapt 1 (Debian's aapt knows no aapt2 syntax);
- runs aapt over the app's res, then every AAR's res: R.java and target/resources.ap_;
- gives each library package an R whose nested classes extend the app's;
- writes Robolectric's com/android/tools/test_config.properties.
Usage: android_prepare.py <project dir> <framework-res.apk> <build dir>
"""
import os, re, shutil, subprocess, sys, zipfile

base, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
target = os.path.abspath(sys.argv[3])
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
aar_dir = os.path.join(target, 'aars')
APP_PACKAGE = 'com.fenvaria.play'


def rewrite_res(res):
    """aapt2-only syntax in a library's res, rewritten to what aapt 1 reads."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    for path in files:
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = open(path, encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = text
        if macros:
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', new)
            new = re.sub(r'<id name=("[^"]+")\s*>([^<]*)</id>', r'<item type="id" name=\1>\2</item>', new)
            new = re.sub(r'<dimen name=("[^"]+")>([^<]*%)</dimen>',
                         r'<item type="dimen" format="fraction" name=\1>\2</item>', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def unpack_aars():
    aars = [p for p in open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep) if p.endswith('.aar')]
    stamp = os.path.join(aar_dir, 'list.txt')
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars) and os.path.isdir(classes):
        return [l.split(' ', 1) for l in open(os.path.join(aar_dir, 'packages.txt')).read().splitlines()]
    shutil.rmtree(aar_dir, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aar_dir, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        libdir = os.path.join(out, 'libs')
        jars = [os.path.join(libdir, j) for j in sorted(os.listdir(libdir))] if os.path.isdir(libdir) else []
        for jar in [os.path.join(out, 'classes.jar')] + jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('module-info.class') or entry.startswith('META-INF/versions'):
                        continue
                    z.extract(entry, classes)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(out, 'res')
        if os.path.isdir(res):
            rewrite_res(res)
        libs.append([package, res if os.path.isdir(res) else ''])
    open(os.path.join(aar_dir, 'packages.txt'), 'w').write('\n'.join(' '.join(l) for l in libs))
    open(stamp, 'w').write('\n'.join(aars))
    return libs


def lstar_apk():
    """A second `android` package holding android:lStar (API 31), which androidx.core's res use."""
    d = os.path.join(target, 'lstar')
    apk = os.path.join(d, 'lstar.apk')
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w').write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-F', apk], check=True)
    return apk


def run_aapt(libs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-J', gen,
           '-F', os.path.join(target, 'resources.ap_'), '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-I', framework, '-I', lstar_apk(), '-S', os.path.join(base, 'src', 'main', 'res')]
    for _, res in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    r = open(r_path).read().replace('public static final class', 'public static class')
    open(r_path, 'w').write(r)
    kinds = re.findall(r'public static class (\w+) \{', r)
    for package in sorted({p for p, _ in libs} - {APP_PACKAGE}):
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = ''.join('    public static class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        open(path, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def test_config():
    d = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), os.path.join(target, 'resources.ap_'),
            APP_PACKAGE))


run_aapt(unpack_aars())
test_config()

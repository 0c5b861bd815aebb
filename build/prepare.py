#!/usr/bin/env python3
"""Prepares the app's Maven build (pom.xml), run before it by build/test.sh.

1. Fetches the .aar libraries (build/fetch-pom.xml) into target/aars and puts each one's classes.jar
   under target/libs, where pom.xml names them.
2. Builds the resources with Debian's aapt2: every library's res/ and src/main/res, linked against
   framework-res.apk with src/main/AndroidManifest.xml. Writes the R classes of the app, of every
   library package and of every R package in build/r-packages.txt to target/generated-sources/r,
   the resource table to target/app.ap_, and Robolectric's test_config.properties.
3. Links the files listed in build/lists/*.txt (paths under src/main/java) and the stand-ins for
   outside libraries under stubs/libs/ into target/listed-src: the only sources that the build compiles.
"""
import concurrent.futures, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'kz.lanvotia.mobile'


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def fetch():
    pom = os.path.join(ROOT, 'build', 'fetch-pom.xml')
    key = hashlib.sha256(open(pom, 'rb').read()).hexdigest()
    stamp = os.path.join(T, 'aars.stamp')
    if stamp_ok(stamp, key):
        return
    shutil.rmtree(os.path.join(T, 'aars'), ignore_errors=True)
    subprocess.run(['mvn', '-q', '-B', '-f', pom, 'dependency:copy-dependencies',
                    '-DoutputDirectory=' + os.path.join(T, 'aars'), '-Dmdep.prependGroupId=true'], check=True)
    libs, res = os.path.join(T, 'libs'), os.path.join(T, 'aar-res')
    shutil.rmtree(libs, ignore_errors=True)
    shutil.rmtree(res, ignore_errors=True)
    os.makedirs(libs)
    for aar in glob.glob(os.path.join(T, 'aars', '*.aar')):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            jar = os.path.join(libs, name + '.jar')
            if 'classes.jar' in names:
                with open(jar, 'wb') as f:
                    f.write(z.read('classes.jar'))
            else:  # pom.xml names every aar: an empty jar stands for one without classes
                zipfile.ZipFile(jar, 'w').close()
            for n in names:
                if n.startswith('res/') or n == 'AndroidManifest.xml':
                    z.extract(n, os.path.join(res, name))
    open(stamp, 'w').write(key)


def fix_library_res(d):
    """The three changes that Debian's aapt2 (Android 10) needs in a copy of a library's res/."""
    for sub in list(os.listdir(d)):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(d, sub))
    macros = {}
    for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
            macros[name] = body.strip()
    for f in glob.glob(os.path.join(d, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def compile_library(name):
    src = os.path.join(T, 'aar-res', name, 'res')
    out = os.path.join(T, 'res-zips', name + '.zip')
    if not os.path.isdir(src):
        return None
    work = os.path.join(T, 'res-work', name)
    shutil.rmtree(work, ignore_errors=True)
    shutil.copytree(src, work)
    fix_library_res(work)
    subprocess.run(['aapt2', 'compile', '--dir', work, '-o', out], check=True)
    return out


def library_package(name):
    m = os.path.join(T, 'aar-res', name, 'AndroidManifest.xml')
    if os.path.exists(m):
        found = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
        return found.group(1) if found else None
    return None


def resources():
    names = sorted(os.listdir(os.path.join(T, 'aar-res')))
    zips = os.path.join(T, 'res-zips')
    key = hashlib.sha256('\n'.join(names).encode()).hexdigest()
    stamp = os.path.join(T, 'res-zips.stamp')
    if not stamp_ok(stamp, key):
        shutil.rmtree(zips, ignore_errors=True)
        os.makedirs(zips)
        with concurrent.futures.ThreadPoolExecutor(os.cpu_count()) as pool:
            list(pool.map(compile_library, names))
        open(stamp, 'w').write(key)
    lib_zips = [os.path.join(zips, n + '.zip') for n in names if os.path.exists(os.path.join(zips, n + '.zip'))]
    packages = {p for p in map(library_package, names) if p}
    extra = os.path.join(ROOT, 'build', 'r-packages.txt')
    if os.path.exists(extra):
        packages |= {l.strip() for l in open(extra) if l.strip() and not l.startswith('#')}
    packages.discard(APP_PACKAGE)

    app_zip = os.path.join(T, 'app-res.zip')
    res_dir = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    if os.path.isdir(res_dir):
        subprocess.run(['aapt2', 'compile', '--dir', res_dir, '-o', app_zip], check=True)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    r_dir = os.path.join(T, 'generated-sources', 'r')
    r_new = r_dir + '.new'
    shutil.rmtree(r_new, ignore_errors=True)
    os.makedirs(r_new)
    apk = os.path.join(T, 'app.ap_')
    cmd = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '--manifest', manifest, '--auto-add-overlay',
           '--java', r_new, '--extra-packages', ':'.join(sorted(packages))]
    for z in lib_zips:
        cmd += ['-R', z]
    if os.path.exists(app_zip):
        cmd += ['-R', app_zip]
    subprocess.run(cmd, check=True)
    r_old = r_dir + '.old'
    shutil.rmtree(r_old, ignore_errors=True)
    if os.path.exists(r_dir):
        os.rename(r_dir, r_old)
    os.rename(r_new, r_dir)
    shutil.rmtree(r_old, ignore_errors=True)
    cfg = os.path.join(T, 'test-config', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\n'
                f'android_merged_manifest={manifest}\n'
                f'android_merged_assets={os.path.join(ROOT, "src", "main", "assets")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


def link_sources():
    out = os.path.join(T, 'listed-src')
    shutil.rmtree(out, ignore_errors=True)
    java = os.path.join(ROOT, 'src', 'main', 'java')
    seen = set()
    for lst in sorted(glob.glob(os.path.join(ROOT, 'build', 'lists', '*.txt'))):
        for line in open(lst):
            path = line.strip()
            if not path or path.startswith('#') or path in seen:
                continue
            seen.add(path)
            dst = os.path.join(out, path)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(java, path), dst)
    stubs = os.path.join(ROOT, 'stubs', 'libs')
    for dp, _, fs in os.walk(stubs):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(dp, f), stubs)
                # Kotlin finds a Java source by its package's folders under the source root: a Java
                # stand-in goes there, without the name of its stand-in's folder.
                dst = os.path.join(out, rel.split(os.sep, 1)[1] if f.endswith('.java') else os.path.join('_stubs', rel))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(dp, f), dst)
    print(f'prepare: {len(seen)} listed source files')


if __name__ == '__main__':
    os.makedirs(T, exist_ok=True)
    steps = sys.argv[1:] or ['fetch', 'resources', 'sources']
    if 'fetch' in steps:
        fetch()
    if 'resources' in steps:
        resources()
    if 'sources' in steps:
        link_sources()

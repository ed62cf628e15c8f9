#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put
in target/aar, gathers their classes into target/aar-classes, patches their res/ for Debian's
aapt 10, runs aapt to generate R.java and the resources apk, and writes the test_config.properties
that Robolectric reads.
Usage: android_res.py <basedir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aar_dir = os.path.join(target, 'aar')
classes = os.path.join(target, 'aar-classes')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
framework = '/usr/share/android-framework-res/framework-res.apk'


def patch_res(res):
    """The three patches aapt 10 needs on a library's res/."""
    used_before = set()
    for path in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text.replace('<id name=', '<item type="id" name=')
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            used_before.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', new))
    if used_before:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join(
                '<item type="id" name="%s"/>\n' % i for i in sorted(used_before)))


res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
    out = aar[:-4]
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
        if os.path.isdir(os.path.join(out, 'res')):
            patch_res(os.path.join(out, 'res'))
    r_txt = os.path.join(out, 'R.txt')
    if os.path.isdir(os.path.join(out, 'res')) and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        res_dirs.append(os.path.join(out, 'res'))
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
       '-S', os.path.join(base, 'src', 'main', 'res')]
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['-I', framework, '-J', gen, '--extra-packages', ':'.join(['com.sdk.ads'] + packages), '-F', apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=all.projector.ek.remotes\n'
            % (manifest, apk))

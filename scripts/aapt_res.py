"""Copies each unpacked AAR's res/ into target/aar-res/<aar>/, rewritten where Debian's AAPT1 cannot read what AAPT2
accepts (see ../shared/notes/android-build.md), and writes <aar>.pkg with the AAR's package for --extra-packages."""
import os, re, shutil, sys

t = sys.argv[1]
src_root, out_root = os.path.join(t, 'aar'), os.path.join(t, 'aar-res')
names = sorted(os.listdir(src_root))
stamp = os.path.join(out_root, '.aars')
if os.path.isfile(stamp) and open(stamp).read() == '\n'.join(names):
    sys.exit(0)
shutil.rmtree(out_root, ignore_errors=True)
os.makedirs(out_root)
formats = {}  # attr name -> format of its first declaration; a later AAR that declares it otherwise defers to it
for name in names:
    res = os.path.join(src_root, name, 'res')
    if not os.path.isdir(res) or not any(os.scandir(res)):
        continue
    manifest = open(os.path.join(src_root, name, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    out = os.path.join(out_root, name)
    shutil.copytree(res, out)
    open(out + '.pkg', 'w').write(pkg)
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(out) for f in fs if f.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in files}
    for p, s in texts.items():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[m.group(1)] = m.group(2).strip()
    for p, s in texts.items():
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        for _ in range(3):
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            s = re.sub(r'<(id|font) name="([^"]+)"\s*(/>|>\s*</\1>)', r'<item type="\1" name="\2"/>', s)
            s = re.sub(r'<(id|font) name="([^"]+)"\s*>([^<]*)</\1>', r'<item type="\1" name="\2">\3</item>', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', s)

            def styleable(m):
                seen, body = set(), []
                for a in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', m.group(2), re.S):
                    text = a.group(0)
                    n = re.search(r'name="([^"]+)"', text).group(1)
                    if n in seen:
                        continue
                    seen.add(n)
                    if n.startswith('android:'):
                        text = '<attr name="%s"/>' % n
                    body.append(text)
                return m.group(1) + '\n'.join(body) + '</declare-styleable>'
            s = re.sub(r'<!--.*?-->', '', s, flags=re.S)
            s = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)</declare-styleable>', styleable, s, flags=re.S)
            s = re.sub(r'<attr format="([^"]+)" name="([^"]+)"', lambda m: m.group(0) if formats.setdefault(
                m.group(2), m.group(1)) == m.group(1) else '<attr name="%s"' % m.group(2), s)
        else:
            s = re.sub(r'"@id/', '"@+id/', s)
        if s != texts[p]:
            open(p, 'w', encoding='utf-8').write(s)
open(stamp, 'w').write('\n'.join(names))

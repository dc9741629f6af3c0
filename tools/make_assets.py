#!/usr/bin/env python3
"""Writes the placeholder texture packs (src/main/assets/gfx/*.xml + one PNG each).

Every region is one solid block, optionally with a short word in a 3x5 pixel font.
Frames without a word that share a colour are cut from one block, so packs stay small.
Table lines: name WxH frames, frames = colour[:WORD][*count],...  ('~' = space, '|' = new line).
Run from anywhere: python3 tools/make_assets.py
With --sound it also rewrites the silent mfx/ placeholders (needs sox, oggenc and lame).
"""
import os, struct, subprocess, sys, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'gfx')

W, K, Y, G = (255, 255, 255), (0, 0, 0), (255, 220, 40), (90, 255, 90)
COL = {  # key: (block colour, word colour)
    'load': ((30, 30, 50), W), 'spin1': ((255, 200, 0), K), 'spin2': ((255, 110, 0), K),
    'menu': ((20, 30, 70), W), 'scr': ((25, 35, 45), W), 'shop': ((30, 60, 65), W), 'water': ((30, 90, 170), W),
    'panel': ((95, 75, 50), W), 'strip': ((60, 60, 85), W), 'line': ((200, 200, 200), K), 'bar': ((60, 200, 60), K),
    'btn': ((40, 90, 170), W), 'btn1': ((40, 130, 150), W), 'hit': ((250, 190, 40), K),
    'lbl': ((15, 25, 60), W), 'logo': ((60, 40, 120), Y), 'pic': ((50, 70, 110), W),
    'on': ((30, 150, 50), W), 'off': ((170, 40, 40), W), 'lock': ((110, 110, 110), W),
    'win': ((30, 130, 50), Y), 'lose': ((150, 30, 30), Y), 'digY': ((20, 20, 20), Y), 'digG': ((20, 20, 20), G),
    'm1': ((230, 190, 40), K), 'm2': ((190, 190, 200), K), 'm3': ((180, 110, 50), K), 'm4': ((100, 100, 100), W),
    'ar1': ((240, 240, 240), K), 'ar2': ((160, 160, 160), K),
    'bombc': ((60, 60, 60), W), 'healc': ((200, 40, 60), W), 'lifec': ((40, 110, 200), W), 'allyc': ((40, 170, 170), W),
    'plyr': ((60, 200, 90), K), 'helper': ((130, 220, 200), K), 'prop1': ((230, 230, 230), K), 'prop2': ((120, 120, 120), K),
    'br0': ((120, 230, 255), K), 'br1': ((60, 200, 255), K), 'br2': ((30, 150, 255), K), 'br3': ((200, 255, 255), K),
    'be': ((255, 60, 200), K), 'bbig': ((255, 140, 0), K), 'bhelp': ((170, 120, 255), K),
    'enemy': ((200, 40, 40), W), 'bomber': ((130, 20, 40), W), 'launch': ((230, 100, 40), W), 'edead': ((55, 55, 55), W),
    'p1': ((220, 40, 60), W), 'p2': ((50, 50, 50), W), 'p3': ((235, 195, 30), K), 'p4': ((40, 170, 170), K),
    'p5a': ((250, 250, 80), K), 'p5b': ((80, 250, 250), K), 'p5c': ((250, 120, 250), K),
    'boom1': ((255, 240, 120), K), 'boom2': ((255, 170, 40), K), 'boom3': ((230, 70, 20), K), 'boom4': ((120, 30, 20), K),
    'fire1': ((255, 120, 0), K), 'fire2': ((255, 200, 40), K), 'bigp': ((90, 160, 90), K),
    'wake1': ((230, 240, 255), K), 'wake3': ((180, 210, 240), K),
    'hull': ((115, 120, 130), W), 'wreck': ((45, 45, 45), W), 'twr': ((125, 115, 60), W), 'gun': ((175, 175, 70), K),
    'deck': ((150, 120, 90), K), 'hulk': ((85, 65, 55), W), 'boss': ((85, 95, 115), W), 'bossd': ((40, 32, 32), W),
    'lt1': ((255, 255, 150), K), 'lt2': ((255, 190, 0), K), 'hang': ((100, 90, 140), W), 'hangT': ((140, 130, 180), K),
    'hp1': ((230, 100, 40), K), 'hp2': ((210, 80, 30), K), 'hp3': ((190, 60, 20), K),
    'deep': ((20, 20, 60), W),
}

FONT = {  # 3x5 glyphs (M, N, W are 5 wide), rows top to bottom
    'A': '.#. #.# ### #.# #.#', 'B': '##. #.# ##. #.# ##.', 'C': '.## #.. #.. #.. .##', 'D': '##. #.# #.# #.# ##.',
    'E': '### #.. ##. #.. ###', 'F': '### #.. ##. #.. #..', 'G': '.## #.. #.# #.# .##', 'H': '#.# #.# ### #.# #.#',
    'I': '### .#. .#. .#. ###', 'K': '#.# #.# ##. #.# #.#', 'L': '#.. #.. #.. #.. ###', 'O': '### #.# #.# #.# ###',
    'M': '#...# ##.## #.#.# #...# #...#', 'N': '#...# ##..# #.#.# #..## #...#', 'W': '#...# #...# #.#.# ##.## #...#',
    'P': '##. #.# ##. #.. #..', 'R': '##. #.# ##. #.# #.#', 'S': '.## #.. .#. ..# ##.', 'T': '### .#. .#. .#. .#.',
    'U': '#.# #.# #.# #.# ###', 'V': '#.# #.# #.# #.# .#.', 'X': '#.# #.# .#. #.# #.#', 'Y': '#.# #.# .#. .#. .#.',
    '0': '.#. #.# #.# #.# .#.', '1': '.#. ##. .#. .#. ###', '2': '##. ..# .#. #.. ###', '3': '##. ..# .#. ..# ##.',
    '4': '#.# #.# ### ..# ..#', '5': '### #.. ##. ..# ##.', '6': '.## #.. ### #.# ###', '7': '### ..# .#. .#. .#.',
    '8': '### #.# ### #.# ###', '9': '### #.# ### ..# ##.', ' ': '.. .. .. .. ..', '.': '. . . . #',
    '?': '##. ..# .#. ... .#.', '$': '.## ##. .#. .## ##.', '+': '... .#. ### .#. ...', '<': '..# .#. #.. .#. ..#',
    '>': '#.. .#. ..# .#. #..',
}

PACKS = {
'init': """
comeToGame 200x40 load:LOADING
load 32x32 spin1,spin2
""",
'scene': """
loading1 480x800 load:LOADING
loading2 480x800 load:LOADING
loading3 480x800 load:LOADING
loading4 480x800 load:LOADING
loading5 480x800 load:LOADING
loading6 480x800 load:LOADING
loading7 480x800 load:LOADING
""",
'bg': """
huan_bg 480x800 menu
mainBg 480x800 scr
bg 480x800 scr
shopBg 480x800 shop
waterBg 480x512 water
""",
'ui': """
board 360x520 panel
mainBgBoard 201x310 panel
overBg 400x650 panel
hpBg 140x46 panel
backBg 60x73 panel
goldBox 190x44 panel
top 480x80 panel
buttonBg 100x40 btn
buttonBg2 111x45 btn
buttonBg1 52x52 btn1
buttonHit 100x40 hit
buttonHit2 111x45 hit
buttonHit1 52x52 hit
planeColumn 480x40 strip
planeColumn2 32x4 line
dateI 16x12 bar
hp 120x12 bar
huan_logo 400x140 logo:LOGO
back 90x30 lbl:BACK
toContinue 150x34 lbl:RESUME
comfirm 90x30 lbl:OK
buy 90x30 lbl:BUY
left 40x40 lbl:<
right 40x40 lbl:>
set 150x34 lbl:SETTINGS
shop 120x34 lbl:SHOP
menu 120x34 lbl:MENU
next 120x34 lbl:NEXT
huan_start 150x34 lbl:START
huan_shop 150x34 lbl:SHOP
huan_ranking 150x34 lbl:RANK
huan_settings 44x24 lbl:SET
huan_honor 44x24 lbl:HELP
lb_dlyj 240x40 lbl:GIFT~PACKS
lb_10jb 100x36 lbl:10~G
lb_20jb 100x36 lbl:20~G
lb_30jb 100x36 lbl:30~G
lb_40jb 100x36 lbl:40~G
buy_400gold 100x36 lbl:400~G
buy_450gold 100x36 lbl:450~G
buy_500gold 100x36 lbl:500~G
buy_550gold 100x36 lbl:550~G
buy_font_001yuan 90x30 lbl:0.01
buy_font_01yuan 90x30 lbl:0.1
battle 120x34 lbl:LEVELS
lock 40x40 lock:LOCK
sound 80x30 lbl:MUSIC
key 80x30 lbl:SHAKE
open 80x30 on:ON
close 80x30 off:OFF
recordT 110x34 lbl:RECORDS
record1 40x30 lbl:1ST
record2 40x30 lbl:2ND
record3 40x30 lbl:3RD
record4 40x30 lbl:4TH
record5 40x30 lbl:5TH
record1Ico 40x40 m1
record2Ico 40x40 m2
record3Ico 40x40 m3
record4Ico 40x40 m4
distanceUnit 24x28 lbl:M
P51 480x200 pic:P51
P40 480x200 pic:P40
F4F 480x200 pic:F4F
spitfire 480x200 pic:SPITFIRE
P38 480x200 pic:P38
p61 480x200 pic:P61
P51T 150x24 lbl:P51
P40T 150x24 lbl:P40
F4FT 150x24 lbl:F4F
SPITFIRET 150x24 lbl:SPITFIRE
P38T 150x24 lbl:P38
P61T 150x24 lbl:P61
planeDate 46x52 lbl:ATK|HP|SPD
leftP 36x36 ar1:<,ar2:<
rightP 36x36 ar1:>,ar2:>
getGold 120x40 btn:+GOLD
bomb 48x40 bombc:BOMB
blood 48x40 healc:HEAL
plane 48x40 lifec:LIFE
helper 48x40 allyc:ALLY
bombT 110x24 lbl:BOMB
bloodT 110x24 lbl:HEAL
planeT 110x24 lbl:LIFE
prepaid 140x30 lbl:RECHARGE
buyGoldYDMM 60x420 lbl:GOLD
buy_1yuan 90x30 lbl:1
buy_1_9yuan 90x30 lbl:1.9
buy_3_9yuan 90x30 lbl:3.9
buy_4_9yuan 90x30 lbl:4.9
buy_5_9yuan 90x30 lbl:5.9
buy_7_9yuan 90x30 lbl:7.9
buy_9_9yuan 90x30 lbl:9.9
pause 44x36 lbl:PAUSE
numberx 14x14 lbl:X
gameOver 240x50 lose:GAME~OVER
gameWin 240x50 win:YOU~WIN
isActivity 260x40 lbl:BUY~OFFER?
isRevive 260x40 lbl:REVIVE?
""",
'air': """
role1 110x82 plyr*7
role2 105x91 plyr*7
role3 101x88 plyr*7
role4 103x88 plyr*7
role5 123x93 plyr*7
role6 88x76 plyr*7
helpP 82x40 helper*7
wing1 30x10 prop1,prop2
wing2 30x10 prop1,prop2
wing3 30x10 prop1,prop2
wing4 30x10 prop1,prop2
wing5 20x10 prop1,prop2
wing6 20x10 prop1,prop2
wingP 24x8 prop1,prop2
bulletR1 10x26 br0,br1,br2,br3
bulletR2 14x28 br0,br1,br2,br3
bulletR3 18x30 br0,br1,br2,br3
bulletE11 10x20 bhelp
enemy1 78x60 enemy*3
enemy2 93x65 enemy*3
enemy3 79x72 enemy*3
enemy4 80x65 enemy*3
enemy5 80x75 enemy*3
enemy6 110x75 enemy*3
enemy7 80x73 enemy*3
enemy8 96x80 enemy*3
enemy9 182x123 bomber*3
enemy10 82x39 enemy*3
enemy11 79x67 enemy*3
enemy12 90x68 enemy*3
enemy13 154x120 bomber*3
enemy14 167x124 bomber*3
enemy20 58x42 launch*2
enemy21 58x42 launch*2
enemy10001 36x46 p1:+*2
enemy10002 36x46 p2:B*2
enemy10003 36x46 p3:$*2
enemy10004 36x46 p4:H*2
enemy10005 36x46 p5a:W*5,p5b:W*5,p5c:W*5
explode 124x124 boom1,boom2,boom3,boom4
onFire 40x50 fire1,fire2
bigPlane 200x150 bigp
water1 60x60 wake1
water3 60x60 wake3
""",
'ship': """
ship1 100x620 hull,wreck
ship27 30x90 hull
ship27d 30x90 wreck
ship28 40x200 hull
ship28d 32x198 wreck
ship29 110x780 hull
ship29d 92x300 wreck
ship30 130x1000 hull
ship30d 130x600 wreck
ship20 24x36 twr,wreck
ship21 18x34 twr,wreck
ship22 22x34 twr,wreck
ship23 16x48 twr,wreck
ship24 17x48 twr,wreck
ship25 38x36 twr,wreck
ship26 22x56 twr,wreck
ship31 38x90 twr,wreck
point 46x46 twr,wreck
artillery26 56x36 twr,wreck
pase1 100x400 hulk
pase2 110x420 hulk
boss1 180x1000 boss
boss2 270x1240 boss
boss3 480x330 boss
boss4 270x1300 boss
boss5 520x360 boss
boss6 400x1530 boss
boss7 300x340 boss
boss7F 180x370 boss
boss1d 168x300 bossd
boss4d 90x220 bossd
boss7d 110x160 bossd
boss7Fd 120x280 bossd
b3w 40x40 lt1,lt2
b7l 30x30 lt1,lt2
b7w 56x60 lt1,lt2
b4_top 58x42 launch,edead
b6_top 58x42 launch,edead
b2_storage1 64x96 hang,wreck
b2_storage2 64x96 hang,wreck
b4_storage 64x96 hang,wreck
b6_storage1 64x96 hang,wreck
b6_storage2 64x96 hang,wreck
b6_storage3 64x96 hang,wreck
b2_storageT1 64x24 hangT
b2_storageT2 64x24 hangT
b4_storageT1 64x24 hangT
b4_storageT2 64x24 hangT
b6_storageT1 64x24 hangT
b6_storageT2 64x24 hangT
b6_storageT3 64x24 hangT
b2_plane1 48x80 hp1,hp2,hp3
b2_plane2 48x80 hp1,hp2,hp3
b4_plane1 48x80 hp1,hp2,hp3
b4_plane2 48x80 hp1,hp2,hp3
b6_plane1 48x80 hp1,hp2,hp3
b6_plane2 48x80 hp1,hp2,hp3
b6_plane3 48x80 hp1,hp2,hp3
b4_plane1F 48x80 fire1,fire2
b4_plane2F 48x80 edead
""",
}

# enemy bullets: big ones (second stage of a BigBullet) are larger
for t in list(range(1, 11)) + [12, 13, 14] + list(range(21, 28)):
    PACKS['air'] += 'bulletE%d %s\n' % (t, '24x24 bbig' if t in (12, 13, 25, 26) else '12x12 be')
# turrets and boss deck parts: intact + destroyed frame
for n, s in [('artillery1', '46x60'), ('artillery2', '44x52'), ('artillery3', '56x70'), ('artillery4', '38x46'),
             ('artillery5', '34x46'), ('artillery6', '34x46'), ('artillery7', '42x40'), ('artillery8', '34x28'),
             ('artillery9', '16x18'), ('artillery10', '34x46'), ('artillery11', '22x22'), ('artillery12', '16x20'),
             ('artillery28', '10x20'), ('artillery29', '12x16'), ('artillery30', '38x46'), ('artillery31', '12x18'),
             ('artillery71', '78x72'), ('artillery72', '48x50'), ('artillery73', '26x26'), ('artillery74', '36x34'),
             ('artillery7f1', '44x44'), ('artillery7f2', '58x56'), ('artillery7f3', '28x30'), ('ship32', '44x44')]:
    PACKS['ship'] += '%s %s gun,wreck\n' % (n, s)
for n, s in [('b3Td', '34x94'), ('b3Rmd', '76x54'), ('b3Md', '50x56'), ('b3Ld', '70x22'), ('b3Rd', '124x22'),
             ('b3Mmd', '48x88'), ('b3Bd', '122x32'), ('b5Md', '40x100'), ('b5Mld', '100x44'), ('b5Mrd', '50x48'),
             ('b5Bd', '24x52'), ('b5Td', '42x44'), ('b5Ld', '86x48'), ('b5Rd', '170x30'), ('b5Mbd', '32x126'),
             ('b5Mmld', '70x56'), ('b5Mmrd', '70x56')]:
    PACKS['ship'] += '%s %s deck,wreck\n' % (n, s)
for i in range(1, 9):
    PACKS['ui'] += 'lb%d 110x36 lbl:GIFT~%d\n' % (i, i)
for i in range(1, 7):
    PACKS['ui'] += 'start%d 150x34 lbl:LEVEL~%d\n' % (i, i)
for i, n in [(1, 'one'), (2, 'two'), (4, 'four'), (5, 'five'), (6, 'six'), (7, 'seven'), (8, 'eight')]:
    PACKS['ui'] += 'gold_%s 100x28 lbl:GOLD~%d\n' % (n, i)
# digits 0-9, tile index = digit
PACKS['ui'] += 'numberY 20x28 %s\n' % ','.join('digY:%d' % d for d in range(10))
PACKS['ui'] += 'numberG 16x22 %s\n' % ','.join('digG:%d' % d for d in range(10))
# map layers: two shades per level so the scroll shows; level 7 also has its own sea (map7L5)
LAND = [((70, 120, 60), (90, 140, 70)), ((110, 100, 70), (130, 120, 85)), ((60, 110, 90), (80, 130, 105)),
        ((120, 110, 60), (140, 130, 75)), ((80, 100, 50), (100, 120, 65)), ((100, 80, 60), (120, 100, 75)),
        ((70, 70, 90), (90, 90, 110))]
LAYERS = {1: 2, 2: 4, 3: 3, 4: 4, 5: 4, 6: 2, 7: 4}
for n in range(1, 8):
    COL['l%da' % n], COL['l%db' % n] = (LAND[n - 1][0], W), (LAND[n - 1][1], W)
    PACKS['map%d' % n] = ''.join('map%dL%d 480x1020 l%d%s\n' % (n, i, n, 'ab'[(i - 1) % 2])
                                 for i in range(1, LAYERS[n] + 1))
PACKS['map7'] += 'map7L5 480x926 deep\n'


def glyph(c):
    return FONT[c].split(' ')


def text_size(lines):
    w = max(sum(len(glyph(c)[0]) + 1 for c in ln) - 1 for ln in lines)
    return w, len(lines) * 6 - 1


def parse(spec):
    regions = []
    for line in spec.strip().splitlines():
        name, size, frames = line.split()
        w, h = map(int, size.split('x'))
        looks = []
        for f in frames.split(','):
            n = 1
            if '*' in f:
                f, n = f.rsplit('*', 1)
            col, _, word = f.partition(':')
            looks += [(w, h, col, word.replace('~', ' '))] * int(n)
        regions.append((name, looks))
    return regions


def pack(regions):
    """Places one block per word look and per colour of wordless looks; returns blocks, places, image size."""
    blocks = {}  # block key -> [w, h]
    for _, looks in regions:
        for lk in looks:
            key = ('c', lk[2]) if not lk[3] else lk
            b = blocks.setdefault(key, [0, 0])
            b[0], b[1] = max(b[0], lk[0]), max(b[1], lk[1])
    order = sorted(blocks, key=lambda k: (-blocks[k][1], -blocks[k][0], str(k)))
    best = None
    for width in (256, 512, 1024, 2048):
        if max(blocks[k][0] for k in order) > width:
            continue
        pos, x, y, row = {}, 0, 0, 0
        for k in order:
            bw, bh = blocks[k]
            if x + bw > width:
                x, y, row = 0, y + row + 2, 0
            pos[k] = (x, y)
            x, row = x + bw + 2, max(row, bh)
        height = 1 << (y + row - 1).bit_length()
        if height <= 2048 and (best is None or width * height < best[1] * best[2]):
            best = (pos, width, height)
    pos, width, height = best
    return blocks, pos, width, height


def draw(blocks, pos, width, height):
    pal, idx = [], {}

    def ci(rgb):
        if rgb not in idx:
            idx[rgb] = len(pal)
            pal.append(rgb)
        return idx[rgb]
    ci((0, 0, 0))
    img = [bytearray(width) for _ in range(height)]
    for k, (x, y) in pos.items():
        bw, bh = blocks[k]
        bg, fg = COL[k[1] if k[0] == 'c' else k[2]]
        b = ci(bg)
        for r in range(y, y + bh):
            img[r][x:x + bw] = bytes([b]) * bw
        if k[0] != 'c':
            lines = k[3].split('|')
            tw, th = text_size(lines)
            s = min((bw - 4) // tw, (bh - 4) // th, 6)
            assert s > 0, k
            f, ty = ci(fg), y + (bh - th * s) // 2
            for ln in lines:
                lw = sum(len(glyph(c)[0]) + 1 for c in ln) - 1
                tx = x + (bw - lw * s) // 2
                for c in ln:
                    g = glyph(c)
                    for gy, row in enumerate(g):
                        for gx, p in enumerate(row):
                            if p == '#':
                                for r in range(ty + gy * s, ty + gy * s + s):
                                    img[r][tx + gx * s:tx + gx * s + s] = bytes([f]) * s
                    tx += (len(g[0]) + 1) * s
                ty += 6 * s
    return img, pal


def write_png(path, img, pal):
    w, h = len(img[0]), len(img)
    d = next(b for b in (1, 2, 4, 8) if len(pal) <= 1 << b)  # fewest bits per pixel
    rows, raw, prev = {}, [], None
    for r in img:
        r = bytes(r)
        if r not in rows:
            px = list(r) + [0] * (-w % (8 // d))
            rows[r] = bytes(sum(px[i + j] << (8 - d * (j + 1)) for j in range(8 // d))
                            for i in range(0, len(px), 8 // d))
        # a row equal to the one above is stored with the Up filter as zeros
        raw.append(b'\2' + bytes(len(rows[r])) if r == prev else b'\0' + rows[r])
        prev = r
    raw = b''.join(raw)

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, d, 3, 0, 0, 0))
                + chunk(b'PLTE', b''.join(bytes(c) for c in pal))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def main():
    os.makedirs(OUT, exist_ok=True)
    for name, spec in PACKS.items():
        regions = parse(spec)
        blocks, pos, width, height = pack(regions)
        img, pal = draw(blocks, pos, width, height)
        write_png(os.path.join(OUT, name + '.png'), img, pal)
        xml = ['<texture file="%s.png" width="%d" height="%d">' % (name, width, height)]
        for rname, looks in regions:
            for i, lk in enumerate(looks):
                x, y = pos[('c', lk[2]) if not lk[3] else lk]
                src = rname + ('_%02d' % i if len(looks) > 1 else '') + '.png'
                xml.append('<textureregion src="%s" x="%d" y="%d" width="%d" height="%d"/>'
                           % (src, x, y, lk[0], lk[1]))
        with open(os.path.join(OUT, name + '.xml'), 'w') as f:
            f.write('\n'.join(xml) + '\n</texture>\n')


def sounds():
    mfx = os.path.join(OUT, '..', 'mfx')
    os.makedirs(mfx, exist_ok=True)
    wav = os.path.join(mfx, 'silence.wav')
    subprocess.check_call(['sox', '-n', '-r', '22050', '-c', '1', '-b', '16', wav, 'trim', '0', '0.1'])
    for n in 'pause mainMenuBack health bgMusic1 bgMusic2 bgMusic7 over Menu boss useProps'.split():
        subprocess.check_call(['oggenc', '-Q', '-q', '-1', '--resample', '8000', '-o', os.path.join(mfx, n + '.ogg'), wav])
    for n in 'explode Bigexplode'.split():
        subprocess.check_call(['lame', '--quiet', '-b', '8', '--resample', '22.05', '-m', 'm', wav, os.path.join(mfx, n + '.mp3')])
    os.remove(wav)


if __name__ == '__main__':
    main()
    if '--sound' in sys.argv:
        sounds()

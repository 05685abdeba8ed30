# Stand-in server data (stubs/): writes the placeholder PNGs of stubs/server/data, one solid shape each.
# Run from the repository root: python3 stubs/server/make_data.py
import os
import struct
import zlib

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def png(path, size, colour, shape):
    r, g, b = colour
    rows = []
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            u, v = (x + 0.5) / size * 2 - 1, (y + 0.5) / size * 2 - 1
            if shape == "circle":
                inside = u * u + v * v <= 0.8
            elif shape == "square":
                inside = abs(u) <= 0.8 and abs(v) <= 0.8
            elif shape == "diamond":
                inside = abs(u) + abs(v) <= 0.9
            else:  # triangle
                inside = v >= -0.8 and v <= 0.8 and abs(u) <= (v + 0.8) / 2
            row += bytes([r, g, b, 255]) if inside else bytes([0, 0, 0, 0])
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n")
        f.write(chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0)))
        f.write(chunk(b"IDAT", zlib.compress(b"".join(rows), 9)))
        f.write(chunk(b"IEND", b""))


# Sticker packs: a folder each, thumb.png plus the stickers.
PACKS = {
    "Shapes": [("circle", (231, 76, 60)), ("square", (52, 152, 219)), ("diamond", (46, 204, 113)), ("triangle", (241, 196, 15))],
    "Dots": [("circle", (155, 89, 182)), ("circle", (230, 126, 34)), ("circle", (26, 188, 156))],
}
for name, stickers in PACKS.items():
    png(os.path.join(DATA, "stickers", name, "thumb.png"), 64, stickers[0][1], stickers[0][0])
    for i, (shape, colour) in enumerate(stickers):
        png(os.path.join(DATA, "stickers", name, "sticker_%d.png" % (i + 1)), 96, colour, shape)

# Weather icon themes: the file names OtherUtils.getPathIconWeather and makeArrHour ask for.
ICONS = {
    "01d": (244, 180, 0), "01n": (120, 144, 200), "02d": (240, 200, 80), "02n": (100, 120, 170),
    "03d": (170, 170, 170), "04d": (110, 110, 120), "09d": (80, 140, 220), "10d": (40, 110, 200),
    "10dd": (60, 130, 230), "10nn": (30, 70, 150), "11d": (130, 60, 170), "11dn": (90, 40, 130),
    "13d": (150, 220, 240), "13dn": (110, 190, 220), "50d": (200, 190, 160), "51d": (170, 160, 130),
    "ic_sunrise": (255, 140, 0), "ic_sunset": (220, 80, 40),
}
THEMES = {"Flat": "circle", "Block": "square"}
for theme, shape in THEMES.items():
    png(os.path.join(DATA, "weather_styles", theme, "thumb.png"), 64, ICONS["01d"], shape)
    for code, colour in ICONS.items():
        png(os.path.join(DATA, "weather_styles", theme, code + ".png"), 64, colour, shape)

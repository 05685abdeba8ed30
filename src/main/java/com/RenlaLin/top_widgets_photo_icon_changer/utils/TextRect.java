package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Word-wrapped text in a box, drawn with the given Paint as it is set up. Lines that do not fit
 * the box height are left out.
 */
public class TextRect {
    private final Paint paint;
    private final ArrayList<String> lines = new ArrayList<>();
    private float lineHeight, ascent;

    public TextRect(Paint paint) {
        this.paint = paint;
    }

    /**
     * Returns the height of the lines kept.
     */
    public int prepare(String text, int maxWidth, int maxHeight) {
        lines.clear();
        Paint.FontMetrics fm = paint.getFontMetrics();
        ascent = -fm.ascent;
        lineHeight = fm.descent - fm.ascent;
        int maxLines = Math.max(1, (int) (maxHeight / lineHeight));
        for (String paragraph : text.split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (line.isEmpty() || paint.measureText(next) <= maxWidth) {
                    line = next;
                } else {
                    lines.add(line);
                    line = word;
                }
                // A word wider than the box is broken by characters.
                while (line.length() > 1 && paint.measureText(line) > maxWidth) {
                    int n = line.length() - 1;
                    while (n > 1 && paint.measureText(line, 0, n) > maxWidth) n--;
                    lines.add(line.substring(0, n));
                    line = line.substring(n);
                }
            }
            lines.add(line);
        }
        while (lines.size() > maxLines) lines.remove(lines.size() - 1);
        return (int) (lines.size() * lineHeight);
    }

    public void draw(Canvas canvas, int left, int top) {
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), left, top + ascent + i * lineHeight, paint);
        }
    }
}

/*
 * A colour preset of a start colour, an optional centre colour and an end colour, with single set
 * to true by default.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

public class ItemColorDefault {
    public int cS, cC, cE;
    public boolean single = true;

    public ItemColorDefault(int s) {
        cS = s;
    }

    public ItemColorDefault(int s, int c, int e) {
        cS = s;
        cC = c;
        cE = e;
    }

    public int[] getColors() {
        // A centre of 0 counts as absent, so (s, 0, e) yields {s, e}, and the one-argument form
        // yields {s, 0}.
        return cC == 0 ? new int[]{cS, cE} : new int[]{cS, cC, cE};
    }

    public boolean check(ItemColorDefault item) {
        // Compares every field, including single; a null argument throws.
        return item.single == single && item.cS == cS && item.cC == cC && item.cE == cE;
    }
}

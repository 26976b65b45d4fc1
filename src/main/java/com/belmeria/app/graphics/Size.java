/*
 * Holds an immutable integer width and height, with helpers for aspect ratio, crop rectangles and
 * size checks.
 */
package com.belmeria.app.graphics;

public class Size implements Comparable<Size> {

    public final int width;
    public final int height;

    public enum Ratio {
        SQUARE, PORTRAIT;

        /**
         * SQUARE keeps 1.0 and PORTRAIT gives 4/3.
         */
        public float multiplier() {
            float multiplier = 1.0f;
            switch (this) {
                case PORTRAIT:
                    multiplier = 4.0f / 3.0f;
                    break;
            }
            return multiplier;
        }

        /**
         * Any unknown string falls back to PORTRAIT; a null string throws NullPointerException in
         * the switch.
         */
        public static Ratio fromString(String ratio){
            switch (ratio){
                case "Square":
                    return SQUARE;
                case "4:3":
                    return PORTRAIT;
            }
            return PORTRAIT;
        }
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Takes the shorter side and stretches it by the ratio, centred vertically. For 1080x1920 with
     * PORTRAIT: side 1080, w 1440, difference 480, y 240, giving Rect(0, 240, 1080, 1440), the
     * third argument being the shorter side and the fourth the stretched length.
     */
    public Rect constrainedInnerRect(Ratio ratio) {
        int side = Math.min(width, height);
        int w = (int) (side * ratio.multiplier());
        int difference = height - w;
        int h = side;
        int x = 0;
        int y = (int) (difference / 2.0);
        return new Rect(x, y, h, w);
    }

    /**
     * Height over width, so 1080x1440 gives about 1.333.
     */
    public float ratio() {
        return (float) height / (float) width;
    }

    public Size flipped() {
        return new Size(height, width);
    }

    public boolean epsilonRatioMatch(Size size) {
        return Math.abs(this.ratio() - size.ratio()) < 0.01;
    }

    /**
     * Just the negation of isGreater, so a size that is wider but shorter counts as smaller:
     * 1000x500 against 800x600 is not greater, hence smaller.
     */
    public boolean isSmaller(Size size) {
        return !isGreater(size);
    }

    /**
     * Non-strict on both sides, so equal sizes count as greater.
     */
    public boolean isGreater(Size size) {
        return width >= size.width && height >= size.height;
    }

    /**
     * Orders by width first, then by height.
     */
    @Override
    public int compareTo(Size size) {
        if (width != size.width) return Integer.compare(width, size.width);
        return Integer.compare(height, size.height);
    }
}

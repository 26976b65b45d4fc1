package com.belmeria.app.opengl;

/**
 * Four corners as a triangle strip: bottom-left, bottom-right, top-left, top-right. Rotations and
 * flips move the coordinate pairs between the corners; scale changes the values about the centre.
 */
public class Quadrilateral {

    public final float[] vertices;

    private Quadrilateral(float[] vertices) {
        this.vertices = vertices;
    }

    /**
     * The whole viewport in clip space.
     */
    public static Quadrilateral position() {
        return new Quadrilateral(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    }

    /**
     * The whole texture, corner for corner with position(): t = 0 is the first row of the texture,
     * the top of an uploaded bitmap.
     */
    public static Quadrilateral texture() {
        return new Quadrilateral(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    }

    /**
     * Scales about the centre, so factors below 1 crop the middle of the texture.
     */
    public void scale(float sx, float sy) {
        float cx = (vertices[0] + vertices[2] + vertices[4] + vertices[6]) / 4f;
        float cy = (vertices[1] + vertices[3] + vertices[5] + vertices[7]) / 4f;
        for (int i = 0; i < 8; i += 2) {
            vertices[i] = cx + (vertices[i] - cx) * sx;
            vertices[i + 1] = cy + (vertices[i + 1] - cy) * sy;
        }
    }

    /**
     * One quarter turn: each corner takes the pair of its neighbour.
     */
    public void rotateRight() {
        permute(1, 3, 0, 2);
    }

    /**
     * Top and bottom corners swap their pairs.
     */
    public void flipHorizontal() {
        permute(2, 3, 0, 1);
    }

    /**
     * Left and right corners swap their pairs.
     */
    public void flipVertical() {
        permute(1, 0, 3, 2);
    }

    /**
     * Corner i takes the pair that corner from[i] held.
     */
    private void permute(int... from) {
        float[] old = vertices.clone();
        for (int i = 0; i < 4; i++) {
            vertices[2 * i] = old[2 * from[i]];
            vertices[2 * i + 1] = old[2 * from[i] + 1];
        }
    }
}

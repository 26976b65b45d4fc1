/*
 * Part of the stand-in for the app's backend (see BackendServer): the bytes it serves.
 * Placeholder PNGs (one solid colour each) and the size of an uploaded picture, through the
 * JDK's ImageIO, and the bundle package zips, built in memory.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {

    private Media() {}

    /** A w x h PNG of one colour (rgb as 0xRRGGBB). */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** {width, height} of the picture (PNG, JPEG), or null when ImageIO reads none from the bytes. */
    static int[] size(byte[] b) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(b));
            return image == null ? null : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A zip of the given files; each sub-folder gets its directory entry before its files. */
    static byte[] zip(LinkedHashMap<String, byte[]> files) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                TreeSet<String> dirs = new TreeSet<>();
                for (String name : files.keySet()) {
                    for (int i = name.indexOf('/'); i > 0; i = name.indexOf('/', i + 1)) {
                        dirs.add(name.substring(0, i + 1));
                    }
                }
                for (String dir : dirs) {
                    zip.putNextEntry(new ZipEntry(dir));
                    zip.closeEntry();
                }
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    zip.write(file.getValue());
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".zip")) return "application/zip";
        return "image/jpeg";
    }
}

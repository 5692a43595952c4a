/*
 * Checks that Field2 writes moves straight into the grid array passed to its constructor and
 * updates player_area. It also checks that repainting over an earlier frame leaves the score
 * column exactly as a fresh paint draws it.
 */
package org.example;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Runs under a display (xvfb-run).
 */
class Field2Test {
    @Test
    void moves_update_the_shared_grid_and_the_redrawn_scores(){
        int[][] grid = {{1, 0, 0}, {0, -100, 0}, {0, 0, 2}};
        Field2 field = new Field2(3, 3, 2, 0, grid);
        int width = field.screenSize.width, height = field.screenSize.height;
        var shown = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        field.paint(shown.getGraphics());
        field.make_move(new Point(0, 1), 1);
        // The second move on the same cell overwrites the 1 with -2 in the shared grid, as the
        // next assertion shows.
        field.make_move(new Point(0, 1), -2);
        assertArrayEquals(new int[]{1, 2}, field.player_area);
        assertArrayEquals(new int[][]{{1, -2, 0}, {0, -100, 0}, {0, 0, 2}}, grid);

        // This repaints onto the image that still holds the first frame, so any stale score pixels
        // would differ from the fresh image.
        field.paint(shown.getGraphics());
        var fresh = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        field.paint(fresh.getGraphics());
        // Only columns from j_fin + text_padding_left to the image width are compared.
        for (int x = field.j_fin + field.text_padding_left; x < width; x++)
            for (int y = 0; y < height; y++)
                assertEquals(fresh.getRGB(x, y), shown.getRGB(x, y), "score column at " + x + ", " + y);
    }
}

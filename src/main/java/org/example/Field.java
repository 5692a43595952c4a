/*
 * Replays a recorded game on a full-screen, undecorated window. The constructor seeds the board
 * from each player's start cell and the rocks, and sizes square cells to fit the screen. A single
 * paint call then draws the grid, rocks, start crosses and scores. It steps through every queued
 * change with a busy-wait pause before each one. Board state lives in array (0 empty, -100 rock,
 * player numbers from 1) and per-player counts in player_area, and paint changes both as it
 * animates. After the last change the window stays up for thirty seconds and the process exits.
 */
package org.example;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.JFrame;

public class Field extends JFrame {
    /**
     * Pixel bounds of the board: the i_ values are vertical (rows), the j_ values horizontal
     * (columns), and delta is the side of one square cell.
     */
    int i_start, j_start, i_fin, j_fin, delta;

    int wait;
    /**
     * Cells owned per player, indexed by player number minus one.
     */
    int[] player_area;

    ArrayList<Point> rocks;

    ArrayList<Change> updates;
    Point[] startPoints;
    /**
     * Players index this directly by number minus one, so k must not exceed its length.
     */
    final Color[] playerColors = new Color[] {new Color(4915330), new Color(14886454), new Color(16756782), new Color(39798), new Color(12399524), new Color(12627), new Color(16720896), new Color(3459364), new Color(16768051), new Color(11216719), new Color(10053324), new Color(13473141), new Color(4494410), new Color(3100495), new Color(6970061), new Color(11068576), new Color(6373457), new Color(10027110), new Color(16443317), new Color(7951677), new Color(12683115), new Color(4008735), new Color(16352485), new Color(13554234), new Color(8388564), new Color(16750523), new Color(14516428), new Color(4720135), new Color(11534336), new Color(4087690), new Color(9437216), new Color(4527644), new Color(13988159), new Color(65407), new Color(11009024), new Color(7350627), new Color(6168873), new Color(9510466), new Color(2452859), new Color(16764744), new Color(14644223), new Color(7553570), new Color(12670145), new Color(16140870), new Color(21535), new Color(11892992), new Color(26942), new Color(13252455), new Color(7898731), new Color(1409144), new Color(3050327), new Color(26163), new Color(18771), new Color(16766720), new Color(1791363), new Color(16711731)};
    int n, m, k;
    int[][] array;
    Dimension screenSize;
    final int padding_top = 150, padding_bot = 50;
    final int padding_left = 50, padding_right = 500;
    final int text_padding_left = 100;
    final int header_padding_top = 70;
    int stroke = 4;

    Field(int n, int m, int k, Point[] startPoints, ArrayList<Point> rocks, ArrayList<Change> updates, int wait){
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(screenSize);
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setUndecorated(true);
        setLocationRelativeTo(null);
        setVisible(true);
        setFocusable(true);
        setBackground(Color.WHITE);

        this.n = n;
        this.m = m;
        this.k = k;
        // Line width shrinks on larger boards: max(n, m) = 20 gives 5, and any board wider than
        // 100 cells bottoms out at 1.
        stroke = Math.max(1, 100 / Math.max(n, m));
        player_area = new int[k];
        // Each player starts owning only its start cell.
        Arrays.fill(player_area, 1);
        array = new int[n][m];
        for (int i = 0; i < n; i++)
            Arrays.fill(array[i], 0);
        this.startPoints = startPoints;
        for (int i = 0; i < k; i++)
            array[startPoints[i].i][startPoints[i].j] = i + 1;
        this.rocks = rocks;
        for (Point p : rocks)
            array[p.i][p.j] = -100;
        this.updates = updates;
        this.wait = wait;
        // Cell size is the largest that fits both free areas: on 1920x1080 with n=10, m=20,
        // heights give 880/10=88 and widths 1370/20=68, so delta is 68.
        delta = Math.min((screenSize.height - padding_bot - padding_top) / n, (screenSize.width - padding_left - padding_right) / m);
        j_start = padding_left;
        j_fin = j_start + delta * m;
        // Spare vertical space is split evenly to centre the board; in that example
        // (880-680)/2=100 gives i_start 250 and i_fin 930.
        int tmp = ((screenSize.height - padding_top - padding_bot - delta * n) / 2);
        i_start = tmp + padding_top;
        i_fin = screenSize.height - tmp - padding_bot;
    }

    @Override
    public void paint(Graphics g){
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(1));
        g2.setFont(new Font("ComicSans", Font.PLAIN, 30));
        g2.drawString("Война вирусов: Визуализация", padding_left, header_padding_top);
        g2.setColor(Color.BLACK);
        g2.drawRect(j_start, i_start, delta * m, delta * n);
        // Only the inner lines are drawn here, because drawRect above already drew the border.
        for (int j = 1; j < n; j++){
            int i = i_start + delta * j;
            g2.drawLine(j_start, i, j_fin, i);
        }
        for (int j = 1; j < m; j++){
            int i = j_start + delta * j;
            g2.drawLine(i, i_start, i, i_fin);
        }
        g2.setColor(Color.DARK_GRAY);

        for (Point r : rocks) {
            var crd = get_coordinates(r);
            g2.fillRect(crd[0], crd[1], crd[2] - crd[0], crd[3] - crd[1]);
        }

        for (int i = 0; i < k; i++) {
            g2.setColor(playerColors[i]);
            // Score rows share the usable height evenly: with 880 pixels and k=4 they sit 220
            // pixels apart, starting at y=150.
            int cur_delta = (screenSize.height - padding_bot - padding_top) / k;
            g2.drawString("Score: " + player_area[i], j_fin + text_padding_left, padding_top + cur_delta * i);
        }

        // Crosses use the board-dependent stroke; everything before it used width 1.
        g2.setStroke(new BasicStroke(stroke));

        for (int i = 0; i < k; i++) {
            var crd = get_coordinates(startPoints[i]);
            g2.setColor(playerColors[i]);
            // Insetting both ends by stroke/2 keeps the thick diagonals inside the cell instead of
            // bleeding into neighbours.
            g2.drawLine(crd[0] + stroke / 2, crd[1] + stroke / 2, crd[2] - stroke / 2, crd[3] - stroke / 2);
            g2.drawLine(crd[0] + stroke / 2, crd[3] - stroke / 2, crd[2] - stroke / 2, crd[1] + stroke / 2);
        }

        // The whole replay runs inside this one paint call, so Swing's painting thread is blocked
        // for every pause.
        for (var update : updates) {
            sleep(wait);
            Point p = update.p;
            int upd = update.upd;
            var crd = get_coordinates(p);
            // An empty cell is claimed by player upd and shown as a cross in that player's colour.
            if (array[p.i][p.j] == 0) {
                g2.setColor(playerColors[upd - 1]);
                player_area[upd - 1]++;
                g2.drawLine(crd[0] + stroke / 2, crd[1] + stroke / 2, crd[2] - stroke / 2, crd[3] - stroke / 2);
                g2.drawLine(crd[0] + stroke / 2, crd[3] - stroke / 2, crd[2] - stroke / 2, crd[1] + stroke / 2);
                array[p.i][p.j] = upd;
            }
            else {
                // A change onto an occupied cell carries a negative code, and negating it gives
                // the one-based player number. For example, -3 hands the cell to player 3, and the
                // previous owner is read from array before it is overwritten.
                upd = -upd;
                player_area[array[p.i][p.j] - 1]--;
                player_area[upd - 1]++;
                array[p.i][p.j] = upd;
                g2.setColor(playerColors[upd - 1]);
                g2.drawLine(crd[0] + stroke / 2, crd[1] + stroke / 2, crd[2] - stroke / 2, crd[3] - stroke / 2);
                g2.drawLine(crd[0] + stroke / 2, crd[3] - stroke / 2, crd[2] - stroke / 2, crd[1] + stroke / 2);
                // A captured cell is filled solid over the cross.
                g2.fillRect(crd[0], crd[1], crd[2] - crd[0], crd[3] - crd[1]);
            }
            // The scoreboard strip right of the board is wiped first; otherwise new numbers would
            // be drawn over the old ones.
            g2.setColor(Color.WHITE);
            g2.fillRect(j_fin + text_padding_left, 0, screenSize.width - j_fin - text_padding_left, screenSize.height);
            for (int j = 0; j < k; j++) {
                g2.setColor(playerColors[j]);
                int cur_delta = (screenSize.height - padding_bot - padding_top) / k;
                g2.drawString("Score: " + player_area[j], j_fin + text_padding_left, padding_top + cur_delta * j);
            }
        }
        try {
            // The final board stays visible for 30 seconds before the process exits.
            Thread.sleep(30000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        System.exit(0);
    }

    /**
     * Busy-waits by polling the clock until ms milliseconds have passed, keeping the thread
     * spinning; zero or negative ms returns at once.
     */
    void sleep(long ms){
        Calendar calendar = Calendar.getInstance();
        long start = calendar.getTimeInMillis();
        long finish = start;
        while (finish - start < ms){
            calendar = Calendar.getInstance();
            finish = calendar.getTimeInMillis();
        }
    }

    /**
     * Returns {left, top, right, bottom} of cell p, with column j mapped to x and row i to y. With
     * delta 68 and j_start 50, column 2 spans x 186 to 254.
     */
    int[] get_coordinates(Point p){
        return new int[]{j_start + delta * p.j, i_start + delta * p.i, j_start + delta * (p.j + 1), i_start + delta * (p.i + 1)};
    }
}

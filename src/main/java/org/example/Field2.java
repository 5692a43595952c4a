/*
 * Shows a board whose cells live in an array shared with the caller, on a full-screen, undecorated
 * window. The constructor fits square cells to the screen and keeps the array reference instead of
 * building its own board. Each paint redraws the title, border, scoreboard, grid lines and every
 * cell from array, so the picture follows the array's current contents. make_move adjusts the
 * per-player counts, stores the code in the cell and requests a repaint.
 */
package org.example;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.JFrame;

public class Field2 extends JFrame {
    int i_start, j_start, i_fin, j_fin, delta;

    int wait;
    int[] player_area;

    final Color[] playerColors = new Color[] {new Color(4915330), new Color(14886454), new Color(16756782), new Color(39798), new Color(12399524), new Color(12627), new Color(16720896), new Color(3459364), new Color(16768051), new Color(11216719), new Color(10053324), new Color(13473141), new Color(4494410), new Color(3100495), new Color(6970061), new Color(11068576), new Color(6373457), new Color(10027110), new Color(16443317), new Color(7951677), new Color(12683115), new Color(4008735), new Color(16352485), new Color(13554234), new Color(8388564), new Color(16750523), new Color(14516428), new Color(4720135), new Color(11534336), new Color(4087690), new Color(9437216), new Color(4527644), new Color(13988159), new Color(65407), new Color(11009024), new Color(7350627), new Color(6168873), new Color(9510466), new Color(2452859), new Color(16764744), new Color(14644223), new Color(7553570), new Color(12670145), new Color(16140870), new Color(21535), new Color(11892992), new Color(26942), new Color(13252455), new Color(7898731), new Color(1409144), new Color(3050327), new Color(26163), new Color(18771), new Color(16766720), new Color(1791363), new Color(16711731)};
    int n, m, k;
    int[][] array;
    Dimension screenSize;
    final int padding_top = 150, padding_bot = 50;
    final int padding_left = 50, padding_right = 500;
    final int text_padding_left = 100;
    final int header_padding_top = 70;
    int stroke = 4;

    /**
     * The array is kept by reference, so edits made to it outside make_move show on the next
     * repaint but leave player_area unchanged.
     */
    Field2(int n, int m, int k, int wait, int[][] array){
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
        stroke = Math.max(1, 100 / Math.max(n, m));
        player_area = new int[k];
        // Counts start at 1 per player, whatever the passed array already holds.
        Arrays.fill(player_area, 1);
        this.array = array;

        this.wait = wait;
        // Cell size is the largest square fitting both free areas, e.g. 880/10=88 by height
        // against 1370/20=68 by width gives 68.
        delta = Math.min((screenSize.height - padding_bot - padding_top) / n, (screenSize.width - padding_left - padding_right) / m);
        j_start = padding_left;
        j_fin = j_start + delta * m;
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

        g2.setColor(Color.WHITE);
        // The scoreboard strip is cleared before scores are written so that earlier numbers do not
        // show through.
        g2.fillRect(j_fin + text_padding_left, 0, screenSize.width - j_fin - text_padding_left, screenSize.height);
        for (int i = 0; i < k; i++) {
            g2.setColor(playerColors[i]);
            int cur_delta = (screenSize.height - padding_bot - padding_top) / k;
            g2.drawString("Score: " + player_area[i], j_fin + text_padding_left, padding_top + cur_delta * i);
        }
        for (int j = 1; j < n; j++){
            int i = i_start + delta * j;
            g2.drawLine(j_start, i, j_fin, i);
        }
        for (int j = 1; j < m; j++){
            int i = j_start + delta * j;
            g2.drawLine(i, i_start, i, i_fin);
        }

        g2.setStroke(new BasicStroke(stroke));

        // -100 is a rock, positive is a player's cross, negative is a player's filled cell
        for (int i = 0; i < n; i++)
            for (int j = 0; j < m; j++) {
                var crd = get_coordinates(i, j);
                if (array[i][j] == -100) {
                    g2.setColor(Color.DARK_GRAY);
                    g2.fillRect(crd[0], crd[1], crd[2] - crd[0], crd[3] - crd[1]);
                } else if (array[i][j] > 0) {
                    // A positive value v is drawn as a cross in colour v-1.
                    g2.setColor(playerColors[array[i][j] - 1]);
                    g2.drawLine(crd[0] + stroke / 2, crd[1] + stroke / 2, crd[2] - stroke / 2, crd[3] - stroke / 2);
                    g2.drawLine(crd[0] + stroke / 2, crd[3] - stroke / 2, crd[2] - stroke / 2, crd[1] + stroke / 2);
                }
                else if (array[i][j] < 0) {
                    // A negative value -v is filled solid in colour v-1.
                    g2.setColor(playerColors[-array[i][j] - 1]);
                    g2.fillRect(crd[0], crd[1], crd[2] - crd[0], crd[3] - crd[1]);
                }
            }

    }

    /**
     * upd is positive when claiming an empty cell and negative when capturing. On an empty cell
     * player upd gains one. Otherwise the owner read from the cell loses one and player -upd gains
     * one: upd=-2 on a cell holding 1 moves a point from player 1 to player 2. The decrement uses
     * the stored value as is, so it expects that value to be positive.
     */
    public void make_move(Point p, int upd) {
        if (array[p.i][p.j] == 0) {
            player_area[upd - 1]++;
        } else {
            player_area[array[p.i][p.j] - 1]--;
            player_area[-upd - 1]++;
        }
        // The code keeps its sign, so claimed cells paint as crosses and captured ones as filled
        // squares.
        array[p.i][p.j] = upd;
        // repaint schedules a later paint call rather than drawing immediately.
        repaint();
    }

    /**
     * Busy-waits by polling the clock until ms milliseconds have passed; zero or negative ms
     * returns at once.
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
     * Returns {left, top, right, bottom} of the cell at row i, column j, with the column mapped to
     * x and the row to y.
     */
    int[] get_coordinates(int i, int j){
        return new int[]{j_start + delta * j, i_start + delta * i, j_start + delta * (j + 1), i_start + delta * (i + 1)};
    }
}

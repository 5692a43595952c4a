/*
 * Reads the game log named by the first argument and opens the replay window, which pauses for the
 * second argument's number of milliseconds between steps. The log holds n, m and k, then n*m cell
 * values, then change triples ended by a row of -1.
 */
package org.example;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Main {
    public static void main(String[] args) {
        String logfile = args[0];
        int wait = Integer.parseInt(args[1]);
        InputStream ins;
        try{
            ins = new FileInputStream(logfile);
        } catch (FileNotFoundException e) {
            System.out.println(e.getMessage());
            return;
        }

        Scanner scan = new Scanner(ins);

        int n = scan.nextInt(); // row
        int m = scan.nextInt(); // col
        int k = scan.nextInt();
        ArrayList<Point> rocks = new ArrayList<>();
        ArrayList<Change> updates = new ArrayList<>();
        Point[] startPoints = new Point[k];
        // -100 marks a rock and any other non-zero x marks player x's start cell, so values must
        // lie in 1..k.
        for (int i = 0; i < n; i++)
            for (int j = 0; j < m; j++) {
                int x = scan.nextInt();
                if (x == -100)
                    rocks.add(new Point(i, j));
                else if (x != 0)
                    startPoints[x - 1] = new Point(i, j);
            }
        while (true) {
            int i = scan.nextInt();
            int j = scan.nextInt();
            int x = scan.nextInt();
            // All three numbers of the terminating triple are read before the check.
            if (i == -1)
                break;
            updates.add(new Change(new Point(i, j), x));
        }
        scan.close();
        // The window shows itself in its constructor, and the replay runs once Swing paints it.
        new Field(n, m, k, startPoints, rocks, updates, wait);
    }
}

package org.example;

/**
 * One board cell: row i and column j.
 */
public class Point {
    int i, j;
    public Point(int i, int j){
        this.i = i;
        this.j = j;
    }
}

/*
 * Pairs a grid cell with the signed player code applied there.
 */
package org.example;

public class Change {
    Point p;
    int upd;
    public Change(Point p, int upd){
        this.p = p;
        this.upd = upd;
    }
}

package com.lanbera.neuro.widget;

/**
 * A round key area on screen: its centre and radius in screen pixels.
 */
public class CircleRegion {

    public final int x;
    public final int y;
    public final int radius;

    public CircleRegion(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "CircleRegion{x=" + x + ", y=" + y + ", radius=" + radius + "}";
    }
}

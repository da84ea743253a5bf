/*
 * Immutable holder for one point of a path, stored as a Tuple of two Floats; toString shows the
 * position.
 */
package com.fensalix.app.pojos;

public class PathPoint {

    public final Tuple<Float, Float> position;

    public PathPoint(Tuple<Float, Float> position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "PathPoint{" +
                "position=" + position +
                '}';
    }

}

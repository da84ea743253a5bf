package com.fensalix.app.pojos;

public class PathPoint {

    public final Tuple position;

    public PathPoint(Tuple position) {
        this.position = position;
    }

    /**
     * Debug text that uses the position tuple's own toString.
     */
    @Override
    public String toString() {
        return "PathPoint{" +
                "position=" + position +
                '}';
    }

}

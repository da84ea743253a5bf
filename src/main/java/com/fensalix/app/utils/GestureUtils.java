/*
 * Classifies a swipe from (x1, y1) to (x2, y2) as up, down, left or right. getAngle turns the move
 * into degrees in [0, 360), counterclockwise from rightwards with screen y flipped, and
 * Direction.get maps that angle to a quarter.
 */
package com.fensalix.app.utils;

import androidx.annotation.NonNull;

public class GestureUtils {

  private static double getAngle(float x1, float y1, float x2, float y2) {

    // Example: (0, 100) to (0, 0) gives atan2(100, 0) + PI = 3PI/2, which is 270 degrees, then
    // (270 + 180) % 360 = 90, which is up.
    double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
    return (rad * 180 / Math.PI + 180) % 360;
  }

  @NonNull
  public static GestureUtils.Direction getDirection(float x1, float y1, float x2, float y2) {
    double angle = getAngle(x1, y1, x2, y2);
    return GestureUtils.Direction.get(angle);
  }

  public enum Direction {
    up,
    down,
    left,
    right;

    private static boolean inRange(double angle, float init, float end) {
      return (angle >= init) && (angle < end);
    }

    @NonNull
    public static GestureUtils.Direction get(double angle) {
      // Ranges are half-open, so each boundary goes to the next quarter counterclockwise: 45 is
      // up, 135 left, 225 down and 315 right.
      if (inRange(angle, 45, 135)) {
        return GestureUtils.Direction.up;
      } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
        return GestureUtils.Direction.right;
      } else if (inRange(angle, 225, 315)) {
        return GestureUtils.Direction.down;
      } else {
        return GestureUtils.Direction.left;
      }
    }
  }
}

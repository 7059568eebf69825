/*
 * Holds a BitMatrix and a Point2 array exactly as passed; getPoints returns that same array, so
 * callers share it.
 */
package app.core;

import app.core.Point2;
import app.core.BitMatrix;

public class DecodeOutcome {
  private final BitMatrix result;
  private final Point2[] resultPoints;

  public DecodeOutcome(BitMatrix result, Point2[] resultPoints) {
    this.result = result;
    this.resultPoints = resultPoints;
  }

  public final BitMatrix getBits() {
    return result;
  }

  public final Point2[] getPoints() {
    return resultPoints;
  }
}

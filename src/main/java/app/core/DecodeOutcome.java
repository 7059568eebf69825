package app.core;

import app.core.u1d60;
import app.core.uff72;

/**
 * Pairs a result with its points. The array is stored and returned as the same reference, so
 * callers share it.
 */
public class DecodeOutcome {
  private final uff72 result;
  private final u1d60[] resultPoints;

  public DecodeOutcome(uff72 result, u1d60[] resultPoints) {
    this.result = result;
    this.resultPoints = resultPoints;
  }

  public final uff72 getResult() {
    return result;
  }

  public final u1d60[] getResultPoints() {
    return resultPoints;
  }
}

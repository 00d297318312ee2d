package gnu.crypto.sig.ecdsa.ecmath.exceptions;

/**
 * Thrown when a point is not on its curve or a sum is the point at infinity.
 */
public class EllipticCurveException extends Exception
{
  /**
   * This is a checked exception, so callers of point arithmetic must handle or declare it.
   */
  public EllipticCurveException(String message)
  {
    super(message);
  }
}

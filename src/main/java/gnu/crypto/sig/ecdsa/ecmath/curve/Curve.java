package gnu.crypto.sig.ecdsa.ecmath.curve;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.EllipticCurve;

/**
 * An elliptic curve over a prime or a binary field.
 */
public abstract class Curve extends EllipticCurve
{
  /**
   * contains is package-private, so only classes in this package, such as ECGNUPoint, can validate
   * points with it.
   */
  protected Curve(ECField field, BigInteger a, BigInteger b)
  {
    super(field, a, b);
  }

  /**
   * Returns true if the field elements x and y satisfy the curve's equation.
   */
  abstract boolean contains(BigInteger x, BigInteger y);
}

/*
 * A curve over a prime field whose membership test requires 0 <= x, y < p and then checks that y^2
 * - x(x^2 + a) - b is 0 mod p.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import gnu.crypto.sig.ecdsa.ecmath.field.FieldFp;

import java.math.BigInteger;

/**
 * The curve y^2 = x^3 + ax + b over a prime field.
 */
public class CurveFp extends Curve
{
  public CurveFp(FieldFp field, BigInteger a, BigInteger b)
  {
    super(field, a, b);
  }

  BigInteger getP()
  {
    return ((FieldFp) getField()).getP();
  }

  boolean contains(BigInteger x, BigInteger y)
  {
    BigInteger p = getP();
    // min and max bound both coordinates with one comparison each; a single mod at the end
    // suffices because BigInteger keeps the exact integer value.
    return x.min(y).signum() >= 0 && x.max(y).compareTo(p) < 0
        && y.pow(2).subtract(x.multiply(x.pow(2).add(getA()))).subtract(getB()).mod(p).signum() == 0;
  }
}

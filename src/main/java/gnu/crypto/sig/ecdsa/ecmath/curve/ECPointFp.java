/*
 * An affine point on a prime curve whose add picks the chord or tangent slope, reduces it mod p,
 * and builds the sum through the checking constructor.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import gnu.crypto.sig.ecdsa.ecmath.exceptions.EllipticCurveException;

import java.math.BigInteger;

/**
 * A point of a curve over a prime field.
 */
public class ECPointFp extends ECGNUPoint
{
  private final CurveFp curve;

  public ECPointFp(CurveFp curve, BigInteger x, BigInteger y) throws EllipticCurveException
  {
    super(curve, x, y);
    this.curve = curve;
  }

  public ECPointFp(CurveFp curve, byte[] encoded) throws EllipticCurveException
  {
    this(curve, coordinate(curve, encoded, 0), coordinate(curve, encoded, 1));
  }

  public ECGNUPoint add(ECGNUPoint P) throws EllipticCurveException
  {
    BigInteger p = curve.getP();
    BigInteger x1 = getAffineX(), y1 = getAffineY(), x2 = P.getAffineX(), l;
    // Distinct x gives the slope (y2-y1)/(x2-x1); equal points with y non-zero give (3x^2+a)/2y.
    // Equal x otherwise means P = -this or y = 0, so the sum is infinity.
    if (!x1.equals(x2))
      l = P.getAffineY().subtract(y1).multiply(x2.subtract(x1).modInverse(p));
    else if (y1.equals(P.getAffineY()) && y1.signum() != 0)
      l = x1.pow(2).multiply(BigInteger.valueOf(3)).add(curve.getA()).multiply(y1.shiftLeft(1).modInverse(p));
    else
      throw new EllipticCurveException("The sum is the point at infinity");
    // The numerator can be negative, so mod p puts l in [0, p) before it is squared.
    l = l.mod(p);
    // x3 = l^2 - x1 - x2 and y3 = l(x1 - x3) - y1, each taken mod p so the constructor's range
    // check passes.
    BigInteger x3 = l.pow(2).subtract(x1).subtract(x2).mod(p);
    return new ECPointFp(curve, x3, l.multiply(x1.subtract(x3)).subtract(y1).mod(p));
  }
}

/*
 * An affine point on a binary curve whose add applies the chord-and-tangent formulas, using field
 * multiply and inverse and XOR as addition. Every sum is built through the checking constructor,
 * so it is verified to lie on the curve.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import gnu.crypto.sig.ecdsa.ecmath.exceptions.EllipticCurveException;
import gnu.crypto.sig.ecdsa.ecmath.field.FieldF2mPolynomial;

import java.math.BigInteger;

/**
 * A point of a curve over a binary field in polynomial basis.
 */
public class ECPointF2mPolynomial extends ECGNUPoint
{
  private final CurveF2m curve;

  public ECPointF2mPolynomial(CurveF2m curve, BigInteger x, BigInteger y) throws EllipticCurveException
  {
    super(curve, x, y);
    this.curve = curve;
  }

  public ECPointF2mPolynomial(CurveF2m curve, byte[] encoded) throws EllipticCurveException
  {
    // Both coordinates come from an uncompressed encoding; coordinate rejects any other length or
    // first byte.
    this(curve, coordinate(curve, encoded, 0), coordinate(curve, encoded, 1));
  }

  public ECGNUPoint add(ECGNUPoint P) throws EllipticCurveException
  {
    FieldF2mPolynomial f = curve.getF2m();
    BigInteger x1 = getAffineX(), y1 = getAffineY(), x2 = P.getAffineX(), l;
    // Distinct x gives the chord slope (y1+y2)/(x1+x2); equal points with x non-zero give the
    // tangent slope x1 + y1/x1. Equal x otherwise means P is the negation (x, x+y) or x is 0, so
    // the sum is infinity.
    if (!x1.equals(x2))
      l = f.multiply(y1.xor(P.getAffineY()), f.inverse(x1.xor(x2)));
    else if (y1.equals(P.getAffineY()) && x1.signum() != 0)
      l = x1.xor(f.multiply(y1, f.inverse(x1)));
    else
      throw new EllipticCurveException("The sum is the point at infinity");
    // x3 = l^2 + l + x1 + x2 + a, and then y3 = l(x1 + x3) + x3 + y1.
    BigInteger x3 = f.multiply(l, l).xor(l).xor(x1).xor(x2).xor(curve.getA());
    return new ECPointF2mPolynomial(curve, x3, f.multiply(l, x1.xor(x3)).xor(x3).xor(y1));
  }
}

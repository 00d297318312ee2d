package gnu.crypto.sig.ecdsa.ecmath.curve;

import gnu.crypto.sig.ecdsa.ecmath.exceptions.EllipticCurveException;

import java.math.BigInteger;
import java.security.spec.ECPoint;
import java.util.Arrays;

/**
 * An affine point of a curve; it is never the point at infinity.
 */
public abstract class ECGNUPoint extends ECPoint implements Cloneable
{
  /**
   * Tested by the table loops of ECDomainParameter; nothing sets it.
   */
  public static boolean b;

  /**
   * The constructor checks every point against its curve, so an instance is always on its curve.
   * Off-curve coordinates throw.
   */
  protected ECGNUPoint(Curve curve, BigInteger x, BigInteger y) throws EllipticCurveException
  {
    super(x, y);
    if (!curve.contains(x, y))
      throw new EllipticCurveException("Point is not on the Curve");
  }

  /**
   * Returns coordinate i (0 for x, 1 for y) of the uncompressed encoding
   * 0x04 || x || y.
   */
  protected static BigInteger coordinate(Curve curve, byte[] encoded, int i) throws EllipticCurveException
  {
    // Each coordinate takes the field size rounded up to whole bytes. For example, 256 bits give
    // 32 bytes, and the whole encoding is 65 bytes.
    int len = (curve.getField().getFieldSize() + 7) / 8;
    if (encoded.length != 2 * len + 1 || encoded[0] != 4)
      throw new EllipticCurveException("Not an uncompressed point");
    // The bytes are read as unsigned, so a leading high bit does not make the coordinate negative.
    return new BigInteger(1, Arrays.copyOfRange(encoded, 1 + i * len, 1 + (i + 1) * len));
  }

  @Override
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // This cannot happen, because the class implements Cloneable.
      throw new InternalError(e);
    }
  }

  /**
   * Returns this + P; P + P doubles.
   *
   * @throws EllipticCurveException if the sum is the point at infinity.
   */
  public abstract ECGNUPoint add(ECGNUPoint P) throws EllipticCurveException;

  /**
   * Returns 2 * this.
   */
  public ECGNUPoint multiplyBy2()
  {
    try
    {
      // Doubling a point whose sum is infinity surfaces as an unchecked ArithmeticException rather
      // than the checked exception.
      return add(this);
    }
    catch (EllipticCurveException e)
    {
      throw new ArithmeticException(e.getMessage());
    }
  }
}

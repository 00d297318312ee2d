package gnu.crypto.sig.ecdsa.ecmath.field;

import java.math.BigInteger;
import java.security.spec.ECFieldF2m;

/**
 * The binary field F2m in polynomial basis: bit i of an element is the
 * coefficient of x^i.
 */
public class FieldF2mPolynomial extends ECFieldF2m
{
  private FieldF2mPolynomial(int m, BigInteger rp)
  {
    super(m, rp);
  }

  /**
   * @param m  the degree of the field.
   * @param rp the reduction polynomial, with its x^m bit.
   */
  public static FieldF2mPolynomial getInstance(int m, BigInteger rp)
  {
    return new FieldF2mPolynomial(m, rp);
  }

  /**
   * Returns a * b reduced; a and b must be reduced.
   */
  public BigInteger multiply(BigInteger a, BigInteger b)
  {
    BigInteger r = BigInteger.ZERO;
    // The loop runs over the bits of b from the top: shift, reduce when bit m is set, then add a.
    // The result stays below 2^m only if a does.
    for (int i = b.bitLength() - 1; i >= 0; i--)
    {
      r = r.shiftLeft(1);
      if (r.testBit(getM()))
        r = r.xor(getReductionPolynomial());
      if (b.testBit(i))
        r = r.xor(a);
    }
    return r;
  }

  /**
   * Returns the inverse of a non-zero reduced a, by the extended Euclidean
   * algorithm.
   */
  public BigInteger inverse(BigInteger a)
  {
    BigInteger u = a, v = getReductionPolynomial();
    BigInteger g1 = BigInteger.ONE, g2 = BigInteger.ZERO;
    // Each step keeps g1 * a = u and g2 * a = v modulo the polynomial. The loop stops when u is 1,
    // which makes g1 the inverse.
    while (u.bitLength() > 1)
    {
      int j = u.bitLength() - v.bitLength();
      // Swapping keeps u the higher-degree value, so the shift j is never negative.
      if (j < 0)
      {
        BigInteger t = u;
        u = v;
        v = t;
        t = g1;
        g1 = g2;
        g2 = t;
        j = -j;
      }
      u = u.xor(v.shiftLeft(j));
      g1 = g1.xor(g2.shiftLeft(j));
    }
    return g1;
  }
}

/*
 * A curve over a binary field whose membership test first requires both coordinates to be reduced
 * field elements. It then checks the curve equation with XOR as field addition.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import gnu.crypto.sig.ecdsa.ecmath.field.FieldF2mPolynomial;

import java.math.BigInteger;

/**
 * The curve y^2 + xy = x^3 + ax^2 + b over a binary field.
 */
public class CurveF2m extends Curve
{
  public CurveF2m(FieldF2mPolynomial field, BigInteger a, BigInteger b)
  {
    super(field, a, b);
  }

  FieldF2mPolynomial getF2m()
  {
    return (FieldF2mPolynomial) getField();
  }

  boolean contains(BigInteger x, BigInteger y)
  {
    FieldF2mPolynomial f = getF2m();
    // Compares y(y+x) with x^2(x+a)+b, which is the equation rearranged; a bit length of at most m
    // keeps inputs reduced, as multiply requires.
    return x.min(y).signum() >= 0 && x.max(y).bitLength() <= f.getM()
        && f.multiply(y, y.xor(x)).equals(f.multiply(f.multiply(x, x), x.xor(getA())).xor(getB()));
  }
}

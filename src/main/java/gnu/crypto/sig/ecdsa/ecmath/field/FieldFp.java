package gnu.crypto.sig.ecdsa.ecmath.field;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;

/**
 * The prime field of integers modulo p.
 */
public class FieldFp extends ECFieldFp
{
  private FieldFp(BigInteger p)
  {
    super(p);
  }

  /**
   * Each call builds a new instance. ECFieldFp equality compares p, so separate instances with one
   * p are equal.
   */
  public static FieldFp getInstance(BigInteger p)
  {
    return new FieldFp(p);
  }
}

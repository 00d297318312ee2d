package gnu.crypto.sig.ecdsa.ecmath.curve;

import java.util.Arrays;

/**
 * An object identifier as a key, equal by the content of its array.
 */
class OidHolder
{
  /**
   * The array is held, not copied. Changing it afterwards changes the hash, and map entries under
   * it are lost.
   */
  final int[] oid;

  OidHolder(int[] oid)
  {
    this.oid = oid;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof OidHolder && Arrays.equals(oid, ((OidHolder) o).oid);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(oid);
  }
}

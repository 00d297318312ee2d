package tr.gov.tubitak.uekae.esya.api.common.util;

/**
 * Stand-in for the maker's utility class of this name, which no registry
 * serves: only the method that ECDomainParameter calls.
 */
public class OIDUtil
{
  /**
   * Parses a dotted OID such as "1.3.132.0.10" into its components.
   */
  public static int[] parse(String oid)
  {
    // An empty or non-numeric component, or one beyond int range, makes Integer.parseInt throw
    // NumberFormatException.
    String[] parts = oid.split("\\.");
    int[] res = new int[parts.length];
    for (int i = 0; i < parts.length; i++)
      res[i] = Integer.parseInt(parts[i]);
    return res;
  }
}

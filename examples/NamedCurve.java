/*
 * Takes exactly one curve name from the command line, turns it into its OID, and loads the domain
 * parameters for that OID. It then prints the field size, and prints the order and the generator
 * coordinates in hex.
 */
import gnu.crypto.sig.ecdsa.ecmath.curve.ECDomainParameter;

import java.security.spec.ECPoint;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Prints the domain parameters of a named curve, such as secp256r1.
 */
public class NamedCurve
{
  public static void main(String[] args)
  {
    // With no argument or with more than one, oid stays null, which gives the same usage error as
    // an unknown name.
    int[] oid = args.length == 1 ? ECDomainParameter.getCurveOID(args[0]) : null;
    if (oid == null)
    {
      System.err.println("Unknown curve; give one name, such as secp256r1 or P-256");
      // Exiting here means getInstance is only ever reached with an OID the name lookup returned.
      System.exit(1);
    }
    ECDomainParameter params = ECDomainParameter.getInstance(oid);
    ECPoint g = params.getGenerator();
    // Joins the OID components with dots, so {1, 2, 840, 10045, 3, 1, 7} prints as
    // 1.2.840.10045.3.1.7.
    System.out.println("OID:       " + Arrays.stream(oid).mapToObj(String::valueOf).collect(Collectors.joining(".")));
    System.out.println("Field:     " + params.getCurve().getField().getFieldSize() + " bits");
    System.out.println("Order:     " + params.getOrder().toString(16));
    System.out.println("Cofactor:  " + params.getCofactor());
    System.out.println("Generator: (" + g.getAffineX().toString(16) + ", " + g.getAffineY().toString(16) + ")");
  }
}

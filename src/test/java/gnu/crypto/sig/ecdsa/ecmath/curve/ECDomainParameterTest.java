/*
 * Checks ECDomainParameter against the platform's EC parameters for every listed named curve, and
 * checks the name, alias and field-size lookups. It also checks that parameters built by hand or
 * from JCA specs are interned, and that the precomputed generator tables hold the right multiples.
 * Results from separate factory calls are compared by identity.
 */
package gnu.crypto.sig.ecdsa.ecmath.curve;

import static org.junit.jupiter.api.Assertions.*;

import gnu.crypto.sig.ecdsa.ecmath.exceptions.EllipticCurveException;
import gnu.crypto.sig.ecdsa.ecmath.field.FieldFp;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import tr.gov.tubitak.uekae.esya.api.common.util.OIDUtil;

class ECDomainParameterTest
{
  /**
   * c[0] lists a name and its aliases separated by commas; c[1] is the dotted OID, parsed by
   * OIDUtil and also handed to the platform as the curve name.
   */
  private static final String[][] CURVES = {
    {"secp112r2", "1.3.132.0.7"}, {"secp128r1", "1.3.132.0.28"}, {"secp128r2", "1.3.132.0.29"},
    {"secp160k1", "1.3.132.0.9"}, {"secp160r1", "1.3.132.0.8"}, {"secp160r2", "1.3.132.0.30"},
    {"secp192k1", "1.3.132.0.31"}, {"secp192r1,P-192,prime192v1", "1.2.840.10045.3.1.1"},
    {"secp224k1", "1.3.132.0.32"}, {"secp224r1,P-224", "1.3.132.0.33"}, {"secp256k1", "1.3.132.0.10"},
    {"secp256r1,P-256,prime256v1", "1.2.840.10045.3.1.7"}, {"secp384r1,P-384", "1.3.132.0.34"},
    {"secp521r1,P-521", "1.3.132.0.35"}, {"prime192v2", "1.2.840.10045.3.1.2"},
    {"prime192v3", "1.2.840.10045.3.1.3"}, {"prime239v1", "1.2.840.10045.3.1.4"},
    {"prime239v2", "1.2.840.10045.3.1.5"}, {"prime239v3", "1.2.840.10045.3.1.6"},
    {"sect113r1", "1.3.132.0.4"}, {"sect113r2", "1.3.132.0.5"}, {"sect131r1", "1.3.132.0.22"},
    {"sect131r2", "1.3.132.0.23"}, {"sect163k1,K-163", "1.3.132.0.1"}, {"sect163r1", "1.3.132.0.2"},
    {"sect163r2,B-163", "1.3.132.0.15"}, {"sect193r1", "1.3.132.0.24"}, {"sect193r2", "1.3.132.0.25"},
    {"sect233k1,K-233", "1.3.132.0.26"}, {"sect233r1,B-233", "1.3.132.0.27"}, {"sect239k1", "1.3.132.0.3"},
    {"sect283k1,K-283", "1.3.132.0.16"}, {"sect283r1,B-283", "1.3.132.0.17"},
    {"sect409k1,K-409", "1.3.132.0.36"}, {"sect409r1,B-409", "1.3.132.0.37"},
    {"sect571k1,K-571", "1.3.132.0.38"}, {"sect571r1,B-571", "1.3.132.0.39"},
    {"c2tnb191v1", "1.2.840.10045.3.0.5"}, {"c2tnb191v2", "1.2.840.10045.3.0.6"},
    {"c2tnb191v3", "1.2.840.10045.3.0.7"}, {"c2tnb239v1", "1.2.840.10045.3.0.11"},
    {"c2tnb239v2", "1.2.840.10045.3.0.12"}, {"c2tnb239v3", "1.2.840.10045.3.0.13"},
    {"c2tnb359v1", "1.2.840.10045.3.0.18"}, {"c2tnb431r1", "1.2.840.10045.3.0.20"}};

  /**
   * Accepts a curve name or a dotted OID; a curve the platform lacks makes init throw, which fails
   * the calling test.
   */
  private static ECParameterSpec jdk(String name) throws Exception
  {
    AlgorithmParameters ap = AlgorithmParameters.getInstance("EC");
    ap.init(new ECGenParameterSpec(name));
    return ap.getParameterSpec(ECParameterSpec.class);
  }

  private static ECDomainParameter named(String name)
  {
    return ECDomainParameter.getInstance(ECDomainParameter.getCurveOID(name));
  }

  @Test
  void everyNamedCurveByOidEqualsTheJdks() throws Exception
  {
    for (String[] c : CURVES)
    {
      int[] oid = OIDUtil.parse(c[1]);
      ECDomainParameter p = ECDomainParameter.getInstance(oid);
      ECParameterSpec s = jdk(c[1]);
      assertEquals(s.getCurve(), p.getCurve(), c[0]);
      assertEquals(s.getGenerator(), p.getGenerator(), c[0]);
      assertEquals(s.getOrder(), p.getOrder(), c[0]);
      assertEquals(s.getCofactor(), p.getCofactor(), c[0]);
      // The instance must report the same OID components it was looked up by.
      assertArrayEquals(oid, p.getmParamOID());
    }
    // 1.3.132.0.6 is absent from the table, so getInstance returns null rather than throwing.
    assertNull(ECDomainParameter.getInstance(new int[] {1, 3, 132, 0, 6}));
  }

  @Test
  void everyNameAndAliasGivesItsOid()
  {
    for (String[] c : CURVES)
      for (String name : c[0].split(","))
        assertArrayEquals(OIDUtil.parse(c[1]), ECDomainParameter.getCurveOID(name), name);
    // secp112r1 is left out of the table, so its name has no OID.
    assertNull(ECDomainParameter.getCurveOID("secp112r1"));
  }

  @Test
  void fieldSizeGivesTheDefaultCurve()
  {
    assertArrayEquals(OIDUtil.parse("1.2.840.10045.3.1.7"), ECDomainParameter.getCurveOID(256));
    assertArrayEquals(OIDUtil.parse("1.3.132.0.38"), ECDomainParameter.getCurveOID(571));
    // 239 has no default, although several listed curves have 239-bit fields.
    assertNull(ECDomainParameter.getCurveOID(239));
  }

  @Test
  void ownParametersAreInterned() throws Exception
  {
    ECDomainParameter p256 = named("P-256");
    // P-256's prime is written out so the curve gets a fresh FieldFp; a match must then come from
    // equal values, not shared objects.
    BigInteger p = new BigInteger("ffffffff00000001000000000000000000000000ffffffffffffffffffffffff", 16);
    CurveFp curve = new CurveFp(FieldFp.getInstance(p), p256.getCurve().getA(), p256.getCurve().getB());
    ECPoint g = p256.getGenerator();
    ECGNUPoint G = new ECPointFp(curve, g.getAffineX(), g.getAffineY());
    assertSame(p256, ECDomainParameter.getInstance(curve, G, p256.getOrder(), BigInteger.ONE));
    // With or without the cofactor argument, equal values return the registered P-256 instance.
    assertSame(p256, ECDomainParameter.getInstance(curve, G, p256.getOrder()));

    // 2G is a generator no named curve uses, so a new unnamed instance is made, and asking again
    // returns that same object.
    ECGNUPoint G2 = G.multiplyBy2();
    ECDomainParameter own = ECDomainParameter.getInstance(curve, G2, p256.getOrder(), BigInteger.ONE);
    assertNotSame(p256, own);
    assertNull(own.getmParamOID());
    assertSame(own, ECDomainParameter.getInstance(curve, G2, p256.getOrder(), BigInteger.ONE));
  }

  @Test
  void jcaSpecsMapToRegisteredInstances() throws Exception
  {
    // JCA specs for listed curves resolve to the instances found by name, for a prime curve and a
    // binary one.
    assertSame(named("secp256r1"), ECDomainParameter.getInstance(jdk("secp256r1")));
    assertSame(named("sect283k1"), ECDomainParameter.getInstance(jdk("sect283k1")));

    // A spec for a curve missing from the table still yields an instance that keeps its generator,
    // but it has no OID.
    ECParameterSpec s = jdk("secp112r1");
    ECDomainParameter p = ECDomainParameter.getInstance(s);
    assertNull(p.getmParamOID());
    assertEquals(s.getGenerator(), p.getGenerator());

    ECPoint g = s.getGenerator();
    // Adding 1 to y moves the generator off the curve; the EllipticCurveException arrives as the
    // cause of a RuntimeException.
    ECParameterSpec off = new ECParameterSpec(s.getCurve(), new ECPoint(g.getAffineX(), g.getAffineY().add(BigInteger.ONE)), s.getOrder(), 1);
    RuntimeException e = assertThrows(RuntimeException.class, () -> ECDomainParameter.getInstance(off));
    assertInstanceOf(EllipticCurveException.class, e.getCause());
  }

  @Test
  void tablesHoldGeneratorMultiples() throws Exception
  {
    for (String name : new String[] {"secp256r1", "sect163k1"})
    {
      ECDomainParameter p = named(name);
      ECGNUPoint[][] table = p.getMPreComputaion();
      ECGNUPoint G = p.getMG(), sum = null;
      // Reversing the hex string gives index x the weight 16^x; for n-1 = 0x2f the sum is
      // table[0][14] + table[1][1] = 15G + 32G = 47G.
      String digits = new StringBuilder(p.getMN().subtract(BigInteger.ONE).toString(16)).reverse().toString();
      for (int x = 0; x < digits.length(); x++)
      {
        int d = Character.digit(digits.charAt(x), 16);
        if (d != 0)
          sum = sum == null ? table[x][d - 1] : sum.add(table[x][d - 1]);
      }
      BigInteger gx = G.getAffineX(), gy = G.getAffineY();
      // Negation maps y to p - y on a prime curve and to x XOR y on a binary one, so the sum must
      // be (n-1)G = -G.
      BigInteger negY = G instanceof ECPointFp ? ((CurveFp) p.getMCurve()).getP().subtract(gy) : gx.xor(gy);
      assertEquals(new ECPoint(gx, negY), sum, name);
      ECGNUPoint minusG = sum;
      // -G + G is the point at infinity, which add reports by throwing.
      assertThrows(EllipticCurveException.class, () -> minusG.add(G));

      ECGNUPoint[] odd = p.getMOddPowers();
      // odd[i] must be (2i+1)G, that is table[0][2i]; odd[15] = 31G = 16G + 15G.
      for (int i = 0; i < 8; i++)
        assertEquals(table[0][2 * i], odd[i], name);
      assertEquals(table[1][0].add(table[0][14]), odd[15], name);
    }
  }
}

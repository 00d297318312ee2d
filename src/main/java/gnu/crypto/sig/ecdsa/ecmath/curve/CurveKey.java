package gnu.crypto.sig.ecdsa.ecmath.curve;

import java.math.BigInteger;

/**
 * The key under which ECDomainParameter interns its instances, equal by the
 * values of the curve, generator and order.
 */
record CurveKey(Curve curve, ECGNUPoint g, BigInteger n)
{
}

package vmw.common;

import java.math.BigDecimal;
import java.math.BigInteger;

import system.Decimal;

/**
 * Converts Decimal, a 96-bit unsigned integer with a sign and a scale of 0 to 28, to BigDecimal
 * and back, keeping the value and the scale.
 */
public class PrimitiveTypeUtils {

    private static final BigInteger MASK = BigInteger.valueOf(0xFFFFFFFFL);

    private PrimitiveTypeUtils() {
    }

    public static BigDecimal DecimalToBigDecimal(Object decimal) {
        int[] bits = Decimal.GetBits((Decimal) decimal);
        // Each int is read unsigned. Decimal(1, 2, 3, true, 2) gives 3·2^64 + 2·2^32 + 1 =
        // 55340232229718589441, so the value is -553402322297185894.41.
        BigInteger unscaled = BigInteger.valueOf(bits[2] & 0xFFFFFFFFL).shiftLeft(64)
                .or(BigInteger.valueOf(bits[1] & 0xFFFFFFFFL).shiftLeft(32))
                .or(BigInteger.valueOf(bits[0] & 0xFFFFFFFFL));
        // The sign is bit 31 of the flags, so a negative sign makes the int negative.
        if (bits[3] < 0)
            unscaled = unscaled.negate();
        return new BigDecimal(unscaled, (bits[3] >> 16) & 0xFF);
    }

    public static Decimal BigDecimalToDecimal(BigDecimal value) {
        // A negative scale has no Decimal form: 1E+3 becomes 1000.
        if (value.scale() < 0)
            value = value.setScale(0);
        BigInteger unscaled = value.unscaledValue().abs();
        // A scale above 28 is refused, not rounded.
        if (unscaled.bitLength() > 96 || value.scale() > 28)
            throw new ArithmeticException("Value was either too large or too small for a Decimal: " + value);
        return new Decimal(unscaled.and(MASK).intValue(), unscaled.shiftRight(32).and(MASK).intValue(),
                unscaled.shiftRight(64).intValue(), value.signum() < 0, (byte) value.scale());
    }
}

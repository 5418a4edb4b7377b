// Stand-in for the .NET runtime's System.Decimal: a 96-bit integer, a sign and a scale.
package system;

public class Decimal {

    private final int lo, mid, hi, flags;

    public Decimal(int lo, int mid, int hi, boolean isNegative, byte scale) {
        this.lo = lo;
        this.mid = mid;
        this.hi = hi;
        // A scale above 28 is kept here. .NET throws.
        this.flags = (isNegative ? 0x80000000 : 0) | (scale << 16);
    }

    // lo, mid, hi, then the scale in bits 16 to 23 and the sign in bit 31
    public static int[] GetBits(Decimal d) {
        return new int[] {d.lo, d.mid, d.hi, d.flags};
    }
}

// Stand-in for the .NET runtime's System.DateTime: ticks of 100 ns since 0001-01-01 00:00.
package system;

public class DateTime {

    private final long ticks;

    public DateTime(long ticks) {
        // Ticks are not range-checked here, unlike .NET.
        this.ticks = ticks;
    }

    public long get_Ticks() {
        return ticks;
    }
}

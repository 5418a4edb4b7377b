// Stand-in for the .NET runtime's byte array: wraps the caller's array itself.
package system;

public class ClrUInt8Array {

    public final byte[] array;

    public ClrUInt8Array(byte[] array) {
        this.array = array;
    }
}

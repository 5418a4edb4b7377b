// Stand-in for the .NET runtime's System.IO.Stream.
package system.IO;

import system.ClrUInt8Array;

public abstract class Stream {

    public abstract boolean get_CanRead();

    public abstract boolean get_CanWrite();

    public abstract boolean get_CanSeek();

    // The count read, 0 at the end of the stream
    public abstract int Read(ClrUInt8Array buffer, int offset, int count);

    public abstract void Write(ClrUInt8Array buffer, int offset, int count);

    // origin 0 from the start, 1 from the position, 2 from the end; gives the new position
    public abstract long Seek(long offset, int origin);

    public abstract long get_Position();

    public abstract void Close();

    public abstract void Flush();

    // The byte as 0 to 255, -1 at the end of the stream
    public int ReadByte() {
        byte[] one = new byte[1];
        return Read(new ClrUInt8Array(one), 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void WriteByte(byte value) {
        Write(new ClrUInt8Array(new byte[] {value}), 0, 1);
    }

    public void set_Position(long position) {
        Seek(position, 0);
    }
}

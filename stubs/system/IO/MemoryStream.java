// Stand-in for the .NET runtime's System.IO.MemoryStream.
package system.IO;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import system.ClrUInt8Array;

public class MemoryStream extends Stream {

    private byte[] buffer;
    private int length;
    private int position;
    private boolean open = true;

    public MemoryStream() {
        buffer = new byte[0];
    }

    // Takes all the bytes of the stream at once.
    public MemoryStream(InputStream in) {
        try {
            buffer = in.readAllBytes();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage());
        }
        length = buffer.length;
    }

    @Override
    public boolean get_CanRead() {
        return open;
    }

    @Override
    public boolean get_CanWrite() {
        return open;
    }

    @Override
    public boolean get_CanSeek() {
        return open;
    }

    @Override
    public int Read(ClrUInt8Array buffer, int offset, int count) {
        checkOpen();
        // A negative count reads nothing here, where .NET throws ArgumentOutOfRangeException.
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(this.buffer, position, buffer.array, offset, n);
        position += n;
        return n;
    }

    @Override
    public void Write(ClrUInt8Array buffer, int offset, int count) {
        checkOpen();
        if (position + count > this.buffer.length)
            this.buffer = Arrays.copyOf(this.buffer, Math.max(position + count, 2 * this.buffer.length));
        System.arraycopy(buffer.array, offset, this.buffer, position, count);
        position += count;
        length = Math.max(length, position);
    }

    @Override
    public long Seek(long offset, int origin) {
        checkOpen();
        // Any origin other than 0 or 1 counts from the end in this stub, where .NET throws
        // ArgumentException for an undefined SeekOrigin.
        long target = offset + (origin == 0 ? 0 : origin == 1 ? position : length);
        if (target < 0)
            throw new system.Exception("An attempt was made to move the position before the beginning of the stream");
        position = (int) target;
        return position;
    }

    @Override
    public long get_Position() {
        checkOpen();
        return position;
    }

    @Override
    public void Close() {
        open = false;
    }

    @Override
    public void Flush() {
    }

    private void checkOpen() {
        if (!open)
            throw new system.Exception("Cannot access a closed Stream");
    }
}

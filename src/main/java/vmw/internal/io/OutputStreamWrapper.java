/*
 * Adapts a system.IO.Stream to java.io.OutputStream. Every write, flush and close is forwarded to
 * the stream, and any Throwable it raises is rethrown as GhIOException.
 */
package vmw.internal.io;

import java.io.IOException;
import java.io.OutputStream;

import system.ClrUInt8Array;
import system.IO.Stream;

public class OutputStreamWrapper extends OutputStream{
    private Stream stream;

    /**
     * A non-writable Stream is rejected here, at construction, rather than on the first write.
     */
    public OutputStreamWrapper(Object o) throws IOException {
        Stream stream = (Stream)o;
        if (!stream.get_CanWrite()) {
            throw new GhIOException("can not create an output _stream: _stream cannot write");
        }
        this.stream = stream;
    }
    @Override
    public void write(int b) throws IOException {
        try {
            // The cast keeps only the low 8 bits, so write(0x1FF) writes 0xFF.
            stream.WriteByte((byte)b);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
    @Override
    public void write(byte[] b) throws IOException {
        try {
            // Writes the whole array from offset 0. The three-argument overload passes offset and
            // len through unchanged, so offset 2 and len 3 write b[2] through b[4].
            stream.Write(new ClrUInt8Array(b), 0, b.length);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
    @Override
    public void write(byte[] b, int offset, int len) throws IOException {
        try {
            stream.Write(new ClrUInt8Array(b), offset, len);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            stream.Close();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
    @Override
    public void flush() throws IOException {
        try {
            stream.Flush();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
}

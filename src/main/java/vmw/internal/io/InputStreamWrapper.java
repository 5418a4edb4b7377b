/*
 * Adapts a system.IO.Stream to java.io.InputStream. Reads, skips and close go to the wrapped
 * stream, and anything it throws is rethrown as GhIOException. mark and reset work by saving and
 * restoring the stream position, which is only supported when the stream can seek.
 */
package vmw.internal.io;

import java.io.IOException;
import java.io.InputStream;

import system.ClrUInt8Array;
import system.IO.Stream;

public class InputStreamWrapper extends InputStream{

    Stream stream;
    long markPos = 0;

    /**
     * The argument must be a readable Stream; an unreadable one raises IOException, and a
     * non-Stream fails the cast.
     */
    public InputStreamWrapper(Object o) throws IOException {
        Stream stream = (Stream)o;
        if (!stream.get_CanRead()) {
            throw new IOException("can not create an input stream: stream cannot read");
        }
        this.stream = stream;
    }
    @Override
    public int read() throws IOException {
        try {
            return stream.ReadByte();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
    @Override
    public int read(byte[] b) throws IOException {
        try {
            int n = stream.Read(new ClrUInt8Array(b), 0, b.length);
            // Read gives 0 at the end of the stream, InputStream -1
            return n == 0 && b.length > 0 ? -1 : n;
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
    @Override
    public long skip(long n) throws IOException {
        if(stream.get_CanSeek()){
            try {
                // origin 1: seek relative to the current position
                long start = stream.get_Position();
                // Seek returns the new position, so subtracting start gives the count actually
                // skipped. For example, skipping 5 from position 10 returns 15 - 10 = 5.
                return stream.Seek(n,1) - start;
            } catch (Throwable e) {
                throw new GhIOException(e);
            }
        }else{
            return super.skip(n);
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
    public boolean markSupported() {
        return stream.get_CanSeek();
    }

    @Override
    public void reset() throws IOException {
        try {
            stream.set_Position(markPos);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    @Override
    public void mark(int readLimit) {
        // readLimit is ignored: reset returns here no matter how much was read since. Before any
        // mark, reset goes to position 0.
        markPos = stream.get_Position();
    }
}

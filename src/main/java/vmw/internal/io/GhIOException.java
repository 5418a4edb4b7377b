/*
 * IOException that the stream wrappers throw, carrying a message or a cause.
 */
package vmw.internal.io;

import java.io.IOException;

public class GhIOException extends IOException {

    public GhIOException(String message) {
        super(message);
    }

    public GhIOException(Throwable cause) {
        super(cause);
    }
}

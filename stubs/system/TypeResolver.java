// Stand-in for the .NET runtime's type resolver.
package system;

import java.io.Closeable;
import java.io.IOException;

public class TypeResolver {

    private static final TypeResolver instance = new TypeResolver();

    public static TypeResolver getInstance() {
        return instance;
    }

    // Closes a loader that can be closed, such as a URLClassLoader; null and others are left alone.
    public void closeClassLoader(ClassLoader loader) {
        if (loader instanceof Closeable) {
            try {
                ((Closeable) loader).close();
            } catch (IOException e) {
                throw new Exception(e.getMessage());
            }
        }
    }
}

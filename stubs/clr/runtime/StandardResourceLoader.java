// Stand-in for the .NET runtime's resource loader.
package clr.runtime;

import java.io.InputStream;

import vmw.internal.io.IResourceLoader;

public class StandardResourceLoader implements IResourceLoader {

    private final ClassLoader loader;

    public StandardResourceLoader(ClassLoader loader) {
        this.loader = loader;
    }

    // The name is passed to the class loader as it is.
    @Override
    public InputStream getResourceAsStream(String name) {
        return loader.getResourceAsStream(name);
    }
}

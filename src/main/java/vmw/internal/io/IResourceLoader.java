package vmw.internal.io;

import java.io.InputStream;

/**
 * The loader that IOUtils.getStream reads through, kept under AppDomain.GHcrsrcLoader.
 */
public interface IResourceLoader {

    /**
     * @return the resource, or null if it is not found.
     */
    InputStream getResourceAsStream(String name);
}

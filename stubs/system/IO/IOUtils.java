// Stand-in for the .NET runtime's path helper.
package system.IO;

import java.io.File;

public class IOUtils {

    // With fixSeparators, '\' separators become the platform's.
    public static File getJavaFile(String path, boolean fixSeparators) {
        return new File(fixSeparators ? path.replace('\\', File.separatorChar) : path);
    }
}

// Stand-in for the .NET runtime's System.Type: the handle is the Java class.
package system;

public class Type {

    private final Class handle;

    private Type(Class handle) {
        this.handle = handle;
    }

    public static Type GetTypeFromHandle(Class handle) {
        // Each call gives a new Type here. .NET keeps one per type.
        return new Type(handle);
    }

    public Class get_TypeHandle() {
        return handle;
    }
}

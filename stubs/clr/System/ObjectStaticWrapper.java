// Stand-in for the .NET runtime's object wrapper.
package clr.System;

public class ObjectStaticWrapper {

    // Stand-in: the runtime drops the types it loaded through the loader here.
    public static void cleanTypesMap(ClassLoader loader) {
    }
}

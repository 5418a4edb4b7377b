package vmw.common;

import system.Type;

public class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The Class that a Type stands for.
     */
    public static Class ToClass(Object type) {
        // An argument that is not a Type throws ClassCastException.
        return ((Type) type).get_TypeHandle();
    }
}

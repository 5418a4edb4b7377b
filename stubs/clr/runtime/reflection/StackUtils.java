// Stand-in for the .NET runtime's stack helper.
package clr.runtime.reflection;

public class StackUtils {

    private static final StackWalker walker = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    // 0 is the class whose method called this, 1 the caller of that method.
    public static Class getCallerClass(int depth) {
        return walker.walk(frames -> frames.skip(depth + 1).findFirst()).get().getDeclaringClass();
    }
}

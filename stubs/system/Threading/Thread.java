// Stand-in for the .NET runtime's System.Threading.Thread: the domain bound to each thread.
package system.Threading;

import system.AppDomain;

public class Thread {

    private static final ThreadLocal<AppDomain> appDomain = new ThreadLocal<>();

    public static void setAppDomain(AppDomain domain) {
        appDomain.set(domain);
    }

    public static AppDomain getAppDomain() {
        return appDomain.get();
    }

    public static void cleanAppDomain() {
        appDomain.remove();
    }

    // Stand-in: the runtime clears its thread-local data here; the domain binding stays.
    public static void cleanTLS() {
    }
}

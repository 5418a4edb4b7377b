// Stand-in for the .NET runtime's System.AppDomain.
package system;

import java.util.HashMap;
import java.util.Map;

public class AppDomain {

    public static final String GHcntxtLoader = "GH_ContextClassLoader";
    public static final String GHcrsrcLoader = "GH_ResourceLoader";

    private static final AppDomain processDomain = new AppDomain();

    private final Map<String, Object> data = new HashMap<>();
    private final AppDomainSetup setupInformation = new AppDomainSetup();

    // The domain bound to the calling thread, else the process-wide one
    public static AppDomain get_CurrentDomain() {
        AppDomain bound = system.Threading.Thread.getAppDomain();
        return bound != null ? bound : processDomain;
    }

    public synchronized void SetData(String name, Object value) {
        data.put(name, value);
    }

    public synchronized Object GetData(String name) {
        return data.get(name);
    }

    public AppDomainSetup get_SetupInformation() {
        return setupInformation;
    }

    // Stand-in: the runtime unloads the domain's assemblies here; the data stays readable.
    public void InternalUnload() {
    }
}

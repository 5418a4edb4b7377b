/*
 * Configures the current AppDomain for an application. It stores a context class loader, and a
 * StandardResourceLoader that wraps it, under fixed data keys that IOUtils later reads to load
 * resources. It also sets the application name and the config file name.
 */
package vmw.common;

import clr.runtime.StandardResourceLoader;
import clr.runtime.reflection.StackUtils;

import system.AppDomain;

public class AppDomainConfig extends IAppDomainConfig {

    protected AppDomainConfig() {
    }

    // Uses the class loader of the calling class as the context class loader
    public static AppDomain createAppDomain(String appName) {
        return createAppDomain(appName, StackUtils.getCallerClass(1).getClassLoader());
    }

    public static AppDomain createAppDomain(String appName, ClassLoader cntxtClassLoader) {
        // No new domain is created here, so a later call overwrites whatever an earlier call
        // stored on the same domain.
        AppDomain appDomain = AppDomain.get_CurrentDomain();

        appDomain.SetData(AppDomain.GHcntxtLoader, cntxtClassLoader);
        appDomain.SetData(AppDomain.GHcrsrcLoader, new StandardResourceLoader(cntxtClassLoader));
        appDomain.get_SetupInformation().set_ApplicationName(appName);
        appDomain.get_SetupInformation().set_ConfigurationFile(appName + ".config");
        return appDomain;
    }

    public static void setAppDomain(AppDomain appDomain) {
        system.Threading.Thread.setAppDomain(appDomain);
    }

}

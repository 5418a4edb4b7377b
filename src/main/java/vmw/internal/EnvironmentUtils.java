/*
 * Static helpers for a runtime built on an emulated AppDomain. They cover teardown when a servlet
 * is destroyed, binding a domain to the current thread, conversion between Locale and CultureInfo,
 * and classifying the application from the domain's ".appPath" data. The teardown entry point
 * drives cleanTLS and the private JDBC driver cleanup.
 */
package vmw.internal;

import clr.System.ObjectStaticWrapper;

import java.sql.Driver;
import java.util.List;
import java.util.Locale;

import system.AppDomain;
import system.Globalization.CultureInfo;
import system.TypeResolver;

import vmw.common.IAppDomainConfig;

public class EnvironmentUtils {

    public static final String GH_DRIVER_UTILS_CONST = "GH_DriverUtils";

    /**
     * Releases state tied to the servlet's class loader in the type resolver and the types map,
     * then clears thread-local storage, unloads the current domain and deregisters JDBC drivers,
     * in that order. A null servlet makes the whole call a no-op.
     */
    public static void cleanAllBeforeServletDestroy(Object servlet) {

        if(servlet == null)
            return;

        ClassLoader cl = servlet.getClass().getClassLoader();
        TypeResolver.getInstance().closeClassLoader(cl);
        EnvironmentUtils.cleanTLS();
        ObjectStaticWrapper.cleanTypesMap(cl);
        AppDomain.get_CurrentDomain().InternalUnload();
        clearJDBCDrivers();
    }

    private static void clearJDBCDrivers() {
        // deregister the JDBC drivers reported by the driver utils registered under the current domain
        IDriverUtils driverUtils = (IDriverUtils) AppDomain.get_CurrentDomain().GetData(GH_DRIVER_UTILS_CONST);

        // If no driver utils object was stored under GH_DRIVER_UTILS_CONST, no drivers are
        // touched.
        if(driverUtils == null)
            return;

        List list = driverUtils.getRegisteredDrivers();

        for(int i = 0; i < list.size(); i++){

            Driver d  = (Driver) list.get(i);
            try {
                driverUtils.deregisterDriver(d);
            }catch (Exception e){

                // A failure is printed and the loop goes on, so one driver that cannot be released
                // does not keep the remaining drivers registered.
                e.printStackTrace();
                System.out.println(e.getMessage() +" The JDBC driver of type: " + d.getClass().getName() + " that was loaded by this application could not be released");
            }
        }
    }

    public static void cleanTLS() {
        system.Threading.Thread.cleanTLS();
    }

    public static void setAppDomain(Object appDomain) {
        system.Threading.Thread.setAppDomain((AppDomain) appDomain);
    }

    public static Object getAppDomain() {
        return system.Threading.Thread.getAppDomain();
    }

    public static void clearAppDomain() {
        system.Threading.Thread.cleanAppDomain();
    }

    public static Object getCultureInfoFromLocale(Locale locale) {
        return CultureInfo.GetCultureInfo(locale);
    }

    public static Locale getLocaleFromCultureInfo(Object cultureInfo) {
        return ((CultureInfo)cultureInfo).getLocale();
    }

    /**
     * Constant true, so any caller that tests it always takes the Java-runtime branch.
     */
    public static boolean isJavaRuntime() {
        return true;
    }


    /**
     * True if the application path is set and starts with the WAR root symbol.
     */
    public static boolean inFullDeploymentWebApplication() {
        // The three classifiers split on the ".appPath" domain entry. A null value means a console
        // application, a value that starts with WAR_ROOT_SYMBOL means full deployment, and any
        // other value means development.
        String appDirName =(String) AppDomain.get_CurrentDomain().GetData(".appPath");
        return (appDirName != null && appDirName.startsWith(IAppDomainConfig.WAR_ROOT_SYMBOL));
    }

    /**
     * True if the application path is set and does not start with the WAR root symbol.
     */
    public static boolean inDevelopmentWebApplication() {
        String appDirName =(String) AppDomain.get_CurrentDomain().GetData(".appPath");
        return (appDirName != null && !appDirName.startsWith(IAppDomainConfig.WAR_ROOT_SYMBOL));
    }

    public static boolean isConsoleApplication() {
        String appDirName =(String) AppDomain.get_CurrentDomain().GetData(".appPath");
        return appDirName == null;
    }
}

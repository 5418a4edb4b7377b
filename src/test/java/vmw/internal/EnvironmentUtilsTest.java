/*
 * Tests EnvironmentUtils. It covers binding a domain to the thread, releasing the JDBC drivers
 * reported by the IDriverUtils stored in the domain, mapping a Locale to a CultureInfo and back,
 * and telling the kind of application from the domain's ".appPath" entry. Each test gets a fresh
 * domain bound before it and cleared after it.
 */
package vmw.internal;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import system.AppDomain;
import vmw.common.IAppDomainConfig;

public class EnvironmentUtilsTest {

    private final AppDomain domain = new AppDomain();

    @Before
    public void bindDomain() {
        EnvironmentUtils.setAppDomain(domain);
    }

    @After
    public void unbindDomain() {
        EnvironmentUtils.clearAppDomain();
    }

    private static Driver driver() {
        // Each proxy is a distinct Driver object. Only its identity matters here, since every
        // method call returns null.
        return (Driver) Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class[] {Driver.class}, (p, m, a) -> null);
    }

    @Test
    public void cleanAllBeforeServletDestroyReleasesEveryReportedDriver() {
        List<Driver> drivers = List.of(driver(), driver(), driver());
        List<Driver> released = new ArrayList<>();
        // The web application's own driver utils; the first driver cannot be released.
        domain.SetData(EnvironmentUtils.GH_DRIVER_UTILS_CONST, new IDriverUtils() {
            public List getRegisteredDrivers() {
                return drivers;
            }

            public void deregisterDriver(Driver driver) throws SQLException {
                if (driver == drivers.get(0))
                    throw new SQLException("in use");
                released.add(driver);
            }
        });
        // With a null servlet nothing is released.
        EnvironmentUtils.cleanAllBeforeServletDestroy(null);
        assertTrue(released.isEmpty());
        EnvironmentUtils.cleanAllBeforeServletDestroy("servlet");
        // The first driver's SQLException does not stop the others: drivers two and three are
        // released, in list order.
        assertEquals(2, released.size());
        assertSame(drivers.get(1), released.get(0));
        assertSame(drivers.get(2), released.get(1));
    }

    @Test
    public void appDomainStaysBoundToTheThreadUntilCleared() {
        assertSame(domain, EnvironmentUtils.getAppDomain());
        EnvironmentUtils.clearAppDomain();
        assertNull(EnvironmentUtils.getAppDomain());
        // Once cleared, the current domain falls back to one that is not the test's.
        assertNotSame(domain, AppDomain.get_CurrentDomain());
    }

    @Test
    public void cultureInfoMapsToItsLocale() {
        assertEquals(Locale.FRANCE, EnvironmentUtils.getLocaleFromCultureInfo(EnvironmentUtils.getCultureInfoFromLocale(Locale.FRANCE)));
    }

    @Test
    public void applicationKindFollowsTheAppPath() {
        // With no ".appPath" set, the process counts as a console application and as neither kind
        // of web application.
        assertTrue(EnvironmentUtils.isJavaRuntime());
        assertTrue(EnvironmentUtils.isConsoleApplication());
        assertFalse(EnvironmentUtils.inDevelopmentWebApplication());
        assertFalse(EnvironmentUtils.inFullDeploymentWebApplication());
        // A plain path marks a development web application.
        domain.SetData(".appPath", "/srv/app");
        assertFalse(EnvironmentUtils.isConsoleApplication());
        assertTrue(EnvironmentUtils.inDevelopmentWebApplication());
        assertFalse(EnvironmentUtils.inFullDeploymentWebApplication());
        // A path that starts with WAR_ROOT_SYMBOL marks a full deployment from a packed WAR.
        domain.SetData(".appPath", IAppDomainConfig.WAR_ROOT_SYMBOL + "/app");
        assertFalse(EnvironmentUtils.inDevelopmentWebApplication());
        assertTrue(EnvironmentUtils.inFullDeploymentWebApplication());
    }
}

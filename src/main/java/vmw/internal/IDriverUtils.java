package vmw.internal;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.List;

/**
 * Reports and releases the JDBC drivers of a web application. The application registers its own
 * implementation under EnvironmentUtils.GH_DRIVER_UTILS_CONST, since only a class of its own class
 * loader may release them through DriverManager.
 */
public interface IDriverUtils {

    List getRegisteredDrivers();

    /**
     * EnvironmentUtilsTest shows that a SQLException here does not stop the release of the other
     * drivers.
     */
    void deregisterDriver(Driver driver) throws SQLException;
}

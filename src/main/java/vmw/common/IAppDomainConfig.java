package vmw.common;

/**
 * Base of the AppDomain configuration.
 */
public abstract class IAppDomainConfig {

    /**
     * Prefix of the application path of an application deployed from a packed WAR. '<' may not
     * stand in a Windows path and a Unix application path starts with '/', so no path starts with it.
     */
    public static final String WAR_ROOT_SYMBOL = "<WAR_ROOT>";
}

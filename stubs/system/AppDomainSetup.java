// Stand-in for the .NET runtime's System.AppDomainSetup.
package system;

public class AppDomainSetup {

    private String applicationName;
    private String configurationFile;

    public String get_ApplicationName() {
        return applicationName;
    }

    public void set_ApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String get_ConfigurationFile() {
        return configurationFile;
    }

    public void set_ConfigurationFile(String configurationFile) {
        this.configurationFile = configurationFile;
    }
}

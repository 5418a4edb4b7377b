/*
 * Creates an AppDomain named "app", binds it to the main thread, and prints its application name
 * and configuration file. It then prints that file's content, read through the domain's context
 * class loader. Next it prints a BigDecimal, the current Calendar and a Class, each after a round
 * trip through MarshalOut and MarshalArg. It ends by printing whether the process counts as a
 * console application and calling the servlet cleanup with a fresh Example.
 */
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Calendar;

import system.AppDomain;
import vmw.common.AppDomainConfig;
import vmw.common.IOUtils;
import vmw.internal.EnvironmentUtils;

public class Example {

    public static void main(String[] args) throws Exception {
        AppDomain domain = AppDomainConfig.createAppDomain("app");
        AppDomainConfig.setAppDomain(domain);
        String configFile = domain.get_SetupInformation().get_ConfigurationFile();
        System.out.println("application: " + domain.get_SetupInformation().get_ApplicationName());
        System.out.println("configuration file: " + configFile);

        // The try-with-resources closes the Java stream that wraps the runtime stream once the
        // content is printed.
        try (InputStream config = IOUtils.ToInputStream(IOUtils.getStreamForGHConfigs(configFile))) {
            System.out.print(new String(config.readAllBytes(), "UTF-8"));
        }

        Calendar now = Calendar.getInstance();
        System.out.println("Decimal: " + IOUtils.MarshalArg(IOUtils.MarshalOut(new BigDecimal("-1234.5678"))));
        // The original time is printed after the round trip so the two can be compared. The round
        // trip keeps the wall-clock date and time to the millisecond.
        System.out.println("DateTime: " + ((Calendar) IOUtils.MarshalArg(IOUtils.MarshalOut(now))).getTime() + ", was " + now.getTime());
        System.out.println("Type: " + IOUtils.MarshalArg(IOUtils.MarshalOut(String.class)));

        System.out.println("console application: " + EnvironmentUtils.isConsoleApplication());
        EnvironmentUtils.cleanAllBeforeServletDestroy(new Example());
    }
}

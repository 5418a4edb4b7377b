// Stand-in for the .NET runtime's System.Globalization.CultureInfo.
package system.Globalization;

import java.util.Locale;

public class CultureInfo {

    private final Locale locale;

    private CultureInfo(Locale locale) {
        this.locale = locale;
    }

    /**
     * A new instance is made on every call, unlike .NET, whose GetCultureInfo returns a cached,
     * read-only instance.
     */
    public static CultureInfo GetCultureInfo(Locale locale) {
        return new CultureInfo(locale);
    }

    public Locale getLocale() {
        return locale;
    }
}

package vmw.common;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.GregorianCalendar;

import system.DateTime;

/**
 * Converts DateTime, in ticks of 100 ns since 0001-01-01 00:00, to Calendar and back. The
 * wall-clock date and time stay the same, to the millisecond.
 */
public class DateTimeUtils {

    private static final LocalDateTime TICKS_ORIGIN = LocalDateTime.of(1, 1, 1, 0, 0);

    private DateTimeUtils() {
    }

    // A pure Gregorian calendar in the default time zone, as DateTime counts Gregorian days
    public static Calendar DateTimeToCalendar(Object dateTime) {
        LocalDateTime wallClock = TICKS_ORIGIN.plus(((DateTime) dateTime).get_Ticks() / 10000, ChronoUnit.MILLIS);
        return GregorianCalendar.from(wallClock.atZone(ZoneId.systemDefault()));
    }

    // The wall-clock time in the calendar's own time zone
    public static DateTime CalendarToDateTime(Calendar calendar) {
        LocalDateTime wallClock = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
        return new DateTime(ChronoUnit.MILLIS.between(TICKS_ORIGIN, wallClock) * 10000);
    }
}

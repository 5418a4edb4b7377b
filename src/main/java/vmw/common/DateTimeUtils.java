package vmw.common;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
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

    // A calendar of the default time zone, pure Gregorian as DateTime is
    public static Calendar DateTimeToCalendar(Object dateTime) {
        // Ticks below a millisecond are dropped: 630822816000010000 ticks are 63082281600001 ms,
        // which is 2000-01-01 00:00:00.001.
        LocalDateTime t = TICKS_ORIGIN.plus(((DateTime) dateTime).get_Ticks() / 10000, ChronoUnit.MILLIS);
        GregorianCalendar calendar = new GregorianCalendar();
        // Without this, dates before 1582-10-15 would be read as Julian and would shift against
        // DateTime.
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        // Clears the current time, so only the fields set below count.
        calendar.clear();
        calendar.set(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond());
        calendar.set(Calendar.MILLISECOND, t.getNano() / 1000000);
        return calendar;
    }

    public static DateTime CalendarToDateTime(Calendar calendar) {
        // Fields are read in the calendar's own zone, so its wall-clock time carries over.
        LocalDateTime t = LocalDateTime.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND) * 1000000);
        // There are 10000 ticks in a millisecond.
        return new DateTime(ChronoUnit.MILLIS.between(TICKS_ORIGIN, t) * 10000);
    }
}

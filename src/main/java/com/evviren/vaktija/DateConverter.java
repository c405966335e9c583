package com.evviren.vaktija;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;

/**
 * Gregorian to Hijri dates through the platform's HijrahDate. month is Calendar.MONTH, counted
 * from 0.
 */
public class DateConverter {
    private static final String[] mjeseci = {"muharrem", "safer", "rebiu-l-evvel", "rebiu-l-ahir", "džumade-l-ula", "džumade-l-uhra", "redžeb", "ša'ban", "ramazan", "ševval", "zu-l-ka'de", "zu-l-hidždže"};

    /**
     * "D. month YYYY", e.g. "26. džumade-l-uhra 1448", like the main screen's Gregorian line.
     */
    public static String gregorianToHijri(int year, int month, int day) {
        HijrahDate date = HijrahDate.from(LocalDate.of(year, month + 1, day));
        return date.get(ChronoField.DAY_OF_MONTH) + ". " + mjeseci[date.get(ChronoField.MONTH_OF_YEAR) - 1] + " " + date.get(ChronoField.YEAR);
    }

    /**
     * "DD.MM.YYYY", like the notification's Gregorian date.
     */
    public static String gregorianToHijriSimple(int year, int month, int day) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").format(HijrahDate.from(LocalDate.of(year, month + 1, day)));
    }
}

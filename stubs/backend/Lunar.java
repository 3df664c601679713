// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The Chinese lunar date of a Gregorian day (1900-01-31 .. 2049-12-31) and the stem-branch names
 * of its year and day, for GetList/huangli.
 *
 * Each INFO entry describes one lunar year: bits 0-3 the leap month (0 = none), bits 4-15 the
 * lengths of months 1..12 (bit 15 = month 1; set = 30 days, clear = 29), bit 16 the length of the
 * leap month. Lunar 1900-01-01 is 1900-01-31.
 */
final class Lunar {
    private static final int[] INFO = {
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
        0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
        0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
        0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
        0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
    };
    private static final LocalDate BASE = LocalDate.of(1900, 1, 31);
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "一二三四五六七八九十";

    final int year, month, day;
    final boolean leap;
    /** 0..59 index of the day in the sexagenary cycle (0 = 甲子). */
    final int dayCycle;

    private Lunar(int year, int month, int day, boolean leap, int dayCycle) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.leap = leap;
        this.dayCycle = dayCycle;
    }

    static Lunar of(LocalDate date) {
        long offset = ChronoUnit.DAYS.between(BASE, date);
        if (offset < 0 || date.getYear() >= 1900 + INFO.length) {
            throw new IllegalArgumentException("date out of range: " + date);
        }
        // 1900-01-31 was a 甲辰 day (cycle index 40).
        int cycle = (int) ((offset + 40) % 60);
        int y = 1900;
        while (offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
        }
        int leapMonth = INFO[y - 1900] & 0xf;
        for (int m = 1; m <= 12; m++) {
            int len = monthDays(y, m);
            if (offset < len) return new Lunar(y, m, (int) offset + 1, false, cycle);
            offset -= len;
            if (m == leapMonth) {
                int leapLen = (INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
                if (offset < leapLen) return new Lunar(y, m, (int) offset + 1, true, cycle);
                offset -= leapLen;
            }
        }
        throw new IllegalStateException("bad lunar table for " + y);
    }

    private static int monthDays(int y, int m) {
        return (INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) sum += monthDays(y, m);
        if ((INFO[y - 1900] & 0xf) != 0) sum += (INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
        return sum;
    }

    /** e.g. "三月初五", "闰六月廿一". */
    String monthDay() {
        String d;
        if (day == 10) d = "初十";
        else if (day == 20) d = "二十";
        else if (day == 30) d = "三十";
        else d = TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + d;
    }

    /** e.g. "乙巳". */
    String yearName() {
        int i = ((year - 1864) % 60 + 60) % 60; // 1864 was 甲子
        return "" + STEMS.charAt(i % 10) + BRANCHES.charAt(i % 12);
    }

    /** e.g. "庚辰". */
    String dayName() {
        return "" + STEMS.charAt(dayCycle % 10) + BRANCHES.charAt(dayCycle % 12);
    }

    /** 0..11, 0 = 子. */
    int dayBranch() {
        return dayCycle % 12;
    }
}

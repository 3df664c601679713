package alsavo.com.decoratemaster.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验 (18 digits, GB 11643): the birth date in digits 7-14 must be a real date between
 * 1900 and today, and the last character must be the check digit of the first seventeen.
 */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * true for a well-formed 18-digit ID number; false otherwise (a bad date gives false, it is not
     * thrown).
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            return false;
        }
        if (!format.format(birthday).equals(yyyyMMdd)) {
            return false;
        }
        Calendar earliest = Calendar.getInstance();
        earliest.clear();
        earliest.set(1900, Calendar.JANUARY, 1);
        return !birthday.before(earliest.getTime()) && !birthday.after(new Date());
    }
}

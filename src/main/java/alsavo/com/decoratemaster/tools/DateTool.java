package alsavo.com.decoratemaster.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateTool {

    /**
     * The date text read with the pattern, as a Unix time stamp in seconds; "" when it does not
     * match the pattern.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return String.valueOf(format.parse(date).getTime() / 1000);
        } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}

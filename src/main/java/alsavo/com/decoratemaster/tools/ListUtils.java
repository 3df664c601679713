package alsavo.com.decoratemaster.tools;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * The items joined with commas, e.g. [1, 2, 3] gives "1,2,3"; null or empty gives "".
     */
    public static String join(List<?> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }
}

package administrator.example.com.framing.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The navigation bar colour as alpha, red, green and blue (0-255 each).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NavigationBarBackgroundColor {
    int a() default 255;

    int r() default 0;

    int g() default 0;

    int b() default 0;
}

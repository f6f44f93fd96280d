package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text length (trimmed when trim is true) lies within minLength..maxLength.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LengthRule {
    int order();

    int minLength() default 0;

    int maxLength() default Integer.MAX_VALUE;

    boolean trim() default false;

    String message();
}

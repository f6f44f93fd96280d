package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Checks the rule annotations on the EditText fields of an activity in ascending order and
 * reports the first rule that fails.
 */
public class FormValidator {

    public interface ValidationListener {
        void onValidationSuccess();

        void onValidationError(View field, ValidationError<?> error);
    }

    private final Activity activity;
    private ValidationListener listener;

    public FormValidator(Activity activity) {
        this.activity = activity;
    }

    public void setValidationListener(ValidationListener listener) {
        this.listener = listener;
    }

    public void validate() {
        List<Check> checks = new ArrayList<>();
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (!EditText.class.isAssignableFrom(field.getType())) {
                continue;
            }
            field.setAccessible(true);
            for (Annotation rule : field.getAnnotations()) {
                if (order(rule) >= 0) {
                    checks.add(new Check(field, rule));
                }
            }
        }
        Collections.sort(checks, new Comparator<Check>() {
            @Override
            public int compare(Check a, Check b) {
                return order(a.rule) - order(b.rule);
            }
        });
        for (Check check : checks) {
            EditText view;
            try {
                view = (EditText) check.field.get(activity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String message = failure(check.rule, view.getText().toString());
            if (message != null) {
                listener.onValidationError(view, new ValidationError<>(message));
                return;
            }
        }
        listener.onValidationSuccess();
    }

    private static int order(Annotation rule) {
        if (rule instanceof EmailRule) {
            return ((EmailRule) rule).order();
        } else if (rule instanceof MinLengthRule) {
            return ((MinLengthRule) rule).order();
        } else if (rule instanceof PasswordRule) {
            return ((PasswordRule) rule).order();
        } else if (rule instanceof LengthRule) {
            return ((LengthRule) rule).order();
        }
        return -1;
    }

    // The rule's message when the text breaks it, else null
    private static String failure(Annotation rule, String text) {
        if (rule instanceof EmailRule) {
            return text.isEmpty() ? ((EmailRule) rule).message() : null;
        } else if (rule instanceof MinLengthRule) {
            return Patterns.EMAIL_ADDRESS.matcher(text).matches() ? null : ((MinLengthRule) rule).message();
        } else if (rule instanceof PasswordRule) {
            return text.isEmpty() ? ((PasswordRule) rule).message() : null;
        }
        LengthRule length = (LengthRule) rule;
        int size = (length.trim() ? text.trim() : text).length();
        return size >= length.minLength() && size <= length.maxLength() ? null : length.message();
    }

    private static class Check {
        final Field field;
        final Annotation rule;

        Check(Field field, Annotation rule) {
            this.field = field;
            this.rule = rule;
        }
    }
}

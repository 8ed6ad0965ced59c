// Stand-in for com.mapbox.mapboxsdk.style.expressions.Expression of the Mapbox Maps SDK (native
// renderer, not run here): an operator and its arguments, printed as the style JSON array.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.List;

public class Expression {

    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression coalesce(Expression... input) {
        return new Expression("coalesce", (Object[]) input);
    }

    public static FormatEntry formatEntry(Expression text) {
        return new FormatEntry(text);
    }

    public static Expression format(FormatEntry... formatEntries) {
        List<Object> args = new ArrayList<>();
        for (FormatEntry entry : formatEntries) {
            args.add(entry.text);
        }
        return new Expression("format", args.toArray());
    }

    public String getOperator() {
        return operator;
    }

    public Object[] toArray() {
        Object[] array = new Object[arguments.length + 1];
        array[0] = operator;
        for (int i = 0; i < arguments.length; i++) {
            array[i + 1] = arguments[i] instanceof Expression && !"literal".equals(((Expression) arguments[i]).operator)
                    ? ((Expression) arguments[i]).toArray() : arguments[i];
        }
        return array;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[\"").append(operator).append('"');
        for (Object arg : arguments) {
            sb.append(", ");
            if (arg instanceof Expression && "literal".equals(((Expression) arg).operator)) {
                sb.append('"').append(((Expression) arg).arguments[0]).append('"');
            } else if (arg instanceof String) {
                sb.append('"').append(arg).append('"');
            } else {
                sb.append(arg);
            }
        }
        return sb.append(']').toString();
    }

    public static class FormatEntry {
        public final Expression text;

        FormatEntry(Expression text) {
            this.text = text;
        }
    }
}

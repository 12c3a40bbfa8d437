package support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Null-safe helpers for equals, hashCode and toString. */
public final class Objects {
    private Objects() {
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    /** Builds "ClassName{name=value, ...}". */
    public static final class ToStringHelper {
        private final String name;
        private final List<String> parts = new ArrayList<>();

        ToStringHelper(Object instance) {
            this.name = instance.getClass().getSimpleName();
        }

        public ToStringHelper add(String key, Object value) {
            parts.add(key + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return name + "{" + String.join(", ", parts) + "}";
        }
    }
}

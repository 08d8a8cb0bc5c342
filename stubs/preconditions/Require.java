// Stand-in for a library's preconditions.
package preconditions;

import java.util.Objects;

public final class Require {
    public static Object notNull(Object value) {
        return Objects.requireNonNull(value);
    }
}

// Stand-in for a library's argument checks.
package checks;

import java.util.Objects;

public final class Checks {
    public static Object checkNotNull(Object value) {
        return Objects.requireNonNull(value);
    }
}

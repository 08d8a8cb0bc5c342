// Stand-in for app measurement's source of flag overrides.
package measurement;

import java.util.HashMap;
import java.util.Map;

public final class ConfigSource {
    public final Map<String, Object> overrides = new HashMap<>();
}

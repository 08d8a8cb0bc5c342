// Stand-in for app measurement's configuration: realtime mode, the debug package and the flags.
package measurement;

public final class MeasurementConfig {
    public boolean realtime;
    public String debugPackage;
    public ConfigSource source;

    public boolean isRealtime() {
        return realtime;
    }

    public boolean isFlagEnabled(String packageName, Flag flag) {
        return (Boolean) flag.get(override(flag));
    }

    public long getLongFlag(String packageName, Flag flag) {
        return (Long) flag.get(override(flag));
    }

    private Object override(Flag flag) {
        return source == null ? null : source.overrides.get(flag.name);
    }
}

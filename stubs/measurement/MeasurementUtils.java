// Stand-in for app measurement's utilities: the client version, debug packages, trigger eligibility.
package measurement;

public final class MeasurementUtils extends Component {
    public long clientVersion;
    public long triggerEligibility;

    public MeasurementUtils(MeasurementHost host) {
        super(host);
    }

    public long clientVersion() {
        return clientVersion;
    }

    public boolean isDebugPackage(String packageName, String debugPackage) {
        return packageName != null && packageName.equals(debugPackage);
    }

    public long triggerEligibility() {
        return triggerEligibility;
    }
}

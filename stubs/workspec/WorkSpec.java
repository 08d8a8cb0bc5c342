// Stand-in for androidx.work's WorkSpec: a work's id and its one constraint.
package workspec;

public final class WorkSpec {
    public final String id;
    public final boolean requiresNetwork;

    public WorkSpec(String id, boolean requiresNetwork) {
        this.id = id;
        this.requiresNetwork = requiresNetwork;
    }
}

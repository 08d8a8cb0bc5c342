// Stand-in for app measurement's trigger registration: keeps that it registered, and when.
package measurement;

public final class TriggerRegistrationTask implements Runnable {
    public final TriggerManager manager;

    public TriggerRegistrationTask(TriggerManager manager, int unused) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.registeredAtMillis = System.currentTimeMillis();
    }
}

/*
 * Works like the id task but sends the slot as a slot_name parameter. The callback gets the
 * offers, or null when the fetch fails.
 */
package sdk;

import callback.ResultCallback;

public final class GetOffersByNameTask implements Runnable {
    public final ResultCallback callback;
    public final String slotName;

    public GetOffersByNameTask(ResultCallback callback, String slotName, Object unused) {
        this.callback = callback;
        this.slotName = slotName;
    }

    @Override
    public void run() {
        OfferwallSdk.fetchOffers(callback, "slot_name", slotName);
    }
}

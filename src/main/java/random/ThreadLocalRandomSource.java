/*
 * Supplies the calling thread's shared ThreadLocalRandom instead of building a new Random for each
 * request.
 */
package random;

import randombase.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random createRandom() {
        return ThreadLocalRandom.current();
    }
}

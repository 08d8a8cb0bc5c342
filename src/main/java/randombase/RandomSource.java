package randombase;

import java.util.Random;

/**
 * Supplies the Random that a caller draws from.
 */
public abstract class RandomSource {
    /**
     * Whether each call returns a new Random or a shared one is up to the subclass.
     */
    public abstract Random createRandom();
}

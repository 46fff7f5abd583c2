/*
 * Implements BaseRandom by forwarding each method to the Random returned by the subclass's
 * delegate(), which is looked up again on every call.
 */
package unnamed;

import java.util.Random;

public abstract class DelegatingRandom extends BaseRandom {

    public abstract Random delegate();

    @Override
    public final int nextBits(int n) {
        Random random = delegate();
        // Keeps the top n bits of one nextInt. For n from 1 to 32 the mask is all ones. For n 0
        // the shift is by 32, which Java treats as 0, but the mask is 0, so the result is 0.
        return (random.nextInt() >>> (32 - n)) & ((-n) >> 31);
    }

    @Override
    public final boolean nextBoolean() {
        return delegate().nextBoolean();
    }

    @Override
    public final byte[] nextBytes(byte[] array) {
        // The given array is filled in place and returned as is.
        delegate().nextBytes(array);
        return array;
    }

    @Override
    public final double nextDouble() {
        return delegate().nextDouble();
    }

    @Override
    public final float nextFloat() {
        return delegate().nextFloat();
    }

    @Override
    public final int nextInt() {
        return delegate().nextInt();
    }

    @Override
    public final long nextLong() {
        return delegate().nextLong();
    }

    @Override
    public final int nextInt(int until) {
        return delegate().nextInt(until);
    }

}

/*
 * Shared settings and marker objects for a segmented semaphore: the spin-cycle limit and segment
 * size are read through ConfigReader under kotlinx.coroutines.semaphore keys, with 100 and 16
 * given alongside, plus four named ConsensusNode markers.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = ConfigReader.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final ConsensusNode PERMIT = new ConsensusNode("PERMIT", 0);
    public static final ConsensusNode TAKEN = new ConsensusNode("TAKEN", 0);
    public static final ConsensusNode BROKEN = new ConsensusNode("BROKEN", 0);
    public static final ConsensusNode CANCELLED = new ConsensusNode("CANCELLED", 0);
    public static final int SEGMENT_SIZE = ConfigReader.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}

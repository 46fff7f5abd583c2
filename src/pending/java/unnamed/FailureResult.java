package unnamed;

/**
 * A result indicating that the work has completed in a failed state.
 */
public final class FailureResult extends WorkerResult {
    public final OutputData mOutputData;

    /**
     * Constructs a {@link FailureResult} with empty {@link OutputData}.
     */
    public FailureResult() {
        mOutputData = OutputData.EMPTY;
    }

    /**
     * Equality depends only on output data, which is always EMPTY, so all instances compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FailureResult that = (FailureResult) o;

        return mOutputData.equals(that.mOutputData);
    }

    @Override
    public int hashCode() {
        // The class-name seed keeps this hash apart from other types holding the same output data.
        int result = FailureResult.class.getName().hashCode();
        result = 31 * result + mOutputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Failure {"
                + "mOutputData=" + mOutputData
                + '}';
    }
}

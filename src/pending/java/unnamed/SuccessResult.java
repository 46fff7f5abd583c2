/*
 * Worker success result that carries output data. Two results are equal only if they are of the
 * same class and hold equal data; the hash combines the class name with the data's hash.
 */
package unnamed;

public final class SuccessResult extends WorkerResult {
    public final OutputData outputData;

    /**
     * @param outputData The {@link OutputData} associated with the result
     */
    public SuccessResult(OutputData outputData) {
        this.outputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares classes exactly, not with instanceof, so an instance of a subclass never equals
        // a SuccessResult.
        if (o == null || SuccessResult.class != o.getClass()) return false;

        SuccessResult that = (SuccessResult) o;
        return outputData.equals(that.outputData);
    }

    @Override
    public int hashCode() {
        return (
                31 * SuccessResult.class.getName().hashCode() + outputData.hashCode()
        );
    }

    @Override
    public String toString() {
        return "Success {" + "mOutputData=" + outputData + '}';
    }
}

/*
 * Lists the two ways to treat a request past its quota.
 */
package unnamed;

public enum OutOfQuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST, 
    DROP_WORK_REQUEST;
}

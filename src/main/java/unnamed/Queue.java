/*
 * Minimal queue contract: clear, offer, poll and emptiness check.
 */
package unnamed;

public interface Queue {
   void clear();

   boolean offer(Object element);

   Object poll();

   boolean isEmpty();
}

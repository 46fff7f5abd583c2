/*
 * Holds an int count and total; getTotal widens total to long.
 */
package unnamed;

public final class CounterPair extends Metrics {
   public int count;
   public int total;

   @Override
   public int getCount(){
      return this.count;
   }

   @Override
   public long getTotal(){
      return (long)this.total;
   }
}

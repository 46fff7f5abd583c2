/*
 * Pairs an owner callback with an items list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemStore
{
  public final ArrayList items = new ArrayList();
  public final ItemOwner callback;
  
  public ItemStore(ItemOwner owner)
  {
    this.callback = owner;
  }
}

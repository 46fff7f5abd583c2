/*
 * Supplies the default ViewModelExtras used when creating view models.
 */
package unnamed;

public interface DefaultCreationExtrasProvider {

   ViewModelExtras getDefaultViewModelCreationExtras();
}

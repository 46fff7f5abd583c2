/*
 * Declares a two-constant enum, MIN and MAX.
 */
package unnamed;

        public enum Bound
        {
            MIN, MAX
        }

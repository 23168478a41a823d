/**
 * Fixes equality for key values: an object is equal when it is this one, or a Keyed whose key this
 * subclass matches.
 */
public abstract class AbstractName extends KeyValue {

  public final boolean equals(Object object) {
    if (object == this) 
    { 
      return( true);
    }
    if (object instanceof Keyed && matches(((Keyed) object).getKey())) {
      return( true);
    }
    return false;
  }

  abstract boolean matches(final KeyValue other);

  public abstract int hashCode();

}

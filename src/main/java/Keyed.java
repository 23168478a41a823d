/**
 * Any object exposing a KeyValue; AbstractKeyed and AbstractName compare objects through it.
 */
public interface Keyed {
  KeyValue getKey();
}

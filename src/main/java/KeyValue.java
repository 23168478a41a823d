// A value that is its own key, so that keyed objects compare by it
public abstract class KeyValue implements Keyed {

  /**
   * Subclasses such as VersionNumber inherit this, so no separate key object is built.
   */
  public KeyValue getKey() {
    return this;
  }

}

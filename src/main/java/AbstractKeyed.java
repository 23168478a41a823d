/**
 * Gives objects identity by key. Both hashCode and equals go through computeKey, and equals is
 * true for any Keyed whose getKey result equals this key, so a subclass defines its identity only
 * by implementing computeKey.
 */
public abstract class AbstractKeyed implements Keyed {

//<editor-fold defaultstate="collapsed" desc="initialisers">  
    public static int debugFlag = 0;

//</editor-fold>  
  
    @Override
    public int hashCode() {
      
        return computeKey().hashCode();
      
    }

    @Override
    public boolean equals(Object object) {
      
        if (object == this) 
        {
            return true;
        }
        if (!(object instanceof Keyed)) 
        {
            return false;
        }
        
        final Keyed keyed = (Keyed) object;
        return computeKey().equals(keyed.getKey());
      
    }

    public KeyValue getKey() {
     
        return computeKey();
    }

    public abstract KeyValue computeKey();

}

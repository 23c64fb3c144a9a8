package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.SetMultimap;

/**
 * A {@link KeyedMultimap} that is also a {@link SetMultimap}.
 */
@GwtCompatible
public interface KeyedSetMultimap<K, V> extends KeyedMultimap<K, V>, SetMultimap<K, V> {
  /**
   * Gives callers the SetMultimap form of this keyed multimap.
   */
  SetMultimap<K, V> toSetMultimap();
}

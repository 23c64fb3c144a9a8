package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Multimap;

/**
 * A multimap whose entries are reached by key; {@link KeyedSetMultimap} is its set form.
 */
@GwtCompatible
public interface KeyedMultimap<K, V> extends Multimap<K, V> {
}

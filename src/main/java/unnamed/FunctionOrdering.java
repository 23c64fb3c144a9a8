/*
 * Orders values of type F by mapping each one through function and then comparing the two results
 * with ordering, so objects can be sorted by a derived key. Both parts must be non-null at
 * construction, and both take part in equality, hashing and the text form.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An ordering that uses a {@link Function} to obtain instances of the second type, and then applies
 * the given ordering to the function's results.
 */
@GwtCompatible(serializable = true)
public final class FunctionOrdering<F, T> extends Ordering<F> implements Serializable {
  public final Function<F, ? extends T> function;
  public final Ordering<T> ordering;

  public FunctionOrdering(Function<F, ? extends T> function, Ordering<T> ordering) {
    this.function = Preconditions.checkNotNull(function);
    this.ordering = Preconditions.checkNotNull(ordering);
  }

  @Override
  public int compare(F left, F right) {
    // The function runs on both sides on every comparison. For example, with a length function and
    // natural ordering, comparing "ab" with "c" compares 2 with 1 and gives a positive result.
    return ordering.compare(function.apply(left), function.apply(right));
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof FunctionOrdering) {
      FunctionOrdering<?, ?> that = (FunctionOrdering<?, ?>) object;
      return this.function.equals(that.function) && this.ordering.equals(that.ordering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(function, ordering);
  }

  @Override
  public String toString() {
    return ordering + ".onResultOf(" + function + ")";
  }

  public static final long serialVersionUID = 0;
}

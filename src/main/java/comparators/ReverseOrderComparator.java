/*
 * Orders Comparable objects in descending order by swapping the operands of compareTo, through one
 * shared stateless INSTANCE. Its reversed() returns NaturalOrderComparator.INSTANCE, the ascending
 * counterpart. The thenComparing variants chain tie-breakers through Comparator's defaults, and
 * those tie-breakers are applied after the descending primary order.
 */
package comparators;

import core.Intrinsics;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class ReverseOrderComparator implements Comparator {
   public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

   @Override
   public final int compare(Object a, Object b) {
      // Casting before the null checks means a non-Comparable argument raises ClassCastException,
      // while null gets through the cast and reaches the check.
      Comparable left = (Comparable)a;
      Comparable right = (Comparable)b;
      Intrinsics.checkNotNullParameter(left, "a");
      Intrinsics.checkNotNullParameter(right, "b");
      
      // Operands swapped: compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts
      // before 1.
      return right.compareTo(left);
   }

   @Override
   public final Comparator reversed() {
      return NaturalOrderComparator.INSTANCE;
   }

   @Override
   public final Comparator thenComparing(Comparator other) {
	  // The then-comparing methods use Comparator's default methods, which consult the secondary
	  // key only on a tie.
	  return Comparator.super.thenComparing(other);
   }

   @Override
   public final Comparator thenComparing(Function keyExtractor) {
      return Comparator.super.thenComparing(keyExtractor);
   }

   @Override
   public final Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
      return Comparator.super.thenComparing(keyExtractor, keyComparator);
   }

   @Override
   public final Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
      // The double keys are compared with Double.compare, so this tie-breaker stays ascending even
      // though the primary order is descending.
      return Comparator.super.thenComparingDouble(keyExtractor);
   }

   @Override
   public final Comparator thenComparingInt(ToIntFunction keyExtractor) {
      return Comparator.super.thenComparingInt(keyExtractor);
   }

   @Override
   public final Comparator thenComparingLong(ToLongFunction keyExtractor) {
      return Comparator.super.thenComparingLong(keyExtractor);
   }
}

/*
 * Orders Comparable objects by their own compareTo, through one shared stateless INSTANCE. Its
 * reversed() hands back ReverseOrderComparator.INSTANCE, whose reversed() returns this INSTANCE
 * again, so the pair flips back and forth without allocating. The thenComparing variants add
 * tie-breakers through Comparator's default methods.
 */
package comparators;

import core.Intrinsics;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * Singleton comparator that uses the natural order of the elements.
 */
public final class NaturalOrderComparator implements Comparator {
   public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

   @Override
   public final int compare(Object a, Object b) {
      // The casts run before the null checks, so an argument that is not Comparable fails with
      // ClassCastException first, while null passes the cast and reaches the check.
      Comparable left = (Comparable)a;
      Comparable right = (Comparable)b;
      Intrinsics.checkNotNullParameter(left, "a");
      Intrinsics.checkNotNullParameter(right, "b");
      // Example: compare(1, 2) returns 1.compareTo(2), which is negative, so 1 sorts before 2.
      return left.compareTo(right);
   }

   @Override
   public final Comparator reversed() {
      return ReverseOrderComparator.INSTANCE;
   }

   @Override
   public final Comparator thenComparing(Comparator other) {
      // The then-comparing methods defer to Comparator's default methods; they add the secondary
      // key only when this comparator reports a tie.
      return Comparator.super.thenComparing(other);
   }

   /**
    * This form compares the extracted keys by their natural order, so each key must itself be
    * Comparable.
    */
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

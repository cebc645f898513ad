/*
 * Checks that the natural-order and reverse-order comparator singletons sort a small list both
 * ways, that reversing either one returns the other instance itself, and that each throws
 * NullPointerException when given a null operand.
 */
package comparators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ComparatorsTest {
    @Test
    @SuppressWarnings("unchecked")
    public void naturalAndReverseOrderEachReversedIsTheOther() {
        // A mutable copy is needed because List.of is immutable, so sorting it in place would
        // throw.
        List<Integer> list = new ArrayList<>(List.of(3, 1, 2));
        list.sort(NaturalOrderComparator.INSTANCE);
        assertEquals(List.of(1, 2, 3), list);
        list.sort(ReverseOrderComparator.INSTANCE);
        assertEquals(List.of(3, 2, 1), list);
        assertSame(ReverseOrderComparator.INSTANCE, NaturalOrderComparator.INSTANCE.reversed());
        assertSame(NaturalOrderComparator.INSTANCE, ReverseOrderComparator.INSTANCE.reversed());
        assertThrows(NullPointerException.class, () -> NaturalOrderComparator.INSTANCE.compare(null, 1));
        assertThrows(NullPointerException.class, () -> ReverseOrderComparator.INSTANCE.compare(1, null));
    }
}

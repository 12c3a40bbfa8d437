package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CollectionToArrayTest {
    /** A collection whose size() is stale: it holds more or fewer elements than it says. */
    private static Collection<String> stale(int size, String... items) {
        List<String> list = Arrays.asList(items);
        return new AbstractCollection<String>() {
            @Override public Iterator<String> iterator() { return list.iterator(); }
            @Override public int size() { return size; }
        };
    }

    @Test
    public void toArrayCopiesWhatTheIteratorGives() {
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArray.toArray(Arrays.asList("a", "b")));
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArray.toArray(stale(1, "a", "b", "c")));
        assertArrayEquals(new Object[] {"a"}, CollectionToArray.toArray(stale(3, "a")));
        assertSame(CollectionToArray.toArray(Collections.emptyList()), CollectionToArray.toArray(stale(2)));
    }

    @Test
    public void toArrayIntoGivenArrayFillsOrReplacesIt() {
        String[] big = {"x", "x", "x"};
        assertSame(big, CollectionToArray.toArray(Arrays.asList("a", "b"), big));
        assertArrayEquals(new String[] {"a", "b", null}, big);

        String[] small = new String[1];
        String[] grown = CollectionToArray.toArray(stale(2, "a", "b", "c"), small);
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);

        String[] one = {"x"};
        assertSame(one, CollectionToArray.toArray(Collections.emptyList(), one));
        assertNull(one[0]);
    }
}

package unnamed;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HiddenStringTest {

    // The decoder stand-ins decode nothing: each call refuses, saying the string is hidden.
    @Test
    public void decodersRefuseHiddenStrings() {
        UnsupportedOperationException[] refusals = {
                assertThrows(UnsupportedOperationException.class,
                        () -> StringDecoder.decode(new byte[]{-57}, -1202008047, 1901620500, 875477024, -777606801, false)),
                assertThrows(UnsupportedOperationException.class,
                        () -> TextResolver.decode(141097098, -250814066, 1686817244, 796772772, new byte[]{107}, false)),
                assertThrows(UnsupportedOperationException.class,
                        () -> STLcca.STLccn(new byte[]{}, 1021746350, 2135161949, false)),
        };
        for (UnsupportedOperationException refusal : refusals) {
            assertTrue(refusal.getMessage().startsWith("hidden string"));
        }
    }
}

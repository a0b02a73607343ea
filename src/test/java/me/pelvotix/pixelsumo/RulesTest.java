/*
 * Checks two rules directly, without a server run: how DateUtil writes a length of time, and how
 * Data refuses a value read as the wrong type.
 */
package me.pelvotix.pixelsumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import me.pelvotix.pixelsumo.config.Data;
import me.pelvotix.pixelsumo.config.FormatCastNotValidException;
import me.pelvotix.pixelsumo.util.DateUtil;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on and that no job test takes. */
class RulesTest {

    @Test
    void durationsNameOnlyTheirPartsThatAreNotZero() {
        // 93784000 ms is 93784 s: 86400 for 1 d, 7200 for 2 h, 180 for 3 m, and 4 s left over.
        assertEquals("1d, 2h, 3m, 4s", DateUtil.convert(93784000L));
        // 3605000 ms is 1 h and 5 s; the zero minutes are left out.
        assertEquals("1h, 5s", DateUtil.convert(3605000L));
        assertEquals("2m", DateUtil.convert(120000L));
    }

    @Test
    void configValuesOfTheWrongTypeAreRefused() {
        // A String or a 1 read as a number or boolean of another type is refused. A Long 3 reads
        // as an int, so 4 + 3 gives 7.
        assertThrows(FormatCastNotValidException.class, () -> new Data("4").getIntValue());
        assertThrows(FormatCastNotValidException.class, () -> new Data("2").getDoubleValue());
        assertThrows(FormatCastNotValidException.class, () -> new Data(1).getBooleanValue());
        assertEquals(7, new Data(4).getIntValue() + new Data(3L).getIntValue());
    }
}

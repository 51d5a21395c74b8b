/*
 * Checks that DateUtils.addDay accepts dotted, plain and dashed date forms. It always answers in
 * yyyyMMdd and crosses month and year boundaries in both directions.
 */
package lorrevex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void addDayTakesAnyDateFormAndCrossesTheYear() throws Exception {
        assertEquals("20170424", DateUtils.addDay("2017.04.19", 5));
        assertEquals("20170424", DateUtils.addDay("20170419", 5));
        // 2017-12-30 plus 5 days rolls into the next year: 20180104.
        assertEquals("20180104", DateUtils.addDay("2017-12-30", 5));
        assertEquals("20161231", DateUtils.addDay("20170105", -5));
    }
}

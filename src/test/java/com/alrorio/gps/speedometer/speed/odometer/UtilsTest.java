/*
 * Checks each unit conversion against a known pair, such as 27.7778 m/s = 100 km/h and 26.8224 m/s
 * = 60 mph.
 */
package com.alrorio.gps.speedometer.speed.odometer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void conversionsOfKnownValues() {
        assertEquals(100, utils.mPerSecondToKmPerHour(27.7778));
        assertEquals(60, utils.mPerSecondToMilesPerHour(26.8224));
        assertEquals(1.5, utils.mToKm(1500), 1e-9);
        assertEquals(2.0, utils.mToMile(3218.688), 1e-9);
    }
}

package com.ixteto.modelblib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpecialAreasManagerTest {

    @Test
    public void hongKongAndMacauAreRecognisedByTheirBoundaries() {
        // Central, Hong Kong Island
        assertEquals(SpecialAreasManager.CODE_HK, SpecialAreasManager.INSTANCE.getSpecialAreaCode(22.2820, 114.1588));
        // Macau peninsula
        assertEquals(SpecialAreasManager.CODE_MO, SpecialAreasManager.INSTANCE.getSpecialAreaCode(22.1987, 113.5439));
    }

    @Test
    public void pointsOutsideBothAreasHaveNoCode() {
        // Shenzhen, just north of the Hong Kong boundary, and Zhuhai, just north of Macau
        assertEquals("", SpecialAreasManager.INSTANCE.getSpecialAreaCode(22.5431, 114.0579));
        assertEquals("", SpecialAreasManager.INSTANCE.getSpecialAreaCode(22.2710, 113.5767));
    }

    @Test
    public void latitudeComesFirst() {
        // The Hong Kong point with its coordinates swapped lies far away in the ocean
        assertEquals("", SpecialAreasManager.INSTANCE.getSpecialAreaCode(114.1588, 22.2820));
    }
}

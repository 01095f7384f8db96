/*
 * Asserts that a new a_2 exposes exactly this one-key list in field a.
 */
package com.ironsource.environment.b;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class EnvironmentKeysTest {

    @Test
    public void keyListHoldsItsKeysInOrder() {
        assertEquals(List.of("asid"), new a_2().a);
    }
}

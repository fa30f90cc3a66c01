/*
 * IntMessage must print an int between a fixed prefix and suffix, for zero and for up to four
 * digits; 9 after 1000 checks that a shorter value leaves no stale digits.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntMessageTest {
	@Test
	public void writesTheDigitsBetweenPrefixAndSuffix() {
		IntMessage message = new IntMessage("Score: ", " pts");
		message.setValue(0);
		assertEquals("Score: 0 pts", message.toString());
		message.setValue(407);
		assertEquals("Score: 407 pts", message.toString());
		message.setValue(1000);
		assertEquals("Score: 1000 pts", message.toString());
		message.setValue(9);
		assertEquals("Score: 9 pts", message.toString());
	}
}

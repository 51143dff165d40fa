/*
 * Checks arb2eng's conversion of Arabic names to lower-case Latin text, after a new process and a
 * main launch, by calling _initialize and then _arbengreal.
 */
package com.ralmelin.tcallerid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Arb2EngTest {
	@Test
	public void namesAreLookedUpThenTransliteratedWordByWordInLowerCase() throws Exception {
		TestSupport.newProcess();
		TestSupport.launch();
		arb2eng._initialize(main.processBA);
		assertEquals("mohammed", arb2eng._arbengreal(main.processBA, "محمد"));
		assertEquals("ahmed", arb2eng._arbengreal(main.processBA, "إحمد"));
		assertEquals("medhat", arb2eng._arbengreal(main.processBA, "مدحة"));
		assertEquals("sayd", arb2eng._arbengreal(main.processBA, "سعيد"));
		assertEquals("abdallh", arb2eng._arbengreal(main.processBA, "عبدالله"));
		// Leading and trailing spaces are dropped, each word is converted on its own, and the
		// words are joined by single spaces.
		assertEquals("mohammed sayd khaled", arb2eng._arbengreal(main.processBA, " محمد سعيد خالد "));
	}
}

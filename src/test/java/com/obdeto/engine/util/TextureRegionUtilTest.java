/*
 * Checks how getTextureRegionName turns a file name into a region name: a trailing underscore and
 * number go with the extension, other words and numbers stay, and a name without a dot throws
 * StringIndexOutOfBoundsException.
 */
package com.obdeto.engine.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextureRegionUtilTest {

	@Test
	public void frameNumberAndExtensionAreDropped() {
		assertEquals("hero", TextureRegionUtil.getTextureRegionName("hero_12.png"));
		assertEquals("enemy10005", TextureRegionUtil.getTextureRegionName("enemy10005_07.png"));
	}

	@Test
	public void wordAndInnerNumbersStay() {
		assertEquals("hero_run", TextureRegionUtil.getTextureRegionName("hero_run.png"));
		assertEquals("buy_1_9yuan", TextureRegionUtil.getTextureRegionName("buy_1_9yuan.png"));
		assertEquals("_5", TextureRegionUtil.getTextureRegionName("_5.png"));
	}

	@Test(expected = StringIndexOutOfBoundsException.class)
	public void aNameWithoutDotIsRefused() {
		TextureRegionUtil.getTextureRegionName("hero_12");
	}
}

package com.gmail.jakesafo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerDataTest {

	@Test
	public void appendThenClear(){
		PlayerData data = new PlayerData("a ");
		data.appendDesc("b ");
		assertEquals("a b ", data.getDesc());
		data.clearDesc();
		assertEquals("", data.getDesc());
	}

}

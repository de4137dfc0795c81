// Stand-in for the maker's product database: an MCU known by its name.
package com.st.stm32cube.ide.mcu.productdb.core;

public class Mcu {

	private final String name;

	public Mcu(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

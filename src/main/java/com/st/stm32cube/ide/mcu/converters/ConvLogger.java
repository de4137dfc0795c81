package com.st.stm32cube.ide.mcu.converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the messages of one conversion, to be shown to the user with its result.
 */
public class ConvLogger {

	/**
	 * Entries are kept in the order added; their count decides OK or WARNING.
	 */
	private final List<String> entries = new ArrayList<>();

	public void addEntry(String entry) {
		entries.add(entry);
	}

	public List<String> getEntries() {
		// This is the live list, not a copy.
		return entries;
	}
}

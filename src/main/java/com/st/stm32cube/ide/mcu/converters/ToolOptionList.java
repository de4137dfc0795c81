package com.st.stm32cube.ide.mcu.converters;

import java.util.ArrayList;

/**
 * The options of a foreign tool, in the order they are converted.
 */
public class ToolOptionList extends ArrayList<ToolOption> {

	/**
	 * Insertion order is conversion order: foreign options first, then missing defaults.
	 */
	private static final long serialVersionUID = 1L;
}

package com.st.stm32cube.ide.mcu.converters;

import java.util.Arrays;

/**
 * A foreign tool option: its id, its kind and its value.
 */
@SuppressWarnings("nls")
public class ToolOption {

	public static final int TYPE_BOOLEAN = 0;
	public static final int TYPE_ENUMERATED = 1;
	public static final int TYPE_STRING = 2;
	public static final int TYPE_STRING_LIST = 3;

	private final String optId;
	private final String[] value;
	private final int type;

	public ToolOption(String optId, String value, int type) {
		// A scalar is stored as a one-element array, so getStringValue returns it.
		this(optId, new String[] { value }, type);
	}

	public ToolOption(String optId, String[] value, int type) {
		this.optId = optId;
		// The array is kept as given, not copied.
		this.value = value;
		this.type = type;
	}

	public String getOptId() {
		return optId;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return the values, a scalar as a one-element array; the same array on each call
	 */
	public String[] getValue() {
		return value;
	}

	public String getStringValue() {
		// Gives null only for an empty array, such as a list option with no values.
		return value.length > 0 ? value[0] : null;
	}

	public String getEnumeratedValue() {
		return getStringValue();
	}

	@Override
	public String toString() {
		return optId + "=" + Arrays.toString(value);
	}
}

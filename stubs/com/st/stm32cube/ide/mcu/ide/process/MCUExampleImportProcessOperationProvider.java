// Stand-in for the maker's example import process: keeps the flag that a project converter runs the import.
package com.st.stm32cube.ide.mcu.ide.process;

public class MCUExampleImportProcessOperationProvider {

	private static boolean projectConverterUsage;

	public static void setProjectConverterUsage(boolean usage) {
		projectConverterUsage = usage;
	}
}

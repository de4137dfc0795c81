// Stand-in for the maker's logger plug-in: writes to standard error in place of the IDE's error log.
package com.st.stm32cube.common.logger;

@SuppressWarnings("nls")
public class MCULoggerPlugin {

	public static void logErrorMessage(String pluginId, String message) {
		System.err.println("[" + pluginId + "] ERROR: " + message);
	}

	public static void logException(String pluginId, Throwable exception, String message) {
		logErrorMessage(pluginId, message + ": " + exception);
	}
}

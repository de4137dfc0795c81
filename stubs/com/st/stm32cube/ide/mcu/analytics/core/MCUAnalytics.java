// Stand-in for the maker's analytics service: sends nothing, only prints the event's name.
package com.st.stm32cube.ide.mcu.analytics.core;

@SuppressWarnings("nls")
public class MCUAnalytics {

	public static void registerEvent(Object context, String eventName) {
		System.out.println("Analytics event (not sent): " + eventName);
	}
}

/*
 * Writes log records at a caller-chosen level: a message prefixed with a method tag, or an
 * exception as its string form, its message if any, and one record per stack frame.
 */
package welveTor;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtil {

	public static void logTaggedMessage(Logger oLogger, Level oLevel,
			String methodName, String msg) {
		// A tag "A.b()" and message "failed" give "A.b()_ failed".
		String fullMsg = methodName + "_ " + msg;
		oLogger.log(oLevel, fullMsg);
	}

	public static void logException(Logger oLogger, Level oLevel, Throwable t) {
		oLogger.log(oLevel, "   Exception: " + t.toString());
		String details = t.getMessage();
		if (details != null) {
			oLogger.log(oLevel, "   Exception Message: " + t.getMessage());
		}
		// output stack information
		oLogger.log(oLevel, "     Stack...");
		StackTraceElement[] elements = t.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			oLogger.log(oLevel, "   >> " 
					+ elements[i].getMethodName() 
					+ "(): "
					+ elements[i].getLineNumber() 
					+ ", "
					+ elements[i].getClassName() 
					+ ", "
					+ elements[i].getFileName());
		}
	}
}

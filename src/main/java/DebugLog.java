/*
 * Buffers log messages in a static vector until flush prints them in order to standard output and
 * empties the buffer.
 */
import java.util.Vector;

public final class DebugLog {
	
	private static Vector messages = new Vector();
	
	public static void log(String message) {
		if (messages != null) {
			messages.addElement(message);
		}
	}
	
	public static void flush() {
		if (messages == null) {
			return;			
		}
		for (int i = 0; i < messages.size(); i++) {
			System.out.println((String) messages.elementAt(i));				
		}		
		// Clearing after printing means each message is printed by only one flush.
		messages.removeAllElements();
	}

}
